package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;

/**
 * The player's time to act has run out: the bet buttons go, and the auto-play choices come back.
 */
class TimerTickHandler implements ActionListener
{
    private final PokerTablePanel panel;

    TimerTickHandler(PokerTablePanel panel)
    {
        this.panel = panel;
    }

    public final void onAction(ObjectHolder event)
    {
        panel.stopTimer();
        PokerTablePanel.accessResetBetButtons(panel);
    }
}
