/*
 * Shows the call and raise cost labels at a position read from settings, formatting amounts with
 * the CurrencyInfo given at construction. setCallCost and setRaiseCost hide their label for costs
 * of zero or less, and show it otherwise. setForcedBringIn reuses the raise label for a forced
 * bring-in text and always shows it.
 */
package app.ui;

import app.core.CompositeComponent;
import client.text.GameMessages;
import currency.CurrencyInfo;
import app.widgets.CaptionButton;

public class RaiseCostPanel extends CompositeComponent implements ResourceKeys {

   private CaptionButton callCostLabel;
   private CaptionButton raiseCostLabel;
   private CurrencyInfo formatter;

   public RaiseCostPanel(CurrencyInfo formatter) {
      // The area origin is CALL_RAISE_COST_AREA_POS, looked up once per coordinate.
      super(tableFactory().getSettings().getPoint("CALL_RAISE_COST_AREA_POS").x,
            tableFactory().getSettings().getPoint("CALL_RAISE_COST_AREA_POS").y, 0);

      this.formatter = formatter;

      callCostLabel = createLabel("CALL_COST_LABEL_RECT");
      addChild(callCostLabel);

      raiseCostLabel = createLabel("RAISE_COST_LABEL_RECT");
      addChild(raiseCostLabel);
   }

   private CaptionButton createLabel(String keyRect) {
      // The starting caption is GameMessages.COST plus a space; updateLabel later replaces it with
      // a fixed "Cost: " prefix.
      return new CaptionButton(tableFactory().getSettings().getRect(keyRect),
                               tableFactory().getButtonFont(false, true),
                               false,
                               tableFactory().getSettings().getCount("CALL_RAISE_COST_LABEL_COLOR"),
                               2, GameMessages.COST.toString() + " ");
   }

   public final void setCallCost(int callCost) {
      updateLabel(callCostLabel, callCost);
   }

   public final void setRaiseCost(int cost) {
      updateLabel(raiseCostLabel, cost);
   }

   public final void setForcedBringIn(int cost) {
      // A cost of 0 leaves only the plain bring-in text, with no amount.
      if (cost > 0) {
         raiseCostLabel.setCaption("Forced Bring-in. Cost " + formatter.formatCompact(cost, false));
      } else {
         raiseCostLabel.setCaption("Forced Bring-in.");
      }

      raiseCostLabel.setVisible(true);
   }

   private void updateLabel(CaptionButton label, int value) {
      // Example: a value of 0 hides the label; a value of 50 sets "Cost: " plus formatCompact(50,
      // false) and shows it.
      if (value <= 0) {
         label.setVisible(false);
      } else {
         label.setCaption("Cost: " + formatter.formatCompact(value, false));
         label.setVisible(true);
      }
   }

   private static PokerTableFactory tableFactory() {
      return AppContext.getInstance().getTableFactory();
   }
}
