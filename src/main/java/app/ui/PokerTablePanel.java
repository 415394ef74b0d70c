package app.ui;

import app.core.CompositeComponent;
import app.core.GameApplet;
import app.core.GameEvent;
import app.core.KeyEvent2;
import app.core.Screen;
import app.core.ScreenHandler;
import app.core.SoundManager;
import app.core.UIComponent;
import font.BitmapFont;
import font.Canvas2;
import font.Rect;
import app.table.TournamentBreakInfo;
import app.table.TableRanking;
import app.util.ConfigStore;
import app.widgets.CaptionButton;
import app.widgets.ScrollButton;
import assertions.Assert;
import balance.ClientListener;
import balance.MessageFormatter;
import balance.PlayerSeat;
import balance.PokerTableLogic;
import balance.RankingEntry;
import balance.TableCommands;
import client.text.ArgList;
import client.text.ButtonStrings;
import client.text.GameMessages;
import client.text.InfoDialogStrings;
import client.text.LocalizedString;
import client.text.TableStrings2;
import client.text.TournamentEventStrings;
import common.TableTheme;
import currency.CurrencyFormat;
import currency.CurrencyInfo;
import localization.LocalizedResources;
import net.soltetix.BetRequestInfo;
import net.soltetix.SitDownReplyInfo;
import net.soltetix.Action;
import net.soltetix.SeatInfo;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

/**
 * The static access* methods at the end are package-visible bridges that let other classes in
 * app.ui read or call this class's private members.
 */
public class PokerTablePanel extends CompositeComponent implements ClientListener, ResourceKeys {
  private PokerTableLogic logic;
  private TableCommands commands;
  private Screen screen;
  private PokerTableFactory factory;
  /**
   * Becomes true when startBetting finishes the fade-in. After that, onRoundEnd no longer restarts
   * the fade, and applyActionLabel shows the info label only while this is true.
   */
  private boolean resultShown;
  private boolean viewOnly;
  private Fader fader;
  private ScrollButton foldButton;
  private ScrollButton checkButton;
  private ScrollButton callButton;
  private ScrollButton betButton;
  private ScrollButton raiseButton;
  /**
   * Shows the call cost, the raise cost and a forced bring-in next to the betting buttons. It is
   * filled in applyTurnActions.
   */
  private RaiseCostPanel potView;
  /**
   * The amount chooser that submitBet reads and corrects. applyTurnActions sets its range or its
   * discrete list.
   */
  private NumberedToken chipsView;
  /**
   * A confirmation area selected by a show type. applyChips uses types 0 to 3, the bet presets use
   * 4 to 6, sendFold uses 7, and showHandComment and showSeatNote use 8 and 9.
   */
  private ConfirmDialog2 betSlider;
  private ScrollButton sitInButton;
  private ScrollButton sitOutButton;
  private ScrollButton imBackButton;
  private ScrollButton lobbyButton;
  private ScrollButton leaveButton;
  private ScrollButton cashierButton;
  private CashierDialog buyInPanel;
  private CheckHandler checkHandler;
  private BetHandler betHandler;
  private RaiseHandler raiseHandler;
  private TimerHandler timerHandler;
  private JoinRequestDialog rebuyPanel;
  private AutoPlayPanel actionPanel;
  private ControlPanel controlPanel;
  private ChatPanel logPanel;
  private PotSlider potSlider;
  /**
   * A separate window built in setDialogVisible. It is null while that window is closed.
   */
  private TableScreen dialog;
  private CaptionButton infoLabel;
  /**
   * The single InfoDialog currently on the screen, or null. startPrompt replaces it, and
   * clearPrompt removes it and restores buttons for some types.
   */
  private InfoDialog prompt;
  private SoundManager soundPlayer;
  private GraphicsLoader tableListener;
  private String pendingText;
  /**
   * Passed to closeWindowOpt by onPlayerAllIn2, which then resets it to false. accessSetWindowFlag
   * sets it.
   */
  private boolean windowFlag;
  private String tableTitle;
  /**
   * One listener instance is shared by every button and dialog of the panel. It is created on
   * first use.
   */
  private ButtonListener buttonListener;

  /**
   * The buttons are hidden before sendFold runs, so they stay hidden even when sendFold opens a
   * confirmation instead of folding.
   */
  private void performFold() {
    this.resetBetButtons();
    this.sendFold();
  }

  /**
   * Checks the chooser amount against the current limits. Each correction writes the corrected
   * value back and returns without betting, so the player sees the adjusted amount and has to
   * confirm again. The seat is marked as acted before these checks run.
   */
  private void submitBet() {
    this.getCommands().markActed(this.getLogic().getMySeat());
    int[] var1 = this.getLogic().getCurrentLimits().getAmounts();
    // For limit type -11 the chooser is ignored and the first allowed amount is bet directly.
    if (this.getLogic().getCurrentLimits().getLimitType() == -11) {
      this.getLogic().bet(var1[0]);
    } else {
      // Example with limits [200, 1000] and a low stake of 50: 150 becomes 200, 1200 becomes 1000,
      // 230 is rounded to 200, and 250 is sent as is.
      int var2 = this.getChipsView().getValue();
      // In split mode (type -13) only the two bounds are valid. Any other value is moved to the
      // nearer bound, and a tie goes to the upper one.
      if (this.isSplitBet() && !this.isBoundary(var2, var1)) {
        this.snapToBound(var2, var1);
        return;
      }

      if (var2 < var1[0]) {
        this.getChipsView().setValue(var1[0]);
        return;
      }

      if (var2 > var1[1]) {
        this.getChipsView().setValue(var1[1]);
        return;
      }

      // round down to a multiple of the bet step
      int var3 = var2 / this.getLogic().getLowStake() * this.getLogic().getLowStake();
      // Integer division drops the remainder, so 230 / 50 * 50 gives 200. The bet is sent only
      // when the amount is already on a step.
      if (var2 != var3) {
        this.getChipsView().setValue(var3);
        return;
      }

      this.getLogic().bet(var2);
    }

    // Reached only after a bet has been sent. A corrected amount returns earlier and leaves the
    // buttons on screen.
    this.resetBetButtons();
  }

  /**
   * The order is the same as in submitCheck: mark the seat as acted, hide the controls, then send.
   * Only the logic call differs.
   */
  private void submitCall() {
    this.getCommands().markActed(this.getLogic().getMySeat());
    this.resetBetButtons();
    this.getLogic().call();
  }

  private void submitCheck() {
    this.getCommands().markActed(this.getLogic().getMySeat());
    this.resetBetButtons();
    // checkOrCall is sent, so the same path serves whether the table reports a zero or a non-zero
    // call cost.
    this.getLogic().checkOrCall();
  }

  /**
   * Reads an integer setting by key from the factory's settings. It is reachable from helpers
   * through accessDefaultInt.
   */
  private int defaultInt(String var1) {
    return this.getConfig().getInt(var1);
  }

  /**
   * Turns an amount in hundredths into a decimal string for non-negative input. 12345 gives
   * "123.45", 1205 gives "12.05" because the tens digit is written even when it is zero, and 12300
   * gives "123" with no fraction.
   */
  private String formatAmount(int var1) {
    StringBuffer var2 = new StringBuffer();
    int var3 = var1 / 100;
    int var4 = var1 - var3 * 100;
    var2.append(var3);
    if (var4 != 0) {
      int var5 = var4 / 10;
      int var6 = var4 - var5 * 10;
      var2.append(".");
      var2.append(var5);
      var2.append(var6);
    }

    return var2.toString();
  }

  /**
   * Passes fixed position arguments to the parent and leaves every field null, so getters that use
   * logic or factory cannot be used on an instance built this way.
   */
  PokerTablePanel() {
    super(0, 0, 1);
  }

  /**
   * Places the panel at the origin of the TABLE_CONTROL_RECT setting. The logic, commands and
   * factory it stores are used by nearly every method.
   */
  public PokerTablePanel(Screen screen, PokerTableFactory factory, TableCommands commands, boolean toggleLobby, PokerTableLogic logic, String tableName) {
    super(factory.getSettings().getRect("TABLE_CONTROL_RECT").x, factory.getSettings().getRect("TABLE_CONTROL_RECT").y, 1);
    if (factory == null) {
      throw new NullPointerException("factory");
    } else if (commands == null) {
      throw new NullPointerException("tableView");
    } else if (logic == null) {
      throw new NullPointerException("logic");
    } else {
      this.screen = screen;
      this.factory = factory;
      this.commands = commands;
      this.viewOnly = toggleLobby;
      this.logic = logic;
      this.tableTitle = tableName;

      // SoundManager is a shared singleton, so sounds played from here go through the
      // application-wide player and its mute setting.
      this.soundPlayer = SoundManager.getInstance();
      this.setFocusState(true, false);

      // Each child is built through its lazy getter here. Later getter calls therefore return
      // these same instances rather than building new ones, except for the buy-in panel, which is
      // built on demand.
      this.addChild(this.getFader());
      this.addChild(this.getFoldButton());
      this.addChild(this.getCheckButton());
      this.addChild(this.getCallButton());
      this.addChild(this.getBetButton());
      this.addChild(this.getRaiseButton());
      this.addChild((UIComponent) this.getPotView());
      this.addChild((UIComponent) this.getChipsView());
      this.addChild((UIComponent) this.getBetSlider());
      this.addChild(this.getSitInButton());
      this.addChild(this.getSitOutButton());
      this.addChild(this.getImBackButton());
      this.addChild(this.getLobbyButton());
      this.addChild(this.getLeaveButton());
      this.addChild(this.getCashierButton());
      this.addChild((UIComponent) this.getControlPanel());
      this.addChild((UIComponent) this.getActionPanel());
      this.addChild((UIComponent) this.getLogPanel());
      this.addChild((UIComponent) this.getPotSlider());
      this.addChild(this.getInfoLabel());

      // The three key handlers share the same cancel and finish listeners and differ only in their
      // action listener. handleEvent feeds them key events unless text is being typed.
      this.checkHandler = new CheckHandler();
      this.checkHandler.setOnAction(new CheckButtonListener(this));
      this.checkHandler.setOnCancel(new TableRefreshHandler(this));
      this.checkHandler.setOnFinish(new HandlerFinisher(this));
      this.addChild((UIComponent) this.checkHandler);

      this.betHandler = new BetHandler();
      this.betHandler.setOnAction(new DefaultButtonListener(this));
      this.betHandler.setOnCancel(new TableRefreshHandler(this));
      this.betHandler.setOnFinish(new HandlerFinisher(this));
      this.addChild((UIComponent) this.betHandler);

      this.raiseHandler = new RaiseHandler();
      this.raiseHandler.setOnAction(new TableActionHandler(this));
      this.raiseHandler.setOnCancel(new TableRefreshHandler(this));
      this.raiseHandler.setOnFinish(new HandlerFinisher(this));
      this.addChild((UIComponent) this.raiseHandler);

      // The timer handler is made visible by startTimer and hidden by stopTimer. Its timeout goes
      // to TimerTickHandler.
      this.timerHandler = new TimerHandler();
      this.timerHandler.setOnTimeout(new TimerTickHandler(this));
      this.addChild((UIComponent) this.timerHandler);
    }
  }

