package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;

/**
 * Passes the fold question's "fold" on as the confirmation panel's answer 0.
 */
class ConfirmClickListener implements ActionListener {

    private final ConfirmDialog2 dialog;

    ConfirmClickListener(ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }

    public final void onAction(ObjectHolder event) {
        ConfirmDialog2.routeClick6(dialog, new ObjectHolder(new Integer(0)));
    }
}
