/*
 * Three localized seat-hint strings, each created from the common group with a key matching its
 * field name.
 */
package client.text;

public class SeatHintLabels {
	public static final LocalizedString CLICK_SIT_IN = new LocalizedString(StringGroup.common, "CLICK_SIT_IN");
	public static final LocalizedString WAIT_FOR_BIG_BLIND_STR = new LocalizedString(StringGroup.common, "WAIT_FOR_BIG_BLIND_STR");
	public static final LocalizedString AUTO_POST_BLIND_STR = new LocalizedString(StringGroup.common, "AUTO_POST_BLIND_STR");
	
}