  /**
   * Stored so that onTableClosed can pass it to the TableView built for the next table.
   */
  public final void setTableListener(GraphicsLoader var1) {
    this.tableListener = var1;
  }

  public final void setPendingText(String var1) {
    this.pendingText = var1;
  }

  public final PokerTableLogic getLogic() {
    return this.logic;
  }

  public final TableCommands getCommands() {
    return this.commands;
  }

  public final PokerTableFactory getFactory() {
    return this.factory;
  }

  /**
   * Read through the AppContext singleton on every call instead of being cached in a field.
   */
  private LocalizedResources getResources() {
    return AppContext.getInstance().getLocalizedResources();
  }

  /**
   * Layout and timing settings all come from the factory, so a different factory changes
   * positions, delays and alpha values.
   */
  private ConfigStore getConfig() {
    return this.getFactory().getSettings();
  }

  private ButtonListener getButtonListener() {
    if (this.buttonListener == null) {
      this.buttonListener = new ButtonListener(this);
    }

    return this.buttonListener;
  }

  /**
   * Covers the panel's full size from its own origin. Its alpha is driven up step by step by
   * startBetting.
   */
  private Fader getFader() {
    if (this.fader == null) {
      Rect var1 = this.getConfig().getRect("TABLE_CONTROL_RECT");
      Rect var2 = new Rect(0, 0, var1.width, var1.height);
      this.fader = new Fader(this, var2);
    }

    return this.fader;
  }

  /**
   * The label "F1" matches key code 112 in handleEvent. Check and call share "F2" and bet and
   * raise share "F3", because only one button of each pair is shown at a time.
   */
  private ScrollButton getFoldButton() {
    if (this.foldButton == null) {
      String var1 = GameMessages.FOLD_BUTTON_NAME.toString();
      this.foldButton = this.getFactory().createActionButton(this.getConfig().getPoint("BETTING_BUTTON_FOLD_POS"), var1, "F1");
      this.foldButton.setVisible(false);
      this.foldButton.addActionListener(this.getButtonListener());
    }

    return this.foldButton;
  }

  private ScrollButton getCheckButton() {
    if (this.checkButton == null) {
      String var1 = GameMessages.CHECK_BUTTON_NAME.toString();
      this.checkButton = this.getFactory().createActionButton(this.getConfig().getPoint("BETTING_BUTTON_CHECK_POS"), var1, "F2");
      this.checkButton.setVisible(false);
      this.checkButton.addActionListener(this.getButtonListener());
    }

    return this.checkButton;
  }

  private ScrollButton getCallButton() {
    if (this.callButton == null) {
      String var1 = GameMessages.CALL_BUTTON_NAME.toString();
      this.callButton = this.getFactory().createActionButton(this.getConfig().getPoint("BETTING_BUTTON_CALL_POS"), var1, "F2");
      this.callButton.setVisible(false);
      this.callButton.addActionListener(this.getButtonListener());
    }

    return this.callButton;
  }

  private ScrollButton getBetButton() {
    if (this.betButton == null) {
      String var1 = GameMessages.BET_BUTTON_NAME.toString();
      this.betButton = this.getFactory().createActionButton(this.getConfig().getPoint("BETTING_BUTTON_BET_POS"), var1, "F3");
      this.betButton.setVisible(false);
      this.betButton.addActionListener(this.getButtonListener());
    }

    return this.betButton;
  }

  private ScrollButton getRaiseButton() {
    if (this.raiseButton == null) {
      String var1 = GameMessages.RAISE_BUTTON_NAME.toString();
      this.raiseButton = this.getFactory().createActionButton(this.getConfig().getPoint("BETTING_BUTTON_RAISE_POS"), var1, "F3");
      this.raiseButton.setVisible(false);
      this.raiseButton.addActionListener(this.getButtonListener());
    }

    return this.raiseButton;
  }

  /**
   * Built with the logic's currency so that costs are shown in the table's money.
   */
  private RaiseCostPanel getPotView() {
    if (this.potView == null) {
      this.potView = new RaiseCostPanel(this.logic.getCurrency());
      this.potView.setVisible(false);
    }

    return this.potView;
  }

  private NumberedToken getChipsView() {
    if (this.chipsView == null) {
      this.chipsView = new NumberedToken(this.getFactory());
      this.chipsView.setVisible(false);
    }

    return this.chipsView;
  }

  /**
   * The shared button listener is attached here, so choices made in the confirmation area arrive
   * at the same listener as the button clicks.
   */
  private ConfirmDialog2 getBetSlider() {
    if (this.betSlider == null) {
      this.betSlider = new ConfirmDialog2(this.getLogic().getCurrency());
      this.betSlider.addActionListener(this.getButtonListener());
      this.betSlider.setVisible(false);
    }

    return this.betSlider;
  }

  /**
   * Starts inactive. handleTurnStart, setSitInEnabled, onPlayerAllIn and onPlayerRaised activate
   * it later.
   */
  private ScrollButton getSitInButton() {
    if (this.sitInButton == null) {
      this.sitInButton = this.getFactory().createButton(this.getConfig().getRect("BTN_SIT_IN_RECT"), ButtonStrings.btnSitIn.toString());
      this.sitInButton.setActive(false);
      this.sitInButton.setVisible(false);
      this.sitInButton.addActionListener(this.getButtonListener());
    }

    return this.sitInButton;
  }

  private ScrollButton getSitOutButton() {
    if (this.sitOutButton == null) {
      this.sitOutButton = this.getFactory().createButton(this.getConfig().getRect("BTN_SIT_OUT_RECT"), ButtonStrings.btnSitOut.toString());
      this.sitOutButton.setVisible(false);
      this.sitOutButton.addActionListener(this.getButtonListener());
    }

    return this.sitOutButton;
  }

  private ScrollButton getImBackButton() {
    if (this.imBackButton == null) {
      this.imBackButton = this.getFactory().createButton(this.getConfig().getRect("BTN_IM_BACK_RECT"), ButtonStrings.btnImBack.toString());
      this.imBackButton.setVisible(false);
      this.imBackButton.addActionListener(this.getButtonListener());
    }

    return this.imBackButton;
  }

  private ScrollButton getLobbyButton() {
    if (this.lobbyButton == null) {
      this.lobbyButton = this.getFactory().createButton(this.getConfig().getRect("BTN_LOBBY_RECT"), ButtonStrings.btnLobby.toString());
      this.lobbyButton.setVisible(false);
      this.lobbyButton.addActionListener(this.getButtonListener());
    }

    return this.lobbyButton;
  }

  private ScrollButton getLeaveButton() {
    if (this.leaveButton == null) {
      this.leaveButton = this.getFactory().createButton(this.getConfig().getRect("BTN_LEAVE_RECT"), ButtonStrings.btnLeave.toString());
      this.leaveButton.setVisible(false);
      this.leaveButton.addActionListener(this.getButtonListener());
    }

    return this.leaveButton;
  }

  /**
   * Starts inactive, like the sit-in button. It is activated when the player's own seat update
   * arrives in onPlayerAllIn or onPlayerRaised.
   */
  private ScrollButton getCashierButton() {
    if (this.cashierButton == null) {
      this.cashierButton = this.getFactory().createButton(this.getConfig().getRect("BTN_CASHIER_RECT"), ButtonStrings.btnCashier.toString());
      this.cashierButton.setActive(false);
      this.cashierButton.setVisible(false);
      this.cashierButton.addActionListener(this.getButtonListener());
    }

    return this.cashierButton;
  }

  /**
   * Unlike most getters, this one adds the dialog as a child on first creation instead of in the
   * constructor. cleanup removes it and sets the field to null, so the next call builds a new one.
   */
  private CashierDialog getBuyInPanel() {
    if (this.buyInPanel == null) {
      this.buyInPanel = new CashierDialog(this.logic);
      this.buyInPanel.setVisible(false);
      this.buyInPanel.addActionListener(this.getButtonListener());
      this.addChild((UIComponent) this.buyInPanel);
    }

    // The input highlight is refreshed on every call, not only on creation, so it follows the
    // logic's current small-stakes state.
    if (this.getLogic() != null) {
      this.buyInPanel.setInputHighlight(this.getLogic().isSmallStakes());
    }

    return this.buyInPanel;
  }

