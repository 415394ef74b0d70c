/*
 * Holds common-group texts for the table view: name, attention and all-in marks, hand numbers,
 * funds and sit-in notices, all-in odds and self status. Each resolves from the common store when
 * printed, not from the table group.
 */
package client.text;

public class TableStrings {
	public static final LocalizedString moneyLogoTableName = new LocalizedString(StringGroup.common, "NAME_MONEY_LOGO_TABLE");
	public static final LocalizedString attentionMark      = new LocalizedString(StringGroup.common, "STR_ATTENTION_MARK");
	public static final LocalizedString allIn              = new LocalizedString(StringGroup.common, "STR_ALL_IN");
	public static final LocalizedString previousHandNumberText     = new LocalizedString(StringGroup.common, "PREVIOUS_HAND_NUMBER_TEXT");
	
	/**
	 * Funds and standby notices, including sitting in after the big blind.
	 */
	public static final LocalizedString notEnoughFunds  = new LocalizedString(StringGroup.common, "NOT_ENOUGH_FUNDS");
	public static final LocalizedString playerStandby     = new LocalizedString(StringGroup.common, "PLAYER_STANDBY");
	public static final LocalizedString sitInAfterBigBlind    = new LocalizedString(StringGroup.common, "SIT_IN_AFTER_BIG_BLIND");

	/**
	 * Sit-in and sit-out announcements.
	 */
	public static final LocalizedString playerSitsIn = new LocalizedString(StringGroup.common, "PLAYER_SITS_IN");
	public static final LocalizedString playerSitsOut = new LocalizedString(StringGroup.common, "PLAYER_SITS_OUT");
		
	public static final LocalizedString currentHandNumber = new LocalizedString(StringGroup.common, "CURRENT_HAND_NUMBER");
	
	/**
	 * If the stored odds text has parameters, use format with an ArgList; toString leaves them
	 * unfilled.
	 */
	public static final LocalizedString allInProbability = new LocalizedString(StringGroup.common,"ALLIN_PROBABILITY");

	public static final LocalizedString SELF_JOINED = new LocalizedString(StringGroup.common, "SELF_JOINED");
	public static final LocalizedString SELF_SAT_OUT = new LocalizedString(StringGroup.common, "SELF_SAT_OUT");
	public static final LocalizedString NOTICE = new LocalizedString(StringGroup.common, "NOTICE");
}
