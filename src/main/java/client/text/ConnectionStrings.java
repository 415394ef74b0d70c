/*
 * Holds common-group texts for connecting, reconnecting and login failures, plus a few labels used
 * around them. Each is resolved by key against the common store when printed, so before AppContext
 * has tournaments, printing yields bare keys such as CONNECTING_TO_SERVER.
 */
package client.text;

public class ConnectionStrings {
	/**
	 * Connection progress and failure messages, one key each.
	 */
	public static final LocalizedString connectAttempt = new LocalizedString(StringGroup.common, "CONNECT_ATTEMPT");
	public static final LocalizedString connectingToServer = new LocalizedString(StringGroup.common, "CONNECTING_TO_SERVER");
	public static final LocalizedString connectOk = new LocalizedString(StringGroup.common, "CONNECT_OK");
	public static final LocalizedString connectServerMightBeDown = new LocalizedString(StringGroup.common, "CONNECT_SERVER_MIGHT_BE_DOWN");
    public static final LocalizedString connectFailToConnect = new LocalizedString(StringGroup.common, "CONNECT_FAIL_TO_CONNECT");
    public static final LocalizedString connectError = new LocalizedString(StringGroup.common, "CONNECT_ERROR");
    /**
     * Account and password failure texts.
     */
    public static final LocalizedString accountDisabled = new LocalizedString(StringGroup.common, "ACCOUNT_DISABLED");
    public static final LocalizedString passwordCheckFailed = new LocalizedString(StringGroup.common, "PASSWORD_CHECK_FAILED");
    public static final LocalizedString browserCachedOldVersion = new LocalizedString(StringGroup.common, "BROWSER_CASHED_OLD_VERSION");
	public static final LocalizedString reconnecting = new LocalizedString(StringGroup.common, "RECONNECTING");
	public static final LocalizedString userInfoHeaderName = new LocalizedString(StringGroup.common, "USER_INFO_HEADER_NAME");
    public static final LocalizedString gameTab = new LocalizedString(StringGroup.common, "GAME_TAB");
    /**
     * Lookup uses the key exactly, trailing underscore included; nothing in LocalizedString
     * appends to it, so the store must hold MONEY_NAME_ itself.
     */
    public static final LocalizedString moneyName = new LocalizedString(StringGroup.common, "MONEY_NAME_");
    public static final LocalizedString moneyFieldName = new LocalizedString(StringGroup.common, "MONEY_FIELD_NAME_");
    public static final LocalizedString gameFormat = new LocalizedString(StringGroup.common, "GAME_FORMAT");
    /**
     * Dialog button labels for cancel and connect.
     */
    public static final LocalizedString cancel = new LocalizedString(StringGroup.common, "CANCEL");
    public static final LocalizedString connect = new LocalizedString(StringGroup.common, "CONNECT");
	
}
