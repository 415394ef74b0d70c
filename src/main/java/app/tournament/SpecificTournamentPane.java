/*
 * Drives a lobby pane that shows one selected game, either as a tournament with its list of tables
 * or as a single game with its registered players. The constructor builds all widgets and dialogs
 * once and then binds a controller. From then on updateTournament opens the pane for a game,
 * setTournament refreshes it while keeping the list selection and scroll position, and deactivate
 * closes it and detaches the controller. Button presses go through onAction, and dialog answers
 * through onDialogResult, into controller requests. refreshView rebuilds every label, list and
 * button state from one GameInfo.
 */
package app.tournament;

import app.table.DialogAnswer;
import app.table.GameInfo;
import app.table.InputDialog;
import app.table.LobbyPane;
import app.table.LogicProvider;
import app.table.PlayerListMode;
import app.table.SelectedPlayersPanel;
import app.table.TournamentPlayer;
import app.table.TournamentView;
import app.table.TourneyText;

import client.text.GameStrings;
import client.text.LocalizedString;
import client.text.RebuyMessages;
import client.text.TournamentMessages2;
import client.text.TournamentStrings;

import app.ui.AppContext;
import app.ui.LayoutKeys2;
import app.ui.QuestionDialog;
import app.ui.ScrollState;

import app.widgets.CaptionButton;
import app.widgets.ListBox;
import app.widgets.ScrollBar;
import app.widgets.ScrollButton;

import app.core.AbstractScreen;
import app.core.GameEvent;
import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.ObjectHolder;
import app.core.UIComponent;

import app.util.ConfigStore;
import assertions.Assert;
import font.BitmapFont;
import font.Point;
import font.Rect;
import font.Size;
import localization.LocalizedResources;
import briromex.BriroMex;
import factory.WidgetFactory;

import java.util.Vector;

/**
 * Acts as its own action listener for every button and the game list, and as the TournamentView
 * whose dialog answers come back through onDialogResult.
 */
