/*
 * Localized labels for the table list and lobby: the rake note, buttons, chat caption, column
 * headers, info and statistics headings, and game-type labels. Each is created from
 * StringGroup.common with a key equal to its field name. Two arrays order the column headers by
 * index for callers that build columns positionally. Both arrays come after the constants they
 * reference, because static fields initialize in textual order.
 */
package client.text;

public class TableListLabels {
	public static final LocalizedString RAKE_INFO = new LocalizedString(StringGroup.common, "RAKE_INFO");
	public static final LocalizedString GOTO_TABLE_BTN_CAPTION = new LocalizedString(StringGroup.common, "GOTO_TABLE_BTN_CAPTION");
	public static final LocalizedString LABEL_LOBBY_CHAT_NAME = new LocalizedString(StringGroup.common, "LABEL_LOBBY_CHAT_NAME");
	public static final LocalizedString SPEAK_BTN_NAME = new LocalizedString(StringGroup.common, "SPEAK_BTN_NAME");
	public static final LocalizedString SEATED_LIST_COLUMN_HEADER_NAME1 = new LocalizedString(StringGroup.common, "SEATED_LIST_COLUMN_HEADER_NAME1");
	public static final LocalizedString SEATED_LIST_COLUMN_HEADER_NAME2 = new LocalizedString(StringGroup.common, "SEATED_LIST_COLUMN_HEADER_NAME2");
	public static final LocalizedString SEATED_LIST_COLUMN_HEADER_NAME3 = new LocalizedString(StringGroup.common, "SEATED_LIST_COLUMN_HEADER_NAME3");
	public static final LocalizedString SEATED_LIST_COLUMN_HEADER_NAME4 = new LocalizedString(StringGroup.common, "SEATED_LIST_COLUMN_HEADER_NAME4");
	/**
	 * Four header slots, indexes 0 to 3. Slot 1 is GameStrings.EMPTY_STRING rather than
	 * SEATED_LIST_COLUMN_HEADER_NAME2, so that constant is reachable only by name. Moving the
	 * array above its constants would copy nulls into it.
	 */
	public static final LocalizedString[] SEATED_LIST_COLUMN_HEADERS={SEATED_LIST_COLUMN_HEADER_NAME1,GameStrings.EMPTY_STRING,SEATED_LIST_COLUMN_HEADER_NAME3,SEATED_LIST_COLUMN_HEADER_NAME4};
	
	public static final LocalizedString TABLE_LIST_COLUMN_HEADER_NAME1 = new LocalizedString(StringGroup.common, "TABLE_LIST_COLUMN_HEADER_NAME1");
	public static final LocalizedString TABLE_LIST_COLUMN_HEADER_NAME2 = new LocalizedString(StringGroup.common, "TABLE_LIST_COLUMN_HEADER_NAME2");
	public static final LocalizedString TABLE_LIST_COLUMN_HEADER_NAME3 = new LocalizedString(StringGroup.common, "TABLE_LIST_COLUMN_HEADER_NAME3");
	public static final LocalizedString TABLE_LIST_COLUMN_HEADER_NAME4 = new LocalizedString(StringGroup.common, "TABLE_LIST_COLUMN_HEADER_NAME4");
	/**
	 * Unlike the seated headers, every slot here holds its own constant, with index 0 through 3
	 * matching NAME1 through NAME4. Only the reference is final; the slots themselves can still be
	 * reassigned.
	 */
	public static final LocalizedString[] TABLE_LIST_COLUMN_HEADERS={TABLE_LIST_COLUMN_HEADER_NAME1,TABLE_LIST_COLUMN_HEADER_NAME2,TABLE_LIST_COLUMN_HEADER_NAME3,TABLE_LIST_COLUMN_HEADER_NAME4};
	public static final LocalizedString LABEL_TABLE_INFO_HEADER_NAME = new LocalizedString(StringGroup.common, "LABEL_TABLE_INFO_HEADER_NAME");
	public static final LocalizedString LABEL_STATISTICS_HEADER_NAME = new LocalizedString(StringGroup.common, "LABEL_STATISTICS_HEADER_NAME");
	public static final LocalizedString RING_LABEL_NAME = new LocalizedString(StringGroup.common, "RING_LABEL_NAME");
	public static final LocalizedString TOURNEY_LABEL_NAME = new LocalizedString(StringGroup.common, "TOURNEY_LABEL_NAME");
	
	
	/**
	 * These four statistic labels belong to no array, so each one is read through its field.
	 */
	public static final LocalizedString HANDS_HOUR_STATS = new LocalizedString(StringGroup.common, "HANDS_HOUR_STATS");
	public static final LocalizedString AVRAGE_POT_STAT = new LocalizedString(StringGroup.common, "AVRAGE_POT_STAT");
	public static final LocalizedString PLAYERS_FLOP_STATS = new LocalizedString(StringGroup.common, "PLAYERS_FLOP_STATS");
	public static final LocalizedString PLAYERS_FORTH_STATS = new LocalizedString(StringGroup.common, "PLAYERS_FORTH_STATS");
	

	/**
	 * Declared after both arrays and referenced by neither of them.
	 */
	public static final LocalizedString TABLE_NAME = new LocalizedString(StringGroup.common, "TABLE_NAME");
}
