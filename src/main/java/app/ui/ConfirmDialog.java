package app.ui;

import client.text.BlindStrings;

/**
 * <p>Yes/no dialog built from a localized question.</p>
 */
public class ConfirmDialog extends MessageDialogBase {

    private static final String message =
        BlindStrings.YES_NO_DIALOG_POST_DEAD_BLIND.toString() + " (" + "&" + ") ?";

    /**
     * Constructor for the dialog
     */
    ConfirmDialog() {
        super(message);
    }

}
