/*
 * Declares localized-text constants for the waiting-list header and its join and leave buttons,
 * all in the common group and keyed by their names.
 */
package client.text;

public class WaitingListMessages
{
    public static final LocalizedString LABEL_WAITING_LIST_HEADER_NAME = new LocalizedString(StringGroup.common, "LABEL_WAITING_LIST_HEADER_NAME");
    public static final LocalizedString JOIN_WAITING_BTN_NAME = new LocalizedString(StringGroup.common, "JOIN_WAITING_BTN_NAME");
    public static final LocalizedString LEAVE_WAITING_BTN_NAME = new LocalizedString(StringGroup.common, "LEAVE_WAITING_BTN_NAME");
}
