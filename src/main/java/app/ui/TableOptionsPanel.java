/*
 * Settings panel of toggle checkboxes laid out in columns, with a save button, a notes button, a
 * tooltip and a border painter. Controls are built once by initControls when first needed, and
 * each setVisible(true) reloads the session's Settings; refreshControls then copies numbered flags
 * into the toggles. Any toggle action enables Save. saveAndClose copies the toggles back through
 * saveControls, sends the result through TourneyRequestSender and records it as appliedSettings,
 * which hiding the panel restores. Each flag index reaches its toggle only through the getter used
 * in refreshControls and saveControls, so those two methods must stay in step.
 */
package app.ui;

import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.ComponentListener;
import app.core.ObjectHolder;
import app.core.SoundManager;
import app.core.UIComponent;
import app.table.TourneyRequestSender;
import app.util.ConfigStore;
import factory.WidgetFactory;
import balance.Feature;
import balance.FeatureManager;
import client.text.LocalizedString;
import client.text.GalmeNexStrings;
import client.text.SettingsStrings;
import font.Point;
import font.Rect;
import font.Size;
import java.util.Hashtable;
import galmenex.GalmeNexManager;
import app.widgets.CaptionButton;
import app.widgets.ScrollButton;
import app.widgets.ToggleImageButton;
import app.widgets.TooltipPanel;

public class TableOptionsPanel extends CompositeComponent implements ActionListener, ComponentListener {

   // maybe move following 5 fields closer to their usages?
   private Rect outerBorderRect;
   /**
    * Loaded in initControls and read by TableBorderPainter through the static accessors at the end
    * of the class; they stay unset before the first initControls.
    */
   private Rect innerBorderRect;
   private int outerBorderColor;
   private int innerBorderColor;
   private int headerColor;

   private String tableSettingsLabel;
   private String lobbySettingsLabel;
   private String gameSettingsLabel;
   private String generalSettingsLabel;

   /**
    * Indices into columnStarts. generalColumn and firstColumn are both 0, so general and game
    * settings stack in one column, the game header continuing below the sound toggle.
    */
   private int generalColumn = 0;
   private int thirdColumn = 2;
   private int secondColumn = 1;
   private int firstColumn = 0;

   // general settings
   private ToggleImageButton soundButton;
   private ToggleImageButton animButton;

   // table settings
   private ToggleImageButton showCashButton;
   private ToggleImageButton haloButton;

   // lobby settings
   private ToggleImageButton privateTablesButton;

   // game settings
   private ToggleImageButton verboseButton;
   private ToggleImageButton autoPostBlindButton;
   private ToggleImageButton muckCardsButton;
   private ToggleImageButton showBestButton;
   private ToggleImageButton muckUncalledButton;
   private ToggleImageButton waitForBigBlindButton;
   private ToggleImageButton showStackAmountButton;
   private ToggleImageButton leaveFoldedCardsButton;
   private ToggleImageButton showTimerButton;   // auto muck
   private ToggleImageButton showAllInProbsButton;

   private ScrollButton saveButton;
   private ScrollButton notesButton;
   private WidgetFactory widgetFactory;
   private Settings workingSettings;
   /**
    * State last sent by saveAndClose; hiding the panel resets workingSettings to it, dropping
    * unsaved edits.
    */
   private Settings appliedSettings;
   private ClientSession session;
   private PanelSource panelSource;
   private ConfigStore settingsStore;
   private TourneyRequestSender tourneyRequestSender;
   /**
    * Maps each toggle to its tooltip text; childEvent looks the hovered child up here.
    */
   private Hashtable controlKeys;
   private TooltipPanel tooltip;
   /**
    * Guards initControls so controls and headers are added only once.
    */
   private boolean initialized = false;
   private boolean showPrivateTables = true;
   private boolean haloSupported = true;
   private Rect bounds;

   /**
    * Next free position per column; every createHeader and createCheckbox call moves its column's
    * y down 20.
    */
   Point[] columnStarts = new Point[4];
   // ----------------------------- c'tor + init ---------------------------------------

