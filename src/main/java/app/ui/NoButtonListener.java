/*
 * Forwards a No press to its ConfirmDialog2 through routeClick8 with an Integer 0 payload,
 * ignoring the event.
 */
package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;

/**
 * Action listener for No button.
 */
class NoButtonListener implements ActionListener {

    private final ConfirmDialog2 dialog;

    NoButtonListener(ConfirmDialog2 db) {
        this.dialog = db;
    }

    public final void onAction(ObjectHolder dr) {
        ConfirmDialog2.routeClick8(dialog, new ObjectHolder(new Integer(0)));
    }
}
