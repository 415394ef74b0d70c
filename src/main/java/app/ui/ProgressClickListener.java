package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;

/**
 * Passes the dead blind question's "post now and from now on" on as the confirmation panel's answer 0.
 */
class ProgressClickListener implements ActionListener {

    private final ConfirmDialog2 dialog;

    ProgressClickListener(ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }

    public final void onAction(ObjectHolder event) {
        ConfirmDialog2.routeClick4(dialog, new ObjectHolder(new Integer(0)));
    }
}