   public TableOptionsPanel(Rect align,
                            ClientSession session,
                            PanelSource source,
                            int zOrder) {
      super(0, zOrder, 1);
      bounds = align;
      widgetFactory =AppContext.getInstance().getWidgetFactory();
      settingsStore = AppContext.getInstance().getEnvironment().getConfig();
      this.session = session;
      workingSettings = session.getSettings();
      appliedSettings = session.getSettings();
      panelSource = source;

      tourneyRequestSender = new TourneyRequestSender(session);

      // The Points exist up front so initControls can set their coordinates in place.
      for (int i = 0; i < columnStarts.length; i++) {
         columnStarts[i] = new Point(0, 0);
      }
   }

   private void initControls() {
      if (initialized) {
         return;
      }

      // Border geometry is loaded before the TableBorderPainter is added at the end of this
      // method.
      outerBorderRect = settingsStore.getRect("OUTER_BORDER_RECT");
      innerBorderRect = settingsStore.getRect("INNER_BORDER_RECT");
      outerBorderColor = settingsStore.getCount("OUTER_BORDER_COLOR");
      innerBorderColor = settingsStore.getCount("INNER_BORDER_COLOR");
      headerColor = settingsStore.getCount("HEADER_COLOR");

      tableSettingsLabel = SettingsStrings.TABLE_SETTINGS.toString();
      gameSettingsLabel = SettingsStrings.GAME_SETTINGS.toString();
      lobbySettingsLabel = SettingsStrings.LOBBY_SETTINGS.toString();
      generalSettingsLabel = SettingsStrings.GENERAL_SETTINGS.toString();

      columnStarts[0].x = settingsStore.getPoint("OPTIONS_COLUMN1_START_POS").x;
      columnStarts[0].y = settingsStore.getPoint("OPTIONS_COLUMN1_START_POS").y;
      columnStarts[1].x = settingsStore.getPoint("OPTIONS_COLUMN2_START_POS").x;
      columnStarts[1].y = settingsStore.getPoint("OPTIONS_COLUMN2_START_POS").y;
      columnStarts[2].x = settingsStore.getPoint("OPTIONS_COLUMN3_START_POS").x;
      columnStarts[2].y = settingsStore.getPoint("OPTIONS_COLUMN3_START_POS").y;
      columnStarts[3].x = settingsStore.getPoint("OPTIONS_COLUMN4_START_POS").x;
      columnStarts[3].y = settingsStore.getPoint("OPTIONS_COLUMN4_START_POS").y;

      // Must exist before the first createCheckbox, which stores tooltips here.
      controlKeys = new Hashtable();

      // Creation order sets each control's vertical place within its column.
      createHeader(generalSettingsLabel, generalColumn);
      soundButton = createCheckbox(SettingsStrings.SOUND,
                                   SettingsStrings.SOUND_TOOLTIP,
                                   generalColumn,
                                   false); // buyin

      createHeader(tableSettingsLabel, secondColumn);
      showCashButton = createCheckbox(SettingsStrings.SHOW_CASH,
                                      SettingsStrings.SHOW_CASH_TOOLTIP,
                                      secondColumn,
                                      false); // auto_rebuy
      showStackAmountButton = createCheckbox(SettingsStrings.SHOW_STACK_AMOUNT,
                                             SettingsStrings.SHOW_STACK_AMOUNT_TOOLTIP,
                                             secondColumn,
                                             false); // sit out
      // This is the only checkbox created with hotReaction true, so it alone is built by
      // createRightToggle.
      showTimerButton = createCheckbox(SettingsStrings.SHOW_TIMER,
                                       SettingsStrings.SHOW_TIMER_TOOLTIP,
                                       secondColumn,
                                       true); // auto_muck
      leaveFoldedCardsButton = createCheckbox(SettingsStrings.LEAVE_FOLDED_CARDS,
                                              SettingsStrings.LEAVE_FOLDED_CARDS_TOOLTIP,
                                              secondColumn,
                                              false); // muck uncall.
      verboseButton = createCheckbox(SettingsStrings.VERBOSE,
                                     SettingsStrings.VERBOSE_TOOLTIP,
                                     secondColumn,
                                     false); // sit in
      animButton = createCheckbox(SettingsStrings.ANIM,
                                  SettingsStrings.ANIM_TOOLTIP,
                                  secondColumn,
                                  false); // auto post

      // supportsHalo is true only when SHOW_HALO_OPTION parses as "true"; otherwise haloButton
      // stays null, and refreshControls and saveControls check supportsHalo again before touching
      // flag 4.
      if (supportsHalo()) {
         haloButton = createCheckbox(SettingsStrings.SHOW_HALO,
                                     SettingsStrings.SHOW_HALO_TOOLTIP,
                                     secondColumn,
                                     false); // auto topup
      }

      showAllInProbsButton = createCheckbox(SettingsStrings.SHOW_ALLIN_PROBABILITIES,
    		                                SettingsStrings.SHOW_ALLIN_PROBS_TOOLTIP,
    		                                secondColumn, false);

      // readShowPrivateTables reads the config again on each call; when false, no header or
      // privateTablesButton exists, and flag 12 is skipped on refresh and save.
      if (readShowPrivateTables()) {
         createHeader(lobbySettingsLabel, thirdColumn);
      }

      if (readShowPrivateTables()) {
         privateTablesButton = createCheckbox(SettingsStrings.SHOW_PRIVATE_TABLES,
                                              SettingsStrings.SHOW_PRIVATE_TABLES_TOOLTIP,
                                              thirdColumn,
                                              false); // rebuy
      }

      createHeader(gameSettingsLabel, firstColumn);

      waitForBigBlindButton = createCheckbox(SettingsStrings.WAIT_FOR_BIG_BLIND,
                                             SettingsStrings.WAIT_FOR_BIG_BLIND_TOOLTIP,
                                             firstColumn,
                                             false); // halo
     
      autoPostBlindButton = createCheckbox(SettingsStrings.AUTOPOST_BLIND,
                                           SettingsStrings.AUTOPOST_BLIND_TOOLTIP,
                                           firstColumn,
                                           false); // time bank
      muckCardsButton = createCheckbox(SettingsStrings.MUCK_CARDS,
                                       SettingsStrings.MUCK_CARDS_TOOLTIP,
                                       firstColumn,
                                       false); // straddle
      muckUncalledButton = createCheckbox(SettingsStrings.MUCK_UNCALLED,
                                          SettingsStrings.MUCK_UNCALLED_TOOLTIP,
                                          firstColumn,
                                          false); // dealer button
      showBestButton = createCheckbox(SettingsStrings.SHOW_BEST,
                                      SettingsStrings.SHOW_BEST_TOOLTIP,
                                      firstColumn,
                                      false); // show cards

      // Must follow creation of showAllInProbsButton, which it configures.
      applyJavaRules();

      addChild(getSaveButton());
      addChild(getNotesButton());
      // The painter covers the panel's whole bounds at z-order 100.
      addChild(new TableBorderPainter(this, bounds, 100));
      addChild(getTooltip());

      initialized = true;
   }

