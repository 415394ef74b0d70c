package app.ui;

import client.text.BlindStrings;

/**
 * The question whether to post the big blind.
 */
public class ChoicePanel extends MessageDialogBase
{
    private static final String question = BlindStrings.POST_BIG_BLIND.toString() + " (" + '&' + ") ?";

    ChoicePanel()
    {
        super(question);
    }
}
