package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;

/**
 * Passes a blind question's "sit out" on as the confirmation panel's answer 2.
 */
class PanelDismissListener implements ActionListener {

    private final ConfirmDialog2 dialog;

    PanelDismissListener(ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }

    public final void onAction(ObjectHolder event) {
        ConfirmDialog2.routeClick3(dialog, new ObjectHolder(new Integer(2)));
    }
}