   private void applyJavaRules(){
      boolean canHandle = FeatureManager.getInstance().isJavaVersionAtLeast(1, 4);

      // Putting the same toggle key again replaces the tooltip stored by createCheckbox, so the
      // disabled text shows instead when Java is older than 1.4 or the feature is off.
      if(!canHandle || !isGalmeNexEnabled()){
         controlKeys.put(showAllInProbsButton, SettingsStrings.DISABLED_FOR_OLD_JAVA.toString());
      }

      // The toggle works as a toggle only when both the Java check and the PLAYER_NOTES_ENABLED
      // feature hold.
      showAllInProbsButton.setToggleMode(canHandle && FeatureManager.getInstance().isEnabled(Feature.PLAYER_NOTES_ENABLED));
   }


   private boolean isGalmeNexEnabled(){
      return FeatureManager.getInstance().isEnabled(Feature.PLAYER_NOTES_ENABLED);
   }


   private boolean readShowPrivateTables() {
      // new Boolean(String) is true only for a case-insensitive "true"; a missing value reads as
      // false.
      showPrivateTables = (new Boolean(AppContext.getInstance().getEnvironment().getConfig().getString(LayoutKeys.showPrivateTablesKey))).booleanValue();
      return showPrivateTables;
   }

   private boolean supportsHalo() {
      Environment env =  AppContext.getInstance().getEnvironment();
      if (env != null) {
         String haloOptionName = env.getConfig().getString("SHOW_HALO_OPTION");
         haloSupported = (new Boolean(haloOptionName)).booleanValue();
         return haloSupported;
      }
      // Reached only when the environment is null.
      throw new RuntimeException("PreferenceContainer.supportsHalo <PokerTable can not be null here>");
   }

