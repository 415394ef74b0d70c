/*
 * Forwards a Yes press to its ConfirmDialog2 through routeClick5 with an Integer 1 payload,
 * ignoring the event.
 */
package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;

/**
 * Action listener for Yes button.
 */
class YesButtonListener implements ActionListener {

    private final ConfirmDialog2 dialog;

    YesButtonListener(ConfirmDialog2 db) {
        this.dialog = db;
    }

    public final void onAction(ObjectHolder dr) {
        ConfirmDialog2.routeClick5(dialog, new ObjectHolder(new Integer(1)));
    }
}
