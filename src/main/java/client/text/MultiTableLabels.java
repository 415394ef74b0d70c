/*
 * Localized text for multi-table views, held as static constants, each created from
 * StringGroup.common with a key spelled exactly like its field. Two arrays list some of them by
 * position so callers can index them. Static fields initialize top to bottom, so each array sees
 * only constants declared above it.
 */
package client.text;

public class MultiTableLabels {
	public static final LocalizedString MULTI_LIST_COLUMN_NAME1 = new LocalizedString(StringGroup.common, "MULTI_LIST_COLUMN_NAME1");
	public static final LocalizedString MULTI_LIST_COLUMN_NAME2 = new LocalizedString(StringGroup.common, "MULTI_LIST_COLUMN_NAME2");
	public static final LocalizedString MULTI_LIST_COLUMN_NAME3 = new LocalizedString(StringGroup.common, "MULTI_LIST_COLUMN_NAME3");
	public static final LocalizedString MULTI_LIST_COLUMN_NAME4 = new LocalizedString(StringGroup.common, "MULTI_LIST_COLUMN_NAME4");
	public static final LocalizedString MULTI_LIST_COLUMN_NAME5 = new LocalizedString(StringGroup.common, "MULTI_LIST_COLUMN_NAME5");
	public static final LocalizedString MULTI_LIST_COLUMN_NAME6 = new LocalizedString(StringGroup.common, "MULTI_LIST_COLUMN_NAME6");
	/**
	 * Six slots, indexes 0 to 5. Slot 1 holds GameStrings.EMPTY_STRING instead of
	 * MULTI_LIST_COLUMN_NAME2. The array must stay below the constants it lists, because a
	 * constant declared after it would still be null when copied in. The final modifier fixes only
	 * the array reference, so any slot can still be reassigned, and that change would reach every
	 * reader.
	 */
	public static final LocalizedString[] MULTI_LIST_COLUMN_NAMES = { MULTI_LIST_COLUMN_NAME1, GameStrings.EMPTY_STRING,MULTI_LIST_COLUMN_NAME3, MULTI_LIST_COLUMN_NAME4, MULTI_LIST_COLUMN_NAME5, MULTI_LIST_COLUMN_NAME6 };
	
	public static final LocalizedString MULTI_INFO_NAME1 = new LocalizedString(StringGroup.common, "MULTI_INFO_NAME1");
	public static final LocalizedString MULTI_INFO_NAME2 = new LocalizedString(StringGroup.common, "MULTI_INFO_NAME2");
	public static final LocalizedString MULTI_INFO_NAME3 = new LocalizedString(StringGroup.common, "MULTI_INFO_NAME3");
	public static final LocalizedString MULTI_INFO_NAME4 = new LocalizedString(StringGroup.common, "MULTI_INFO_NAME4");
	public static final LocalizedString MULTI_INFO_NAME5 = new LocalizedString(StringGroup.common, "MULTI_INFO_NAME5");
	public static final LocalizedString MULTI_INFO_NAME6 = new LocalizedString(StringGroup.common, "MULTI_INFO_NAME6");
	public static final LocalizedString MULTI_INFO_NAME7 = new LocalizedString(StringGroup.common, "MULTI_INFO_NAME7");
	public static final LocalizedString MULTI_INFO_NAME8 = new LocalizedString(StringGroup.common, "MULTI_INFO_NAME8");
	public static final LocalizedString MULTI_INFO_NAME9 = new LocalizedString(StringGroup.common, "MULTI_INFO_NAME9");
	public static final LocalizedString MULTI_INFO_NAME10 = new LocalizedString(StringGroup.common, "MULTI_INFO_NAME10");
	public static final LocalizedString MULTI_INFO_NAME11 = new LocalizedString(StringGroup.common, "MULTI_INFO_NAME11");
	/**
	 * Eleven entries in order, so index i holds MULTI_INFO_NAME(i+1). For example, index 10 is
	 * MULTI_INFO_NAME11, and index 11 throws ArrayIndexOutOfBoundsException.
	 */
	public static final LocalizedString[] MULTI_INFO_NAMES = { MULTI_INFO_NAME1, MULTI_INFO_NAME2,MULTI_INFO_NAME3, MULTI_INFO_NAME4, MULTI_INFO_NAME5, MULTI_INFO_NAME6, MULTI_INFO_NAME7, MULTI_INFO_NAME8, MULTI_INFO_NAME9, MULTI_INFO_NAME10,
			MULTI_INFO_NAME11 };
	
	/**
	 * These two labels are in neither array, so they can only be reached by field name.
	 */
	public static final LocalizedString MULTI_GENERAL_FLIGHT_ENROLLED_NAME = new LocalizedString(StringGroup.common, "MULTI_GENERAL_FLIGHT_ENROLLED_NAME");
	public static final LocalizedString MULTI_GENERAL_FLIGHT_DURATION_NAME = new LocalizedString(StringGroup.common, "MULTI_GENERAL_FLIGHT_DURATION_NAME");
	
}
