/*
 * Message dialog whose fixed text is the small-blind posting string followed by " (&) ?".
 */
package app.ui;

import client.text.BlindStrings;

public class ConfirmPrompt extends MessageDialogBase
{
    private static final String confirmText = BlindStrings.POST_SMALL_BLIND.toString() + " (" + '&' + ") ?";

    ConfirmPrompt()
    {
        super(confirmText);
    }
}
