/*
 * Declares static LocalizedString constants for the cashier dialog. Each one pairs the common
 * group with a key spelled exactly like its field name, and nothing else is stored or computed.
 */
package client.text;

import static client.text.StringGroup.common;

public class CashierDialogStrings  
  {
	/**
	 * The REAL and PLAY failures are separate constants with distinct keys, so each can carry its
	 * own text.
	 */
	public static final LocalizedString CASHIER_DIALOG_MONEY_FAILED_REAL = new LocalizedString(common, "CASHIER_DIALOG_MONEY_FAILED_REAL");
	public static final LocalizedString CASHIER_DIALOG_MONEY_FAILED_PLAY = new LocalizedString(common, "CASHIER_DIALOG_MONEY_FAILED_PLAY");
	public static final LocalizedString CASHIER_DIALOG_CANCEL_BUTTON_TEXT = new LocalizedString(common, "CASHIER_DIALOG_CANCEL_BUTTON_TEXT");
	public static final LocalizedString CASHIER_DIALOG_LEAVE_BUTTON_TEXT = new LocalizedString(common, "CASHIER_DIALOG_LEAVE_BUTTON_TEXT");
	public static final LocalizedString CASHIER_DIALOG_OK_BUTTON_TEXT = new LocalizedString(common, "CASHIER_DIALOG_OK_BUTTON_TEXT");
	public static final LocalizedString CASHIER_DIALOG_DEPOSIT_BUTTON_TEXT = new LocalizedString(common, "CASHIER_DIALOG_DEPOSIT_BUTTON_TEXT");

  }