public class SpecificTournamentPane extends LobbyPane
    implements ActionListener, TournamentView {

    /**
     * Holds the players list and the register, unregister, start and cancel buttons; it is shown
     * only for games that are not tournaments.
     */
    private CompositeComponent playersPanel;

    private SelectedPlayersPanel selectedPlayersPanel;

    private ScrollButton mainLobbyButton;

    /**
     * Holds the table list, its scroll bar, the rebuy and info labels and the rebuy and
     * go-to-table buttons; it is shown only for tournaments.
     */
    private CompositeComponent gameListPanel;

    private int gameListFrameColor;

    private Rect gameListFrame;

    private Rect gameListFrameFill;

    private ListBox gameList;

    private ScrollBar gameListScroll;

    private ScrollButton rebuyButton;

    private CaptionButton rebuyInfoLabel;

    private ScrollButton gotoTableButton;

    /**
     * The column count, titles and positions are read from configuration in initGameList and are
     * only handed out through the static accessors below.
     */
    private int listColumnCount;

    private String[] columnTitles;

    private Point[] columnPositions;

    /**
     * Full-size child that receives this pane in its constructor.
     */
    private TableRenderer backdrop;

    private ListBox playersList;

    private ScrollBar playersScroll;

    private int playersColumnCount;

    private String[] playersColumnTitles;

    private Point[] playersColumnPositions;

    private CaptionButton registerLabel;

    private ScrollButton registerButton;

    private ScrollButton unregisterButton;

    private CompositeComponent headerPanel;

    /**
     * infoCount sizes the first header label set; later code writes infoLabels[5], so the
     * configured count must be at least six.
     */
    private int infoCount;

    private String[] infoTitles;

    private Point[] infoPositions;

    private CaptionButton[] infoLabels;

    private CaptionButton headerLabel;

    private ScrollButton infoButton;

    private WidgetFactory uiFactory;

    private ConfigStore resources;

    private Size parentListener;

    /**
     * Null until attachController runs at the end of the constructor, so no method that uses it
     * may run earlier.
     */
    private TournamentLogic controller;

    private QuestionDialog messageDialog;

    private QuestionDialog helpDialog;

    private InputDialog confirmDialog;

    private QuestionDialog rebuyDialog;
    
    private QuestionDialog cancelDialog;
    
    private QuestionDialog startDialog;
    
    private ScrollButton gotoFlightButton;

    private ScrollButton startButton;
    
    private ScrollButton cancelButton;

    private CaptionButton infoLabel;

    /**
     * Set true only at the end of updateTournament and false in deactivate; isActive reports it.
     */
    private boolean active = false;

    /**
     * Item key of the chosen game list row, which addRow sets to the entry's seat number; null
     * means nothing is chosen.
     */
    private Integer selectedIndex;

    /**
     * Snapshot of list selection, scroll value and chosen seat taken by captureSelection before a
     * refresh and applied again afterwards.
     */
    private ScrollState selection;

    private BitmapFont gameListFont;

    /**
     * Every icon button takes its icon from index 0 of these resources.
     */
    LocalizedResources iconProvider = AppContext.getInstance().getLocalizedResources();

    private CaptionButton statusLabel;

    /**
     * Configured value that setLineSpacing receives for every info, second info and status label.
     */
    private int infoColor;

    private Point headerPosition;

    private BitmapFont infoFont;

    private CompositeComponent infoPanel;

    private CompositeComponent secondInfoPanel;

    private CaptionButton[] secondInfoLabels;

    private String[] secondInfoTitles;

    private Point[] secondInfoPositions;

    private int headerFontColor;

    /**
     * Builds the children in a fixed order: the main lobby button, the backdrop, the game list
     * panel, the players panel, the selected players panel, the header panel and then the six
     * dialogs. Each dialog covers the pane bounds and starts hidden. The controller is bound last,
     * after every widget it may refer to exists.
     */
    public SpecificTournamentPane(AppContext uIContext, LogicProvider eventSrc,
                                  ConfigStore resources, Size parentListener) {
        super(resources, parentListener);
        this.resources = resources;
        this.parentListener = parentListener;
        uiFactory = AppContext.getInstance().getWidgetFactory();
        mainLobbyButton = uiFactory.createButton(
            this.resources.getRect("MULTI_SELECTED_MAIN_LOBBY_BTN_RECT"),
            TournamentStrings.multiSelectedMainLobbyBtnName.toString());
        mainLobbyButton.addActionListener(this);
        addChild(mainLobbyButton);
        mainLobbyButton.setVisible(true);
        // The backdrop spans the whole pane, from the origin to the width and height that
        // getBounds returns.
        backdrop = new TableRenderer(this,
                                     new Rect(0, 0, getBounds().width,
                                              getBounds().height), 100);
        addChild(backdrop);
        initGameList();
        buildPlayersPanel();
        selectedPlayersPanel = new SelectedPlayersPanel(getSize2(),
            this.resources);
        addChild(selectedPlayersPanel);
        buildHeaderPanel();

        messageDialog = new QuestionDialog(this, getBounds());
        messageDialog.setVisible(false);
        addChild(messageDialog);
        helpDialog = new QuestionDialog(this, getBounds());
        helpDialog.setVisible(false);
        addChild(helpDialog);
        rebuyDialog = new QuestionDialog(this, getBounds());
        // These dialogs are hidden through close(), while the message and help dialogs above use
        // setVisible(false); in both cases they start out invisible.
        rebuyDialog.close();
        addChild(rebuyDialog);
        
        cancelDialog = new QuestionDialog(this, getBounds());
        cancelDialog.close();
        addChild(cancelDialog);
        
        startDialog = new QuestionDialog(this, getBounds());
        startDialog.close();
        addChild(startDialog);
        
        confirmDialog = new InputDialog(this, getBounds());
        confirmDialog.close();
        addChild(confirmDialog);
        attachController(eventSrc);
    }

    protected final String getHeading() {
        return "";
    }

    /**
     * Takes the controller from the provider and hands the provider back to it as its listener.
     */
    private void attachController(LogicProvider eventSrc) {
        controller = eventSrc.getLogic();
        controller.setListener(eventSrc);
    }

    /**
     * Builds the tournament table list: a scroll bar, a multi-column list that reports selections
     * to this pane, the rebuy and info labels, and the rebuy and go-to-table buttons. The
     * configured column count indexes the LayoutKeys2 and TournamentStrings arrays, so it must not
     * exceed their lengths or the loop throws ArrayIndexOutOfBoundsException.
     */
    private void initGameList() {
        gameListPanel = new CompositeComponent(0, 0, 1);
        gameListScroll = uiFactory.createScrollBar(
            resources.getPoint("GAME_LIST_SCROLL_POS").x,
            resources.getPoint("GAME_LIST_SCROLL_POS").y,
            resources.getInt("GAME_LIST_SCROLL_LENGTH"), false);
        gameListPanel.addChild((UIComponent) gameListScroll);
        listColumnCount = resources.getInt("MULTI_SELECTED_LIST_COLUMNS");
        int[] columnWidths = new int[listColumnCount];
        columnTitles = new String[listColumnCount];
        columnPositions = new Point[listColumnCount];
        for (int i = 0; i < listColumnCount; i++) {
            columnWidths[i] = resources.getInt(
                LayoutKeys2.multiSelectedListColumnWidths[i]);
            columnTitles[i] = TournamentStrings.multiSelectedListColumns[i]
                .toString();
            columnPositions[i] = resources.getPoint(
                LayoutKeys2.
                multiSelectedListColumnPositions[i]);
        }
        gameList = uiFactory.createList(
            resources.getRect("GAME_LIST_RECT"),
            columnWidths, gameListScroll);
        gameList.setSelectable(true, true);
        gameList.addActionListener(this);
        gameList.setFillEmptyRows(true);
        gameListPanel.addChild((UIComponent) gameList);
        // The rebuy label's width is used by the info label below as well, so both labels share
        // one width; the info label has a single line.
        Point rebuyInfoLabelPos = resources.getPoint("REBUY_INFO_LABEL_POSITION");
        int rebuyInfoLabelWidth = resources.getInt("REBUY_INFO_LABEL_WIDTH");
        int rebuyInfoLabelLines = resources.getInt("REBUY_INFO_LABEL_LINES");
        rebuyInfoLabel = uiFactory.
            createLabel(rebuyInfoLabelPos.x, rebuyInfoLabelPos.y, rebuyInfoLabelWidth, rebuyInfoLabelLines, false,
              false);
        rebuyInfoLabel.setVisible(false);
        gameListPanel.addChild(rebuyInfoLabel);
        Point i = resources.getPoint("INFO_LABEL_POSITION");
        infoLabel = uiFactory.
            createLabel(i.x, i.y, rebuyInfoLabelWidth, 1, false, false);
        infoLabel.setVisible(true);
        gameListPanel.addChild(infoLabel);
        rebuyButton = uiFactory.createIconButton(
            resources.getRect("REBUY_BUTTON_RECT"),
            TournamentStrings.rebuyButtonName.toString(), iconProvider.mapIndex(0));
        rebuyButton.addActionListener(this);
        // showInfoMode makes the rebuy button visible but inactive and shows the info label;
        // hideRebuyButton then hides the button, so it starts hidden until updateRebuyVisibility
        // shows it again.
        showInfoMode();
        hideRebuyButton();
        gameListPanel.addChild(rebuyButton);

        gotoTableButton = uiFactory.createIconButton(
            resources.getRect("GOTO_TABLE_BUTTON_RECT"),
            GameStrings.GOTO_TABLE.toString(),
            iconProvider.mapIndex(0));
        gotoTableButton.addActionListener(this);
        // Stays inactive until updateGotoButton finds a chosen row.
        gotoTableButton.setActive(false);
        gotoTableButton.setVisible(true);
        gameListPanel.addChild(gotoTableButton);

        gameListFont = uiFactory.getFont(
            false, true);

        // The frame colour and rectangles are not drawn here; they are only handed out through
        // getFrameColor, getBoardImage and getFrameFill.
        gameListFrameColor = resources.getCount("GAME_LIST_FRAME_COLOR");
        gameListFrame = resources.getRect("GAME_LIST_FRAME");
        gameListFrameFill = resources.getRect("GAME_LIST_FRAME_FILL");
        addChild(gameListPanel);
    }

    /**
     * Builds the players list panel. It reads the same scroll position and list rectangle as the
     * game list, so the two lists take the same place and setPanelMode shows only one of the
     * panels. Each players row is not selectable and is filled by fillPlayersList.
     */
    private void buildPlayersPanel() {
        playersPanel = new CompositeComponent(0, 0, 1);
        playersScroll = uiFactory.createScrollBar(
            resources.getPoint("GAME_LIST_SCROLL_POS").x,
            resources.getPoint("GAME_LIST_SCROLL_POS").y,
            resources.getInt("GAME_LIST_SCROLL_LENGTH"), false);
        playersPanel.addChild((UIComponent) playersScroll);
        playersColumnCount = resources.getInt(
            "MULTI_SELECTED_PLAYERS_LIST_COLUMNS");
        int[] columnWidths = new int[playersColumnCount];
        playersColumnTitles = new String[playersColumnCount];
        playersColumnPositions = new Point[playersColumnCount];
        for (int i = 0; i < playersColumnCount; i++) {
            columnWidths[i] = resources.getInt(
                LayoutKeys2.multiSelectedPlayersListColumnWidths[i]);
            playersColumnTitles[i] = TournamentStrings.
                multiSelectedPlayersListColumns[i].toString();
            playersColumnPositions[i] = resources.getPoint(
                LayoutKeys2.
                multiSelectedPlayersListColumnPositions[i]);
        }
        playersList = uiFactory.createList(
            resources.getRect("GAME_LIST_RECT"),
            columnWidths, playersScroll);
        playersList.setSelectable(false, false);
        playersList.setFillEmptyRows(true);
        playersPanel.addChild((UIComponent) playersList);
        headerFontColor = resources
                              .getCount("HEADER_FONT_COLOR");
        registerLabel = uiFactory.
            createLabel(resources.getPoint(
            "MULTI_SELECTED_REGISTER_LABEL_POS").x,
              resources.getPoint(
                  "MULTI_SELECTED_REGISTER_LABEL_POS").y,
              resources.getInt(
                  "MULTI_SELECTED_REGISTER_LABEL_WIDTH"),
              resources.getInt(
                  "MULTI_SELECTED_REGISTER_LABEL_LINES"),
              false, true);
        playersPanel.addChild(registerLabel);
        // The register and unregister buttons share one rectangle; setRegisterMode and
        // setUnregisterMode keep exactly one of them visible.
        registerButton = uiFactory.createIconButton(
            resources.getRect("MULTI_SELECTED_REGISTER_BTN_RECT"),
            TournamentStrings.
            multiSelectedRegisterBtnName.toString(), iconProvider.mapIndex(0));
        registerButton.addActionListener(this);
        registerButton.setVisible(false);
        registerButton.setActive(false);
        playersPanel.addChild(registerButton);
        unregisterButton = uiFactory.createIconButton(
            resources.getRect("MULTI_SELECTED_REGISTER_BTN_RECT"),
            TournamentStrings.
            multiSelectedUnregisterBtnName.toString(), iconProvider.mapIndex(0));
        unregisterButton.addActionListener(this);
        unregisterButton.setActive(false);
        unregisterButton.setVisible(false);
        playersPanel.addChild(unregisterButton);
        // Start and cancel stay hidden and inactive until updateButtonStates shows them from
        // controller state.
        startButton = uiFactory.createIconButton(
            resources.getRect("START_TOURNAMENT_BUTTON_RECT"),
                TournamentMessages2.START_TOURNAMENT_BUTTON_NAME.toString(), iconProvider.mapIndex(0));
        startButton.addActionListener(this);
        startButton.setActive(false);
        startButton.setVisible(false);
        playersPanel.addChild(startButton);
        cancelButton = uiFactory.createIconButton(
                resources.getRect("CANCEL_TOURNAMENT_BUTTON_RECT"),
                    TournamentMessages2.CANCEL_TOURNAMENT_BUTTON_NAME.toString(), iconProvider.mapIndex(0));
        cancelButton.addActionListener(this);
        cancelButton.setActive(false);
        cancelButton.setVisible(false);
        playersPanel.addChild(cancelButton);
        playersPanel.setVisible(true);
        addChild(playersPanel);
    }

    /**
     * Builds the header: a bold heading label, a first info label set for non-tournament games, a
     * status label, and a second info label set for tournaments, plus the info and go-to-flight
     * buttons. Each value label sits just right of its title text. Its x is the title x plus the
     * title's pixel width plus a 4-pixel gap, and it sits 2 pixels lower.
     */
    private void buildHeaderPanel() {
        headerPanel = new CompositeComponent(0, 0, 1);
        
        infoPanel = new CompositeComponent(0, 0, 1);
        secondInfoPanel = new CompositeComponent(0, 0, 1);
        headerPanel.addChild((UIComponent) infoPanel);
        headerPanel.addChild((UIComponent) secondInfoPanel);
        infoFont = uiFactory.getFont(
            true, true);
        infoColor = resources
                        .getCount("MULTI_INFOS_COLOR2");
        headerPosition = resources.
                         getPoint("MULTI_SELECTED_HEADER_LABEL_BOLD_POS");
        headerLabel = uiFactory.createLabel(
            headerPosition.x, headerPosition.y,
            resources.getInt(
            "MULTI_SELECTED_HEADER_LABEL_BOLD_WIDTH"),
            resources.getInt(
            "MULTI_SELECTED_HEADER_LABEL_LINES"), true, false, 1);
        headerLabel
            .setLineSpacing(resources
                            .getCount(
                "MULTI_SELECTED_HEADER_LABEL_BOLD_COLOR"));
        headerPanel.addChild(headerLabel);

        infoCount = resources
                        .getInt("MULTI_SELECTED_TOURNEY_INFOS");
        infoLabels = new CaptionButton[infoCount];
        infoTitles = new String[infoCount];
        infoPositions = new Point[infoCount];
        int infoLabelPosXGap = 4;
        for (int i = 0; i < infoCount; i++) {
            infoTitles[i] =
                TournamentStrings.multiSelectedTourneyInfoHeaderNames[i].toString();
            infoPositions[i] = resources.
                               getPoint(LayoutKeys2.
                               multiSelectedTourneyInfoHeaderPositions[i]);
            // Example: a title at x = 20 that measures 70 pixels puts its value label at 20 + 70 +
            // 4 = 94.
            int infoLabelPosX = infoPositions[i].x +
                infoFont.getStringWidth(infoTitles[i]) +
                infoLabelPosXGap;
            infoLabels[i] = uiFactory.
                            createLabel(infoLabelPosX, infoPositions[i].y + 2,
                            resources.getInt(
                LayoutKeys2.multiSelectedTourneyInfoLabelWidths[i]),
                resources.getInt(
                LayoutKeys2.multiSelectedTourneyInfoLabelLines[i]),
                false, false);
            infoLabels[i].setLineSpacing(infoColor);
            infoPanel.addChild(infoLabels[i]);
        }
        Point statusLabelPos = resources.getPoint(
            LayoutKeys2.ownerStartLabelPosKey);
        int statusLabelWidth = resources.getInt(
            LayoutKeys2.ownerStartLabelWidthKey);
        int statusLabelLines = resources.getInt(
            LayoutKeys2.ownerStartLabelLinesKey);
        statusLabel = uiFactory.createLabel(
            statusLabelPos.x, statusLabelPos.
            y, statusLabelWidth,
            statusLabelLines, false, false);
        statusLabel.setLineSpacing(infoColor);
        infoPanel.addChild(statusLabel);

        // Later code writes secondInfoLabels up to index 10, so this configured count must be at
        // least eleven; every second info label has one line.
        int SecondInfoCount = resources
                        .getInt(LayoutKeys2.tourneyRunningInfosKey);
        secondInfoLabels = new CaptionButton[SecondInfoCount];
        secondInfoTitles = new String[SecondInfoCount];
        secondInfoPositions = new Point[SecondInfoCount];
        for (int i = 0; i < SecondInfoCount; i++) {
            secondInfoTitles[i] =
                TournamentStrings.tourneyInfoRunningHeaderNames[i].toString();
            secondInfoPositions[i] = resources.
                               getPoint(LayoutKeys2.tourneyInfoRunningHeaderPositions[i]);
            int infoLabelPosX = secondInfoPositions[i].x +
            	infoFont.getStringWidth(secondInfoTitles[i]) +
                infoLabelPosXGap;
            secondInfoLabels[i] = uiFactory.createLabel(
            		infoLabelPosX, secondInfoPositions[i].y + 2,
                            resources.getInt(LayoutKeys2.tourneyInfoRunningLabelWidths[i]),
                            1,
                            false, false);
            secondInfoLabels[i].setLineSpacing(infoColor);

            secondInfoPanel.addChild(secondInfoLabels[i]);
        }

        // Inactive until the first refreshView calls enableInfoButton.
        infoButton =
            uiFactory.createButton(

                resources.getRect("TOURNEY_INFO_BUTTON_RECT"),
                TournamentStrings.tourneyInfoButtonName.toString());
        infoButton.addActionListener(this);
        infoButton.setActive(false);

        headerPanel.addChild(infoButton);
        // Hidden here; updateBonusInfo shows it once the game has started.
        gotoFlightButton =
            uiFactory.createButton(

                resources.getRect("MULTI_SELECTED_GOTO_FLIGHT_MAIN_BUTTON_RECT"),
                TournamentStrings.multiSelectedGotoFlightMainButtonName.
                toString());
        gotoFlightButton.setVisible(false);
        gotoFlightButton.addActionListener(this);
        gotoFlightButton.setActive(true);

        headerPanel.addChild(gotoFlightButton);
        addChild(headerPanel);
    }

    /**
     * Info mode and rebuy mode are exclusive: each shows one of infoLabel and rebuyInfoLabel and
     * hides the other, and only rebuy mode makes the button pressable.
     */
    private void showInfoMode() {
        rebuyButton.setVisible(true);
        rebuyButton.setActive(false);
        rebuyInfoLabel.setVisible(false);
        infoLabel.setVisible(true);
    }

    private void showRebuyMode() {
        rebuyButton.setVisible(true);
        rebuyButton.setActive(true);
        rebuyInfoLabel.setVisible(true);
        infoLabel.setVisible(false);
    }

    private void hideRebuyButton() {
        rebuyButton.setVisible(false);
    }

    private void showGotoFlightButton() {
        gotoFlightButton.setVisible(true);
        gotoFlightButton.setActive(true);
    }

    private void hideGotoFlightButton() {
        gotoFlightButton.setVisible(false);
        gotoFlightButton.setActive(false);
    }

    /**
     * Opens the pane for a game in a set order: clear the selection and rows, pick the visible
     * panel, show the pane, attach the game to the controller, fill everything from the game, and
     * only then mark the pane active.
     */
    public final void updateTournament(GameInfo g) {
        resetView();
        setPanelMode(g);
        showPane();
        notifyController(g);
        refreshView(g);
        active = true;
    }

    /**
     * Unlike the clearLists call in setTournament, this also forgets the chosen seat, so a newly
     * opened game starts with no chosen row.
     */
    private void resetView() {
        selectedIndex = null;
        resetPane();
        clearLists();
    }

    /**
     * Tournaments show the table list and hide the players panel; any other game shows the
     * reverse.
     */
    private void setPanelMode(GameInfo g) {
        if (g.isTournament()) {
            showListPanel();
            playersPanel.setVisible(false);
        }
        else {
            hideListPanel();
            playersPanel.setVisible(true);
        }
    }

    private void notifyController(GameInfo g) {
        controller.attachTable(g);
    }

    private void clearLists() {
        playersList.clearRows();
        gameList.clearRows();
        selectedPlayersPanel.clearPlayers();
    }

    /**
     * Clears the active flag first, then hides and releases the pane and detaches the game from
     * the controller.
     */
    public final void deactivate() {
        active = false;
        hidePane();
        releasePane();
        controller.detachTable();
    }

    /**
     * Dispatches by the identity of the widget that raised the action; an action from any other
     * owner is ignored. For the game list, the selected item and the action value are passed on.
     */
    public final void onAction(ObjectHolder action) {
        if (action.getOwnerRef() == mainLobbyButton) {
            onMainLobbyPressed();
        }
        else if (action.getOwnerRef() == registerButton) {
            onRegisterPressed();
        }
        else if (action.getOwnerRef() == unregisterButton) {
            onUnregisterPressed();
        }
        else if (action.getOwnerRef() == gameList) {
            onListSelected(gameList.getSelectedItem(), action.getValue());
        }
        else if (action.getOwnerRef() == gotoTableButton) {
            onGotoTablePressed();
        }
        else if (action.getOwnerRef() == rebuyButton) {
            onRebuyPressed();
        }
        else if (action.getOwnerRef() == infoButton) {
            onInfoPressed();
        }
        else if (action.getOwnerRef() == gotoFlightButton) {
            onGotoFlightPressed();
        }
        else if (action.getOwnerRef() == startButton) {
            onStartPressed();
        }
        else if (action.getOwnerRef() == cancelButton) {
            onCancelPressed();
        }    
    }

    /**
     * The start button is turned off while its dialog is open; onStartAnswer turns it back on only
     * on CANCEL, and otherwise the next updateButtonStates sets it.
     */
    private void onStartPressed() {
        disableStartButton();
        showStartConfirmation();
    }

    private void disableStartButton() {
        startButton.setActive(false);
    }

    private void enableStartButton() {
        startButton.setActive(true);
    }

    private void showStartConfirmation() {
        LocalizedString msg = TournamentMessages2.MSG_START_TOURNAMENT_CONFIRMATION;
        startDialog.showMessage(msg.toString());
    }


    /**
     * Same pattern as start: disabled while the dialog is open, re-enabled only by a CANCEL
     * answer.
     */
    private void onCancelPressed() {
        disableCancelButton();
        showCancelDialog();
    }

    private void disableCancelButton() {
        cancelButton.setActive(false);
    }

    private void enableCancelButton() {
        cancelButton.setActive(true);
    }

    private void showCancelDialog() {
        LocalizedString msg = TournamentMessages2.MSG_CANCEL_TOURNAMENT_CONFIRMATION;
        cancelDialog.showMessage(msg.toString());
    }
    
    private void onGotoFlightPressed() {
        controller.attachCurrent();
    }

    private void onInfoPressed() {
        controller.forwardTable();
    }

    /**
     * Pressing rebuy at once switches back to info mode so the button cannot be pressed twice;
     * onRebuyAnswer restores rebuy mode on CANCEL.
     */
    private void onRebuyPressed() {
        showInfoMode();
        showRebuyDialog();
    }

    /**
     * The dialog text is the current rebuy label caption, a space, and the localized after-hand
     * notice.
     */
    private void showRebuyDialog() {
        rebuyDialog.showMessage(
            new StringBuffer().
            append(rebuyInfoLabel.getCaption()).append(" ").
            append(RebuyMessages.REBUY_REQUEST_HANDLE_AFTER_HAND.toString()).
            toString());
    }

    private void onGotoTablePressed() {
        gotoSelectedTable();
    }

    /**
     * Asserts that a chosen row still exists in the list before asking the controller to move to
     * that seat.
     */
    private void gotoSelectedTable() {
        Assert.isTrue(hasSelectedRow());
        int seat = requireSelectedIndex();
        controller.moveSeat(seat);
    }

    /**
     * A new item, one that differs from the stored selection, must be an Integer key and is stored
     * and sent to the controller. Independently, a value equal to Boolean.TRUE then goes to the
     * chosen table, whether or not the item changed.
     */
    private void onListSelected(Object target, Object value) {
        if (! isSelectedValue(target)) {
            Assert.isTrue(target instanceof Integer);
            syncSelection();
        }
        if (isTrue(value)) {
            gotoSelectedTable();
        }
    }

    /**
     * Expects a non-null value; only Boolean.TRUE counts as true.
     */
    private boolean isTrue(Object value) {
        return value.equals(Boolean.TRUE);
    }

    /**
     * Reads the list's current item key, stores it as the chosen seat and sends that seat number
     * to the controller.
     */
    private void syncSelection() {
        selectedIndex = (Integer) gameList.getSelectedItem();
        controller.sendSeat(selectedIndex.intValue());
    }

    /**
     * Compares with equals against the stored key, so the target must not be null; a null stored
     * key counts as different.
     */
    private boolean isSelectedValue(Object target) {
        return target.equals(selectedIndex);
    }

    /**
     * Disables the register button first so it cannot be pressed while a dialog is open. A locked
     * game opens the input dialog for a password; otherwise a plain confirmation opens. Either
     * CANCEL answer re-enables registering.
     */
    private void onRegisterPressed() {
        disableRegisterMode();
        if (controller.isLocked()) {
            showRegisterConfirm();
        }
        else {
            showRegisterMessage();
        }
    }

    private void showRegisterConfirm() {
        LocalizedString msg = TournamentMessages2.MSG_REGISTER_WITH_PASSWORD
                              ;
        // The input dialog text is the password prompt, a blank line, and the same text the plain
        // confirmation shows.
        confirmDialog.showMessage(
            new StringBuffer().
            append(msg.toString()).append("\n\n").
            append(buildRegisterMessage()).toString());
    }

    private void showRegisterMessage() {
        messageDialog.showMessage(buildRegisterMessage());
    }

    /**
     * Joins the current register label caption, a blank line and the localized registration
     * ending.
     */
    private String buildRegisterMessage() {
        return
            new StringBuffer().
            append(registerLabel.getCaption()).
            append("\n\n").
            append(TournamentStrings.registerConfRegisterEnding.toString()).
            toString();
    }

    /**
     * Disables unregistering while the help dialog asks for confirmation; onHelpAnswer re-enables
     * it on CANCEL.
     */
    private void onUnregisterPressed() {
        disableUnregisterMode();
        showHelpDialog();
    }

    private void showHelpDialog() {
        helpDialog.showMessage(buildHelpText());
    }

    private String buildHelpText() {
        return new StringBuffer().
            append(TournamentStrings.registerConfUnregisterLabel.toString()).
            append("\n\n").
            append(TournamentStrings.registerConfUnregisterEnding.toString()).
            toString();
    }

    /**
     * Called only when the unregister confirmation is answered with OK.
     */
    private void confirmFlight() {
        controller.sendRefresh();
    }

    /**
     * Called only when the plain registration confirmation is answered with OK.
     */
    private void confirmTable() {
        controller.sendBlank();
    }

    // Hands the text entered in the confirm dialog to the controller.
    private void sendCommand(String cmd) {
        controller.sendSeatedText(cmd);
    }

    /**
     * Leaving for the main lobby performs the full deactivate, including detaching the controller.
     */
    private void onMainLobbyPressed() {
        deactivate();
    }

    /**
     * Events are accepted and ignored.
     */
    public final void handleEvent(GameEvent event) {
    }

    /**
     * Refreshes an open pane. It closes the pane instead when the game is not valid or the
     * controller has no game attached. The chosen seat is kept, because clearLists does not reset
     * it, while the list's selection and scroll value are captured before the rows are cleared and
     * applied again after refreshView. The panel mode is then set and the backdrop repainted.
     */
    public final void setTournament(GameInfo g) {
        if (! canApply(g)) {
            deactivate();
            return;
        }
        captureSelection();
        clearLists();
        refreshView(g);
        getSelection().apply(gameList,
                             gameListScroll);
        setPanelMode(g);
        backdrop.repaint();
    }

    /**
     * Takes the list's selected index, the scroll bar's value and the chosen seat, using -1 for
     * the seat when none is chosen.
     */
    private void captureSelection() {
        int listSelection = gameList.getSelectedIndex();
        int gameListScrollValue =
            gameListScroll.
            getValue();
        int playerSelection = - 1;
        if (selectedIndex != null) {
            playerSelection = selectedIndex;
        }
        selection = new ScrollState(listSelection,
                                    gameListScrollValue,
                                    playerSelection);
    }

    /**
     * Before any capture it returns a state of row 0, scroll 0 and no seat, so the first apply
     * always has a value.
     */
    private ScrollState getSelection() {
        if (selection == null) {
            selection = new ScrollState(0, 0, - 1);
        }
        return selection;
    }

    private boolean canApply(GameInfo g) {
        return g.isValid() && controller.isAttached();
    }

    /**
     * Rebuilds the view from one game. updateTournamentList runs before updateInfoPanel and
     * updateGotoButton because it fills the rows and may choose the first row, and those two
     * depend on hasSelectedRow. selectRow runs last so the list highlights and reports the chosen
     * seat after all rows exist.
     */
    private void refreshView(GameInfo g) {
        updatePlayerList(g);
        updateTournamentList(g);
        updateInfoPanel(g);
        updateGotoButton(g);
        updateHeaderLabel(g);
        updateJoinButtons(g);
        updateRebuyLabel(g);
        updateInfoLabel(g);
        updateRebuyVisibility(g);
        onNoChange();
        enableInfoButton();
        updateStatusDisplay(g);
        updateBonusInfo(g);
        updateButtonStates();
        selectRow(selectedIndex);
    }

    /**
     * Start follows whether the controller reports an own sit-and-go, and cancel follows whether
     * it reports an own table; each is shown and made pressable together.
     */
    private void updateButtonStates() {
        boolean seated = controller.isOwnSitAndGo();
        boolean attached = controller.isOwnTable();
        startButton.setVisible(seated);
        startButton.setActive(seated);
        cancelButton.setVisible(attached);
        cancelButton.setActive(attached);
    }

    /**
     * Writes the heading, then fills the second info set for tournaments or the first info set
     * plus the status label otherwise. updateInfo4AndSecond7 runs in both branches and writes one
     * label in each set.
     */
    private void updateStatusDisplay(GameInfo g) {
        updateHeaderText(g);
        if (g.isTournament()) {
            hideInfoLabels();
            showSecondInfo();
            updateSecondInfo0(g);
            updateSecondInfo1(g);
            updateSecondInfo2(g);
            updateSecondInfo3(g);
            updateSecondInfo4(g);
            updateSecondInfo5(g);
            updateSecondInfo6(g);
            updateInfo4AndSecond7(g);
            updateSecondInfo8(g);
            updateSecondInfo9(g);
        } else {
            hideSecondInfo();
            showInfoLabels();
            updateInfo0(g);
            updateInfo1(g);
            updateInfo2(g);
            updateInfo3(g);
            updateInfo4AndSecond7(g);
            updateStatusLabel(g);
        }
    }

    private void updateStatusLabel(GameInfo g) {
        String statusLabel = TourneyText.getOwnerStartText(g);
        this.statusLabel.setCaption(statusLabel);
    }

    private void updateSecondInfo9(GameInfo g) {
        String text = TourneyText.getPositionText(g);
        secondInfoLabels[9].setCaption(text);
    }

    private void updateSecondInfo8(GameInfo g) {
        String text = TourneyText.getStackStatsText(g);
        secondInfoLabels[8].setCaption(text);
    }

    private void updateSecondInfo4(GameInfo g) {
        String text = TourneyText.getPrizePoolText(g);
        secondInfoLabels[4].setCaption(text);
    }

    private void updateSecondInfo5(GameInfo g) {
        String text = TourneyText.getLevelText(g);
        secondInfoLabels[5].setCaption(text);
    }

    private void updateSecondInfo1(GameInfo g) {
        String text = TourneyText.getStakesText(g);
        secondInfoLabels[1].setCaption(text);
    }
    
    /**
     * The heading is the game name, a space and the type suffix.
     */
    private void updateHeaderText(GameInfo g) {
        StringBuffer buff = new StringBuffer();
        buff.append(TourneyText.gameName(g));
        buff.append(" ");
        buff.append(TourneyText.getTypeSuffix(g));
        headerLabel.setCaption(buff.toString());
    }

    /**
     * Exactly one add-on label can show, and only for a started game: a started tournament shows
     * secondInfoLabels[10], and a started non-tournament game shows infoLabels[5]. A game that has
     * not started shows neither and hides the go-to-flight button. The visibility loops stop
     * before these indexes, so this method alone controls them.
     */
    private void updateBonusInfo(GameInfo g) {

        boolean started = g.isStarted();
        boolean tourneyInSecondInfo = g.isTournament();
        infoLabels[5].setVisible(started && !tourneyInSecondInfo);
        secondInfoLabels[10].setVisible(started && tourneyInSecondInfo);
        if (started) {
            showGotoFlightButton();
            String text = TourneyText.getAddOnText(g);
            infoLabels[5].setCaption(text);
            secondInfoLabels[10].setCaption(text);
        }
        else {
            hideGotoFlightButton();
        }
    }

    private void showSecondInfo() {
        setSecondInfoVisible(true);
    }

    private void hideSecondInfo() {
        setSecondInfoVisible(false);
    }

    private void hideInfoLabels() {
        setInfoVisible(false);
    }

    private void showInfoLabels() {
        setInfoVisible(true);
    }

    /**
     * Covers indexes 0 to 9 only; index 10 is handled by updateBonusInfo.
     */
    private void setSecondInfoVisible(boolean visible) {
        for (int i = 0; i < 10; i++) {
            secondInfoLabels[i].setVisible(visible);
        }
    }

    /**
     * Covers indexes 0 to 4 and the status label; index 5 is handled by updateBonusInfo.
     */
    private void setInfoVisible(boolean visible) {
        for (int i = 0; i < 5; i++) {
            infoLabels[i].setVisible(visible);
        }
        statusLabel.setVisible(visible);
    }

    /**
     * Fills infoLabels[4] with the positions text and secondInfoLabels[7] with the blind level
     * text on every refresh, whichever set is shown.
     */
    private void updateInfo4AndSecond7(GameInfo g) {
        String text = TourneyText.getPositionsText(g);
        infoLabels[4].setCaption(text);

        text = TourneyText.getBlindLevelText(g);
        secondInfoLabels[7].setCaption(text);
    }

    private void updateSecondInfo6(GameInfo g) {
        // Unlike the other updaters, the break text is built from the game's details rather than
        // the game itself.
        String text = TourneyText.getBreakText(g.getDetails());
        secondInfoLabels[6].setCaption(text);
    }

    private final void updateInfo2(GameInfo g) {
        String text = TourneyText.getFullDescription(g);
        infoLabels[2].setCaption(text);
    }

    private void updateSecondInfo2(GameInfo g) {
        String text = TourneyText.getStartDate(g);
        secondInfoLabels[2].setCaption(text);
    }

    private void updateSecondInfo3(GameInfo g) {
        String text = TourneyText.getRemainingText(g);
        secondInfoLabels[3].setCaption(text);
    }

    private void updateSecondInfo0(GameInfo g) {
        String text = TourneyText.getGameTypeDescription(g);
        secondInfoLabels[0].setCaption(text);
    }

    private void updateInfo3(GameInfo g) {
        String text = TourneyText.getEntrantsDetail(g);
        infoLabels[3].setCaption(text);
    }

    private void updateInfo1(GameInfo g) {
        String text = TourneyText.getStakesText(g);
        infoLabels[1].setCaption(text);
    }

    private void updateInfo0(GameInfo g) {
        String text = TourneyText.getGameTypeDescription(g);
        infoLabels[0].setCaption(text);
    }

    private void enableInfoButton() {
        infoButton.setActive(true);
    }

    /**
     * Despite its name, this fills the register label, whose caption also starts the registration
     * dialog text.
     */
    private void updateHeaderLabel(GameInfo g) {
        String text = TourneyText.getRegisterStatusText(g);
        registerLabel.setCaption(text);
    }

    private void updateRebuyLabel(GameInfo g) {
        String s = TourneyText.getRebuyText(g);
        rebuyInfoLabel.setCaption(s);
    }

    private void updateInfoLabel(GameInfo g) {
        String s = TourneyText.getReentryText(g);
        infoLabel.setCaption(s);
    }

    /**
     * The go-to-table button is pressable only while a chosen row is still present in the list.
     */
    private void updateGotoButton(GameInfo g) {
        if (hasSelectedRow()) {
            enableGotoButton();
        }
        else {
            disableGotoButton();
        }
    }

    private void enableGotoButton() {
        gotoTableButton.setActive(true);
    }

    private void disableGotoButton() {
        gotoTableButton.setActive(false);
    }

    /**
     * Rebuy mode when the game offers rebuys, info mode otherwise; this makes the rebuy button
     * visible in both cases.
     */
    private void updateRebuyVisibility(GameInfo g) {
        if (g.isRebuyAvailable()) {
            showRebuyMode();
        }
        else {
            showInfoMode();
        }
    }

    /**
     * Tournaments hide the players list and leave its rows untouched; other games show it and
     * refill it.
     */
    private void updatePlayerList(GameInfo g) {
        if (g.isTournament()) {
            disablePlayersList();
        }
        else {
            enablePlayersList();
            fillPlayersList(g);
        }
    }

    /**
     * Refills the list with the lobby listing, one row per player, keyed by the player's id, with
     * the name and an icon column.
     */
    private void fillPlayersList(GameInfo g) {
        Vector v = g.getPlayerDirectory().getPlayers(
            PlayerListMode.LOBBY);
        playersList.clearRows();
        for (int i = 0; i < v.size(); ++i) {
            TournamentPlayer player = (TournamentPlayer) v.elementAt(i);
            String name = player.getName();
            Object icon = getPlayerIcon(player);
            Object[] cols = {
                name, icon};
            int index = player.getId();
            playersList.addRow(cols, new Integer(index));
        }
    }

    /**
     * The icon is the environment's VIP icon only when the player is a VIP and a player of that
     * name is known to BriroMex; otherwise it is an empty string so the column still has a value.
     */
    private Object getPlayerIcon(TournamentPlayer player) {
        Object icon = "";
        if (player.isVip() &&
            isKnownPlayer(player.getName())) {
            icon = AppContext.getInstance().getEnvironment().getVipIcon();
        }

        return icon;
    }

    private boolean isKnownPlayer(String name) {
        return BriroMex.getInstance().hasPlayerNamed(name);
    }

    private void enablePlayersList() {
        playersList.setVisible(true);
    }

    private void disablePlayersList() {
        playersList.setVisible(false);
    }

    /**
     * Null means nothing to select; otherwise the list selects the item with that key and notifies
     * its listener.
     */
    private void selectRow(Integer target) {
        if (target != null) {
            gameList.selectItemAndNotify(target);
        }
    }

    /**
     * Registering takes priority: when both are allowed only register shows. When neither is
     * allowed, the register button is shown but inactive.
     */
    private void updateJoinButtons(GameInfo g) {
        if (g.canRegister()) {
            enableRegisterMode();
        }
        else if (g.canUnregister()) {
            enableUnregisterMode();
        }
        else {
            disableRegisterMode();
        }
    }

    /**
     * Runs only for tournaments with a chosen row. The chosen seat number is used both as the
     * table index for the table's players and as the index into the table layout, whose entry
     * supplies the panel's field text and name visibility.
     */
    private void updateInfoPanel(GameInfo g) {
        if (g.isTournament() && hasSelectedRow()) {
            int i = requireSelectedIndex();
            Vector playersInfo = g.getPlayerDirectory().getTablePlayers(i,
                PlayerListMode.TABLE);
            selectedPlayersPanel.
                updatePlayers(playersInfo);
            PlayerEntry info = g.getTableLayout()
                                   .getPlayer(
                                       requireSelectedIndex());
            selectedPlayersPanel.setFieldText(info.getName());
            selectedPlayersPanel.setShowNames(info.isActive());
        }
    }

    /**
     * Asserts a chosen seat exists; callers check hasSelectedRow first.
     */
    private int requireSelectedIndex() {
        Assert.isTrue(selectedIndex != null);
        return selectedIndex.intValue();
    }

    /**
     * A chosen seat counts only while the list still holds a row with that key. Example: a stored
     * seat 3 after a refresh whose rows hold only seats 1 and 2 gives index -1 and returns false.
     */
    private boolean hasSelectedRow() {
        if (selectedIndex == null) {
            return false;
        }
        int rowIndex = gameList.
                       indexOfItem(selectedIndex);
        return (selectedIndex != null) && (rowIndex >= 0);
    }

    private void updateTournamentList(GameInfo g) {
        if (g.isTournament()) {
            addTableRows(g);
        }
    }

    /**
     * Adds one row per table layout entry, then chooses the first row when no chosen seat
     * survives.
     */
    private void addTableRows(GameInfo g) {
        PlayerEntry[] entries = g.getTableLayout().getPlayers();
        for (int i = 0; i < entries.length; ++i) {
            addRow(entries[i]);
        }
        selectFirstRowIfNone();
    }

    /**
     * With rows present and no valid choice, it selects row 0 and syncs, which stores its key and
     * sends it to the controller.
     */
    private void selectFirstRowIfNone() {
        if ( (!hasSelectedRow()) &&
            (gameList.getRowCount() > 0)) {
            gameList.select(0);
            syncSelection();
        }
    }

    /**
     * Each row is keyed by the entry's seat, with columns in the order name, icon, status, place
     * and chip range. The icon is the environment's table icon for active entries, and an empty
     * string otherwise.
     */
    private void addRow(PlayerEntry info) {
        Integer id = new Integer(info.getSeat());
        String num = PlayerFormatter.
                     formatName(info);
        String place = PlayerFormatter.
                       formatPosition(info);
        String stack =
            PlayerFormatter.formatChipRange(info);
        Object status =
            PlayerFormatter.getSelectedText(info);
        Object icon = "";
        if (info.isActive()) {
            icon = AppContext.getInstance().getEnvironment().getTableIcon();
        }
        Object[] row = {
            num, icon, status, place, stack};
        gameList.addRow(row, id);
    }

    private void hideListPanel() {
        gameListPanel.setVisible(false);
    }

    private void showListPanel() {
        gameListPanel.setVisible(true);
    }

    /**
     * Empty step in refreshView.
     */
    private void onNoChange() {
    }

    /**
     * Only visibility changes here; the enable and disable helpers below set the active state
     * first and then pick the visible button.
     */
    private void setUnregisterMode() {
        registerButton.setVisible(false);
        unregisterButton.setVisible(true);
    }

    private void setRegisterMode() {
        registerButton.setVisible(true);
        unregisterButton.setVisible(false);
    }

    private void enableRegisterMode() {
        registerButton.setActive(true);
        setRegisterMode();
    }

    private void disableRegisterMode() {
        registerButton.setActive(false);
        setRegisterMode();
    }

    private void disableUnregisterMode() {
        unregisterButton.setActive(false);
        setUnregisterMode();
    }

    private void enableUnregisterMode() {
        unregisterButton.setActive(true);
        setUnregisterMode();
    }

    /**
     * Routes each answer by which dialog produced it; any other source fails an assertion.
     */
    public final void onDialogResult(AbstractScreen source, DialogAnswer value) {
        if (source == messageDialog) {
            onMessageAnswer(value);
        }
        else if (source == helpDialog) {
            onHelpAnswer(value);
        }
        else if (source == rebuyDialog) {
            onRebuyAnswer(value);
        }
        else if (source == confirmDialog) {
            onConfirmAnswer(value);
        }
        else if (source == startDialog) {
            onStartAnswer(value);
        }
        else if (source == cancelDialog) {
            onCancelAnswer(value);
        }    
        else {
            Assert.fail("Invalid dialog source!");
        }
    }

    /**
     * OK asks the controller to request a seat; CANCEL re-enables the cancel button; any other
     * answer fails an assertion.
     */
    private void onCancelAnswer(DialogAnswer value) {
        if (value == DialogAnswer.OK) {
            controller.requestSeat();
        }
        else if (value == DialogAnswer.CANCEL) {
            enableCancelButton();
        }
        else {
            Assert.fail("Unexpected dialog answer!");
        }
    }

    /**
     * OK asks the controller for requestStandUp; CANCEL re-enables the start button; any other
     * answer fails an assertion.
     */
    private void onStartAnswer(DialogAnswer value) {
        if (value == DialogAnswer.OK) {
            controller.requestStandUp();
        }
        else if (value == DialogAnswer.CANCEL) {
            enableStartButton();
        }
        else {
            Assert.fail("Unexpected dialog answer!");
        }
    }

    /**
     * OK sends the text typed into the input dialog; CANCEL re-enables the register button.
     */
    private void onConfirmAnswer(DialogAnswer value) {
        if (value == DialogAnswer.OK) {
            sendCommand(
                confirmDialog.getInput());
        }
        else if (value == DialogAnswer.CANCEL) {
            enableRegisterMode();
        }
        else {
            Assert.fail("Unexpected dialog answer!");
        }
    }

    /**
     * OK sends the rebuy request through the controller; CANCEL returns to rebuy mode so the
     * button can be pressed again.
     */
    private void onRebuyAnswer(DialogAnswer value) {
        if (value == DialogAnswer.OK) {
            confirmRebuy();
        }
        else if (value == DialogAnswer.CANCEL) {
            showRebuyMode();
        }
        else {
            Assert.fail("Unexpected dialog answer!");
        }
    }

    private void confirmRebuy() {
        controller.sendSeatUpdate();
    }

    /**
     * OK on the plain registration confirmation goes through confirmTable; CANCEL re-enables
     * registering.
     */
    private void onMessageAnswer(DialogAnswer value) {
        if (value == DialogAnswer.OK) {
            confirmTable();
        }
        else if (value == DialogAnswer.CANCEL) {
            enableRegisterMode();
        }
        else {
            Assert.fail("Unexpected dialog answer!");
        }
    }

    /**
     * OK on the unregister confirmation goes through confirmFlight; CANCEL re-enables
     * unregistering.
     */
    private void onHelpAnswer(DialogAnswer value) {
        if (value == DialogAnswer.OK) {
            confirmFlight();
        }
        else if (value == DialogAnswer.CANCEL) {
            enableUnregisterMode();
        }
        else {
            Assert.fail("Unexpected dialog answer!");
        }
    }

    /**
     * stopUpdates and startUpdates pass straight to the controller's suspend and resume.
     */
    public final void stopUpdates() {
        controller.suspend();
    }

    public final void startUpdates() {
        controller.resume();
    }

    /**
     * Reports the controller's suspended state, not whether the pane is shown.
     */
    public final boolean isReady() {
        return controller.isSuspended();
    }

    public final boolean isActive() {
        return active;
    }

    private GameInfo getCurrentTournament() {
        return controller.getTournament();
    }

    public final String toString() {
        return "SpecificTournamentPane";
    }
    // The pane's state its backdrop paints.
    static final GameInfo getTournament(SpecificTournamentPane p) {
        return p.controller.getTournament();
    }

    static final ScrollButton getStartButton(SpecificTournamentPane p) {
        return p.startButton;
    }

    static final ScrollButton getCancelButton(SpecificTournamentPane p) {
        return p.cancelButton;
    }

    static final int getHeaderFontColor(SpecificTournamentPane p) {
        return p.headerFontColor;
    }

    static final int getPlayersColumnCount(SpecificTournamentPane p) {
        return p.playersColumnCount;
    }

    static final String[] getPlayersColumnTitles(SpecificTournamentPane p) {
        return p.playersColumnTitles;
    }

    static final Point[] getPlayersColumnPositions(SpecificTournamentPane p) {
        return p.playersColumnPositions;
    }

    static final int getListColumnCount(SpecificTournamentPane p) {
        return p.listColumnCount;
    }

    static final String[] getColumnTitles(SpecificTournamentPane p) {
        return p.columnTitles;
    }

    static final Point[] getColumnPositions(SpecificTournamentPane p) {
        return p.columnPositions;
    }

    /**
     * Despite its name, this returns the game list font; getInfoFont returns the header info font.
     */
    static final BitmapFont getInfoText(SpecificTournamentPane p) {
        return p.gameListFont;
    }

    static final BitmapFont getInfoFont(SpecificTournamentPane p) {
        return p.infoFont;
    }

    static final int getInfoColor(SpecificTournamentPane p) {
        return p.infoColor;
    }

    static final String[] getInfoTitles(SpecificTournamentPane p) {
        return p.infoTitles;
    }

    static final Point[] getInfoPositions(SpecificTournamentPane p) {
        return p.infoPositions;
    }

    static final String[] getSecondInfoTitles(SpecificTournamentPane p) {
        return p.secondInfoTitles;
    }

    static final Point[] getSecondInfoPositions(SpecificTournamentPane p) {
        return p.secondInfoPositions;
    }

    static final int getFrameColor(SpecificTournamentPane p) {
        return p.gameListFrameColor;
    }

    static final Rect getFrameFill(SpecificTournamentPane p) {
        return p.gameListFrameFill;
    }

    static final WidgetFactory getUiFactory(SpecificTournamentPane p) {
        return p.uiFactory;
    }

    /**
     * Returns the game list frame rectangle read from GAME_LIST_FRAME.
     */
    static final Rect getBoardImage(SpecificTournamentPane p) {
        return p.gameListFrame;
    }
}