   private TooltipPanel getTooltip() {
      if (tooltip == null) {
         // Built once from the PREFS_TOOLTIP_* settings and confined to the panel bounds; it stays
         // hidden until childEvent shows it.
         tooltip = new TooltipPanel(settingsStore.getCount("PREFS_TOOLTIP_BG_COLOR"),
                                    settingsStore.getCount("PREFS_TOOLTIP_TEXT_COLOR"),
                                    widgetFactory.toBoldFont(widgetFactory.getFont(2)),
                                    settingsStore.getInt("PREFS_TOOLTIP_PADDING_WIDTH"),
                                    settingsStore.getInt("PREFS_TOOLTIP_PADDING_HEIGHT"),
                                    settingsStore.getCount("PREFS_TOOLTIP_FRAME_COLOR"),
                                    settingsStore.getInt("PREFS_TOOLTIP_FRAME_SIZE"),
                                    settingsStore.getInt("PREFS_TOOLTIP_WIDTH"),
                                    bounds,
                                    new Size(settingsStore.getInt("PREFS_TOOLTIP_MOUSE_WIDTH"),
                                             settingsStore.getInt("PREFS_TOOLTIP_MOUSE_HEIGHT")));
         tooltip.setVisible(false);
      }
      return tooltip;
   }

   // ----------------------------- getters ---------------------------------------

   private ToggleImageButton getSitOutButton() {
      // Each of these getters returns a toggle field under another name; refreshControls and
      // saveControls use the getter names, so follow the getter to see which toggle holds which
      // flag.
      return showStackAmountButton;
   }

   private ToggleImageButton getMuckButton() {
      return leaveFoldedCardsButton;
   }

   private ToggleImageButton getAutoMuckButton() {
      return showTimerButton;
   }

   private ToggleImageButton getHaloButton() {
      return waitForBigBlindButton;
   }

   private ToggleImageButton getDealerButton() {
      return muckUncalledButton;
   }

   private ToggleImageButton getShowCardsButton() {
      return showBestButton;
   }

   private ToggleImageButton getStraddleButton() {
      return muckCardsButton;
   }

   private ToggleImageButton getTimeBankButton() {
      return autoPostBlindButton;
   }

   private ToggleImageButton getSitInButton() {
      return verboseButton;
   }

   private ToggleImageButton getRebuyButton() {
      return privateTablesButton;
   }

   private ToggleImageButton getAutoTopUpButton() {
      return haloButton;
   }

   private ToggleImageButton getAutoRebuyButton() {
      return showCashButton;
   }

   private ToggleImageButton getAutoPostButton() {
      return animButton;
   }

   private ToggleImageButton getBuyInButton() {
      return soundButton;
   }

   // ----------------------------- save button etc ---------------------------------------

   private ScrollButton getSaveButton() {
      if (saveButton == null) {
         saveButton = widgetFactory.createButton(settingsStore.getRect("SAVE_BUTTON_RECT"),SettingsStrings.SAVE_BUTTON_NAME.toString());
         // Save starts inactive; onAction enables it on any toggle action.
         saveButton.setActive(false);
         saveButton.addActionListener(this);
      }

      return saveButton;
   }