  /**
   * Hides the control panel and deactivates sit-in and cashier while the buy-in dialog is open, so
   * the player cannot start a second seating action.
   */
  private void showBuyInMode() {
    this.getControlPanel().setVisible(false);
    this.getSitInButton().setActive(false);
    this.getCashierButton().setActive(false);
    this.getBuyInPanel().setVisible(true);
  }

  private void hideBuyIn() {
    this.getBuyInPanel().setVisible(false);
  }

  /**
   * Not added as a child here. showRebuy adds it and hideRebuy removes it. handleEvent still calls
   * this getter to inspect its input box when it is not shown.
   */
  private JoinRequestDialog getRebuyPanel() {
    if (this.rebuyPanel == null) {
      this.rebuyPanel = new JoinRequestDialog();
      this.rebuyPanel.setVisible(false);
      this.rebuyPanel.setCaption(ButtonStrings.REBUY_TITLE.toString());
      this.rebuyPanel.addActionListener(this.getButtonListener());
    }

    return this.rebuyPanel;
  }

  private AutoPlayPanel getActionPanel() {
    if (this.actionPanel == null) {
      this.actionPanel = new AutoPlayPanel(this.getLogic());
      this.actionPanel.setVisible(false);
    }

    return this.actionPanel;
  }

  /**
   * The field is assigned before initControls runs. initControls calls this getter again, and at
   * that point it returns the new panel instead of recursing.
   */
  private ControlPanel getControlPanel() {
    if (this.controlPanel == null) {
      this.controlPanel = new ControlPanel(this.logic);
      this.initControls();
    }

    return this.controlPanel;
  }

  /**
   * isMyTurn here reports amAtTable. A seated player with zero chips is sent to the cashier.
   * Otherwise the control panel is activated and sit-in becomes active.
   */
  private void handleTurnStart() {
    if (this.isMyTurn() && this.getLogic().getMyPlayer().getChips() == 0) {
      this.getLogic().openCashier();
    } else {
      this.resetControls();
      this.getSitInButton().setActive(true);
    }
  }

  private void resetControls() {
    this.getControlPanel().activate();
  }

  private void initControls() {
    this.getControlPanel().deactivate();
  }

  /**
   * Sized to the whole TABLE_CONTROL_RECT. It reads its content from the table logic set as its
   * model.
   */
  private ChatPanel getLogPanel() {
    if (this.logPanel == null) {
      this.logPanel = new ChatPanel(this.getFactory(), this.getFactory().getSettings().getRect("TABLE_CONTROL_RECT"));
      this.logPanel.setModel(this.getLogic());
      this.logPanel.setVisible(false);
    }

    return this.logPanel;
  }

  private PotSlider getPotSlider() {
    if (this.potSlider == null) {
      this.potSlider = new PotSlider(this.getLogic().getCurrency());
      this.potSlider.setVisible(false);
    }

    return this.potSlider;
  }

  /**
   * The font is looked up on every call, but it is used only when the label is first built. The
   * label starts with an empty caption.
   */
  private CaptionButton getInfoLabel() {
    BitmapFont var1 = this.getFactory().getStateFont(this.getResources().mapIndex(2), true);
    if (this.infoLabel == null) {
      this.infoLabel = new CaptionButton(this.getConfig().getRect("INFO_LABEL_RECT"), var1, false, this.getConfig().getCount("INFO_LABEL_COLOR"), 2, "");
      this.infoLabel.setVisible(false);
    }

    return this.infoLabel;
  }

  /**
   * Hides every decision control and clears the chat panel's chat. It then calls refreshHandState,
   * which drops the table window from the front order unless a visible prompt still counts as an
   * open decision.
   */
  private void resetBetButtons() {
    this.getFoldButton().setVisible(false);
    this.getCheckButton().setVisible(false);
    this.getCallButton().setVisible(false);
    this.getBetButton().setVisible(false);
    this.getRaiseButton().setVisible(false);
    this.getPotView().setVisible(false);
    this.getChipsView().setVisible(false);
    this.getBetSlider().setVisible(false);
    this.getLogPanel().clearChat();
    this.refreshHandState();
  }

  public final void paint(Canvas2 var1) {
    super.paint(var1);
  }

  /**
   * SeatView events are the panel's own delayed events. Index 1 continues the fade-in posted by
   * scheduleAlphaStep, and index 2 clears the cards after a hand.
   */
  public final void handleEvent(GameEvent e) {
    if (e instanceof SeatView) {
      if (this.commands == null) {
        return;
      }

      switch (((SeatView) e).getSeatIndex()) {
        case 1:
          this.startBetting();
          break;
        case 2:
          // A delayed card removal that arrives after a new hand has started is ignored, so the
          // new hand's cards and slider stay in place.
          if (this.getLogic() != null && !this.getLogic().isHandInProgress()) {
            this.getPotSlider().setValue(0);
            this.getPotSlider().setMax(0);
            this.getPotSlider().setMin(0);
            this.getCommands().removeCards();
          }
          break;
        default:
          break;
      }
    } else if (e instanceof KeyEvent2) {
      // a key typed into the chat or the join request's text is theirs
      if (!this.getLogPanel().isTyping() && !ChatPanel.isTyping(this.getRebuyPanel().getInputBox())) {
        this.checkHandler.handleEvent(e);
        this.betHandler.handleEvent(e);
        this.raiseHandler.handleEvent(e);
      }
      KeyEvent2 var3 = (KeyEvent2) e;
      // Only key events with this id trigger the actions below, so one key stroke acts once even
      // though it produces more than one event.
      if (var3.getId() == 402) {
        if (var3.getKeyCode() == 112) {
          // While the auto-play panel is active, F1 preselects fold there instead of folding at
          // once. F2 and F3 follow the same rule.
          if (this.getActionPanel().isActive()) {
            this.getActionPanel().selectFold();
          } else if (this.getFoldButton().isActive() && this.getFoldButton().isVisible()) {
            this.performFold();
          }
        } else if (var3.getKeyCode() == 113) {
          if (this.getActionPanel().isActive()) {
            this.getActionPanel().selectCheckCall();
          } else if (this.getCheckButton().isActive() && this.getCheckButton().isVisible()) {
            this.submitCheck();
          } else if (this.getCallButton().isActive() && this.getCallButton().isVisible()) {
            this.submitCall();
          }
        } else if (var3.getKeyCode() == 114) {
          if (this.getActionPanel().isActive()) {
            this.getActionPanel().selectBetRaise();
          } else if (this.getBetButton().isActive() && this.getBetButton().isVisible() || this.getRaiseButton().isActive() && this.getRaiseButton().isVisible()) {
            this.submitBet();
          }
        } else if (this.isQuickKey(var3.getKeyCode())) {
          int var4 = this.getLogic().getMySeat();
          int var5 = this.keyToIndex(var3.getKeyCode());
          // A seat of -1 means the player has no seat. Quick round actions are sent only from a
          // seat and only while sitting in.
          if (var4 != -1 && this.getLogic().amSittingIn()) {
            this.getLogic().sendRoundAction(var5);
          }
        }
      }
    } else {
      // Non-key, non-SeatView events go to the parent component.
      super.handleEvent(e);
    }

  }

  // maps the keys F4 to F8 to 0..4, any other key to -1
  private int keyToIndex(int var1) {
    switch (var1) {
      case 115:
        return 0;
      case 116:
        return 1;
      case 117:
        return 2;
      case 118:
        return 3;
      case 119:
        return 4;
      default:
        return -1;
    }
  }

  /**
   * True exactly for the five keys that keyToIndex maps to 0..4.
   */
  private boolean isQuickKey(int var1) {
    return this.keyToIndex(var1) != -1;
  }

  public final void moveWindow(int var1, int var2) {
    WindowManager.getInstance().moveWindow(var1, var2);
  }

  /**
   * Posts the same delayed SeatView 2 event that onHandComplete posts. The delay comes from
   * REMOVE_ALL_CARDS_DELAY.
   */
  public final void scheduleCardRemoval() {
    this.postDelayedEvent(new SeatView(this, this, 2), this.getConfig().getInt("REMOVE_ALL_CARDS_DELAY"));
  }

  public final void setBetLimit(int var1) {
    this.getCommands().setCounter(var1);
  }

  public final void setSliderValue(int var1) {
    this.getPotSlider().setValue(var1);
  }

  public final void onSliderStep(int var1) {
  }

  public final void setSliderMax(int var1) {
    this.getPotSlider().setMax(var1);
  }

  public final void setAmountDisplay(int var1) {
    this.getCommands().setAmount(var1);
  }

  /**
   * Hides the auto-play panel while the countdown is shown.
   */
  public final void startTimer(int var1) {
    this.getActionPanel().setVisible(false);
    this.timerHandler.setDuration(var1);
    this.timerHandler.setVisible(true);
  }

  public final void stopTimer() {
    this.timerHandler.setVisible(false);
  }

  public final void setSliderMin(int var1) {
    this.getPotSlider().setMin(var1);
  }

  /**
   * Prefills the buy-in input with the logic's adjusted amount written by formatAmount, so an
   * adjusted 5000 appears as "50". The dialog is shown only if it is not already open, and it then
   * takes focus.
   */
  public final void onBuyInOpen(SeatInfo var1) {
    this.resetTurnState();
    this.showBuyInLimits(var1.getAvailable());
    this.getBuyInPanel().setInputText(this.formatAmount(this.getLogic().adjustBuyIn(var1.getAvailable())), true);
    if (!this.getBuyInPanel().isVisible()) {
      this.showBuyInMode();
    }

    this.getBuyInPanel().requestFocus();
  }

  /**
   * Unlike onBuyInOpen, this updates the available and maximum amounts, disables OK and calls
   * showBuyInMode even when the dialog is already visible.
   */
  public final void onBuyInConfirm(SeatInfo var1) {
    this.resetTurnState();
    this.getBuyInPanel().updateAmounts((long) var1.getAvailable(), (long) var1.getMaxBuyIn());
    this.getBuyInPanel().repaint();
    this.getBuyInPanel().setInputText(this.formatAmount(this.getLogic().adjustBuyIn(var1.getAvailable())), true);
    this.getBuyInPanel().setOkEnabled(false);
    this.showBuyInMode();
  }

