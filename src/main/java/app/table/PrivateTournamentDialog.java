package app.table;

import app.core.AbstractScreen;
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

class PrivateTournamentDialog
    extends BaseDialog
    implements CurrencyInfo, ClassCreatorHelper, Observer, ModelListener, TournamentListener, ComponentListener {
    private CompositeComponent      sprites      = null;

    private CompositeComponent      leftRadios   = null;

    private CompositeComponent      rightBox     = null;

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

    private ComboBox                prizeCombo;

    private ComboBox                dummyCombo;

    private TextField               startHourField;

    private TextField               startMinuteField;

    private ComboBox                endHourField;

    private ComboBox                endMinuteField;

    private TextField               endDateField;

    private CaptionButton           dateLabel;

    private CaptionButton           validityLabel;

    private ComboBox                startDayField;

    private ComboBox                startMonthField;

    private ComboBox                prizeField;

    ComboBox2                       statusLabel;

    OverlayPanel                    okResultPanel;

    OverlayPanel                    errorPanel;

    Date                            startDate;

    Calendar                        calendar;

    TooltipPanel                    tooltip;

    Tournament                      model;

    WidgetFactory                   factory;

    ScrollButton                    startEnabledCheck;

    ScrollButton                    endEnabledCheck;

    ScrollButton                    modeCheck;

    ScrollButton                    nameCheck;

    ScrollButton                    maxCheck;

    ScrollButton                    feeCheck;

    ScrollButton                    descCheck;

    Vector                          observers      = new Vector();

    private int                     rowHeight      = 20;

    Vector                          buttonList     = new Vector();

    private final ScreenHost        host;

    public PrivateTournamentDialog(ScreenHost screenHost, final DialogConfig dialogConfig) {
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

    private void detachSprites() {
        for (Vector pendingList = sprites.getChildren();
             pendingList.size() > 0; pendingList = sprites.getChildren()) {
            UIComponent removeElement = (UIComponent) pendingList.elementAt(0);
            sprites.remove(removeElement);
        }
        ScreenHost.getLayers(host).remove(sprites);
    }

    private void buildLayout(TournamentType type) {
        boolean onlySitAndGo = (type == TournamentType.SIT_AND_GO);
        addSeparatorLine();
        leftRadios = new CompositeComponent(52, 63, 10);
        rightBox = new CompositeComponent(268, 64, 10);
        contentPanel = new CompositeComponent(52, 131, 10);
        sprites.add((UIComponent) leftRadios);
        sprites.add((UIComponent) rightBox);
        sprites.add((UIComponent) contentPanel);
        tooltip = factory.createTooltipPanel(new Rect(0, 0, 640, 400));
        layoutTypeButtons(onlySitAndGo);
        layoutTimeRow(onlySitAndGo);
        layoutFields(onlySitAndGo);
        addButtonBar();
        createButton = createConfirmButton();
        createButton.addComponentListener(this);
        createButton.setTooltip(TournamentMessages2.CREATE_TIP);
        cancelButton = createCancelButton();
        cancelButton.addComponentListener(this);
        cancelButton.setTooltip(TournamentMessages2.CANCEL_TIP);
        okResultPanel = new OverlayPanel(this, createDialogSize(), getDialogFrame());
        sprites.add((UIComponent) okResultPanel);
        errorPanel = new OverlayPanel(this, createDialogSize(), getDialogFrame());
        initControls();
        addOverlay(sprites);
        startEnabledCheck = createTinyButton(startMinuteField);
        endEnabledCheck = createTinyButton(startHourField);
        modeCheck = createTinyButton(amPmCombo);
        nameCheck = createTinyButton(dummyCombo);
        maxCheck = createTinyButton(limitTypeCombo);
        feeCheck = createTinyButton(moneyTypeCombo);
        descCheck = createTinyButton(prizeCombo);
        ScreenHost.getLayers(host).add((UIComponent) sprites);
        registerObservers();
    }

    private void addSeparatorLine() {
        int lineColor = host.theme.getColor("PREVIEW_LINE_COLOR2");
        int x = 20;
        int y = 127;
        int x2 = 645;
        int y2 = 127;
        FilledRectangle line = new FilledRectangle(lineColor, x, y, x2, y2);
        sprites.add(line);
    }

    private void addButtonBar() {
        Rect rect = new Rect(
            20, 371, 395, 32);
        createHotspot(sprites, 20, 371, TournamentMessages2.STATUS_LABEL);
        statusLabel = factory.createStatusPanel(rect);
        sprites.add((UIComponent) statusLabel);
        int color = host.theme.getColor("LOBBY_DIALOG_FRAME_COLOR_DARK");
        sprites.add(
            new ColorBox(color, rect));
    }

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
        createHotspot(contentPanel, x, y, TournamentMessages2.PRIZE_STRUCTURE);
        prizeCombo = factory.createComboBox(new Rect(
            x, y, boxWidth, rowHeight));
        y += spacer;
        createHotspot(contentPanel, x, y, TournamentMessages2.DUMMY_LABEL);
        dummyCombo = factory.createComboBox(new Rect(
            x, y, boxWidth, rowHeight));
        y += spacer;
        x = 215;
        y = 20;
        if (onlySitAndGo) {
            createHotspot(contentPanel, x, y, TournamentMessages2.START_HOUR_SIT_AND_GO_LABEL);
        } else {
            createHotspot(contentPanel, x, y, TournamentMessages2.START_HOUR_LABEL);
        }
        startHourField = factory.createTextField(
            x, y, boxWidth + 8, 1, 1);
        endHourField = factory.createComboBox(new Rect(x, y,
            boxWidth, rowHeight));
        y += spacer;
        startHourField.setCharacterSet(CharacterSet.NUMERIC);
        startHourField.setMaxLength(6);
        if (onlySitAndGo) {
            createHotspot(contentPanel, x, y, TournamentMessages2.START_MINUTE_SIT_AND_GO_LABEL);
        } else {
            createHotspot(contentPanel, x, y, TournamentMessages2.START_MINUTE_LABEL);
        }
        startMinuteField = factory.createTextField(
            x, y, boxWidth + 8, 1, 1);
        endMinuteField = factory.createComboBox(new Rect(x, y,
            boxWidth, rowHeight));
        y += spacer;
        startMinuteField.setCharacterSet(CharacterSet.NUMERIC);
        startMinuteField.setMaxLength(6);
        createHotspot(contentPanel, x, y, TournamentMessages2.START_DAY_LABEL);
        startDayField = factory.createComboBox(new Rect(
            x, y, boxWidth, rowHeight));
        y += spacer;
        createHotspot(contentPanel, x, y, TournamentMessages2.START_MONTH_LABEL);
        startMonthField = factory.createComboBox(new Rect(
            x, y, boxWidth, rowHeight));
        y += spacer;
        createHotspot(contentPanel, x, y, TournamentMessages2.PRIZE_FIELD_LABEL);
        prizeField = factory.createComboBox(new Rect(
            x, y, boxWidth, rowHeight));
        y += spacer;
        createHotspot(contentPanel, x, y, TournamentMessages2.END_DATE_LABEL);
        endDateField = factory.createTextField(
            x, y, boxWidth + 8, 1, 1);
        y += spacer;
        endDateField.setCharacterSet(CharacterSet.TEXT);
        endDateField.setMaxLength(8);
        populateTypes(onlySitAndGo);
        attachListeners();
    }

    private void attachListeners() {
        gameTypeCombo.addComponentListener(this);
        limitTypeCombo.addComponentListener(this);
        endDateField.addComponentListener(this);
        moneyTypeCombo.addComponentListener(this);
        prizeCombo.addComponentListener(this);
        startHourField.addComponentListener(this);
        endHourField.addComponentListener(this);
        startMinuteField.addComponentListener(this);
        endMinuteField.addComponentListener(this);
        startMonthField.addComponentListener(this);
        dummyCombo.addComponentListener(this);
        startDayField.addComponentListener(this);
        prizeField.addComponentListener(this);
        gameTypeCombo.setTooltip(TournamentMessages2.GAME_TYPE_TIP);
        limitTypeCombo.setTooltip(TournamentMessages2.LIMIT_TYPE_TIP);
        moneyTypeCombo.setTooltip(TournamentMessages2.MONEY_TYPE_TIP);
        prizeCombo.setTooltip(TournamentMessages2.PRIZE_STRUCTURE_TIP);
        startMonthField.setTooltip(TournamentMessages2.START_MONTH_TIP);
        dummyCombo.setTooltip(TournamentMessages2.DUMMY_TOOLTIP);
        endHourField.setTooltip(TournamentMessages2.START_HOUR_TIP);
        prizeField.setTooltip(TournamentMessages2.PRIZE_FIELD_TOOLTIP);
        endDateField.setTooltip(TournamentMessages2.END_DATE_TOOLTIP);
        startHourField.setTooltip(TournamentMessages2.START_HOUR_TIP);
        startMinuteField.setTooltip(TournamentMessages2.START_MIN_TIP);
        endMinuteField.setTooltip(TournamentMessages2.END_MINUTE_TOOLTIP);
        endHourField.setTooltip(TournamentMessages2.END_HOUR_TOOLTIP);
        startDayField.setTooltip(TournamentMessages2.START_DATE_TIP);
    }

    private void populateTypes(boolean onlySitAndGo) {
        contentPanel.add((UIComponent) gameTypeCombo);
        contentPanel.add((UIComponent) limitTypeCombo);
        contentPanel.add((UIComponent) moneyTypeCombo);
        contentPanel.add((UIComponent) prizeCombo);
        contentPanel.add((UIComponent) dummyCombo);
        if (onlySitAndGo) {
            contentPanel.add((UIComponent) endHourField);
            contentPanel.add((UIComponent) endMinuteField);
        } else {
            contentPanel.add((UIComponent) startHourField);
            contentPanel.add((UIComponent) startMinuteField);
        }
        contentPanel.add((UIComponent) startDayField);
        contentPanel.add((UIComponent) startMonthField);
        contentPanel.add((UIComponent) prizeField);
        contentPanel.add((UIComponent) endDateField);
        contentPanel.add(tooltip);
    }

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
        monthCombo.addComponentListener(this);
        monthCombo.setTooltip(TournamentMessages2.START_MONTH_TIP);
        x += monthCombo.getWidth() + spacer;
        dayCombo = factory.createComboBox(new Rect(
            x, y, lineWidth, rowHeight));
        dayCombo.addComponentListener(this);
        dayCombo.setTooltip(TournamentMessages2.START_DATE_TIP);
        x += dayCombo.getWidth() + spacer;
        yearCombo = factory.createComboBox(new Rect(
            x, y, semiWidth, rowHeight));
        yearCombo.addComponentListener(this);
        yearCombo.setTooltip(TournamentMessages2.START_YEAR_TIP);
        x += yearCombo.getWidth() + 23;
        createHotspot(rightBox, x, y, TournamentMessages2.START_TIME);
        hourCombo = factory.createComboBox(new Rect(
            x, y, lineWidth, rowHeight));
        hourCombo.addComponentListener(this);
        hourCombo.setTooltip(TournamentMessages2.START_HOUR_TIP);
        dateLabel = factory.createLabel(
            x, y + 20,
            TournamentMessages2.START_TIME_PREFIX.toString() +
                "                                      ", false,
            false);
        x += hourCombo.getWidth() + spacer;
        minuteCombo = factory.createComboBox(new Rect(
            x, y, 40, rowHeight));
        minuteCombo.addComponentListener(this);
        minuteCombo.setTooltip(TournamentMessages2.START_MIN_TIP);
        x += minuteCombo.getWidth() + spacer;
        amPmCombo = factory.createComboBox(new Rect(
            x, y, 40, rowHeight));
        amPmCombo.addComponentListener(this);
        amPmCombo.setTooltip(TournamentMessages2.START_AMPMM_TIP);
        yearCombo.setEnabled(!onlySitAndGo);
        monthCombo.setEnabled(!onlySitAndGo);
        dayCombo.setEnabled(!onlySitAndGo);
        hourCombo.setEnabled(!onlySitAndGo);
        minuteCombo.setEnabled(!onlySitAndGo);
        amPmCombo.setEnabled(!onlySitAndGo);
        rightBox.add((UIComponent) monthCombo);
        rightBox.add((UIComponent) dayCombo);
        rightBox.add((UIComponent) yearCombo);
        rightBox.add(validityLabel);
        rightBox.add((UIComponent) hourCombo);
        rightBox.add(dateLabel);
        rightBox.add((UIComponent) minuteCombo);
        rightBox.add((UIComponent) amPmCombo);
    }

    private void layoutTypeButtons(boolean onlySitAndGo) {
        typeGroup = new RadioGroup(false);
        int x1 = 0;
        int y1 = 20;
        int spacer = 81;
        sitAndGoButton = factory.createLabel(
            x1 + 5, y1, TournamentMessages2.SIT_AND_GO.toString(), false, false);
        sitAndGoToggle = factory.createToggle(x1, y1, sitAndGoButton);
        sitAndGoToggle.addActionListener(this);
        sitAndGoToggle.addComponentListener(this);
        sitAndGoToggle.setTooltip(TournamentMessages2.SIT_N_GO_TYPE_TIP);
        scheduledButton = factory.createLabel(
            spacer + x1 + 5,
            y1, TournamentMessages2.SCHEDULED.toString(), false, false);
        scheduledToggle = factory.createToggle(spacer + x1, y1,
            scheduledButton);
        scheduledToggle.addActionListener(this);
        scheduledToggle.addComponentListener(this);
        scheduledToggle.setTooltip(TournamentMessages2.SCHEDULED_TYPE_TIP);
        typeGroup.add(sitAndGoToggle);
        typeGroup.add(scheduledToggle);
        sitAndGoToggle.setSelected(onlySitAndGo);
        scheduledToggle.setSelected(!onlySitAndGo);
        leftRadios.add((UIComponent) scheduledToggle);
        leftRadios.add((UIComponent) sitAndGoToggle);
        leftRadios.add(scheduledButton);
        leftRadios.add(sitAndGoButton);
    }

    private void addOverlay(CompositeComponent sprites2) {
        sprites2.add((UIComponent) errorPanel);
    }

    private void updateStatusText() {
        statusLabel.clear();
        String[] comps = new String[5];
        String currency = AppContext.getInstance().getCurrencySymbol();
        comps[0] = currency + TournamentMessages2.CURRENCY_SUFFIX.toString();
        comps[1] = ScreenHost.shortName(
            gameTypeCombo.getSelectedText());
        comps[2] = prizeCombo.getSelectedText();
        comps[3] = "-";
        if (sitAndGoToggle.isSelected()) {
            String text = endHourField.getSelectedText();
            if ((text == null) | text.trim().equals("")) {
                text = "-";
            }
            comps[4] = text;
        } else {
            comps[4] = startHourField.getText();
        }
        statusLabel.setValues(comps, null);
    }

    private void registerObservers() {
        monthCombo.addObserver(this);
        yearCombo.addObserver(this);
        dayCombo.addObserver(this);
        hourCombo.addObserver(this);
        minuteCombo.addObserver(this);
        amPmCombo.addObserver(this);
        gameTypeCombo.addObserver(this);
        limitTypeCombo.addObserver(this);
        moneyTypeCombo.addObserver(this);
        prizeCombo.addObserver(this);
        dummyCombo.addObserver(this);
        startDayField.addObserver(this);
        startMonthField.addObserver(this);
        prizeField.addObserver(this);
        startHourField.addModelListener(this);
        startMinuteField.addModelListener(this);
        endDateField.addModelListener(this);
        endMinuteField.addObserver(this);
        endHourField.addObserver(this);
    }

    private void unregisterObservers() {
        monthCombo.removeObserver(this);
        yearCombo.removeObserver(this);
        dayCombo.removeObserver(this);
        hourCombo.removeObserver(this);
        minuteCombo.removeObserver(this);
        amPmCombo.removeObserver(this);
        gameTypeCombo.removeObserver(this);
        limitTypeCombo.removeObserver(this);
        moneyTypeCombo.removeObserver(this);
        prizeCombo.removeObserver(this);
        dummyCombo.removeObserver(this);
        startDayField.removeObserver(this);
        startMonthField.removeObserver(this);
        prizeField.removeObserver(this);
        startHourField.removeModelListener(this);
        startMinuteField.removeModelListener(this);
        endDateField.removeModelListener(this);
        endMinuteField.removeObserver(this);
        endHourField.removeObserver(this);
    }

    private void initControls() {
        populateYears();
        populateMonthNames();
        populateDays();
        populateHours();
        populateMinutes();
        populateAmPm();
    }

    private void populateAmPm() {
        amPmCombo.addItem(
            CalendarNames.AM_TEXT.toString(), new Integer(0));
        amPmCombo.addItem(
            CalendarNames.PM_TEXT.toString(), new Integer(1));
    }

    private String twoDigits(int digit) {
        if (digit < 10) {
            return "0" + digit;
        }
        return Integer.toString(digit);
    }

    private void populateEndHours() {
        Vector times = model.getTimeOptions();
        endHourField.setItems(times.elements());
    }

    private void populateEndMinutes() {
        Vector times = model.getTimeOptions();
        endMinuteField.setItems(times.elements());
    }

    private void populateMinutes() {
        for (int m = 0; m <= 59; m++) {
            if (m % 5 == 0) {
                minuteCombo.addItem(twoDigits(m), new Integer(m));
            }
        }
    }

    private void populateHours() {
        for (int h = 1; h <= 12; h++) {
            hourCombo.addItem(twoDigits(h), new Integer(h));
        }
    }

    private void populateYears() {
        Vector yearKeys = new Vector();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        yearKeys.addElement(new Integer(year));
        yearKeys.addElement(new Integer(year + 1));
        yearCombo.setItems(yearKeys.elements());
    }

    private void populateDays() {
        Vector days = new Vector();
        for (int d = 1; d <= 31; d++) {
            days.addElement(new Integer(d));
        }
        dayCombo.setItems(days.elements());
    }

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

    public final void onUpdate(Tournament tournament) {
        ScreenHost.setMode(host, ScreenHost.editingMode(host));
        model = tournament;
        detachSprites();
        buildLayout(model.getType());
        refreshFields();
    }

    public final void onValidated(boolean validated, String str) {
        Logger.getInstance().log(LogTags.DEBUG,
            "Received tournament result = " + validated + ", message = " +
                str);
        if (validated) {
            okResultPanel.setText(str);
            okResultPanel.open();
        } else {
            errorPanel.setText(str);
            errorPanel.open();
        }
    }

    public final void onDateSet(final Date date) {
        startDate = date;
        updateDateLabel();
    }

    private void refreshFields() {
        if (model == null) {
            return;
        }
        unregisterObservers();
        Enumeration gameVec = model.getGameTypeOptions();
        gameTypeCombo.setItems(gameVec);
        Enumeration prizeVec = model.getPrizeOptions();
        prizeCombo.setItems(prizeVec);
        Enumeration dayVec = model.getStartDayOptions();
        startDayField.setItems(dayVec);
        Enumeration limitVec = model.getLimitTypeOptions();
        limitTypeCombo.setItems(limitVec);
        Enumeration moneyVec = model.getMoneyTypeOptions();
        moneyTypeCombo.setItems(moneyVec);
        Enumeration monthVec = model.getStartMonthOptions();
        startMonthField.setItems(monthVec);
        Enumeration dummyVec = model.getDummyOptions();
        dummyCombo.setItems(dummyVec);
        Enumeration descVec = model.getPrizeFieldOptions();
        prizeField.setItems(descVec);
        if (startHourField.getText().trim().equals("")) {
            startHourField.setText(Integer.toString(model.getHours()));
        }
        populateEndHours();
        populateEndMinutes();
        syncTimeFields();
        gameTypeCombo.select(model.getGameType());
        limitTypeCombo.select(model.getLimitType());
        startDayField.select(model.getStartDay());
        moneyTypeCombo.select(model.getMoneyType());
        startMonthField.select(model.getStartMonth());
        dummyCombo.select(model.getDummyValue());
        prizeField.select(model.getPrizeFieldValue());
        prizeCombo.select(model.getPrize());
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

    private void syncTimeFields() {
        if (model == null) {
            return;
        }
        if (model.getType() == TournamentType.SIT_AND_GO) {
            Vector vec = model.getTimeOptions();
            int minutes = nearestValue(model.getMinutes(), vec);
            model.setMinutes(minutes);
            int hours = nearestValue(model.getHours(), vec);
            model.setHours(hours);
            endMinuteField.selectValue(new Integer(model.getMinutes()));
            endHourField.selectValue(new Integer(model.getHours()));
        } else {
            if (startMinuteField.getText().trim().equals("")) {
                startMinuteField.setText(Integer.toString(model.getMinutes()));
            }
            if (startHourField.getText().trim().equals("")) {
                startHourField.setText(Integer.toString(model.getHours()));
            }
        }
    }

    private void noop() {
    }

    private void updateTimeFields() {
        Calendar current = Calendar.getInstance();
        current.set(Calendar.MONTH, 14);
        current.setTime(model.getStartDate());
        boolean modifiable = !model.isStartDateValid();
        amPmCombo.setInvalid(modifiable);
        dayCombo.setInvalid(modifiable);
        hourCombo.setInvalid(modifiable);
        minuteCombo.setInvalid(modifiable);
        monthCombo.setInvalid(modifiable);
        yearCombo.setInvalid(modifiable);
        if (!model.isStartDateValid()) {
            addButton(rightBox, modeCheck);
        } else {
            removeButton(rightBox, modeCheck);
        }
    }

    private void updateButtons() {
        startHourField.setInvalid(!model.isHoursValid());
        startMinuteField.setInvalid(!model.isMinutesValid());
        endHourField.setInvalid(!model.isHoursValid());
        endMinuteField.setInvalid(!model.isMinutesValid());
        if (!model.isHoursValid()) {
            addButton(contentPanel, endEnabledCheck);
        } else {
            removeButton(contentPanel, endEnabledCheck);
        }
        if (!model.isMinutesValid()) {
            addButton(contentPanel, startEnabledCheck);
        } else {
            removeButton(contentPanel, startEnabledCheck);
        }
    }

    private void addButton(CompositeComponent panel, ScrollButton button) {
        if (!panel.getChildren().contains(button)) {
            panel.add(button);
            button.setVisible(true);
        }
    }

    private void removeButton(CompositeComponent panel,
        ScrollButton button) {
        if (panel.getChildren().contains(button)) {
            panel.remove(button);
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
                ((ComboBox) next).collapse();
            }
        }
    }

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
        help.setTooltip(TournamentMessages2.HELP_BUTTON_TIP);
        help.addComponentListener(this);
        help.addActionListener(this);
        return help;
    }

    private void updateDateLabel() {
        if (startDate != null) {
            dateLabel.setText(
                TournamentMessages2.START_TIME_PREFIX.toString() +
                    SettingsDefaults.formatDate(
                        startDate.getTime()));
            validityLabel.setText(TournamentMessages2.VALIDITY_PREFIX.toString() +
                SettingsDefaults.formatTime(startDate.getTime()));
        } else {
            dateLabel.setText(TournamentMessages2.START_TIME_PREFIX.toString());
            validityLabel.setText(TournamentMessages2.VALIDITY_PREFIX.toString());
        }
    }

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
        yearCombo.select(Integer.toString(year));
        monthCombo.selectValue(new Integer(month));
        dayCombo.select(Integer.toString(day));
        hourCombo.selectValue(new Integer(hour));
        int roundedMinute = roundToFive(minute);
        minuteCombo.selectValue(new Integer(roundedMinute));
        int amPm = getAmPm(calendar);
        amPmCombo.selectValue(new Integer(amPm));
    }

    /** 1 for hours from noon on, 0 otherwise. */
    private int getAmPm(Calendar cal) {
        if (cal.get(Calendar.HOUR_OF_DAY) >= 12 &&
            cal.get(Calendar.HOUR_OF_DAY) < 24) {
            return 1;
        }
        return 0;
    }

    private int roundToFive(int minute) {
        int roundedMin = minute;
        if (minute % 5 == 0) {
            roundedMin = minute;
        } else {
            int num = minute;
            roundedMin = num + (5 - (num % 5));
        }
        if (roundedMin == 60) {
            roundedMin = 0;
        }
        return roundedMin;
    }

    public final void update(final Observable obs, final Object obj) {
        if (model == null) {
            return;
        }
        if (obj instanceof ComboBox) {
            ComboBox changed = (ComboBox) obj;
            if (changed.isExpanded()) {
                deselectOthers(changed, contentPanel);
                deselectOthers(changed, rightBox);
                return;
            }
        }
        if (obj == monthCombo) {
            Integer monthValue = (Integer) monthCombo.getSelectedValue();
            calendar.set(Calendar.MONTH, monthValue.intValue());
            model.setStartDate(calendar.getTime());
        }
        if (obj == yearCombo) {
            Integer yearValue = (Integer) yearCombo.getSelectedValue();
            calendar.set(Calendar.YEAR, yearValue.intValue());
            model.setStartDate(calendar.getTime());
        }
        if (obj == dayCombo) {
            Integer dayValue = (Integer) dayCombo.getSelectedValue();
            calendar.set(Calendar.DATE, dayValue.intValue());
            model.setStartDate(calendar.getTime());
        }
        if (obj == minuteCombo) {
            Integer value = (Integer) minuteCombo.getSelectedValue();
            calendar.set(Calendar.MINUTE, value.intValue());
            model.setStartDate(calendar.getTime());
        }
        if (obj == amPmCombo || obj == hourCombo) {
            Integer hourValue = (Integer) hourCombo.getSelectedValue();
            Integer value = (Integer) amPmCombo.getSelectedValue();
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
            model.setGameType(gameTypeCombo.getSelectedValue());
        }
        if (obj == limitTypeCombo) {
            model.setLimitType(limitTypeCombo.getSelectedValue());
        }
        if (obj == moneyTypeCombo) {
            model.setMoneyType(moneyTypeCombo.getSelectedValue());
        }
        if (obj == prizeCombo) {
            model.setPrize(prizeCombo.getSelectedValue());
        }
        if (obj == dummyCombo) {
            model.setDummyValue(dummyCombo.getSelectedValue());
        }
        if (obj == startDayField) {
            model.setStartDay(startDayField.getSelectedValue());
        }
        if (obj == startMonthField) {
            model.setStartMonth(startMonthField.getSelectedValue());
        }
        if (obj == prizeField) {
            model.setPrizeFieldValue(prizeField.getSelectedValue());
        }
        if (obj == endMinuteField) {
            Integer value = (Integer) endMinuteField.getSelectedValue();
            if (value != null) {
                model.setMinutes(value.intValue());
            }
        }
        if (obj == endHourField) {
            Integer num = (Integer) endHourField.getSelectedValue();
            if (num != null) {
                model.setHours(num.intValue());
            }
        }
        refreshFields();
    }

    private void saveFields() {
        if (model == null) {
            return;
        }
        model.setEndDateText(endDateField.getText());
        model.setHours(startHourField.getNumber());
        if (sitAndGoToggle.isSelected()) {
            model.setMinutes(((Integer) endMinuteField.getSelectedValue())
                .intValue());
            model.setHours(((Integer) endHourField.getSelectedValue())
                .intValue());
        } else {
            model.setMinutes(startMinuteField.getNumber());
            model.setHours(startHourField.getNumber());
        }
    }

    private CaptionButton createHotspot(CompositeComponent panel,
        int x, int y, LocalizedString label) {
        CaptionButton hotspot = factory.createLabel(x, y - 12,
            label.toString(), true, false);
        panel.add(hotspot);
        return hotspot;
    }

    public final void dismiss() {
        host.showScreen(ScreenType.DEFAULT);
    }

    private ScrollButton createConfirmButton() {
        return WidgetFactory.createButton(
            host.getLayout().getRect("PRIVATE_TOURNAMENTS_CREATE_BTN_RECT"),
            TournamentMessages2.PRIVATE_TOURNAMENTS_CREATE_BTN_NAME.toString(), sprites, this);
    }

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

    public final void onAction(ObjectHolder obj) {
        if (obj.getSource() == cancelButton) {
            controller.cancel();
            ScreenHost.setMode(host, ScreenHost.defaultMode(host));
        } else if (obj.getSource() == createButton) {
            saveFields();
            refreshValidity();
            controller.submit();
        } else if (obj.getSource() == sitAndGoToggle) {
            switchToPublic();
        } else if (obj.getSource() == scheduledToggle) {
            switchToPrivate();
        } else if (obj.getSource() == modeCheck) {
            errorPanel.showText(model.getStartDateHint());
        } else if (obj.getSource() == endEnabledCheck) {
            errorPanel.showText(model.getHoursHint());
        } else if (obj.getSource() == startEnabledCheck) {
            errorPanel.showText(model.getMinutesHint());
        } else if (obj.getSource() == nameCheck) {
            errorPanel.showText(TournamentMessages2.DUMMY_TOOLTIP.toString());
        } else if (obj.getSource() == maxCheck) {
            errorPanel.showText(TournamentMessages2.LIMIT_TYPE_TIP.toString());
        } else if (obj.getSource() == feeCheck) {
            errorPanel.showText(TournamentMessages2.MONEY_TYPE_TIP.toString());
        } else if (obj.getSource() == descCheck) {
            errorPanel.showText(TournamentMessages2.PRIZE_STRUCTURE_TIP.toString());
        }
    }

    private void refreshValidity() {
        gameTypeCombo.setInvalid(gameTypeCombo.getSelectedText()
            .equals(""));
        updateCheck(dummyCombo, nameCheck);
        updateCheck(limitTypeCombo, maxCheck);
        updateCheck(moneyTypeCombo, feeCheck);
        updateCheck(prizeCombo, descCheck);
        dummyCombo.setInvalid(dummyCombo.getSelectedText().equals(
            ""));
        startDayField.setInvalid(startDayField.getSelectedText().equals(""));
        startMonthField.setInvalid(startMonthField.getSelectedText().equals(""));
        prizeField.setInvalid(prizeField.getSelectedText().equals(""));
        updateTimeFields();
        updateButtons();
    }

    private void updateCheck(ComboBox normalBox, ScrollButton checkButton) {
        boolean empty = normalBox.getSelectedText().equals("");
        normalBox.setInvalid(empty);
        if (empty) {
            addButton(contentPanel, checkButton);
        } else {
            removeButton(contentPanel, checkButton);
        }
    }

    private void switchToPublic() {
        if (model == null) {
            return;
        }
        setFieldsEnabled(false);
        model.setType(TournamentType.SIT_AND_GO);
        detachSprites();
        buildLayout(TournamentType.SIT_AND_GO);
        refreshFields();
    }

    private void switchToPrivate() {
        if (model == null) {
            return;
        }
        setFieldsEnabled(true);
        model.setType(TournamentType.SCHEDULED);
        detachSprites();
        buildLayout(TournamentType.SCHEDULED);
        refreshFields();
    }

    private void setFieldsEnabled(boolean enabled) {
        monthCombo.setEnabled(enabled);
        yearCombo.setEnabled(enabled);
        dayCombo.setEnabled(enabled);
        hourCombo.setEnabled(enabled);
        minuteCombo.setEnabled(enabled);
        amPmCombo.setEnabled(enabled);
    }

    public final void onStateChange(final AbstractScreen panel, final PanelState status) {
        if (panel == okResultPanel && status == PanelState.CLOSED) {
            ScreenHost.setMode(host, ScreenHost.defaultMode(host));
        }
    }

    public final void onModelChanged(TextField textField) {
        if (model == null) {
            return;
        }
        if (textField == startHourField) {
            model.setHours(textField.getNumber());
            refreshFields();
        } else if (textField == startMinuteField) {
            model.setMinutes(textField.getNumber());
            refreshFields();
        } else if (textField == endDateField) {
            model.setEndDateText(endDateField.getText());
            refreshFields();
        }
    }

    public final void showTooltip(final UIComponent component, final Point point) {
        LocalizedString tipText = component.getTooltip();
        if (tipText != null) {
            tooltip.show(tipText.toString(), point,
                component.getBounds());
        }
    }

    public final void hideTooltip(final UIComponent component) {
        tooltip.setVisible(false);
    }

    public final void showMessage() {
        host.showScreen(ScreenType.MESSAGES);
    }
}
