/*
 * Shows six pre-selection toggles that let the player pick an action before their turn:
 * check/fold, check or call, bet or raise, fold, check/call any, and bet/raise any. Each getter
 * builds its toggle lazily and registers it with one shared AutoPlayHandler and one RadioGroup.
 * The constructor then adds the toggles as children. updateState takes each new Action and uses it
 * to enable or disable the toggles, clear selections whose amount changed, and rewrite captions
 * with formatted amounts. selectFold, selectCheckCall and selectBetRaise go through toggleBox, and
 * forwardAction goes directly, to paint, which sends the chosen toggle as a code to the table
 * logic.
 */
package app.ui;

import app.core.CompositeComponent;
import app.widgets.CaptionButton;
import app.widgets.IconLabel;
import app.widgets.RadioGroup;
import app.widgets.ToggleImageButton;
import balance.PokerTableLogic;
import client.text.AutoActionMessages;
import client.text.GameMessages;
import currency.CurrencyInfo;
import font.BitmapFont;
import font.Canvas2;
import font.Point;
import localization.LocalizedResources;
import net.soltetix.Action;
import app.util.ConfigStore;

public class AutoPlayPanel
  extends CompositeComponent
  implements ResourceKeys
{
  private PokerTableLogic tableLogic;
  private IconLabel iconLabel;
  private CaptionButton inTurnLabel;
  private RadioGroup checkGroup;
  private ToggleImageButton foldCheckBox;
  private ToggleImageButton checkBox;
  private ToggleImageButton betBox;
  private ToggleImageButton foldBox;
  private ToggleImageButton checkCallAnyBox;
  private ToggleImageButton betRaiseAnyBox;
  /**
   * Call amount seen by the previous updateState; a different value on the next update clears a
   * pre-selected call.
   */
  private int lastRound;
  /**
   * Bet or raise amount seen by the previous raisable update; a change clears a pre-selected
   * bet/raise.
   */
  private int lastBetAmount;
  /**
   * Set true in the constructor and combined with each toggle's own state in setBoxState and
   * isSelectable.
   */
  private boolean enabled;
  private CurrencyInfo moneyFormatter;
  /**
   * Created once by getActionListener and shared by all six toggles.
   */
  private AutoPlayHandler actionListener2;

  public AutoPlayPanel(PokerTableLogic tableLogic)
  {
    // Places the panel at the top-left corner of the configured rect, with layer 0.
    super(getConfigStore().getRect("AUTO_PLAY_PANEL_RECT").x, getConfigStore().getRect("AUTO_PLAY_PANEL_RECT").y, 0);
    this.tableLogic = tableLogic;
    this.moneyFormatter = this.tableLogic.getCurrency();
    this.enabled = true;
    // createLabel adds each toggle's caption label as a child while the toggle getter runs, so in
    // child order every label comes just before its toggle.
    addChild(getIconLabel());
    addChild(getInTurnLabel());
    addChild(getFoldCheckBox());
    addChild(getCheckBox());
    addChild(getBetBox());
    addChild(getFoldBox());
    addChild(getCheckCallAnyBox());
    addChild(getBetRaiseAnyBox());
  }

  private AutoPlayHandler getActionListener()
  {
    // Created on first use; the toggle getters are the callers.
    if (this.actionListener2 == null) {
      this.actionListener2 = new AutoPlayHandler(this);
    }
    return this.actionListener2;
  }

  private Canvas2[] getImages()
  {
    // Fetched from the table factory on every call, so all toggles get the same image set.
    Canvas2[] images = getTableFactory().getToggleImages();

    return images;
  }

  private CaptionButton getInTurnLabel()
  {
    if (this.inTurnLabel == null)
    {
      // The in-turn label uses the state font picked by localized index 2, while the toggle labels
      // use index 0.
      BitmapFont font = getTableFactory().getStateFont(getLocalizedResources().mapIndex(2), false);

      this.inTurnLabel = new CaptionButton(getConfigStore().getRect("AUTO_PLAY_IN_TURN_LABEL"), font, false, getConfigStore().getCount("AUTO_PLAY_LABEL_COLOR"), 0, GameMessages.AUTO_PLAY_IN_TURN.toString());

      // Auto-size lets the caption determine the label's size.
      this.inTurnLabel.setAutoSize(true);
    }
    return this.inTurnLabel;
  }

  public final IconLabel getIconLabel()
  {
    // Built once from the table factory's icon set.
    if (this.iconLabel == null) {
      this.iconLabel = new IconLabel(0, 14, 10, getTableFactory().getIcons());
    }
    return this.iconLabel;
  }

  /**
   * Adds the label to this panel itself, so callers must only hand it to the toggle and must not
   * add it again.
   */
  private CaptionButton createLabel(String rectKey, String caption)
  {
    BitmapFont font = getTableFactory().getStateFont(getLocalizedResources().mapIndex(0), false);

    CaptionButton label = new CaptionButton(getConfigStore().getRect(rectKey), font, false, getConfigStore().getCount("AUTO_PLAY_LABEL_COLOR"), 0, caption);

    label.setAutoSize(true);
    addChild(label);
    return label;
  }

  private ToggleImageButton createCheckBox(String posKey, String rectKey, String caption)
  {
    Point position = getConfigStore().getPoint(posKey);

    // The toggle is placed at the configured point, and its label uses a separate configured rect.
    ToggleImageButton box = new ToggleImageButton(position.x, position.y, getImages(), createLabel(rectKey, caption));

    // getSlider is the same path updateState later uses to rewrite captions.
    box.getSlider().setCaption(caption);
    return box;
  }

  private RadioGroup getCheckGroup()
  {
    // One group is shared by every toggle; each getter adds its toggle to the group once, on
    // creation.
    if (this.checkGroup == null) {
      this.checkGroup = new RadioGroup(true);
    }
    return this.checkGroup;
  }

  private ToggleImageButton getFoldCheckBox()
  {
    if (this.foldCheckBox == null)
    {
      // The caption joins the check and fold messages with " / "; updateState never rewrites this
      // toggle's caption.
      this.foldCheckBox = createCheckBox("AUTO_PLAY_CHECK_FOLD_POS", "AUTO_PLAY_CHECK_FOLD_RECT", new StringBuffer().append(AutoActionMessages.AUTO_CHECK.toString()).append(" / ").append(AutoActionMessages.AUTO_FOLD.toString()).toString());

      this.foldCheckBox.addActionListener(getActionListener());
      getCheckGroup().addButton(this.foldCheckBox);
    }
    return this.foldCheckBox;
  }

  private ToggleImageButton getCheckBox()
  {
    if (this.checkBox == null)
    {
      // updateState later rewrites this caption to plain check when nothing is owed, or to call
      // plus the compact amount.
      this.checkBox = createCheckBox("AUTO_PLAY_CHECK_POS", "AUTO_PLAY_CHECK_RECT", new StringBuffer().append(AutoActionMessages.AUTO_CHECK.toString()).append(" / ").append(AutoActionMessages.AUTO_BET.toString()).toString());

      this.checkBox.addActionListener(getActionListener());
      getCheckGroup().addButton(this.checkBox);
    }
    return this.checkBox;
  }

  private ToggleImageButton getBetBox()
  {
    if (this.betBox == null)
    {
      // updateState later rewrites this caption to bet or raise plus the amount, or resets it to
      // plain bet when raising is not allowed.
      this.betBox = createCheckBox("AUTO_PLAY_BET_POS", "AUTO_PLAY_BET_RECT", new StringBuffer().append(AutoActionMessages.AUTO_BET.toString()).append(" / ").append(AutoActionMessages.AUTO_RAISE.toString()).toString());

      this.betBox.addActionListener(getActionListener());
      getCheckGroup().addButton(this.betBox);
    }
    return this.betBox;
  }

  private ToggleImageButton getFoldBox()
  {
    if (this.foldBox == null)
    {
      // This caption stays plain fold; updateState only enables, disables or selects this toggle.
      this.foldBox = createCheckBox("AUTO_PLAY_FOLD_POS", "AUTO_PLAY_FOLD_RECT", AutoActionMessages.AUTO_FOLD.toString());

      this.foldBox.addActionListener(getActionListener());
      getCheckGroup().addButton(this.foldBox);
    }
    return this.foldBox;
  }

  private ToggleImageButton getCheckCallAnyBox()
  {
    if (this.checkCallAnyBox == null)
    {
      // The caption switches between check / call any and call any depending on the call amount
      // and on whether a plain call is possible.
      this.checkCallAnyBox = createCheckBox("AUTO_PLAY_CHECK_CALL_ANY_POS", "AUTO_PLAY_CHECK_CALL_ANY_RECT", new StringBuffer().append(AutoActionMessages.AUTO_CHECK.toString()).append(" / ").append(AutoActionMessages.AUTO_CALL_ANY.toString()).toString());

      this.checkCallAnyBox.addActionListener(getActionListener());
      getCheckGroup().addButton(this.checkCallAnyBox);
    }
    return this.checkCallAnyBox;
  }

  private ToggleImageButton getBetRaiseAnyBox()
  {
    if (this.betRaiseAnyBox == null)
    {
      // The caption becomes raise any once there is an amount to call.
      this.betRaiseAnyBox = createCheckBox("AUTO_PLAY_BET_RAISE_ANY_POS", "AUTO_PLAY_BET_RAISE_ANY_RECT", new StringBuffer().append(AutoActionMessages.AUTO_BET_RAISE_ANY1.toString()).append(" / ").append(AutoActionMessages.AUTO_BET_RAISE_ANY2.toString()).toString());

      this.betRaiseAnyBox.addActionListener(getActionListener());
      getCheckGroup().addButton(this.betRaiseAnyBox);
    }
    return this.betRaiseAnyBox;
  }

  // Maps the checked box to the auto action code passed on to the table logic.
  private void paint(ToggleImageButton box)
  {
    int index;
    // The index order matches getCheckedIndex, but the codes do not follow it; for example, the
    // bet toggle (index 2) sends 5 and the plain fold toggle (index 3) sends 2.
    switch (getCheckedIndex())
    {
    case 0:
      index = 1;
      break;
    case 1:
      index = 3;
      break;
    case 2:
      index = 5;
      break;
    case 3:
      index = 2;
      break;
    case 4:
      index = 4;
      break;
    case 5:
      index = 6;
      break;
    default:
      // Covers -1, meaning nothing is selected, so clearing the last selection through toggleBox
      // sends 0.
      index = 0;
    }
    // The code is taken from the current selection, so it reflects the state toggleBox has just
    // set.
    this.tableLogic.sendRoundAction(index);
  }

  public final int getCheckedIndex()
  {
    // Checks run in creation order and the first selected toggle wins, so if several are somehow
    // selected, the lowest index is reported.
    if (getFoldCheckBox().isSelected()) {
      return 0;
    }
    if (getCheckBox().isSelected()) {
      return 1;
    }
    if (getBetBox().isSelected()) {
      return 2;
    }
    if (getFoldBox().isSelected()) {
      return 3;
    }
    if (getCheckCallAnyBox().isSelected()) {
      return 4;
    }
    if (getBetRaiseAnyBox().isSelected()) {
      return 5;
    }
    return -1;
  }

  public final void updateState(Action update)
  {
    // The plain fold toggle is simply usable whenever the action allows folding.
    setBoxState(getFoldBox(), update.canFold());

    if (update.canCheck()) {
      setBoxState(getFoldCheckBox(), true);
    } else {
      // When checking stops being possible, a pre-chosen check/fold turns into plain fold if
      // folding is allowed; otherwise it is dropped.
      if (getFoldCheckBox().isSelected()) {
        getFoldCheckBox().setSelected(false);
        getFoldBox().setSelected(update.canFold());
      }
      setBoxState(getFoldCheckBox(), false);
    }
    // The call amount is stored as "round"; 0 means nothing to call.
    int round = update.getCallAmount();

    // A pre-selected call is cleared when the amount changes; for example, a call of 20 chosen
    // earlier is dropped when the next update asks for 40.
    if ((this.lastRound != round) && (getCheckBox().isSelected()))
    {
      getCheckBox().setSelected(false);
    }if (round == 0)
    {
      // With nothing to call, the captions read check and check / call any.
      getCheckBox().getSlider().setCaption(AutoActionMessages.AUTO_CHECK.toString());

      getCheckCallAnyBox().getSlider().setCaption(new StringBuffer().append(AutoActionMessages.AUTO_CHECK.toString()).append(" / ").append(AutoActionMessages.AUTO_CALL_ANY.toString()).toString());
    }
    else
    {
      // Otherwise the caption is the call message, a space, and the compact formatted amount.
      StringBuffer buffer = new StringBuffer();
      buffer.append(new StringBuffer().append(AutoActionMessages.AUTO_CALL.toString()).append(" ").toString());

      buffer.append(this.moneyFormatter.formatCompact(round, false));

      getCheckBox().getSlider().setCaption(buffer.toString());

      getCheckCallAnyBox().getSlider().setCaption(AutoActionMessages.AUTO_CALL_ANY.toString());
    }

    // Stored only after the comparison above, so the next update compares against this amount.
    this.lastRound = round;

    setBoxState(getCheckBox(), update.canCall());

    setBoxState(getCheckCallAnyBox(), update.canCallAny());

    // This overrides the check / call any caption set above when only call-any remains possible.
    if ((!update.canCall()) && (update.canCallAny()))
    {
      getCheckCallAnyBox().getSlider().setCaption(AutoActionMessages.AUTO_CALL_ANY.toString());
    }

    if (update.canRaise())
    {
      setBoxState(getBetBox(), true);

      setBoxState(getBetRaiseAnyBox(), true);

      // The first entry of getAmounts is used as the bet/raise amount, so the array must have at
      // least one element whenever raising is allowed.
      int betAmount = update.getAmounts()[0];

      // As with calls, a changed amount clears a pre-selected bet/raise so that it never fires for
      // an amount the player did not see.
      if ((betAmount != this.lastBetAmount) && (getBetBox().isSelected()))
      {
        getBetBox().setSelected(false);
      }

      // No amount to call means the toggle offers a bet; otherwise it offers a raise.
      if (round == 0)
      {
        StringBuffer buffer = new StringBuffer();
        buffer.append(new StringBuffer().append(AutoActionMessages.AUTO_BET.toString()).append(" ").toString());

        buffer.append(this.moneyFormatter.formatCompact(betAmount, false));

        getBetBox().getSlider().setCaption(buffer.toString());

        StringBuffer raiseBuffer = new StringBuffer();
        raiseBuffer.append(AutoActionMessages.AUTO_BET_RAISE_ANY1.toString());

        raiseBuffer.append(" / ");
        raiseBuffer.append(AutoActionMessages.AUTO_BET_RAISE_ANY2.toString());

        getBetRaiseAnyBox().getSlider().setCaption(raiseBuffer.toString());
      }
      else
      {
        StringBuffer buffer = new StringBuffer();
        buffer.append(new StringBuffer().append(AutoActionMessages.AUTO_RAISE.toString()).append(" ").toString());

        buffer.append(this.moneyFormatter.formatCompact(betAmount, false));

        getBetBox().getSlider().setCaption(buffer.toString());

        getBetRaiseAnyBox().getSlider().setCaption(AutoActionMessages.AUTO_RAISE_ANY.toString());
      }

      this.lastBetAmount = betAmount;
    }
    else
    {
      // When raising is not possible, both bet toggles are disabled and deselected, and the bet
      // caption loses its amount.
      setBoxState(getBetBox(), false);
      setBoxState(getBetRaiseAnyBox(), false);
      getBetBox().setSelected(false);
      getBetRaiseAnyBox().setSelected(false);
      getBetBox().getSlider().setCaption(AutoActionMessages.AUTO_BET.toString());
    }

    // Every update makes the panel visible again.
    setVisible(true);
  }

  private void setBoxState(ToggleImageButton box, boolean on)
  {
    // Toggle mode is on only when both the action allows it and the panel is enabled; the label
    // appearance switches between the enabled and disabled colour settings.
    box.setToggleMode(on && this.enabled);
    box.getSlider().setLineSpacing(on ? getConfigStore().getCount("AUTO_PLAY_LABEL_COLOR") : getConfigStore().getCount("AUTO_PLAY_LABEL_DISABLED_COLOR"));
  }

  private boolean isSelectable(ToggleImageButton box)
  {
    // Reads the toggle mode set by setBoxState, so a toggle is selectable only after an update has
    // enabled it.
    return (box.isToggleMode()) & (this.enabled);
  }

  public final void reset()
  {
    // Zeroing the remembered amounts means the next update compares against 0.
    uncheckAll();
    this.lastRound = 0;
    this.lastBetAmount = 0;
  }

  public final void uncheckAll() {
    // Clears every selection directly and sends no code to the table logic.
    getFoldCheckBox().setSelected(false);
    getCheckBox().setSelected(false);
    getBetBox().setSelected(false);
    getFoldBox().setSelected(false);
    getCheckCallAnyBox().setSelected(false);
    getBetRaiseAnyBox().setSelected(false);
  }

  public final boolean isActive() {
    // True only when the enabled flag is set and the panel is visible; updateState makes it
    // visible.
    return (isEnabled()) && (isVisible());
  }

  public final boolean isEnabled()
  {
    return this.enabled;
  }

  private void toggleBox(ToggleImageButton box)
  {
    // The state is read before uncheckAll; for example, a selected toggle ends up with nothing
    // selected and sends 0, while an unselected toggle becomes the only selection.
    boolean selected = box.isSelected();
    uncheckAll();
    box.setSelected(!selected);
    paint(box);
  }

  public final void selectFold()
  {
    // The check/fold toggle takes priority, and plain fold is used only when check/fold is not
    // selectable.
    if (isSelectable(getFoldCheckBox()))
      toggleBox(getFoldCheckBox());
    else if (isSelectable(getFoldBox()))
      toggleBox(getFoldBox());
  }

  public final void selectCheckCall()
  {
    // Plain check/call takes priority, and check/call any is the fallback.
    if (isSelectable(getCheckBox()))
      toggleBox(getCheckBox());
    else if (isSelectable(getCheckCallAnyBox()))
      toggleBox(getCheckCallAnyBox());
  }

  public final void selectBetRaise()
  {
    // Bet/raise for the shown amount takes priority, and bet/raise any is the fallback.
    if (isSelectable(getBetBox()))
      toggleBox(getBetBox());
    else if (isSelectable(getBetRaiseAnyBox()))
      toggleBox(getBetRaiseAnyBox());
  }

  private static PokerTableFactory getTableFactory()
  {
    // The factory comes from the AppContext singleton, and its settings provide every layout key
    // used here.
    return AppContext.getInstance().getTableFactory();
  }

  private static ConfigStore getConfigStore()
  {
    return getTableFactory().getSettings();
  }

  private static LocalizedResources getLocalizedResources()
  {
    return AppContext.getInstance().getLocalizedResources();
  }

  static final void forwardAction(AutoPlayPanel panel, ToggleImageButton box)
  {
    // Reaches paint without a toggle step, so the current selection is sent exactly as it stands.
    panel.paint(box);
  }
}
