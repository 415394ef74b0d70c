/*
 * Holds the single LocalizedString constant for the join request dialog button.
 */
package client.text;

import static client.text.StringGroup.common;

public class JoinRequestDialogStrings
{
  public final static LocalizedString JOIN_REQUEST_DIALOG_BUTTON_NAME = new LocalizedString(common, "JOIN_REQUEST_DIALOG_BTN_NAME"); 
}
