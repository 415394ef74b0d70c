/*
 * Holds shared localized-text constants for player-name messages, each keyed by its own name.
 */
package client.text;

public class PlayerNameMessages
{
    public static final LocalizedString UNKNOWN_VIP_DEFAULT_NAME = new LocalizedString(StringGroup.common, "UNKNOWN_VIP_DEFAULT_NAME");
    public static final LocalizedString NICK_LOGGED_IN = new LocalizedString(StringGroup.common, "NICK_LOGGED_IN");
}
