package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;

/**
 * Action listener for default action.
 */
class DefaultButtonListener implements ActionListener {

    private final PokerTablePanel actionPanel;

    /**
     * Creates default listener.
     * @param panel ActionPanel instance.
     */
    DefaultButtonListener(PokerTablePanel panel) {
        this.actionPanel = panel;
    }

    /**
     * Sends the first available action.
     * @param dr ObjectHolder.
     */
    public final void onAction(ObjectHolder dr) {
        actionPanel.getLogic().bet(actionPanel.getLogic().getCurrentLimits().getAmounts()[0]);
    }
}
