package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;

/**
 * Passes the big blind question's "post now and from now on" on as the confirmation panel's answer 0.
 */
class ChoiceClickListener implements ActionListener {

    private final ConfirmDialog2 dialog;

    ChoiceClickListener(ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }

    public final void onAction(ObjectHolder event) {
        ConfirmDialog2.routeClick1(dialog, new ObjectHolder(new Integer(0)));
    }
}
