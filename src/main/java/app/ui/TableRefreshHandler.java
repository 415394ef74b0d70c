package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;

/**
 * Handles refresh button presses on the poker table scene by calling
 * {@code refreshTable()} on the table's screen.
 */
class TableRefreshHandler implements ActionListener {
    private final PokerTablePanel table;

    /**
     * Creates a new handler for the given table panel.
     *
     * @param table table panel this handler belongs to
     */
    TableRefreshHandler(PokerTablePanel table) {
        this.table = table;
    }

    /**
     * Responds to a refresh action by requesting a screen refresh.
     *
     * @param event contains information about the action event
     */
    public final void onAction(ObjectHolder event) {
        ((AbstractTableView) PokerTablePanel.accessScreen(table)).refresh();
    }
}