  public final void onWaitingForPlayers() {
    this.resetTurnState();
    // Type 4 is one of the prompt kinds that clearPrompt leaves without restoring any button.
    this.startPrompt(4, InfoDialogStrings.WAITING_FOR_PLAYERS.toString(), false);
  }

  /**
   * With money available, the caption is the available-money text followed by a space and the
   * min/max buy-in text. With zero or less, the caption says no money is left and OK is disabled.
   */
  private void showBuyInLimits(int var1) {
    String var3;
    if (var1 > 0) {
      CurrencyInfo var2 = this.getLogic().getCurrency();
      ArgList var4 = new ArgList();
      var4.add("{MIN_BUYIN}", var2.format(this.getLogic().getMinBuyIn()));
      var4.add("{MAX_BUYIN}", var2.format(this.getLogic().getMaxBuyIn()));
      // This text is formatted before {AVAILABLE_MONEY} is added. The argument list is then
      // reused, with that key added, for the second text.
      var3 = ButtonStrings.cashierDialogBuyIn1.format(var4);
      var4.add("{AVAILABLE_MONEY}", var2.format(var1));
      String var5 = ButtonStrings.cashierDialog1.format(var4);
      this.getBuyInPanel().setCaption(var5 + " " + var3);
      this.getBuyInPanel().repaint();
    } else {
      this.getBuyInPanel().setCaption(ButtonStrings.cashierNoMoneyLeft.toString());
      this.getBuyInPanel().repaint();
      this.getBuyInPanel().setOkEnabled(false);
    }

  }

  /**
   * Closes the table window with the given id and disposes this screen's host window.
   */
  public final void onSeatAssigned(int var1) {
    WindowManager.getInstance().closeWindow(var1);
    this.screen.getHost().disposeWindow();
  }

  public final void showError(Exception var1, String var2) {
    this.getGameUi().reportError(var1, var2);
  }

  public final GameApplet getGameUi() {
    return this.screen.getHost().getGame();
  }

  /**
   * Opens the deposit page in a new browser window through the applet context. When getDepositUrl
   * returns null, nothing happens.
   */
  public final void openDepositPage() {
    URL var1 = this.getDepositUrl();
    if (var1 != null) {
      this.getGameUi().getAppletContext().showDocument(var1, "_blank");
    }

  }

  /**
   * The configured setting holds the name of an applet parameter, not the URL itself. The
   * parameter's value is parsed, and a malformed value yields null.
   */
  public final URL getDepositUrl() {
    String var1 = this.getGameUi().getParameter(this.getConfig().getString("PARAM_DEPOSIT_PAGE_URL"));
    URL var2 = null;

    try {
      var2 = new URL(var1);
    } catch (MalformedURLException var4) {
      var2 = null;
    }

    return var2;
  }

  public final void onRoundEnd() {
    if (!this.resultShown) {
      this.startBetting();
    } else if (!this.imBackButton.isActive()) {
      this.resetTurnState();
    }

  }

  /**
   * Runs once per SeatView 1 event. Below the target alpha it takes one step and reschedules
   * itself. Otherwise it sets the exact target, which removes any overshoot: with an increment of
   * 60 and a target of 200, the alpha goes 0, 60, 120, 180, 240 and is then set to 200.
   */
  private void startBetting() {
    int var1 = this.getAlphaValue();
    int var2 = this.getAlphaTarget();
    if (var1 < var2) {
      this.scheduleAlphaStep(var1);
    } else {
      this.setFaderAlpha(var2);
      this.resultShown = true;
      // A player who is sitting in gets sit-out, a seated player who is not sitting in gets
      // sit-in, and anyone else gets neither. Chat input is enabled only in the first two cases.
      if (this.canCheckNow()) {
        this.setSitOutEnabled(true);
        this.setLogVisible(true);
      } else if (this.canRaiseNow()) {
        this.setSitInEnabled(true);
        this.setLogVisible(true);
      } else {
        this.setLogVisible(false);
      }

      this.showLeaveButtons();
      // The cashier button is shown only to a seated player, while the slider is always shown and
      // only enabled for one.
      this.setControlsEnabled(this.isMyTurn());
      this.setInfoVisible(true);
      this.updateActionButtons();
    }

  }

  /**
   * The log panel is always made visible. The flag only switches its chat input on or off.
   */
  private final void setLogVisible(boolean var1) {
    this.getLogPanel().setChatEnabled(var1);
    this.getLogPanel().setVisible(true);
  }

  /**
   * True for a player who is at the table but not sitting in.
   */
  private final boolean canRaiseNow() {
    return this.getLogic().amAtTable() && !this.getLogic().amSittingIn();
  }

  private final boolean canCheckNow() {
    return this.getLogic().amSittingIn();
  }

  private final boolean isMyTurn() {
    return this.getLogic().amAtTable();
  }

  private final void setInfoVisible(boolean var1) {
    this.getInfoLabel().setVisible(var1);
  }

  private final void setControlsEnabled(boolean var1) {
    this.getCashierButton().setVisible(var1);
    this.getPotSlider().setEnabled(var1);
    this.getPotSlider().setVisible(true);
  }

  private final void showLeaveButtons() {
    this.getLeaveButton().setVisible(true);
    this.getLobbyButton().setVisible(true);
  }

  /**
   * The alpha is raised now. The next step runs when the delayed SeatView 1 event comes back
   * through handleEvent to startBetting.
   */
  private final void scheduleAlphaStep(int var1) {
    this.setFaderAlpha(var1 + this.getConfig().getInt("TABLE_CONTROL_ALPHA_INCREMENT"));
    this.postDelayedEvent(new SeatView(this, this, 1), this.getConfig().getInt("TABLE_CONTROL_ALPHA_DELAY"));
  }

  /**
   * Uses the field directly. The constructor has already built the fader through getFader.
   */
  private final void setFaderAlpha(int var1) {
    this.fader.setAlpha(var1);
  }

  private final int getAlphaTarget() {
    return this.getConfig().getInt("TABLE_CONTROL_ALPHA");
  }

  private final int getAlphaValue() {
    return this.getFader().getAlpha();
  }

  /**
   * Does nothing for a seated player who is not sitting in, or while seating is active. Otherwise
   * it chooses one status in this order: table closed, waiting for blinds, buy-in allowed or
   * pending, seated and waiting, or, when seating is not allowed, the rebuy panel.
   */
  private final void updateActionButtons() {
    if (!this.canRaiseNow() && !this.getCommands().isSeatingActive()) {
      this.getCommands().clearStatus();
      this.setSitInEnabled(false);
      if (this.getLogic().isTableClosed()) {
        this.applyActionLabel(ButtonStrings.TABLE_CLOSED.toString());
      } else if (this.getLogic().isSeatingAllowed()) {
        if (this.getLogic().isWaitingForBlinds()) {
          this.applyActionLabel(ButtonStrings.WAITING_FOR_BLINDS.toString());
        } else if (this.getLogic().isBuyInPending()) {
          if (this.getLogic().isBuyInAllowed()) {
            this.applyActionLabel(ButtonStrings.BUY_IN_ALLOWED.toString());
          } else {
            this.applyActionLabel(ButtonStrings.BUY_IN_PENDING.toString());
          }

          // Seating is disabled while a buy-in is pending and enabled only in the
          // seated-and-waiting state.
          this.getCommands().disableSeating();
        } else {
          this.applyActionLabel(ButtonStrings.SEATED_WAITING.toString());
          this.getCommands().enableSeating();
        }
      } else {
        this.showRebuy();
      }
    }

  }

  /**
   * The rebuy panel is added as a child only when it is not already visible, which keeps it from
   * being added twice. hideRebuy is the matching removal.
   */
  private void showRebuy() {
    this.resetTurnState();
    this.getCommands().disableSeating();
    if (!this.getRebuyPanel().isVisible()) {
      this.addChild((UIComponent) this.getRebuyPanel());
      this.getRebuyPanel().setVisible(true);
    }

  }

  /**
   * Checks membership rather than visibility, so calling it when the panel was never added does
   * nothing.
   */
  private void hideRebuy() {
    if (this.getChildren().contains(this.getRebuyPanel())) {
      this.getRebuyPanel().setVisible(false);
      this.removeChild((UIComponent) this.getRebuyPanel());
    }

  }

  /**
   * A joining player is shown as inactive. When the player is the user, chat input is enabled.
   */
  public final void onPlayerJoined(PlayerSeat var1) {
    this.getCommands().addPlayer(var1);
    this.getCommands().setPlayerActive(false, var1.getSeatIndex());
    if (this.isOwnAction(var1)) {
      this.getLogPanel().setChatEnabled(true);
    }

    this.updateActionButtons();
  }

  /**
   * Closes the window with the current windowFlag, then resets the flag to false so that a later
   * close uses false unless the flag is set again. System.gc only asks the JVM to collect.
   */
  public final void onPlayerAllIn2(int var1) {
    WindowManager.getInstance().closeWindowOpt(var1, this.windowFlag);
    this.screen.getHost().disposeWindow();
    this.windowFlag = false;
    System.gc();
  }

  public final void onPlayerDone(PlayerSeat var1) {
    this.getCommands().removePlayer(var1);
    if (this.isOwnAction(var1)) {
      this.getLogPanel().setChatEnabled(false);
    }

    this.updateActionButtons();
  }