   private ScrollButton getNotesButton() {
      if (notesButton == null) {
         String title = GalmeNexStrings.PLAYER_NOTES_TITLE.toString();
         notesButton = widgetFactory.createButton(settingsStore.getRect("PLAYER_NOTES_BUTTON_RECT"),title);
         // Starts inactive; setVisible(true) enables it only when GalmeNexManager reports enabled.
         notesButton.setActive(false);
         notesButton.addActionListener(this);
      }
      return notesButton;
   }
   
   public final void onAction(ObjectHolder event){
      // The panel listens to both buttons and every toggle, so any action not from save or notes
      // counts as a settings change.
      if (event.getOwnerRef() == getSaveButton()) {
         saveAndClose();
      } else if (event.getOwnerRef() == getNotesButton()) {
         GalmeNexManager.getInstance().showClassification();
      } else {
         getSaveButton().setActive(true);
      }
   }

   private void saveAndClose() {
      // The toggles are copied into workingSettings first so the request carries them; recording
      // appliedSettings afterward keeps a later hide from reverting them.
      saveControls();
      getSaveButton().setActive(false);

      tourneyRequestSender.sendRequest(workingSettings, panelSource);
      appliedSettings = workingSettings;
   }

   private void refreshControls() {
      // Ensures the toggles exist; after the first run initControls returns at once.
      initControls();

      // general settings
      getBuyInButton().setSelected(workingSettings.isEnabled(0));
      getAutoPostButton().setSelected(workingSettings.isEnabled(1));

      // table settings
      getAutoRebuyButton().setSelected(workingSettings.isEnabled(2));
      if (supportsHalo()) {
         getAutoTopUpButton().setSelected(workingSettings.isEnabled(4));
      }

      // game settings
      getSitInButton().setSelected(workingSettings.isEnabled(5));
      getSitOutButton().setSelected(workingSettings.isEnabled(15));
      getMuckButton().setSelected(workingSettings.isEnabled(18));
      getAutoMuckButton().setSelected(workingSettings.isEnabled(17));

      // lobby settings
      if (readShowPrivateTables()) {
         getRebuyButton().setSelected(workingSettings.isEnabled(12));
      }

      // game settings
      getTimeBankButton().setSelected(workingSettings.isEnabled(6));
      getStraddleButton().setSelected(workingSettings.isEnabled(7));
      getShowCardsButton().setSelected(workingSettings.isEnabled(8));
      getDealerButton().setSelected(workingSettings.isEnabled(11));
      getHaloButton().setSelected(workingSettings.isEnabled(10));
      // Flag 19 is stored inverted: with the flag true the all-in toggle is unchecked, and with it
      // false the toggle is checked.
      showAllInProbsButton.setSelected(!workingSettings.isEnabled(19));
   }

   private void saveControls() {
      // general settings
      workingSettings.setFlag(0, soundButton.isSelected());

      // Besides storing flag 0, saving the sound toggle resumes or pauses SoundManager at once.
      if (soundButton.isSelected()) {
         SoundManager.getInstance().resume();
      } else {
         SoundManager.getInstance().pause();
      }

      workingSettings.setFlag(1, getAutoPostButton().isSelected());

      // table settings
      workingSettings.setFlag(2, getAutoRebuyButton().isSelected());
      if (supportsHalo()) {
         workingSettings.setFlag(4, getAutoTopUpButton().isSelected());
      }

      // game settings
      workingSettings.setFlag(5, getSitInButton().isSelected());
      workingSettings.setFlag(15, getSitOutButton().isSelected());
      workingSettings.setFlag(18, getMuckButton().isSelected());
      workingSettings.setFlag(17, getAutoMuckButton().isSelected());

      // lobby settings
      if (readShowPrivateTables()) {
         workingSettings.setFlag(12, getRebuyButton().isSelected());
      }

      // game settings
      workingSettings.setFlag(6, getTimeBankButton().isSelected());
      workingSettings.setFlag(7, getStraddleButton().isSelected());
      workingSettings.setFlag(8, getShowCardsButton().isSelected());
      workingSettings.setFlag(11, getDealerButton().isSelected());
      workingSettings.setFlag(10, getHaloButton().isSelected());
      
      // Mirrors the inversion in refreshControls, so a checked toggle clears flag 19.
      workingSettings.setFlag(19, !showAllInProbsButton.isSelected());
   }

