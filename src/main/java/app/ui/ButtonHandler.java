package app.ui;

import app.core.ActionListener;
import app.core.ObjectHolder;
import com.ongame.games.poker4.client.YesNoDialog$1;

class ButtonHandler implements ActionListener {
   private final ConfirmDialog2 owner;

   private ButtonHandler(ConfirmDialog2 owner)
   {
      this.owner = owner;
   }

   public final void onAction(ObjectHolder event)
   {
      ConfirmDialog2.routeClick2(owner, new ObjectHolder(new Integer(0)));
   }

   ButtonHandler(ConfirmDialog2 confirmdialog2, YesNoDialog$1 y1)
   {
      this(confirmdialog2);
   }
}