  /**
   * Code 0 means seated: seating stays disabled and a type 5 prompt confirms it. For any other
   * code, seating is disabled and then enabled again after the refusal has been logged.
   */
  public final void onSitDownReply(SitDownReplyInfo var1) {
    this.updateActionButtons();
    this.showSitDownReply(var1);
    if (var1.getCode() == 0) {
      this.getCommands().disableSeating();
      this.startPrompt(5, InfoDialogStrings.SEATED.toString(), true);
    } else {
      this.getCommands().disableSeating();
      this.getCommands().enableSeating();
    }

  }

  /**
   * Codes 1 to 12 each log a refusal text with the player's nickname. Codes 6 and 8 also add the
   * currency symbol and the amount, and code 7 adds the amount only. Code 0 and unknown codes log
   * nothing.
   */
  private void showSitDownReply(SitDownReplyInfo var1) {
    ArgList var4 = new ArgList("{PLAYER_NAME}", this.getLogic().getMyInfo().getNick());
    switch (var1.getCode()) {
      case 1:
        this.getLogPanel().addChatMessage(ButtonStrings.refusedOccupied.format(var4), 1, 0, true);
        break;
      case 2:
        this.getLogPanel().addChatMessage(ButtonStrings.refusedFull.format(var4), 1, 0, true);
        break;
      case 3:
        this.getLogPanel().addChatMessage(ButtonStrings.refusedOtherPlayer.format(var4), 1, 0, true);
        break;
      case 4:
        this.getLogPanel().addChatMessage(ButtonStrings.refusedGeneric.format(var4), 1, 0, true);
        break;
      case 5:
        this.getLogPanel().addChatMessage(ButtonStrings.refusedWaiting.format(var4), 1, 0, true);
        break;
      case 6:
        var4.add("{MONEY_TYPE}", CurrencyFormat.symbolOf(var1.getInfo().getTypeId()));
        var4.add("{MONEY}", CurrencyFormat.format(var1.getInfo()));
        this.getLogPanel().addChatMessage(ButtonStrings.refusedMoneyBuyin.format(var4), 1, 0, true);
        break;
      case 7:
        var4.add("{MONEY}", CurrencyFormat.format(var1.getInfo()));
        this.getLogPanel().addChatMessage(ButtonStrings.refusedMoneyRatholing.format(var4), 1, 0, true);
        break;
      case 8:
        var4.add("{MONEY_TYPE}", CurrencyFormat.symbolOf(var1.getInfo().getTypeId()));
        var4.add("{MONEY}", CurrencyFormat.format(var1.getInfo()));
        this.getLogPanel().addChatMessage(ButtonStrings.MAXIMUM_MONEY.format(var4), 1, 0, true);
        break;
      case 9:
        this.getLogPanel().addChatMessage(ButtonStrings.refusedAbusive.format(var4), 1, 0, true);
        break;
      case 10:
        this.getLogPanel().addChatMessage(ButtonStrings.refusedRecentPlay.format(var4), 1, 0, true);
        break;
      case 11:
        this.getLogPanel().addChatMessage(ButtonStrings.BUY_IN_CANCELLED.format(var4), 1, 0, true);
        break;
      case 12:
        this.getLogPanel().addChatMessage(ButtonStrings.refusedSystem.format(var4), 1, 0, true);
        break;
      default:
        return;
    }

  }

  /**
   * For the user's own seat while at the table, this activates sit-in and cashier and runs
   * handleTurnStart, which opens the cashier when the chip count is zero. The buy-in dialog is
   * closed for the user's own seat in every case.
   */
  public final void onPlayerAllIn(PlayerSeat var1) {
    this.getCommands().updatePlayer(var1);
    if (this.isOwnAction(var1)) {
      if (this.isMyTurn()) {
        this.setSitInEnabled(true);
        this.getCashierButton().setActive(true);
        this.handleTurnStart();
      }

      this.hideBuyIn();
    }

  }

  /**
   * Logs the sit-out notice and then opens the cashier through the logic.
   */
  public final void onSitOutRequested() {
    this.showPlainMessage(GameMessages.SIT_OUT_NOTICE.toString());
    this.getLogic().openCashier();
  }

  /**
   * A seated player gets the sit-out button enabled. setSitOutEnabled already resets the turn
   * state, and the call after it resets it again for players who are not seated.
   */
  public final void onPlayerDisconnect(PlayerSeat var1) {
    if (this.isMyTurn()) {
      this.setSitOutEnabled(true);
    }

    this.resetTurnState();
  }

  /**
   * Sit-out is enabled only between hands and only when the seat is the user's own.
   */
  public final void onPlayerReady(PlayerSeat var1) {
    this.resetTurnState();
    if (!this.getLogic().isHandInProgress() && this.isOwnAction(var1)) {
      this.setSitOutEnabled(true);
    }

    this.updateActionButtons();
  }

  /**
   * Sit-in is active only when the seat still has chips. When the logic has a close request
   * pending, the table window is closed and disposed here.
   */
  public final void onPlayerRaised(PlayerSeat var1) {
    if (this.isOwnAction(var1)) {
      if (this.isMyTurn()) {
        this.setSitInEnabled(var1.getChips() > 0);
        this.getCashierButton().setActive(true);
        this.handleTurnStart();
      }

      this.getActionPanel().setVisible(false);
      if (this.isMyTurn() && this.getLogic().isCloseRequested()) {
        WindowManager.getInstance().closeWindow(this.getLogic().getTableId());
        this.screen.getHost().disposeWindow();
      }
    }

  }

  /**
   * Notes of type 8 or 9 are dismissed here. The argument indexes HAND_RANK_NAMES, so it must be
   * within that array's range.
   */
  public final void onHandDealt(int var1) {
    if (this.getBetSlider().getShowType() == 8 || this.getBetSlider().getShowType() == 9) {
      this.getBetSlider().setVisible(false);
    }

    this.getBetSlider().hide(8);
    this.getBetSlider().hide(9);
    this.updateActionButtons();
    this.getCommands().revealHands();
    ArgList var2 = new ArgList("{HAND}", GameMessages.HAND_RANK_NAMES[var1].toString());
    String var3 = GameMessages.SHOWDOWN_VALUE_HAND_TEXT.format(var2);
    this.getLogPanel().addChatMessage(var3, 1, 1, false);
  }

  public final void onChipsMoved(BetRequestInfo var1) {
    this.applyChips(var1, true);
  }

  /**
   * Sets each listed seat's bet display before applyChips, which sets it again. The false flag
   * makes applyChips use confirmation type 3.
   */
  public final void onChipsMovedFinal(BetRequestInfo var1) {
    Vector var2 = var1.getPlayersToAct();

    int var3;
    for (var3 = 0; var3 < var2.size(); ++var3) {
      this.getCommands().setPlayerBet(((Integer) var2.elementAt(var3)).intValue(), var1.getCallAmount(), var1.getRaiseLimit());
    }

    this.applyChips(var1, false);
  }

  /**
   * Updates the bet display of every listed seat, then looks for the user's seat in the list. var4
   * ends as the user's seat when found and otherwise as the last listed seat, and it is
   * highlighted only when the list holds exactly one seat.
   */
  private void applyChips(BetRequestInfo var1, boolean var2) {
    Vector var3 = var1.getPlayersToAct();

    int var4;
    for (var4 = 0; var4 < var3.size(); ++var4) {
      this.getCommands().setPlayerBet(((Integer) var3.elementAt(var4)).intValue(), var1.getCallAmount(), var1.getRaiseLimit());
    }

    boolean var6 = false;
    // -1 stays the value for an empty list. The single-seat check below then does not trigger.
    var4 = -1;

    int var5;
    for (var5 = 0; var5 < var3.size(); ++var5) {
      var4 = (Integer) var3.elementAt(var5);
      if (this.getLogic().getMySeat() == var4) {
        var6 = true;
        break;
      }
    }

    if (var3.size() == 1) {
      this.getCommands().highlightSeat(var4);
    }

    // The rest applies only to a player who is sitting in, whose seat is listed, and who has
    // amounts in the request.
    if (!this.canCheckNow()) {
      return;
    }

    if (!var6) {
      return;
    }

    int[] var7 = var1.getAction(this.getLogic().getMySeat()).getAmounts();
    if (var7 == null) {
      return;
    }

    // With automatic blind posting the first amount is bet without asking.
    if (this.getLogic().isAutoPostBlinds()) {
      this.getLogic().bet(var7[0]);
    } else {
      if (var2) {
        // The type depends on how the first amount compares with the high stake. With a high stake
        // of 100, an amount of 100 gives type 0, 50 gives type 1 and 150 gives type 2.
        if (var7[0] == this.getLogic().getHighStake()) {
          this.getBetSlider().setMessageId(this.getLogic().getCurrentLimits().getAmounts()[0]);
          this.getBetSlider().showWithoutText(0);
        } else if (var7[0] < this.getLogic().getHighStake()) {
          this.getBetSlider().setMessageId(this.getLogic().getCurrentLimits().getAmounts()[0]);
          this.getBetSlider().showWithoutText(1);
        } else {
          this.getBetSlider().setMessageId(this.getLogic().getCurrentLimits().getAmounts()[0]);
          this.getBetSlider().showWithoutText(2);
        }
      } else {
        this.getBetSlider().showWithoutText(3);
      }

      this.refreshHandState();
    }
  }

  public final void onPlayerChecked(PlayerSeat var1) {
    this.playSound("bet");
    this.markPlayerActed(var1);
    this.showPlayerHand(var1);
  }

  public final void onPlayerCalled(PlayerSeat var1) {
    this.playSound("bet");
    this.markPlayerActed(var1);
  }

  /**
   * The logged amount is the seat's bet taken from the logic through getPlayerSlot, not a value
   * carried by the event.
   */
  public final void onPlayerBet(PlayerSeat var1) {
    this.playSound("bet");
    this.markPlayerActed(var1);
    this.showPlayerHand(var1);
    this.logAction2(var1, ButtonStrings.bubbleBet);
    if (this.isOwnAction(var1)) {
      this.resetBetPanel();
    }

    int var2 = this.getPlayerSlot(var1);
    this.logAction(var1, GameMessages.PLAYER_BETS, var2);
  }

