package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;

/**
 * Responds to button actions on the poker table scene by asking the
 * table's screen to focus the first seat of its layout.
 */
class TableActionHandler implements ActionListener {
    private final PokerTablePanel table;

    /**
     * Construct a handler bound to the given table panel.
     *
     * @param table parent table panel
     */
    TableActionHandler(PokerTablePanel table) {
        this.table = table;
    }

    /**
     * Handle a button action.  Requests that the host focus the first
     * seat on the table.
     *
     * @param event action data
     */
    public final void onAction(ObjectHolder event) {
        PokerTablePanel.accessScreen(table).getHost().bringToFront();
    }
}
