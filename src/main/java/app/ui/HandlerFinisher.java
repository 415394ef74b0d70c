package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;

/**
 * After a shortcut of the control panel: the table asks for attention only while an action is still open.
 */
class HandlerFinisher implements ActionListener
{
    private final PokerTablePanel panel;

    HandlerFinisher(PokerTablePanel panel)
    {
        this.panel = panel;
    }

    public final void onAction(ObjectHolder event)
    {
        PokerTablePanel.accessRefreshHandState(panel);
    }
}