  /**
   * Unlike onPlayerBet, the logged amount is the argument passed in, and the seat label is the
   * post label.
   */
  public final void onBetAmount(PlayerSeat var1, int var2) {
    this.playSound("bet");
    this.markPlayerActed(var1);
    this.showPlayerHand(var1);
    this.logAction2(var1, ButtonStrings.POST_LABEL);
    if (this.isOwnAction(var1)) {
      this.resetBetPanel();
    }

    this.logAction(var1, GameMessages.POST_LOG, var2);
  }

  public final void onPlayerRaisedAmount(PlayerSeat var1) {
    this.playSound("raise");
    this.markPlayerActed(var1);
    this.showPlayerHand(var1);
    this.logAction2(var1, ButtonStrings.bubbleRaise);
    if (this.isOwnAction(var1)) {
      this.resetBetPanel();
    }

    int var2 = this.getPlayerSlot(var1);
    this.logAction(var1, GameMessages.PLAYER_RAISES, var2);
  }

  /**
   * Returns the bet the logic holds for the seat, which onPlayerBet and onPlayerRaisedAmount log.
   */
  private final int getPlayerSlot(PlayerSeat var1) {
    return this.getLogic().getSeatBet(var1.getSeatIndex());
  }

  private final boolean isOwnAction(PlayerSeat var1) {
    return this.getLogic().isMe(var1);
  }

  private final void markPlayerActed(PlayerSeat var1) {
    this.getCommands().markActed(var1.getSeatIndex());
  }

  /**
   * Clears any preselected auto-play choice as well as the buttons, so the user's own move never
   * leaves a stale preselection.
   */
  private final void resetBetPanel() {
    this.getActionPanel().setVisible(false);
    this.getActionPanel().reset();
    this.resetBetButtons();
  }

  /**
   * The false flag is passed to formatCompact as its second argument for every logged amount.
   */
  private final void logAction(PlayerSeat var1, LocalizedString var2, int var3) {
    boolean var4 = false;
    ArgList var5 = new ArgList();
    var5.add("{AMOUNT}", this.formatChips(var3, var4));
    this.logActionWithArgs(var1, var2, var5);
  }

  /**
   * Adds the nickname to the given arguments, so callers supply only the amount or nothing.
   */
  private void logActionWithArgs(PlayerSeat var1, LocalizedString var2, ArgList var3) {
    var3.add("{NICKNAME}", this.playerNickname(var1));
    this.showLocalizedMessage(var2, var3);
  }

  private final String playerNickname(PlayerSeat var1) {
    return var1.getPlayerName();
  }

  private final String formatChips(int var1, boolean var2) {
    return this.getLogic().getCurrency().formatCompact(var1, var2);
  }

  /**
   * Sets the action text shown at the seat, apart from the chat log entry.
   */
  private final void logAction2(PlayerSeat var1, LocalizedString var2) {
    this.getCommands().setActionLabel(var1.getSeatIndex(), var2.toString());
  }

  private final void playSound(String var1) {
    this.soundPlayer.playIfNotMuted(var1);
  }

  /**
   * Reveals the cards the logic holds for the seat in the table view.
   */
  private final void showPlayerHand(PlayerSeat var1) {
    int var2 = var1.getSeatIndex();
    int[] var3 = this.getLogic().getCards(var2);
    this.getCommands().showCards(var2, var3);
  }

  public final void onPlayerCheck(PlayerSeat var1) {
    this.playSound("check");
    this.markPlayerActed(var1);
    this.logAction2(var1, ButtonStrings.bubbleCheck);
    if (this.isOwnAction(var1)) {
      this.resetBetPanel();
    }

    this.logActionWithArgs(var1, GameMessages.PLAYER_CHECKS, new ArgList());
  }

  public final void onPlayerFold(PlayerSeat var1) {
    this.playSound("fold");
    this.markPlayerActed(var1);
    this.logAction2(var1, ButtonStrings.bubbleFold);
    if (this.isOwnAction(var1)) {
      this.resetBetPanel();
    }

    this.logActionWithArgs(var1, GameMessages.PLAYER_FOLDS, new ArgList());
  }

  /**
   * For the user's own seat this plays a sound and marks the seat as hurried. Both branches then
   * log the same text with the same message type.
   */
  public final void onPlayerTimeoutWarning(PlayerSeat var1) {
    ArgList var2 = new ArgList("{NICKNAME}", this.playerNickname(var1));
    String var3 = GameMessages.PLAYER_HURRY_UP.format(var2);
    if (this.isOwnAction(var1)) {
      this.soundPlayer.playIfNotMuted("hurryup");
      this.getCommands().markHurry(var1.getSeatIndex());
      this.getLogPanel().addChatMessage(var3, 1, 1, false);
    } else {
      this.showWarning(var3);
    }

  }

  /**
   * The message helpers below differ only in the type and flag arguments passed to addChatMessage.
   */
  public final void showLocalizedMessage(LocalizedString var1, ArgList var2) {
    this.showPlainMessage(var1.format(var2));
  }

  public final void showPlainMessage(String var1) {
    this.getLogPanel().addChatMessage(var1, 1, 5, false);
  }

  public final void showWarning(String var1) {
    this.getLogPanel().addChatMessage(var1, 1, 1, false);
  }

  public final void showInfo(String var1) {
    this.getLogPanel().addChatMessage(var1, 1, 0, false);
  }

  /**
   * Shows the text in the confirmation area as type 8. onHandDealt dismisses it.
   */
  public final void showHandComment(String var1) {
    this.resetTurnState();
    this.getBetSlider().display(8, var1);
  }

  /**
   * Type 9 is shown the same way and is dismissed by onHandDealt as well.
   */
  public final void showSeatNote(String var1) {
    this.resetTurnState();
    this.getBetSlider().display(9, var1);
  }

  /**
   * Prompt type 2 makes clearPrompt reactivate sit-out and leave when the prompt is dismissed.
   */
  public final void showWaitingMessage() {
    if (this.getLogic().isWaitingForBlinds()) {
      this.startPrompt(2, (new StringBuffer()).append(ButtonStrings.WAITING_PREFIX.toString()).append(ButtonStrings.CONFIRM_LEAVE.toString()).toString(), true);
    }

  }

  /**
   * Clears the auto-play panel only for a player who is sitting in.
   */
  public final void resetPanelForCheck() {
    if (this.canCheckNow()) {
      this.getActionPanel().setVisible(false);
      this.getActionPanel().reset();
    }
  }

  /**
   * The loop stops at the user's seat, so seats listed after it do not get their bet display
   * updated here. count is the number of seats visited.
   */
  public final void onPotsUpdate(BetRequestInfo info) {
    Vector players = info.getPlayersToAct();

    boolean isMyTurn = false;

    int seatId = -1;
    int count = 0;

    for (int i = 0; i < players.size(); i++) {
      getCommands().setPlayerBet(((Integer) players.elementAt(i)).intValue(), info.getCallAmount(), info.getRaiseLimit());
      seatId = (Integer) players.elementAt(i);
      count++;

      if (getLogic().getMySeat() == seatId) {
        isMyTurn = true;
        break;
      }
    }
    // True when the list has one seat or the user's seat comes first. For [3, 5] with the user at
    // 3, seat 3 is highlighted.
    if (count == 1) {
      getCommands().highlightSeat(seatId);
    }

    if (!canCheckNow())
      return;

    Action actions = info.getAction(getLogic().getMySeat());

    // The auto-play panel is refreshed only while the player is not away and has not folded. A
    // request with no actions clears it.
    if (!getImBackButton().isVisible() && !getLogic().isMyHandFolded()) {
      if (actions != null) {
        stopTimer();
        getActionPanel().updateState(actions);
      } else {
        getActionPanel().reset();
      }
    }

    if (isMyTurn) {
      applyTurnActions(actions);
    }

  }

  /**
   * The preselected index is read before reset clears it. A known preselection is sent at once and
   * no buttons are shown. Any other index leads to the manual path below.
   */
  private void applyTurnActions(Action actions) {
    int action = getActionPanel().getCheckedIndex();
    getActionPanel().reset();
    getActionPanel().setVisible(false);
    stopTimer();

    // a preselected action is carried out right away
    switch (action) {
    // Index 0 checks when calling is free and folds otherwise. For example, a call amount of 0
    // checks and a call amount of 40 folds.
    case 0:
      if (actions.getCallAmount() == 0) {
        getLogic().checkOrCall();
      } else {
        getLogic().fold();
      }
      return;
    case 1:
      getLogic().checkOrCall();
      return;
    case 2:
    case 5:
      getLogic().bet(actions.getAmounts()[0]);
      return;
    case 3:
      getLogic().fold();
      return;
    case 4:
      getLogic().call();
      return;
    default:
      break;
    }

    // From here the player decides by hand: the attention sound plays and only the moves that the
    // action allows are shown.
    soundPlayer.playIfNotMuted("attention");

    boolean checkFold = actions.getCallAmount() == 0;
    boolean nobet = !getLogic().isBetMade();
    boolean canRaise = actions.canRaise();
    boolean canCall = actions.canCall();
    boolean canFold = actions.canFold();

    if (canFold) {
      getFoldButton().setVisible(true);
    }

    // One button of each pair is shown. Check is shown when calling costs nothing and call
    // otherwise. Bet is shown when no bet has been made yet and raise otherwise.
    if (canCall) {
      if (checkFold) {
        getCheckButton().setVisible(true);
      } else {
        getCallButton().setVisible(true);
      }
    }

    if (canRaise) {
      if (nobet) {
        getBetButton().setVisible(true);
      } else {
        getRaiseButton().setVisible(true);
      }
    }

    boolean fixedAmount = false;

    int[] array = actions.getAmounts();
    if (canRaise) {
      // Type -12 gives a free range. Amounts [100, 500] set a minimum and start of 100, a maximum
      // of 500 and steps of the low stake. Type -13 gives a choice among the listed amounts by
      // index from 0 to length-1. Any other type is a fixed amount shown as the raise cost.
      if (actions.getLimitType() == -12) {
        getChipsView().setRange(array[0], array[0], array[1], null, getLogic().getLowStake());
        getChipsView().setVisible(true);
      } else if (actions.getLimitType() == -13) {
        getChipsView().setRange(array[0], 0, array.length - 1, array, getLogic().getLowStake());
        getChipsView().setVisible(true);
      } else {
        fixedAmount = true;
      }
    }

    // Both costs are cleared first, so a cost left over from an earlier turn is not shown.
    getPotView().setCallCost(0);
    getPotView().setRaiseCost(0);
    if (fixedAmount) {
      getPotView().setRaiseCost(array[0]);
    }
    if (canCall)
      getPotView().setCallCost(actions.getCallAmount());

    // When only a bet is possible and none has been made, the first amount is shown as a forced
    // bring-in. The & operators give the same result as && here because all operands are booleans.
    if (!canFold & !canCall & canRaise & nobet) {
      getPotView().setForcedBringIn(array[0]);
    }

    getPotView().setVisible(true);
    refreshHandState();

  }

