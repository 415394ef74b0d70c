/*
 * Forwards every action event to ConfirmDialog2.routeClick2 for its owner dialog, always with a
 * holder wrapping 0.
 */
package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;

class ButtonHandler implements ActionListener {
   private final ConfirmDialog2 owner;

   ButtonHandler(ConfirmDialog2 owner)
   {
      this.owner = owner;
   }

   public final void onAction(ObjectHolder event)
   {
      ConfirmDialog2.routeClick2(owner, new ObjectHolder(new Integer(0)));
   }
}
