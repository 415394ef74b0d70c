/*
 * Lets a user set up a private tournament as either a sit-and-go or a scheduled event, shows every
 * setting of a Tournament model in widgets, and writes each user change back into that model.
 * onUpdate receives the model, tears down and rebuilds the widget tree for the model's type, and
 * calls refreshFields. refreshFields pushes model lists and values into the widgets while its own
 * listeners are detached. The widget callbacks (update for combos, onModelChanged for text fields)
 * write to the model and call refreshFields again. The start date is edited through a Calendar
 * pinned to EST, with 12-hour and AM/PM combos converted to HOUR_OF_DAY. Create saves the text
 * fields and submits through the controller, and the answer returns through onValidated.
 */
package app.table;

import app.core.AbstractScreen;
import app.core.ActionListener;
import app.core.ComponentListener;
import app.core.CompositeComponent;
import app.core.ObjectHolder;
import app.core.UIComponent;
import factory.WidgetFactory;
import logging.LogTags;
import logging.Logger;
import app.schedule.Tournament;
import app.schedule.TournamentListener;
import app.ui.AppContext;
import app.ui.OverlayPanel;
import app.ui.SettingsDefaults;
import app.widgets.CaptionButton;
import app.widgets.CharacterSet;
import app.widgets.ColorBox;
import app.widgets.ComboBox;
import app.widgets.ComboBox2;
import app.widgets.FilledRectangle;
import app.widgets.ModelListener;
import app.widgets.RadioGroup;
import app.widgets.ScrollButton;
import app.widgets.TextField;
import app.widgets.ToggleImageButton;
import app.widgets.TooltipPanel;
import client.text.CalendarNames;
import client.text.LocalizedString;
import client.text.TournamentMessages2;
import font.Point;
import font.Rect;
import font.Size;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;
import java.util.Vector;

/**
 * A single object receives every widget callback, action, model event and tooltip event for the
 * dialog, so each handler tells its sources apart by comparing identities against the fields
 * below.
 */