  /**
   * When calling is allowed and free, folding first asks for confirmation with type 7. Otherwise
   * the fold is sent at once.
   */
  private void sendFold() {
    if (this.getLogic().getCurrentLimits().canCall() && this.getLogic().getCurrentLimits().getCallAmount() == 0) {
      this.getBetSlider().showWithoutText(7);
      this.refreshHandState();
    } else {
      this.getCommands().markActed(this.getLogic().getMySeat());
      this.resetBetButtons();
      this.getLogic().fold();
    }
  }

  public final void onBetPresetOne() {
  }

  /**
   * When the preference is enabled, the choice is applied directly. Otherwise confirmation type 4
   * is shown. The two presets that follow do the same with their own preference and types 5 and 6.
   */
  public final void onBetPresetTwo() {
    getActionPanel().setVisible(false);
    if (getLogic().getPreferences().isEnabled(8)) {
      getLogic().setAutoShowMuck(true);
    } else {
      getBetSlider().showWithoutText(4);
    }
  }

  public final void onBetPresetThree() {
    getActionPanel().setVisible(false);
    if (getLogic().getPreferences().isEnabled(11)) {
      getLogic().setAutoMuck(true, getLogic().getMySeat());
    } else {
      getBetSlider().showWithoutText(5);
    }
  }

  public final void onBetPresetFour() {
    getActionPanel().setVisible(false);
    if (getLogic().getPreferences().isEnabled(7)) {
      getLogic().setAutoMuck(true, getLogic().getMySeat());
    } else {
      getBetSlider().showWithoutText(6);
    }
  }

  /**
   * The true flag only adds the win sound. Card removal follows after the same configured delay
   * that scheduleCardRemoval uses.
   */
  public final void onHandComplete(boolean myCards) {
    if (myCards) {
      soundPlayer.playIfNotMuted("winpot");
    }

    stopTimer();
    getActionPanel().uncheckAll();
    getActionPanel().setVisible(false);
    getBetSlider().setVisible(false);
    postDelayedEvent(new SeatView(this, this, 2), getConfig().getInt("REMOVE_ALL_CARDS_DELAY"));
  }

  public final void clearActionPanel() {
    this.getActionPanel().uncheckAll();
  }

  public final void onPlayerRaisedUpdate(PlayerSeat var1) {
    this.refreshHandState();
    if (!this.getLogic().amAtTable()) {
      this.getCommands().setPlayerActive(true, var1.getSeatIndex());
    }

    if (this.isOwnAction(var1)) {
      this.setImBackEnabled(true);
    }

  }

  /**
   * The reverse of onPlayerRaisedUpdate: the seat is marked inactive and the user's own seat
   * returns to the sit-out state.
   */
  public final void onPlayerTurnEnd(PlayerSeat var1) {
    this.refreshHandState();
    if (!this.getLogic().amAtTable()) {
      this.getCommands().setPlayerActive(false, var1.getSeatIndex());
    }

    if (this.isOwnAction(var1)) {
      this.setSitOutEnabled(true);
    }

  }

  public final void showMessage(String var1, int var2) {
    this.getLogPanel().addChatMessage(var1, 1, var2, false);
  }

  public final void showStatus(String var1, boolean var2) {
    this.getLogPanel().addChatMessage(var1, 0, 0, var2);
  }

  /**
   * Hides the side window, drops the table from the window order and closes the logic. When the
   * logic has a next table, a TableView for it replaces this screen in the same host. Otherwise
   * the host window is disposed.
   */
  public final void onTableClosed(int var1) {
    this.setDialogVisible(false);
    WindowManager.getInstance().removeFromOrder(var1);
    this.getLogic().close();
    ScreenHandler var2 = this.screen.getHost();
    if (this.getLogic().hasNextTable()) {
      var2.setScreen(new TableView(var2, this.getLogic().getTableId(), (ClientSession) var2.getGame(), this.tableListener, this.getLogic().getPersistenceType(), this.getLogic().getJoinParameter(), this.getLogic().getCurrency().getCode()));
    } else {
      var2.disposeWindow();
    }

  }

  /**
   * The side window is built once and then only brought to the front. Hiding it disposes the
   * window and clears the field, so the next show builds a new one. Button states are updated in
   * every case.
   */
  public final void setDialogVisible(boolean var1) {
    if (var1) {
      if (this.dialog == null) {
        ScreenHandler var2 = new ScreenHandler(198, 311, null, this.screen.getHost().getGame(), "", true);
        this.dialog = new TableScreen(var2);
        this.getLogic().setJoinRequestHandler(this.dialog);
        var2.setTitle(this.logic.getTableName());
        var2.setScreen(this.dialog);
        this.dialog.onEvent(this.logic);
        var2.getFrame().setResizable(false);
        var2.showWindow();
      } else {
        this.dialog.getHost().bringToFront();
      }
    } else if (this.dialog != null) {
      this.dialog.getHost().disposeWindow();
      this.dialog = null;
    }

    this.updateActionButtons();
  }

  public final void refreshView() {
    this.updateActionButtons();
  }

  public final void pgSitDownOk() {
    this.updateActionButtons();
  }

  public final void pgSitDownRefused() {
    this.showWarning(TableStrings2.JOIN_REQUEST_DECLINED.toString());
    this.updateActionButtons();
  }

  public final void pgCancelled() {
    this.showWarning(TableStrings2.JOIN_REQUEST_TIMED_OUT.toString());
    this.updateActionButtons();
  }

  public final void onInfoOne() {
    this.showPlainMessage(TableStrings2.NOTICE_PAUSED.toString());
    this.updateActionButtons();
  }

  public final void onInfoTwo() {
    this.showPlainMessage(TableStrings2.NOTICE_RESUMED.toString());
    this.updateActionButtons();
  }

  /**
   * Deactivates the leave button instead of hiding it.
   */
  public final void hideLeaveButton(int var1) {
    this.getLeaveButton().setActive(false);
  }

  public final void sendChat(String var1) {
    this.getLogic().sendChat(var1);
  }

  /**
   * Disposes the side window and removes the buy-in dialog. Because that field is set to null,
   * getBuyInPanel would build a new dialog if it were called later.
   */
  public final void cleanup() {
    if (this.dialog != null) {
      this.dialog.getHost().disposeWindow();
      this.dialog.clearFocus();
    }

    this.getLogPanel().clearReferences();
    if (this.buyInPanel != null) {
      this.removeChild((UIComponent) this.buyInPanel);
      this.buyInPanel = null;
    }

  }

  /**
   * Besides setting the caption, this stops the timer, resets the user's card states, hides the
   * auto-play panel and closes the rebuy panel. The label is shown only once the fade-in has
   * finished.
   */
  private void applyActionLabel(String var1) {
    this.stopTimer();
    this.getLogic().resetCardStates(this.getLogic().getMySeat());
    this.getActionPanel().setVisible(false);
    this.hideRebuy();
    this.getInfoLabel().setCaption(var1);
    this.setInfoVisible(this.resultShown);
  }

  /**
   * Hides the info label and deactivates the control panel. The sit and buy-in paths call it
   * before they change the buttons.
   */
  private void resetTurnState() {
    this.setInfoVisible(false);
    this.initControls();
  }

  /**
   * Only one prompt exists at a time because the old one is cleared first. The prompt is added to
   * the screen rather than to the panel, and the window is brought forward when the prompt counts
   * as an open decision.
   */
  private void startPrompt(int var1, String var2, boolean var3) {
    this.clearPrompt();
    this.getCommands().hideDialogs();
    this.prompt = new InfoDialog(var1, var2, var3);
    this.prompt.addActionListener(this.getButtonListener());
    this.screen.addComponent(this.prompt);
    this.refreshHandState();
  }

  /**
   * The field is cleared before the old dialog is removed. Types 1 and 2 reactivate sit-out and
   * leave, which handleTurnTimeout deactivates when it opens a type 2 prompt.
   */
  private void clearPrompt() {
    InfoDialog var1 = this.prompt;
    this.prompt = null;
    if (var1 != null) {
      switch (var1.getDialogType()) {
      case 1:
      case 2:
        this.getSitOutButton().setActive(true);
        this.getLeaveButton().setActive(true);
        break;
      default:
        break;
      }

      var1.setVisible(false);
      this.screen.removeComponent(var1);
    }

    this.refreshHandState();
  }

  public final void onRebuyRequest(TableTheme var1) {
    this.startPrompt(3, var1.getBody(), false);
  }

