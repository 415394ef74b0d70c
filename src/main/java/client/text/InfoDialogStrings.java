/*
 * Holds static LocalizedString constants for info dialog buttons and for seating, waiting and
 * cashier messages, each built from the common group and a key.
 */
package client.text;

import static client.text.StringGroup.common;

public class InfoDialogStrings  
  {
  public static final LocalizedString INFO_DIALOG_OK_BUTTON_NAME = new LocalizedString(common, "INFO_DIALOG_OK_BUTTON_NAME");
  public static final LocalizedString INFO_DIALOG_CANCEL_BUTTON_NAME = new LocalizedString(common, "INFO_DIALOG_CANCEL_BUTTON_NAME");
  
  public static final LocalizedString SIT_DOWN_REFUSED_MONEY = new LocalizedString(common, "SIT_DOWN_REFUSED_MONEY");
  
  /**
   * The key ends in SYSTEM while the field ends in MESSAGE; the constant is built from the key.
   */
  public static final LocalizedString SHOW_CASHIER_FAILED_MESSAGE = new LocalizedString(common, "SHOW_CASHIER_FAILED_SYSTEM");
  
  public static final LocalizedString WAITING_FOR_PLAYERS = new LocalizedString(common, "WAITING_FOR_PLAYERS");
  public static final LocalizedString SEATED = new LocalizedString(common, "SEATED");
  }
