package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;

/**
 * Passes the fold question's "check" on as the confirmation panel's answer 1.
 */
class ConfirmDismissListener implements ActionListener {

    private final ConfirmDialog2 dialog;

    ConfirmDismissListener(ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }

    public final void onAction(ObjectHolder event) {
        ConfirmDialog2.routeClick7(dialog, new ObjectHolder(new Integer(1)));
    }
}