   // ----------------------------- visibility ------------------------------------

   public final void setVisible(boolean aFlag) {
      // The first show builds the controls, and every show reloads from the session, replacing any
      // unsaved toggle states.
      if (aFlag) {
         if (!initialized) {
            initControls();
         }
         reloadSettings();
         if(GalmeNexManager.getInstance().isEnabled()){
            getNotesButton().setActive(true);
         } else {
            getNotesButton().setActive(false);
         }
      } else {
         // Hiding drops unsaved edits and makes Save inactive again.
         workingSettings = appliedSettings;
         getSaveButton().setActive(false);
      }
      super.setVisible(aFlag);
   }

   private void reloadSettings() {
      workingSettings = session.getSettings();

      refreshControls();
   }

   // ----------------------------- phantoms etc ------------------------------------

   public final void childEvent(UIComponent target, Point event) {
      // Converts the point into panel-relative coordinates; a child with no controlKeys entry
      // passes null text to the tooltip.
      int x = event.x - getBounds().x;
      int y = event.y - getBounds().y;
      getTooltip().show((String) controlKeys.get(target), new Point(x, y));
   }

   public final void childChanged(UIComponent comp) {
      // Any change in a child hides the tooltip.
      getTooltip().setVisible(false);
   }

   // ----------------------------- framework-like ----------------------------------

   public final ToggleImageButton createCheckbox(LocalizedString labelString,
                                                 LocalizedString toolTipString,
                                                 int column,
                                                 boolean hotReaction) {
      // Label and toggle share the column's current position, then the column moves down 20.
      // Example: with a column start y of 40, a header sits at 40, the first checkbox at 60 and
      // the next at 80.
      int lastX = columnStarts[column].x;
      int lastY = columnStarts[column].y;
      CaptionButton label = widgetFactory.createLabel(lastX, lastY, labelString.toString(),2);
      ToggleImageButton cb = null;
      if (hotReaction) {
         cb = widgetFactory.createRightToggle(lastX, lastY,label);
      } else {
         cb = widgetFactory.createToggle(lastX, lastY, label);
      }

      controlKeys.put(cb, toolTipString.toString());
      // Registers the panel both as ComponentListener, for tooltip events, and as ActionListener,
      // for enabling Save.
      cb.setListener(this);
      cb.addActionListener(this);
      addChild(label);
      addChild(cb);

      columnStarts[column].y = lastY + 20;

      return cb;
   }

   public final void createHeader(String labelString, int column) {

      int lastX = columnStarts[column].x;
      int lastY = columnStarts[column].y;
      // Headers sit 10 left of their column's x, then advance the column like a checkbox.
      CaptionButton label = widgetFactory.createLabel(lastX-10, lastY, labelString,2);

      addChild(label);

      columnStarts[column].y = lastY + 20;
   }

   /**
    * Static accessors for TableBorderPainter; they give zero or null before initControls has run.
    */
   static final  int getHeaderColor(TableOptionsPanel tableoptionspanel) {
      return tableoptionspanel.headerColor;
   }


   static final  int getInnerBorderColor(TableOptionsPanel tableoptionspanel) {
      return tableoptionspanel.innerBorderColor;
   }


   static final  Rect getOuterBorderRect(TableOptionsPanel tableoptionspanel) {
      return tableoptionspanel.outerBorderRect;
   }


   static final  int getOuterBorderColor(TableOptionsPanel tableoptionspanel) {
      return tableoptionspanel.outerBorderColor;
   }


   static final  Rect getInnerBorderRect(TableOptionsPanel tableoptionspanel) {
      return tableoptionspanel.innerBorderRect;
   }


}