  public final void handleLeave() {
    this.getLogic().sendLeave();
    this.getLeaveButton().setActive(false);
  }

  public final void onTurnTimeout() {
    this.handleTurnTimeout(false);
  }

  /**
   * A true flag leaves at once. During a hand, a player who is sitting in and has not folded must
   * confirm through a type 2 prompt, and sit-out and leave stay inactive until it is cleared. In
   * all other cases the player leaves directly.
   */
  public final void handleTurnTimeout(boolean var1) {
    if (var1) {
      this.handleLeave();
    } else if (this.getLogic().isHandInProgress() && this.canCheckNow() && !this.getLogic().isMyHandFolded()) {
      this.getSitOutButton().setActive(false);
      this.getLeaveButton().setActive(false);
      this.startPrompt(2, ButtonStrings.CONFIRM_LEAVE.toString(), true);
    } else {
      this.handleLeave();
    }

  }

  final void setSitInEnabled(boolean var1) {
    this.getSitOutButton().setVisible(false);
    this.getImBackButton().setVisible(false);
    this.resetTurnState();
    this.getSitInButton().setActive(var1);
    this.getSitInButton().setVisible(true);
  }

  final void setSitOutEnabled(boolean var1) {
    this.getSitInButton().setVisible(false);
    this.getImBackButton().setVisible(false);
    this.resetTurnState();
    this.getSitOutButton().setActive(var1);
    this.getSitOutButton().setVisible(true);
  }

  /**
   * Sets the away label first, which also hides the auto-play panel and the rebuy panel.
   */
  private void setImBackEnabled(boolean var1) {
    this.applyActionLabel(ButtonStrings.AWAY.toString());
    this.getSitInButton().setVisible(false);
    this.getSitOutButton().setVisible(false);
    this.getImBackButton().setActive(var1);
    this.getImBackButton().setVisible(true);
  }

  /**
   * The bitwise | calls every getter. The amount chooser and the cost panel are not counted as
   * open decisions.
   */
  private boolean hasActiveBet() {
    return this.getFoldButton().isVisible()
        | this.getCheckButton().isVisible()
        | this.getCallButton().isVisible()
        | this.getBetButton().isVisible()
        | this.getRaiseButton().isVisible()
        | this.getBetSlider().isVisible()
        | (this.prompt != null && this.prompt.isVisible());
  }

  /**
   * While any decision control or a visible prompt is open, the table window is brought to the
   * front. Otherwise it is taken out of the window order.
   */
  private void refreshHandState() {
    if (this.hasActiveBet()) {
      WindowManager.getInstance().bringToFront(this.getLogic().getTableId());
    } else {
      WindowManager.getInstance().removeFromOrder(this.getLogic().getTableId());
    }
  }

  public final void updateControls() {
    this.getControlPanel().refresh();
  }

  public final void redrawControls() {
    this.getControlPanel().refresh();
  }

  private boolean isSplitBet() {
    return this.getLogic().getCurrentLimits().getLimitType() == -13;
  }

  /**
   * Ties go to the upper bound. With [200, 1000] and a value of 600 both distances are 400, so the
   * value becomes 1000.
   */
  private void snapToBound(int var1, int[] var2) {
    if (Math.abs(var2[0] - var1) < Math.abs(var2[1] - var1)) {
      this.getChipsView().setValue(var2[0]);
    } else {
      this.getChipsView().setValue(var2[1]);
    }
  }

  public final void setTimerDuration(int var1) {
    this.timerHandler.setDuration(var1);
  }

  /**
   * Type 1 logs the break start and hides the break view, type 2 logs the remaining text only when
   * time remains, types 3 and 4 show the break view with type 3 also setting the counter, and type
   * 5 logs the end of the game.
   */
  public final void onTournamentBreak(TournamentBreakInfo ts) {
    switch (ts.getType()) {
    case 0:
      Assert.fail("Should never get a invalid TournamentBreakModel to the view.");
      break;

    case 1:
      showInfo(MessageFormatter.breakStarted());
      getCommands().hideBreak();
      break;

    case 2:
      if (ts.getRemaining() > 0)
        showInfo(MessageFormatter.breakMessage(ts));
      getCommands().hideBreak();
      break;

    case 3:
      getCommands().setCounter(ts.getCountdown());
      getCommands().showBreak(ts);
      break;

    case 4:
      getCommands().showBreak(ts);
      break;

    case 5:
      showInfo(MessageFormatter.gameFinished());
      getCommands().hideBreak();
      break;

    default:
      break;
    }
  }

  public final void onTournamentSeat(TableRanking ti) {
    showInfo(MessageFormatter.seatMessage(ti));
  }

  /**
   * The user's own prize result opens a type 3 prompt. Other players' results only go to the log.
   */
  public final void onRankingUpdate(RankingEntry rankingEntry) {
    boolean userEntered = getLogic().isMe(rankingEntry.getPlayerName());
    String msg = MessageFormatter.formatPrizes(rankingEntry, userEntered);
    if (userEntered)
      startPrompt(3, msg, false);
    else
      showPlainMessage(msg);
  }

  /**
   * Also puts the new table's title on the info label through applyActionLabel, with all the
   * resets that method performs.
   */
  public final void onTableInfo(String message, String tableName) {
    showPlainMessage(MessageFormatter.formatTableJoin(message, tableName));

    ArgList arg1 = new ArgList("{TABLE_NAME}", tableName);
    applyActionLabel(TournamentEventStrings.TABLE_TITLE.format(arg1));
  }

  public final void clearPot() {
    getCommands().clearPot();
  }

  public final void showTournamentMessage(int id) {
    startPrompt(6, MessageFormatter.formatTourNotification(id), false);
  }

  /**
   * True only when the value equals one of the first two limit entries.
   */
  private boolean isBoundary(int var1, int[] var2) {
    return var1 == var2[0] || var1 == var2[1];
  }

  static final InfoDialog accessPrompt(PokerTablePanel panel) {
    return panel.prompt;
  }

  static final void accessClearPrompt(PokerTablePanel panel) {
    panel.clearPrompt();
  }

  static final AutoPlayPanel accessActionPanel(PokerTablePanel panel) {
    return panel.getActionPanel();
  }

  static final ScrollButton accessSitOutButton(PokerTablePanel panel) {
    return panel.getSitOutButton();
  }

  /**
   * Stores the flag that onPlayerAllIn2 passes to closeWindowOpt and returns the value it stored.
   */
  static final boolean accessSetWindowFlag(PokerTablePanel panel, boolean windowFlag) {
    panel.windowFlag = windowFlag;
    return windowFlag;
  }

  static final ChatPanel accessLogPanel(PokerTablePanel panel) {
    return panel.getLogPanel();
  }

  static final ScrollButton accessSitInButton(PokerTablePanel panel) {
    return panel.getSitInButton();
  }

  static final ScrollButton accessCashierButton(PokerTablePanel panel) {
    return panel.getCashierButton();
  }

  static final ConfirmDialog2 accessBetSlider(PokerTablePanel panel) {
    return panel.getBetSlider();
  }

  static final void accessResetBetButtons(PokerTablePanel panel) {
    panel.resetBetButtons();
  }

  static final ScrollButton accessFoldButton(PokerTablePanel panel) {
    return panel.getFoldButton();
  }

  static final void accessPerformFold(PokerTablePanel panel) {
    panel.performFold();
  }

  static final ScrollButton accessCheckButton(PokerTablePanel panel) {
    return panel.getCheckButton();
  }

  static final void accessSubmitCheck(PokerTablePanel panel) {
    panel.submitCheck();
  }

  static final ScrollButton accessCallButton(PokerTablePanel panel) {
    return panel.getCallButton();
  }

  static final void accessSubmitCall(PokerTablePanel panel) {
    panel.submitCall();
  }

  static final ScrollButton accessBetButton(PokerTablePanel panel) {
    return panel.getBetButton();
  }

  static final ScrollButton accessRaiseButton(PokerTablePanel panel) {
    return panel.getRaiseButton();
  }

  static final void accessSubmitBet(PokerTablePanel panel) {
    panel.submitBet();
  }

  static final ScrollButton accessLeaveButton(PokerTablePanel panel) {
    return panel.getLeaveButton();
  }

  static final void accessResetTurnState(PokerTablePanel panel) {
    panel.resetTurnState();
  }

  static final void accessHideBuyIn(PokerTablePanel panel) {
    panel.hideBuyIn();
  }

  static final void accessStartPrompt(PokerTablePanel panel, int type, String text, boolean flag) {
    panel.startPrompt(type, text, flag);
  }

  static final ScrollButton accessImBackButton(PokerTablePanel panel) {
    return panel.getImBackButton();
  }

  static final void accessSetImBackEnabled(PokerTablePanel panel, boolean enabled) {
    panel.setImBackEnabled(enabled);
  }

  static final ScrollButton accessLobbyButton(PokerTablePanel panel) {
    return panel.getLobbyButton();
  }

  static final Screen accessScreen(PokerTablePanel panel) {
    return panel.screen;
  }

  static final CashierDialog accessBuyInPanel(PokerTablePanel panel) {
    return panel.getBuyInPanel();
  }

  static final int accessDefaultInt(PokerTablePanel panel, String key) {
    return panel.defaultInt(key);
  }

  static final String accessFormatAmount(PokerTablePanel panel, int amount) {
    return panel.formatAmount(amount);
  }

  static final void accessHandleTurnStart(PokerTablePanel panel) {
    panel.handleTurnStart();
  }

  static final JoinRequestDialog accessRebuyPanel(PokerTablePanel panel) {
    return panel.getRebuyPanel();
  }

  static final void accessApplyActionLabel(PokerTablePanel panel, String text) {
    panel.applyActionLabel(text);
  }

  static final void accessRefreshHandState(PokerTablePanel panel) {
    panel.refreshHandState();
  }
}
