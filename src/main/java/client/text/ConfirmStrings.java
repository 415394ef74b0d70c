/*
 * Holds common-group texts for confirming a fold or a check and for the fold confirmation prompt,
 * looked up when printed.
 */
package client.text;

public class ConfirmStrings {
	public static final LocalizedString confirmFold = new LocalizedString(StringGroup.common, "CONFIRM_FOLD");
	public static final LocalizedString confirmCheck = new LocalizedString(StringGroup.common, "CONFIRM_CHECK");
	public static final LocalizedString confirmFoldDialogPrompt= new LocalizedString(StringGroup.common, "CONFIRM_FOLD_DIALOG_PROMPT");
}