class PrivateTournamentDialog
    extends BaseDialog
    implements ActionListener, TablePanel, Observer, ModelListener, TournamentListener, ComponentListener {
    /**
     * The host's shared sprite container. Every panel, overlay and strip of the dialog is a child
     * of it, detachSprites empties it, and buildLayout fills it again.
     */
    private CompositeComponent      sprites      = null;

    /**
     * Holds the sit-and-go and scheduled toggles with their captions. It is recreated on every
     * buildLayout.
     */
    private CompositeComponent      leftRadios   = null;

    /**
     * Holds the start date and time combos and their two caption labels.
     */
    private CompositeComponent      rightBox     = null;

    /**
     * Holds the two columns of tournament settings and, later, the help buttons that addButton
     * inserts beside invalid entries.
     */
    private CompositeComponent      contentPanel = null;

    private ScrollButton            createButton;

    private ScrollButton            cancelButton;

    private RadioGroup              typeGroup;

    private ToggleImageButton       sitAndGoToggle;

    private ToggleImageButton       scheduledToggle;

    private CaptionButton           sitAndGoButton;

    private CaptionButton           scheduledButton;

    private ComboBox                gameTypeCombo;

    private ComboBox                limitTypeCombo;

    private ComboBox                moneyTypeCombo;

    private ComboBox                yearCombo;

    private ComboBox                hourCombo;

    private ComboBox                minuteCombo;

    private ComboBox                amPmCombo;

    private ComboBox                dayCombo;

    private ComboBox                monthCombo;

    /**
     * Buy-in choice, written to the model through addPenalty.
     */
    private ComboBox                prizeCombo;

    /**
     * Players-per-table choice, written to the model through addBye.
     */
    private ComboBox                dummyCombo;

    /**
     * Digit-only text field under the max-players caption, bound to the model's upper bound. Only
     * the scheduled layout displays it.
     */
    private TextField               startHourField;

    /**
     * Digit-only text field bound to the model's lower bound. Only the scheduled layout displays
     * it.
     */
    private TextField               startMinuteField;

    /**
     * Sit-and-go counterpart of startHourField. It sits at the same position, is filled from the
     * model's preset sizes, and its selection sets the upper bound.
     */
    private ComboBox                endHourField;

    /**
     * Sit-and-go counterpart of startMinuteField. Its selection sets the lower bound.
     */
    private ComboBox                endMinuteField;

    /**
     * Text field under the choose-password caption. Its text becomes the model title.
     */
    private TextField               endDateField;

    /**
     * Caption under the hour combo showing the current-time text plus the formatted startDate
     * time.
     */
    private CaptionButton           dateLabel;

    /**
     * Caption under the month combo showing the current-date text plus the formatted startDate
     * date.
     */
    private CaptionButton           validityLabel;

    /**
     * Level-structure choice, written through addPair.
     */
    private ComboBox                startDayField;

    /**
     * Prize-structure choice, written through addExtra.
     */
    private ComboBox                startMonthField;

    /**
     * Rebuys choice, written through addAll.
     */
    private ComboBox                prizeField;

    /**
     * One-row summary strip at the bottom, rebuilt by updateStatusText.
     */
    ComboBox2                       statusLabel;

    /**
     * Overlay opened when the submitted tournament is accepted. Confirming it with OK returns the
     * host to its default mode.
     */
    OverlayPanel                    okResultPanel;

    /**
     * Overlay for a rejected submission and for the help-button explanations.
     */
    OverlayPanel                    errorPanel;

    /**
     * Set only through onDateSet and read only by updateDateLabel. It is separate from the model's
     * start date.
     */
    Date                            startDate;

    /**
     * Working copy of the model's start date. refreshCalendarFields reloads it from the model, and
     * update edits one field at a time before storing it back.
     */
    Calendar                        calendar;

    TooltipPanel                    tooltip;

    /**
     * Null until onUpdate delivers a model. Most handlers return early while it is null.
     */
    Tournament                      model;

    WidgetFactory                   factory;

    /**
     * The seven help buttons are created in buildLayout but join a panel only while the control
     * they sit next to holds an invalid or empty value.
     */
    ScrollButton                    startEnabledCheck;

    ScrollButton                    endEnabledCheck;

    ScrollButton                    modeCheck;

    ScrollButton                    nameCheck;

    ScrollButton                    maxCheck;

    ScrollButton                    feeCheck;

    ScrollButton                    descCheck;

    Vector                          observers      = new Vector();

    /**
     * Height in pixels of every combo in the dialog.
     */
    private int                     rowHeight      = 20;

    Vector                          buttonList     = new Vector();

    private final TableDialog       host;

    /**
     * Builds a sit-and-go layout before any model exists, so the constructor sets up widgets only
     * and fills no values. The calendar is assigned after buildLayout. This works because its only
     * readers, refreshCalendarFields and update, are unreachable or return early until a model is
     * set.
     */
    public PrivateTournamentDialog(TableDialog screenHost, final DialogConfig dialogConfig) {
        super(screenHost, dialogConfig);
        host = screenHost;
        factory = AppContext.getInstance().getWidgetFactory();
        sprites = host.getSprites();
        controller.setDialog(this);
        buildLayout(TournamentType.SIT_AND_GO);
        // calendar for storing start date
        calendar = Calendar.getInstance(Locale.US);
        // force calendar time to EST.
        calendar.setTimeZone(TimeZone.getTimeZone("EST"));
    }

    private Size getDialogFrame() {
        return host.getFrameSize();
    }

    /**
     * The loop reads the child list again after every removal, so it drains the container whether
     * getChildren returns a live list or a copy. It then unhooks the container from the host, and
     * buildLayout hooks it back.
     */
    private void detachSprites() {
        for (Vector pendingList = sprites.getChildren();
             pendingList.size() > 0; pendingList = sprites.getChildren()) {
            UIComponent removeElement = (UIComponent) pendingList.elementAt(0);
            sprites.removeChild(removeElement);
        }
        host.removeComponent(sprites);
    }

    /**
     * Order matters here. The three panels join sprites before the layout helpers fill them.
     * initControls runs after layoutTimeRow because it fills the combos that method creates. The
     * help buttons are made after layoutFields because createTinyButton reads their neighbours'
     * bounds. Observers are registered last, after all widgets exist.
     */
    private void buildLayout(TournamentType type) {
        boolean onlySitAndGo = (type == TournamentType.SIT_AND_GO);
        addSeparatorLine();
        leftRadios = new CompositeComponent(52, 63, 10);
        rightBox = new CompositeComponent(268, 64, 10);
        contentPanel = new CompositeComponent(52, 131, 10);
        sprites.addChild((UIComponent) leftRadios);
        sprites.addChild((UIComponent) rightBox);
        sprites.addChild((UIComponent) contentPanel);
        // The tooltip spans a 640 by 400 area so showNear can place it anywhere over the dialog.
        tooltip = factory.createTooltipPanel(new Rect(0, 0, 640, 400));
        layoutTypeButtons(onlySitAndGo);
        layoutTimeRow(onlySitAndGo);
        layoutFields(onlySitAndGo);
        addButtonBar();
        createButton = createConfirmButton();
        createButton.setListener(this);
        createButton.setCursorType(TournamentMessages2.CREATE_TIP);
        cancelButton = createCancelButton();
        cancelButton.setListener(this);
        cancelButton.setCursorType(TournamentMessages2.CANCEL_TIP);
        okResultPanel = new OverlayPanel(this, createDialogSize(), getDialogFrame());
        sprites.addChild((UIComponent) okResultPanel);
        errorPanel = new OverlayPanel(this, createDialogSize(), getDialogFrame());
        initControls();
        addOverlay(sprites);
        // Each help button is positioned beside the control passed in. startEnabledCheck sits
        // beside the lower-bound field and is tied to lower-bound validity in updateButtons.
        // endEnabledCheck sits beside the upper-bound field.
        startEnabledCheck = createTinyButton(startMinuteField);
        endEnabledCheck = createTinyButton(startHourField);
        modeCheck = createTinyButton(amPmCombo);
        nameCheck = createTinyButton(dummyCombo);
        maxCheck = createTinyButton(limitTypeCombo);
        feeCheck = createTinyButton(moneyTypeCombo);
        descCheck = createTinyButton(prizeCombo);
        host.addComponent((UIComponent) sprites);
        registerObservers();
    }

    /**
     * Draws a thin horizontal rule at y=127 from x=20 to x=645, in a colour read from the host
     * theme, separating the type toggles and date row from the settings columns.
     */
    private void addSeparatorLine() {
        int lineColor = host.theme.getCount("PREVIEW_LINE_COLOR2");
        int x = 20;
        int y = 127;
        int x2 = 645;
        int y2 = 127;
        FilledRectangle line = new FilledRectangle(lineColor, x, y, x2, y2);
        sprites.addChild(line);
    }

    /**
     * The status strip occupies the 395 by 32 rectangle at (20, 371). Its caption goes 12 pixels
     * higher because createHotspot lifts labels, and a ColorBox with the same rectangle is added
     * after it.
     */
    private void addButtonBar() {
        Rect rect = new Rect(
            20, 371, 395, 32);
        createHotspot(sprites, 20, 371, TournamentMessages2.PREVIEW);
        statusLabel = factory.createStatusPanel(rect);
        sprites.addChild((UIComponent) statusLabel);
        int color = host.theme.getCount("LOBBY_DIALOG_FRAME_COLOR_DARK");
        sprites.addChild(
            new ColorBox(color, rect));
    }

    /**
     * Lays out two columns 37 pixels apart vertically from y=20. The left column sits at x=0 with
     * rows at 20, 57, 94, 131 and 168. The right column sits at x=215 and runs to y=205. The first
     * two right-hand rows each get both a text field and a combo at the same spot, and
     * populateTypes decides which one is shown.
     */
    private void layoutFields(boolean onlySitAndGo) {
        int x = 0;
        int y = 20;
        int spacer = 37;
        int boxWidth = 151;
        createHotspot(contentPanel, x, y, TournamentMessages2.GAME_TYPE);
        gameTypeCombo = factory.createComboBox(new Rect(
            x, y, boxWidth, rowHeight));
        y += spacer;
        createHotspot(contentPanel, x, y, TournamentMessages2.LIMIT_NO_LIMIT);
        limitTypeCombo = factory.createComboBox(new Rect(
            x, y, boxWidth, rowHeight));
        y += spacer;
        createHotspot(contentPanel, x, y, TournamentMessages2.MONEY_TYPE);
        moneyTypeCombo = factory.createComboBox(new Rect(
            x, y, boxWidth, rowHeight));
        y += spacer;
        createHotspot(contentPanel, x, y, TournamentMessages2.BUYIN);
        prizeCombo = factory.createComboBox(new Rect(
            x, y, boxWidth, rowHeight));
        y += spacer;
        createHotspot(contentPanel, x, y, TournamentMessages2.PLAYERS_PER_TABLE);
        dummyCombo = factory.createComboBox(new Rect(
            x, y, boxWidth, rowHeight));
        y += spacer;
        x = 215;
        y = 20;
        // The max-players caption wording depends on the mode, while the widgets below it are
        // created either way.
        if (onlySitAndGo) {
            createHotspot(contentPanel, x, y, TournamentMessages2.SNG_MAX_PLAYERS);
        } else {
            createHotspot(contentPanel, x, y, TournamentMessages2.SCHEDULED_MAX_PLAYERS);
        }
        startHourField = factory.createTextField(
            x, y, boxWidth + 8, 1);
        endHourField = factory.createComboBox(new Rect(x, y,
            boxWidth, rowHeight));
        y += spacer;
        // Digits only, at most six characters, because the text is read back with getIntValue.
        startHourField.setInputMode(CharacterSet.DIGITS);
        startHourField.setMaxLength(6);
        if (onlySitAndGo) {
            createHotspot(contentPanel, x, y, TournamentMessages2.SNG_MIN_PLAYERS_TO_START);
        } else {
            createHotspot(contentPanel, x, y, TournamentMessages2.SCHEDULED_MIN_PLAYERS);
        }
        startMinuteField = factory.createTextField(
            x, y, boxWidth + 8, 1);
        endMinuteField = factory.createComboBox(new Rect(x, y,
            boxWidth, rowHeight));
        y += spacer;
        startMinuteField.setInputMode(CharacterSet.DIGITS);
        startMinuteField.setMaxLength(6);
        createHotspot(contentPanel, x, y, TournamentMessages2.LEVEL_STRUCTURE);
        startDayField = factory.createComboBox(new Rect(
            x, y, boxWidth, rowHeight));
        y += spacer;
        createHotspot(contentPanel, x, y, TournamentMessages2.PRIZE_STRUCTURE);
        startMonthField = factory.createComboBox(new Rect(
            x, y, boxWidth, rowHeight));
        y += spacer;
        createHotspot(contentPanel, x, y, TournamentMessages2.REBUYS);
        prizeField = factory.createComboBox(new Rect(
            x, y, boxWidth, rowHeight));
        y += spacer;
        createHotspot(contentPanel, x, y, TournamentMessages2.CHOOSE_PASSWORD);
        endDateField = factory.createTextField(
            x, y, boxWidth + 8, 1);
        y += spacer;
        // The password text is limited to eight characters of the TEXT set.
        endDateField.setInputMode(CharacterSet.TEXT);
        endDateField.setMaxLength(8);
        populateTypes(onlySitAndGo);
        attachListeners();
    }

    /**
     * Every model-backed field reports actions and tooltip events to this dialog, including the
     * widgets that the current mode keeps hidden.
     */
    private void attachListeners() {
        gameTypeCombo.setListener(this);
        limitTypeCombo.setListener(this);
        endDateField.setListener(this);
        moneyTypeCombo.setListener(this);
        prizeCombo.setListener(this);
        startHourField.setListener(this);
        endHourField.setListener(this);
        startMinuteField.setListener(this);
        endMinuteField.setListener(this);
        startMonthField.setListener(this);
        dummyCombo.setListener(this);
        startDayField.setListener(this);
        prizeField.setListener(this);
        gameTypeCombo.setCursorType(TournamentMessages2.GAME_TYPE_TIP);
        limitTypeCombo.setCursorType(TournamentMessages2.LIMIT_TYPE_TIP);
        moneyTypeCombo.setCursorType(TournamentMessages2.MONEY_TYPE_TIP);
        prizeCombo.setCursorType(TournamentMessages2.BUY_IN_TIP);
        startMonthField.setCursorType(TournamentMessages2.PRIZE_STRUCTURE_TIP);
        dummyCombo.setCursorType(TournamentMessages2.PLAYERS_PER_TABLE_TIP);
        endHourField.setCursorType(TournamentMessages2.START_HOUR_TIP);
        prizeField.setCursorType(TournamentMessages2.REBUYS_TIP);
        endDateField.setCursorType(TournamentMessages2.PASSWORD_TIP);
        startHourField.setCursorType(TournamentMessages2.SCHEDULED_MAX_PLAYERS_TIP);
        startMinuteField.setCursorType(TournamentMessages2.MIN_PLAYERS_TIP);
        endMinuteField.setCursorType(TournamentMessages2.MIN_PLAYERS_TO_START_TIP);
        endHourField.setCursorType(TournamentMessages2.SNG_MAX_PLAYERS_TIP);
        startDayField.setCursorType(TournamentMessages2.LEVEL_STRUCTURE_TIP);
    }

    /**
     * Only the widget pair matching the mode joins contentPanel. Combos for sit-and-go, text
     * fields for scheduled. The other pair still exists and keeps its listeners. The tooltip is
     * added last among the panel's children.
     */
    private void populateTypes(boolean onlySitAndGo) {
        contentPanel.addChild((UIComponent) gameTypeCombo);
        contentPanel.addChild((UIComponent) limitTypeCombo);
        contentPanel.addChild((UIComponent) moneyTypeCombo);
        contentPanel.addChild((UIComponent) prizeCombo);
        contentPanel.addChild((UIComponent) dummyCombo);
        if (onlySitAndGo) {
            contentPanel.addChild((UIComponent) endHourField);
            contentPanel.addChild((UIComponent) endMinuteField);
        } else {
            contentPanel.addChild((UIComponent) startHourField);
            contentPanel.addChild((UIComponent) startMinuteField);
        }
        contentPanel.addChild((UIComponent) startDayField);
        contentPanel.addChild((UIComponent) startMonthField);
        contentPanel.addChild((UIComponent) prizeField);
        contentPanel.addChild((UIComponent) endDateField);
        contentPanel.addChild(tooltip);
    }

    /**
     * Positions the date row left to right, each combo starting after the previous one's width
     * plus 9 pixels, with 23 pixels before the hour combo. With the requested widths this gives
     * month at 0, day at 82, year at 131, hour at 207, minute at 256 and AM/PM at 305. The two
     * captions sit 20 pixels under the month and hour combos.
     */
    private void layoutTimeRow(boolean onlySitAndGo) {
        int x = 0;
        int y = 20;
        int spacer = 9;
        int lineWidth = 40;
        int semiWidth = 53;
        int w2 = 73;
        createHotspot(rightBox, x, y, TournamentMessages2.START_DATE);
        monthCombo = factory.createComboBox(new Rect(
            x, y, w2, rowHeight));
        validityLabel = factory.createLabel(
            x, y + 20, 500, 1, false, false, 0);
        monthCombo.setListener(this);
        monthCombo.setCursorType(TournamentMessages2.START_MONTH_TIP);
        x += monthCombo.getBounds().width + spacer;
        dayCombo = factory.createComboBox(new Rect(
            x, y, lineWidth, rowHeight));
        dayCombo.setListener(this);
        dayCombo.setCursorType(TournamentMessages2.START_DATE_TIP);
        x += dayCombo.getBounds().width + spacer;
        yearCombo = factory.createComboBox(new Rect(
            x, y, semiWidth, rowHeight));
        yearCombo.setListener(this);
        yearCombo.setCursorType(TournamentMessages2.START_YEAR_TIP);
        x += yearCombo.getBounds().width + 23;
        createHotspot(rightBox, x, y, TournamentMessages2.START_TIME);
        hourCombo = factory.createComboBox(new Rect(
            x, y, lineWidth, rowHeight));
        hourCombo.setListener(this);
        hourCombo.setCursorType(TournamentMessages2.START_HOUR_TIP);
        dateLabel = factory.createLabel(
            x, y + 20,
            TournamentMessages2.CURRENT_TIME.toString() +
                "                                      ", false,
            false);
        x += hourCombo.getBounds().width + spacer;
        minuteCombo = factory.createComboBox(new Rect(
            x, y, 40, rowHeight));
        minuteCombo.setListener(this);
        minuteCombo.setCursorType(TournamentMessages2.START_MIN_TIP);
        x += minuteCombo.getBounds().width + spacer;
        amPmCombo = factory.createComboBox(new Rect(
            x, y, 40, rowHeight));
        amPmCombo.setListener(this);
        amPmCombo.setCursorType(TournamentMessages2.START_AMPMM_TIP);
        // The date and time combos can be used only in the scheduled mode. A sit-and-go has no
        // start date to choose.
        yearCombo.setComboEnabled(!onlySitAndGo);
        monthCombo.setComboEnabled(!onlySitAndGo);
        dayCombo.setComboEnabled(!onlySitAndGo);
        hourCombo.setComboEnabled(!onlySitAndGo);
        minuteCombo.setComboEnabled(!onlySitAndGo);
        amPmCombo.setComboEnabled(!onlySitAndGo);
        rightBox.addChild((UIComponent) monthCombo);
        rightBox.addChild((UIComponent) dayCombo);
        rightBox.addChild((UIComponent) yearCombo);
        rightBox.addChild(validityLabel);
        rightBox.addChild((UIComponent) hourCombo);
        rightBox.addChild(dateLabel);
        rightBox.addChild((UIComponent) minuteCombo);
        rightBox.addChild((UIComponent) amPmCombo);
    }

    /**
     * Places the two mode toggles 81 pixels apart, each with its caption 5 pixels to the right.
     * Both toggles go into one RadioGroup, and the one matching the mode starts selected.
     */
    private void layoutTypeButtons(boolean onlySitAndGo) {
        typeGroup = new RadioGroup(false);
        int x1 = 0;
        int y1 = 20;
        int spacer = 81;
        sitAndGoButton = factory.createLabel(
            x1 + 5, y1, TournamentMessages2.SIT_AND_GO.toString(), false, false);
        sitAndGoToggle = factory.createToggle(x1, y1, sitAndGoButton);
        sitAndGoToggle.addActionListener(this);
        sitAndGoToggle.setListener(this);
        sitAndGoToggle.setCursorType(TournamentMessages2.SIT_N_GO_TYPE_TIP);
        scheduledButton = factory.createLabel(
            spacer + x1 + 5,
            y1, TournamentMessages2.SCHEDULED.toString(), false, false);
        scheduledToggle = factory.createToggle(spacer + x1, y1,
            scheduledButton);
        scheduledToggle.addActionListener(this);
        scheduledToggle.setListener(this);
        scheduledToggle.setCursorType(TournamentMessages2.SCHEDULED_TYPE_TIP);
        typeGroup.addButton(sitAndGoToggle);
        typeGroup.addButton(scheduledToggle);
        sitAndGoToggle.setSelected(onlySitAndGo);
        scheduledToggle.setSelected(!onlySitAndGo);
        leftRadios.addChild((UIComponent) scheduledToggle);
        leftRadios.addChild((UIComponent) sitAndGoToggle);
        leftRadios.addChild(scheduledButton);
        leftRadios.addChild(sitAndGoButton);
    }

    private void addOverlay(CompositeComponent sprites2) {
        sprites2.addChild((UIComponent) errorPanel);
    }

    /**
     * Fills five cells: currency with its suffix, shortened game name, buy-in text, a fixed "-",
     * and the player count. In sit-and-go mode the count comes from the upper-bound combo, or "-"
     * when that text is blank. In scheduled mode it is the raw text of startHourField.
     */
    private void updateStatusText() {
        statusLabel.clearRows();
        String[] comps = new String[5];
        String currency = moneyTypeCombo.getSelectedText();
        comps[0] = currency + TournamentMessages2.CURRENCY_SUFFIX.toString();
        comps[1] = TableDialog.shortName(
            gameTypeCombo.getSelectedText());
        comps[2] = prizeCombo.getSelectedText();
        comps[3] = "-";
        if (sitAndGoToggle.isSelected()) {
            String text = endHourField.getSelectedText();
            if ((text == null) || text.trim().equals("")) {
                text = "-";
            }
            comps[4] = text;
        } else {
            comps[4] = startHourField.getText();
        }
        statusLabel.addRow(comps, null);
    }

    /**
     * Combos register through addChangeListener, while the three text fields register through a
     * separate addListener call.
     */
    private void registerObservers() {
        monthCombo.addChangeListener(this);
        yearCombo.addChangeListener(this);
        dayCombo.addChangeListener(this);
        hourCombo.addChangeListener(this);
        minuteCombo.addChangeListener(this);
        amPmCombo.addChangeListener(this);
        gameTypeCombo.addChangeListener(this);
        limitTypeCombo.addChangeListener(this);
        moneyTypeCombo.addChangeListener(this);
        prizeCombo.addChangeListener(this);
        dummyCombo.addChangeListener(this);
        startDayField.addChangeListener(this);
        startMonthField.addChangeListener(this);
        prizeField.addChangeListener(this);
        startHourField.addListener(this);
        startMinuteField.addListener(this);
        endDateField.addListener(this);
        endMinuteField.addChangeListener(this);
        endHourField.addChangeListener(this);
    }

    /**
     * Exact mirror of registerObservers. refreshFields calls it so that the selections it sets
     * itself are not reported back to update, which would call refreshFields again.
     */
    private void unregisterObservers() {
        monthCombo.removeChangeListener(this);
        yearCombo.removeChangeListener(this);
        dayCombo.removeChangeListener(this);
        hourCombo.removeChangeListener(this);
        minuteCombo.removeChangeListener(this);
        amPmCombo.removeChangeListener(this);
        gameTypeCombo.removeChangeListener(this);
        limitTypeCombo.removeChangeListener(this);
        moneyTypeCombo.removeChangeListener(this);
        prizeCombo.removeChangeListener(this);
        dummyCombo.removeChangeListener(this);
        startDayField.removeChangeListener(this);
        startMonthField.removeChangeListener(this);
        prizeField.removeChangeListener(this);
        startHourField.removeListener(this);
        startMinuteField.removeListener(this);
        endDateField.removeListener(this);
        endMinuteField.removeChangeListener(this);
        endHourField.removeChangeListener(this);
    }

    private void initControls() {
        populateYears();
        populateMonthNames();
        populateDays();
        populateHours();
        populateMinutes();
        populateAmPm();
    }

    /**
     * Item data 0 means AM and 1 means PM. getAmPm and the hour conversion in update use the same
     * values.
     */
    private void populateAmPm() {
        amPmCombo.addItem(
            CalendarNames.AM_TEXT.toString(), new Integer(0));
        amPmCombo.addItem(
            CalendarNames.PM_TEXT.toString(), new Integer(1));
    }

    /**
     * Pads single digits for display, so 7 becomes "07" and 12 stays "12".
     */
    private String twoDigits(int digit) {
        if (digit < 10) {
            return "0" + digit;
        }
        return Integer.toString(digit);
    }

    /**
     * Both bound combos offer the same preset size list from the model.
     */
    private void populateEndHours() {
        Vector times = model.getPresetSizes();
        endHourField.setItems(times.elements());
    }

    private void populateEndMinutes() {
        Vector times = model.getPresetSizes();
        endMinuteField.setItems(times.elements());
    }

    /**
     * Offers 00, 05 up to 55, twelve entries carrying their int value. This is why
     * refreshCalendarFields rounds the model's minute down to a multiple of five before selecting.
     */
    private void populateMinutes() {
        for (int m = 0; m <= 59; m++) {
            if (m % 5 == 0) {
                minuteCombo.addItem(twoDigits(m), new Integer(m));
            }
        }
    }

    /**
     * Hours run 1 to 12 with no 0. An hour of 0 is mapped to 12 before selection.
     */
    private void populateHours() {
        for (int h = 1; h <= 12; h++) {
            hourCombo.addItem(twoDigits(h), new Integer(h));
        }
    }

    /**
     * Offers the current year, from the default-zone calendar, and the next year.
     */
    private void populateYears() {
        Vector yearKeys = new Vector();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        yearKeys.addElement(new Integer(year));
        yearKeys.addElement(new Integer(year + 1));
        yearCombo.setItems(yearKeys.elements());
    }

    /**
     * Always 31 days whatever the month. update clamps an out-of-range day to the month's real
     * length.
     */
    private void populateDays() {
        Vector days = new Vector();
        for (int d = 1; d <= 31; d++) {
            days.addElement(new Integer(d));
        }
        dayCombo.setItems(days.elements());
    }

    /**
     * Item data 0 to 11 matches Calendar.MONTH numbering, so update can pass the selected value
     * straight to the calendar.
     */
    private void populateMonthNames() {
        monthCombo.addItem(CalendarNames.JANUARY.toString(), new Integer(0));
        monthCombo.addItem(CalendarNames.FEBRUARY.toString(), new Integer(1));
        monthCombo.addItem(CalendarNames.MARCH.toString(), new Integer(2));
        monthCombo.addItem(CalendarNames.APRIL.toString(), new Integer(3));
        monthCombo.addItem(CalendarNames.MAY.toString(), new Integer(4));
        monthCombo.addItem(CalendarNames.JUNE.toString(), new Integer(5));
        monthCombo.addItem(CalendarNames.JULY.toString(), new Integer(6));
        monthCombo.addItem(CalendarNames.AUGUST.toString(), new Integer(7));
        monthCombo.addItem(CalendarNames.SEPTEMBER.toString(),
            new Integer(8));
        monthCombo.addItem(CalendarNames.OCTOBER.toString(), new Integer(9));
        monthCombo.addItem(CalendarNames.NOVEMBER.toString(), new Integer(10));
        monthCombo.addItem(CalendarNames.DECEMBER.toString(), new Integer(11));
    }

    /**
     * Entry point for a new or changed model. It switches the host into editing mode, stores the
     * model, rebuilds the layout for the model's type, and fills it from the model.
     */
    public final void onUpdate(Tournament tournament) {
        TableDialog.setMode(host, TableDialog.editingMode(host));
        model = tournament;
        detachSprites();
        buildLayout(model.getTournamentType());
        refreshFields();
    }

    /**
     * Called with the server's verdict on a submission. The message appears in the success overlay
     * or in the error overlay.
     */
    public final void onValidated(boolean validated, String str) {
        Logger.getInstance().log(LogTags.DEBUG,
            "Received tournament result = " + validated + ", message = " +
                str);
        if (validated) {
            okResultPanel.setMessage(str);
            okResultPanel.open();
        } else {
            errorPanel.setMessage(str);
            errorPanel.open();
        }
    }

    /**
     * Only the caption labels use this date. The start-date combos follow the model instead.
     */
    public final void onDateSet(final Date date) {
        startDate = date;
        updateDateLabel();
    }

    /**
     * Returns at once without a model. It refills every option list from the model before
     * selecting, because setItems replaces the options. It snaps or defaults the bound fields,
     * selects the model's current choices by identity, and reloads the date row. Observers are
     * re-attached before the validity markers and status strip are recomputed.
     */
    private void refreshFields() {
        if (model == null) {
            return;
        }
        unregisterObservers();
        Enumeration gameVec = model.primaryEntries();
        gameTypeCombo.setItems(gameVec);
        Enumeration prizeVec = model.penaltyEntries();
        prizeCombo.setItems(prizeVec);
        Enumeration dayVec = model.pairEntries();
        startDayField.setItems(dayVec);
        Enumeration limitVec = model.secondaryEntries();
        limitTypeCombo.setItems(limitVec);
        Enumeration moneyVec = model.tertiaryEntries();
        moneyTypeCombo.setItems(moneyVec);
        Enumeration monthVec = model.extraEntries();
        startMonthField.setItems(monthVec);
        Enumeration dummyVec = model.byeEntries();
        dummyCombo.setItems(dummyVec);
        Enumeration descVec = model.allEntries();
        prizeField.setItems(descVec);
        // Fills the upper-bound text only when it is blank, so text the user has typed is not
        // overwritten on each refresh.
        if (startHourField.getText().trim().equals("")) {
            startHourField.setText(Integer.toString(model.getUpperBound()));
        }
        populateEndHours();
        populateEndMinutes();
        syncTimeFields();
        gameTypeCombo.selectByIdentity(model.getPrimary());
        limitTypeCombo.selectByIdentity(model.getSecondary());
        startDayField.selectByIdentity(model.getPair());
        moneyTypeCombo.selectByIdentity(model.getTertiary());
        startMonthField.selectByIdentity(model.getExtra());
        dummyCombo.selectByIdentity(model.getBye());
        prizeField.selectByIdentity(model.getAll());
        prizeCombo.selectByIdentity(model.getPenalty());
        refreshCalendarFields();
        updateDateLabel();
        registerObservers();
        noop();
        refreshValidity();
        updateStatusText();
    }

    /** Picks the list value closest to c, scanning until the distance grows. */
    private int nearestValue(int c, Vector list) {
        int pos = 0;
        if (list.size() == 0) {
            return c;
        }
        int min = Math.abs(((Integer) list.elementAt(0)).intValue() - c);
        for (int i = 0; i < list.size(); i++) {
            Integer num = (Integer) list.elementAt(i);
            int diff = Math.abs(num.intValue() - c);
            if (diff > min) {
                break;
            } else {
                pos = i;
                min = Math.abs(diff);
            }
        }
        return (Integer) (Integer) list.elementAt(pos);
    }

    /**
     * In sit-and-go mode both bounds are snapped to the nearest preset size, written back to the
     * model, and then selected in the combos, so the combos always show a listed value. For
     * example, presets [2, 6, 10] and an upper bound of 9 give 10. In scheduled mode it only fills
     * blank text fields from the model's bounds.
     */
    private void syncTimeFields() {
        if (model == null) {
            return;
        }
        if (model.getTournamentType() == TournamentType.SIT_AND_GO) {
            Vector vec = model.getPresetSizes();
            int minutes = nearestValue(model.getLowerBound(), vec);
            model.setLowerBound(minutes);
            int hours = nearestValue(model.getUpperBound(), vec);
            model.setUpperBound(hours);
            endMinuteField.selectByValue(new Integer(model.getLowerBound()));
            endHourField.selectByValue(new Integer(model.getUpperBound()));
        } else {
            if (startMinuteField.getText().trim().equals("")) {
                startMinuteField.setText(Integer.toString(model.getLowerBound()));
            }
            if (startHourField.getText().trim().equals("")) {
                startHourField.setText(Integer.toString(model.getUpperBound()));
            }
        }
    }

    private void noop() {
    }

    /**
     * The flag passed to applyStyle is true when the model reports an invalid schedule, the same
     * sense as the empty checks in refreshValidity. The help button beside the AM/PM combo is
     * shown only in that case.
     */
    private void updateTimeFields() {
        Calendar current = Calendar.getInstance();
        current.set(Calendar.MONTH, 14);
        current.setTime(model.getStartDate());
        boolean modifiable = !model.isScheduleValid();
        amPmCombo.applyStyle(modifiable);
        dayCombo.applyStyle(modifiable);
        hourCombo.applyStyle(modifiable);
        minuteCombo.applyStyle(modifiable);
        monthCombo.applyStyle(modifiable);
        yearCombo.applyStyle(modifiable);
        if (!model.isScheduleValid()) {
            addButton(rightBox, modeCheck);
        } else {
            removeButton(rightBox, modeCheck);
        }
    }

    /**
     * Marks both forms of each bound, text field and combo, from the model's validity. It then
     * shows or hides the matching help button in contentPanel.
     */
    private void updateButtons() {
        startHourField.setInvalid(!model.isUpperBoundValid());
        startMinuteField.setInvalid(!model.isLowerBoundValid());
        endHourField.applyStyle(!model.isUpperBoundValid());
        endMinuteField.applyStyle(!model.isLowerBoundValid());
        if (!model.isUpperBoundValid()) {
            addButton(contentPanel, endEnabledCheck);
        } else {
            removeButton(contentPanel, endEnabledCheck);
        }
        if (!model.isLowerBoundValid()) {
            addButton(contentPanel, startEnabledCheck);
        } else {
            removeButton(contentPanel, startEnabledCheck);
        }
    }

    /**
     * The containment check lets every refresh call this again without adding the button twice.
     */
    private void addButton(CompositeComponent panel, ScrollButton button) {
        if (!panel.getChildren().contains(button)) {
            panel.addChild(button);
            button.setVisible(true);
        }
    }

    /**
     * Does nothing when the button is not in the panel, so it can be called on every refresh.
     */
    private void removeButton(CompositeComponent panel,
        ScrollButton button) {
        if (panel.getChildren().contains(button)) {
            panel.removeChild(button);
            button.setVisible(false);
        }
    }

    /** Collapses every other combo box in the panel. */
    private void deselectOthers(ComboBox target,
        CompositeComponent panel) {
        Vector children = panel.getChildren();
        for (int i = 0; i < children.size(); i++) {
            UIComponent next = (UIComponent) children.elementAt(i);
            if (next instanceof ComboBox && next != target) {
                ((ComboBox) next).closeDropdown();
            }
        }
    }

    /**
     * Places a help button just right of the control, using its bounds at creation time. A text
     * field gets it 1 pixel past its right edge at the same y. Any other control gets it 5 pixels
     * past and 2 pixels lower. A combo at x=0, y=94, width 151 gets its button at (156, 96).
     */
    private ScrollButton createTinyButton(UIComponent component) {
        ScrollButton help = null;
        if (component instanceof TextField) {
            int dialogX = component.getBounds().x;
            int dialogY = component.getBounds().y;
            help = factory.createHelpButton(dialogX +
                component.getBounds().width + 1, dialogY);
        } else {
            int dialogX = component.getBounds().x;
            int dialogY = component.getBounds().y;
            help = factory.createHelpButton(dialogX +
                component.getBounds().width + 5, dialogY + 2);
        }
        help.setCursorType(TournamentMessages2.HELP_BUTTON_TIP);
        help.setListener(this);
        help.addActionListener(this);
        return help;
    }

    /**
     * With no date set, both captions show only their prefix text.
     */
    private void updateDateLabel() {
        if (startDate != null) {
            dateLabel.setCaption(
                TournamentMessages2.CURRENT_TIME.toString() +
                    SettingsDefaults.formatTime(
                        startDate.getTime()));
            validityLabel.setCaption(TournamentMessages2.CURRENT_DATE.toString() +
                SettingsDefaults.formatDate(startDate.getTime()));
        } else {
            dateLabel.setCaption(TournamentMessages2.CURRENT_TIME.toString());
            validityLabel.setCaption(TournamentMessages2.CURRENT_DATE.toString());
        }
    }

    /**
     * Reloads the working calendar from the model, so later edits in update start from the model's
     * date. Calendar.HOUR runs 0 to 11, so 0 becomes 12 to match the 1 to 12 combo. A time of
     * 00:37 EST selects 12, 35 and AM, and 13:02 selects 01, 00 and PM.
     */
    private void refreshCalendarFields() {
        Date start = model.getStartDate();
        calendar.setTime(start);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        if (hour == 0) {
            hour = 12;
        }
        yearCombo.selectByText(Integer.toString(year));
        monthCombo.selectByValue(new Integer(month));
        dayCombo.selectByText(Integer.toString(day));
        hourCombo.selectByValue(new Integer(hour));
        int roundedMinute = roundToFive(minute);
        minuteCombo.selectByValue(new Integer(roundedMinute));
        int amPm = getAmPm(calendar);
        amPmCombo.selectByValue(new Integer(amPm));
    }

    /** 1 for hours from noon on, 0 otherwise. */
    private int getAmPm(Calendar cal) {
        if (cal.get(Calendar.HOUR_OF_DAY) >= 12 &&
            cal.get(Calendar.HOUR_OF_DAY) < 24) {
            return 1;
        }
        return 0;
    }

    /**
     * Rounds down to the five-minute grid of the minute combo, so 37 becomes 35, 4 becomes 0 and
     * 55 stays 55.
     */
    private int roundToFive(int minute) {
        int roundedMin = minute;
        if (minute % 5 == 0) {
            roundedMin = minute;
        } else {
            int num = minute;
            roundedMin = num - (num % 5);
        }
        if (roundedMin == 60) {
            roundedMin = 0;
        }
        return roundedMin;
    }

    /**
     * Ignores events until a model exists. When a combo has just opened, it only closes the others
     * and returns without writing to the model. Otherwise it matches the source widget, writes
     * that value into the calendar or the model, and refreshes every field from the model.
     */
    public final void update(final Observable obs, final Object obj) {
        if (model == null) {
            return;
        }
        if (obj instanceof ComboBox) {
            ComboBox changed = (ComboBox) obj;
            if (changed.isOpen()) {
                deselectOthers(changed, contentPanel);
                deselectOthers(changed, rightBox);
                return;
            }
        }
        if (obj == monthCombo) {
            Integer monthValue = (Integer) monthCombo.getSelectedData();
            setKeepingDay(Calendar.MONTH, monthValue.intValue());
            model.setStartDate(calendar.getTime());
        }
        if (obj == yearCombo) {
            Integer yearValue = (Integer) yearCombo.getSelectedData();
            setKeepingDay(Calendar.YEAR, yearValue.intValue());
            model.setStartDate(calendar.getTime());
        }
        // Clamps to the length of the calendar's current month. Picking 31 while the calendar is
        // in April stores the 30th.
        if (obj == dayCombo) {
            Integer dayValue = (Integer) dayCombo.getSelectedData();
            calendar.set(Calendar.DATE, Math.min(dayValue.intValue(),
                calendar.getActualMaximum(Calendar.DATE)));
            model.setStartDate(calendar.getTime());
        }
        if (obj == minuteCombo) {
            Integer value = (Integer) minuteCombo.getSelectedData();
            calendar.set(Calendar.MINUTE, value.intValue());
            model.setStartDate(calendar.getTime());
        }
        // Both combos are read whichever one changed, and the pair is converted to a 24-hour
        // value. PM maps 12 to 12 and 3 to 15, while AM maps 12 to 0 and 5 to 5.
        if (obj == amPmCombo || obj == hourCombo) {
            Integer hourValue = (Integer) hourCombo.getSelectedData();
            Integer value = (Integer) amPmCombo.getSelectedData();
            if (value.intValue() == 1) {
                int hour = 0;
                if (hourValue.intValue() == 12) {
                    hour = 12;
                } else {
                    hour = 12 + hourValue.intValue();
                }
                calendar.set(Calendar.HOUR_OF_DAY, hour);
            } else {
                int hour = hourValue.intValue();
                if (hour == 12) {
                    hour = 0;
                }
                calendar.set(Calendar.HOUR_OF_DAY, hour);
            }
            model.setStartDate(calendar.getTime());
        }
        if (obj == gameTypeCombo) {
            model.addPrimary(gameTypeCombo.getSelectedData());
        }
        if (obj == limitTypeCombo) {
            model.addSecondary(limitTypeCombo.getSelectedData());
        }
        if (obj == moneyTypeCombo) {
            model.addTertiary(moneyTypeCombo.getSelectedData());
        }
        if (obj == prizeCombo) {
            model.addPenalty(prizeCombo.getSelectedData());
        }
        if (obj == dummyCombo) {
            model.addBye(dummyCombo.getSelectedData());
        }
        if (obj == startDayField) {
            model.addPair(startDayField.getSelectedData());
        }
        if (obj == startMonthField) {
            model.addExtra(startMonthField.getSelectedData());
        }
        if (obj == prizeField) {
            model.addAll(prizeField.getSelectedData());
        }
        // The null checks skip writing a bound when the combo has no selection.
        if (obj == endMinuteField) {
            Integer value = (Integer) endMinuteField.getSelectedData();
            if (value != null) {
                model.setLowerBound(value.intValue());
            }
        }
        if (obj == endHourField) {
            Integer num = (Integer) endHourField.getSelectedData();
            if (num != null) {
                model.setUpperBound(num.intValue());
            }
        }
        // Redraws everything from the model, so any adjustment the model or syncTimeFields makes
        // to the stored values is shown at once.
        refreshFields();
    }

    /** Sets a calendar field, keeping the day within the resulting month. */
    private void setKeepingDay(int field, int value) {
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, 1);
        calendar.set(field, value);
        calendar.set(Calendar.DATE, Math.min(day, calendar.getActualMaximum(Calendar.DATE)));
    }

    /**
     * Copies the text-entry state into the model before submitting. In sit-and-go mode both bound
     * combos need a selection, since unboxing a null selected value would throw a
     * NullPointerException. In scheduled mode the bounds come from the digit fields through
     * getIntValue.
     */
    private void saveFields() {
        if (model == null) {
            return;
        }
        model.setTitle(endDateField.getText());
        model.setUpperBound(startHourField.getIntValue());
        if (sitAndGoToggle.isSelected()) {
            model.setLowerBound(((Integer) endMinuteField.getSelectedData())
                .intValue());
            model.setUpperBound(((Integer) endHourField.getSelectedData())
                .intValue());
        } else {
            model.setLowerBound(startMinuteField.getIntValue());
            model.setUpperBound(startHourField.getIntValue());
        }
    }

    /**
     * Draws a caption 12 pixels above the given row, so it sits over the widget placed at that y.
     */
    private CaptionButton createHotspot(CompositeComponent panel,
        int x, int y, LocalizedString label) {
        CaptionButton hotspot = factory.createLabel(x, y - 12,
            label.toString(), true, false);
        panel.addChild(hotspot);
        return hotspot;
    }

    public final void dismiss() {
        host.showScreen(ScreenType.DEFAULT);
    }

    /**
     * Position comes from the host layout key, and the button reports clicks to this dialog.
     */
    private ScrollButton createConfirmButton() {
        return WidgetFactory.createButton(
            host.getLayout().getRect("PRIVATE_TOURNAMENTS_CREATE_BTN_RECT"),
            TournamentMessages2.PRIVATE_TOURNAMENTS_CREATE_BTN_NAME.toString(), sprites, this);
    }

    /**
     * Both overlays use this width and height from the host layout.
     */
    private Size createDialogSize() {
        int w = host.getLayout().getInt("PRIVATE_TOURNAMENTS_DIALOG_WIDTH");
        int h = host.getLayout().getInt("PRIVATE_TOURNAMENTS_DIALOG_HEIGHT");
        return new Size(w, h);
    }

    private ScrollButton createCancelButton() {
        return WidgetFactory.createButton(
            host.getLayout().getRect("PRIVATE_TOURNAMENTS_CANCEL_BTN_RECT"),
            TournamentMessages2.PRIVATE_TOURNAMENTS_CANCEL_BTN_NAME.toString(), sprites, this);
    }

    public final void showHelp() {
        host.showHelp();
    }

    /**
     * Dispatches on the widget that owns the event. Cancel tells the controller and restores the
     * default mode. Create saves the fields, refreshes the markers, and submits, with the verdict
     * returning through onValidated. The toggles rebuild the dialog for the other mode. Each help
     * button shows its explanation in errorPanel, taken from the model for the schedule and bounds
     * and from fixed tips otherwise.
     */
    public final void onAction(ObjectHolder obj) {
        if (obj.getOwnerRef() == cancelButton) {
            controller.cancel();
            TableDialog.setMode(host, TableDialog.defaultMode(host));
        } else if (obj.getOwnerRef() == createButton) {
            saveFields();
            refreshValidity();
            controller.submit();
        } else if (obj.getOwnerRef() == sitAndGoToggle) {
            switchToPublic();
        } else if (obj.getOwnerRef() == scheduledToggle) {
            switchToPrivate();
        } else if (obj.getOwnerRef() == modeCheck) {
            errorPanel.showMessage(model.getScheduleLabel());
        } else if (obj.getOwnerRef() == endEnabledCheck) {
            errorPanel.showMessage(model.getUpperBoundMessage());
        } else if (obj.getOwnerRef() == startEnabledCheck) {
            errorPanel.showMessage(model.getLowerBoundMessage());
        } else if (obj.getOwnerRef() == nameCheck) {
            errorPanel.showMessage(TournamentMessages2.PLAYERS_PER_TABLE_TIP.toString());
        } else if (obj.getOwnerRef() == maxCheck) {
            errorPanel.showMessage(TournamentMessages2.LIMIT_TYPE_TIP.toString());
        } else if (obj.getOwnerRef() == feeCheck) {
            errorPanel.showMessage(TournamentMessages2.MONEY_TYPE_TIP.toString());
        } else if (obj.getOwnerRef() == descCheck) {
            errorPanel.showMessage(TournamentMessages2.BUY_IN_TIP.toString());
        }
    }

    /**
     * Flags each model-backed combo whose selection text is empty. Only four of them get a help
     * button through updateCheck. The date row and bound fields are then rechecked against the
     * model.
     */
    private void refreshValidity() {
        gameTypeCombo.applyStyle(gameTypeCombo.getSelectedText()
            .equals(""));
        updateCheck(dummyCombo, nameCheck);
        updateCheck(limitTypeCombo, maxCheck);
        updateCheck(moneyTypeCombo, feeCheck);
        updateCheck(prizeCombo, descCheck);
        dummyCombo.applyStyle(dummyCombo.getSelectedText().equals(
            ""));
        startDayField.applyStyle(startDayField.getSelectedText().equals(""));
        startMonthField.applyStyle(startMonthField.getSelectedText().equals(""));
        prizeField.applyStyle(prizeField.getSelectedText().equals(""));
        updateTimeFields();
        updateButtons();
    }

    /**
     * An empty selection styles the combo and shows its help button in contentPanel. A non-empty
     * one clears both.
     */
    private void updateCheck(ComboBox normalBox, ScrollButton checkButton) {
        boolean empty = normalBox.getSelectedText().equals("");
        normalBox.applyStyle(empty);
        if (empty) {
            addButton(contentPanel, checkButton);
        } else {
            removeButton(contentPanel, checkButton);
        }
    }

    /**
     * Stores the new type in the model before rebuilding, because buildLayout and refreshFields
     * both lay out and fill the widgets according to the type.
     */
    private void switchToPublic() {
        if (model == null) {
            return;
        }
        setFieldsEnabled(false);
        model.setTournamentType(TournamentType.SIT_AND_GO);
        detachSprites();
        buildLayout(TournamentType.SIT_AND_GO);
        refreshFields();
    }

    private void switchToPrivate() {
        if (model == null) {
            return;
        }
        setFieldsEnabled(true);
        model.setTournamentType(TournamentType.SCHEDULED);
        detachSprites();
        buildLayout(TournamentType.SCHEDULED);
        refreshFields();
    }

    private void setFieldsEnabled(boolean enabled) {
        monthCombo.setComboEnabled(enabled);
        yearCombo.setComboEnabled(enabled);
        dayCombo.setComboEnabled(enabled);
        hourCombo.setComboEnabled(enabled);
        minuteCombo.setComboEnabled(enabled);
        amPmCombo.setComboEnabled(enabled);
    }

    /**
     * Only OK on the success overlay returns the host to default mode. Closing the error overlay
     * leaves the dialog open for corrections.
     */
    public final void onDialogResult(final AbstractScreen panel, final DialogAnswer status) {
        if (panel == okResultPanel && status == DialogAnswer.OK) {
            TableDialog.setMode(host, TableDialog.defaultMode(host));
        }
    }

    /**
     * Each edit to a watched text field is written into the model and redrawn at once. The digit
     * fields set the bounds, and the password field sets the title.
     */
    public final void onModelChanged(TextField textField) {
        if (model == null) {
            return;
        }
        if (textField == startHourField) {
            model.setUpperBound(textField.getIntValue());
            refreshFields();
        } else if (textField == startMinuteField) {
            model.setLowerBound(textField.getIntValue());
            refreshFields();
        } else if (textField == endDateField) {
            model.setTitle(endDateField.getText());
            refreshFields();
        }
    }

    /**
     * Components without a cursor-type string show no tooltip. Others show it next to their
     * bounds.
     */
    public final void childEvent(final UIComponent component, final Point point) {
        LocalizedString tipText = component.getCursorType();
        if (tipText != null) {
            tooltip.showNear(tipText.toString(), point,
                component.getBounds());
        }
    }

    /**
     * Any child state change hides the tooltip.
     */
    public final void childChanged(final UIComponent component) {
        tooltip.setVisible(false);
    }

    public final void showMessage() {
        host.showScreen(ScreenType.MESSAGES);
    }
}
