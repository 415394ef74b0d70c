package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;

/**
 * Passes a notice's OK on as the confirmation panel's answer 1.
 */
class StatusDismissListener implements ActionListener {

    private final ConfirmDialog2 dialog;

    StatusDismissListener(ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }

    public final void onAction(ObjectHolder event) {
        ConfirmDialog2.routeClick9(dialog, new ObjectHolder(new Integer(1)));
    }
}
