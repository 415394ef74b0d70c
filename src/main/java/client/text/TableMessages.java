/*
 * Declares localized-text constants for table messages; each is created once in the common string
 * group and keyed by its own constant name.
 */
package client.text;

public class TableMessages
{
    public static final LocalizedString SING_TABLE_SERVER_FULL_MSG = new LocalizedString(StringGroup.common, "SING_TABLE_SERVER_FULL_MSG");
    public static final LocalizedString UNKNOWN_REASON = new LocalizedString(StringGroup.common, "UNKNOWN_REASON");
    public static final LocalizedString SINGLE_TABLE_FULL_PLAY_MONEY = new LocalizedString(StringGroup.common, "SINGLE_TABLE_FULL_PLAY_MONEY");
}
