package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;

/**
 * The check shortcut: checks when the Check button is shown, else calls when the Call button is.
 */
class CheckButtonListener implements ActionListener
{
    private final PokerTablePanel panel;

    CheckButtonListener(PokerTablePanel panel)
    {
        this.panel = panel;
    }

    public final void onAction(ObjectHolder event)
    {
        if (PokerTablePanel.accessCheckButton(panel).isVisible())
        {
            PokerTablePanel.accessSubmitCheck(panel);
        }
        else if (PokerTablePanel.accessCallButton(panel).isVisible())
        {
            PokerTablePanel.accessSubmitCall(panel);
        }
    }
}
