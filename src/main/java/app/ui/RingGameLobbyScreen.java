/*
 * Drives a lobby screen that lists the game tables of the category picked in a tree panel, shows
 * the seated players, statistics and waiting list of the highlighted table, carries a lobby chat,
 * and offers a form that sends settings for a new private table. A TablePresenter owns the server
 * traffic: this screen sends requests through it, and it calls back through the public listener
 * methods here (sendMessage, sendNotice, refreshLobby, clearQueue, onCancelled) to fill the
 * widgets. tabIndex picks which of three views is shown and painted: 0 the lobby lists, 1 the
 * options tab, 2 the table-creation form. The chosen category lives in selectedSeat, and each
 * category's list selection and scroll position are kept in seatInfoMap so they survive list
 * rebuilds. Table windows are opened through the WindowManager instance, and open requests made
 * before any currency is known wait in pendingTables until close() runs.
 */
package app.ui;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.GameEvent;
import app.core.ObjectHolder;
import app.core.Screen;
import app.core.ScreenHandler;
import app.core.UIComponent;
import app.table.IdGenerator;
import app.table.TableDialog;
import app.table.TableListener;
import app.table.TableWindow;
import app.widgets.AutoCompleteListBox;
import app.widgets.CaptionButton;
import app.widgets.ListBox;
import app.widgets.RadioGroup;
import app.widgets.ScrollBar;
import app.widgets.ScrollButton;
import app.widgets.NodeButton;
import app.widgets.TextField;
import app.widgets.ToggleImageButton;
import balance.CommandSender;
import balance.MessageSender;
import balance.TablePresenter;
import common.GameInfo;
import common.InfoVector;
import common.NodeSpec;
import common.PlayerEntry;
import common.StakeInfo;
import common.TableTheme;
import common.WaitingEntry;
import app.util.ConfigStore;
import connection.ConnectionInfo;
import connection.ConnectionManager;
import currency.CurrencyInfo;
import currency.CurrencyRegistry;
import currency.Lifecycle;
import zenrilix.ClientEvent;
import factory.WidgetFactory;
import font.BitmapFont;
import font.Canvas2;
import font.Point;
import font.Rect;
import font.Size;
import localization.LocalizedResources;
import logging.LogTags;
import logging.Logger;
import model.SeatSelector;
import session.TableSession;
import net.soltetix.GameSettings;
import net.soltetix.GameSettingsUpdate;
import net.soltetix.TableInfoMessage;
import net.soltetix.TableStatsInfo;
import net.soltetix.WelcomeInfo;
import galmenex.PlayerNote;
import galmenex.GalmeNexManager;
import settings.OptionsMenu;
import client.text.ArgList;
import client.text.ChatMessages;
import client.text.LocalizedString;
import client.text.ConnectionStrings;
import client.text.GameStrings;
import client.text.PlayerNameMessages;
import client.text.SettingsStrings;
import client.text.TableListLabels;
import client.text.TableStrings2;
import client.text.WaitingListMessages;
import ui.tree.ClickHandler;
import ui.tree.SelectionListener;
import ui.tree.Selector;
import ui.tree.TreeNode;
import ui.tree.TreePanel;
import assertions.Assert;
import briromex.BriroMex;
import briromex.VipMessageHandler;

/**
 * Serves as the presenter's message sink, the action listener of its own widgets, the connecting
 * dialog's callback target, the tree selector's listener and the table window's listener; widgets
 * that report actions register this object, and onAction tells their sources apart by identity.
 */
public class RingGameLobbyScreen
    extends BaseLobbyScreen
    implements MessageSender, ActionListener, ConnectListener, SelectionListener,
               TableListener
{
    /**
     * Builds the connection context, presenter and widgets in a set order: IdGenerator must be
     * seeded with the session id before next() supplies the id inside tableContext, the presenter
     * must exist before createComponents because the options panel is handed it, and tableModel
     * and seatSelector are read from the presenter only afterwards.
     */
    public RingGameLobbyScreen(
        ScreenHandler host,
        ClientSession session,
        GraphicsLoader res,
        String lobbyName)
    {
        super(host);
        IdGenerator.init(session.getSessionId());
        connected = false;
        this.session = session;
        cFactory = AppContext.getInstance().getWidgetFactory();
        environment = AppContext.getInstance().getEnvironment();
        config = environment.getConfig();
        // new Boolean(String) yields true only for the text "true" in any letter case, so a
        // missing or different setting hides the ring and tournament format toggles and their
        // labels.
        showGameFormat = new Boolean(config.getString("SHOW_GAME_FORMAT")).booleanValue();
        screenHost = WindowManager.getInstance();
        this.lobbyName = lobbyName;
        seatInfoMap = new Hashtable();
        vipChatColor = config.getCount("VIP_CHAT_COLOR");
        tableContext = new ConnectionInfo(this.session.getSessionId(), this.session.getLobbyAddress(), IdGenerator.next());
        presenter = new TablePresenter(this, this.session.getConnection(), this.session, tableContext);
        presenter.attachCurrencyListener(this);
        presenter.setViewListener(this);
        host.addPendingScreen(this);
        createComponents();
        // Without a loader passed in, one is built from the archive named by the table-res-archive
        // parameter, resolved against the code base; if that URL is malformed the stack trace is
        // printed and tableResources stays null.
        if(res == null)
        {
            try
            {
                tableResources = new GraphicsLoader(new URL(this.session.getCodeBase(), this.session.getParameter("table-res-archive")), this.session);
            }
            catch(MalformedURLException ex)
            {
                ex.printStackTrace();
            }
        } else
        {
            tableResources = res;
        }
        // -1 means no category is chosen; hasSelection, isValidSeat and selectSeat each test for
        // this value.
        selectedSeat = -1;
        tableModel = presenter.getRoom();
        seatSelector = new SeatSelector(tableModel);
        // Holds GameInfo entries whose windows were requested before the currency registry had
        // entries; flushPendingTables opens and empties them.
        pendingTables = new Vector();
        // The dialog is created hidden and added once so updateChatTarget can show it and
        // onCancelled or onConnected can hide it again.
        connectingDialog = new ConnectingDialog(this.session, this);
        connectingDialog.hide();
        addComponent((UIComponent) connectingDialog);
    }

    public final void setTableWindow(TableWindow tableWindow)
    {
        this.tableWindow = tableWindow;
    }

    /**
     * Builds the widgets from layout keys in the config and adds each to lobbyPanel (lobby view),
     * tablePanel (creation form) or straight to the screen; apart from the stacked statistics
     * lines and the name-label offsets nothing is positioned in code. It reads config, environment
     * and cFactory, so it must run after the constructor has set them.
     */
    private void createComponents()
    {
        LocalizedResources images = AppContext.getInstance().getLocalizedResources();
        ConfigStore config = environment.getConfig();
        lobbyPanel = new CompositeComponent(this.config.getPoint("LOBBY_POS").x, this.config.getPoint("LOBBY_POS").y, this.config.getInt("LOBBY_LAYER"));
        Point scrollPos = this.config.getPoint("GAME_LIST_SCROLL_POS");
        gameListScroll = cFactory.createScrollBar(scrollPos.x, scrollPos.y, this.config.getInt("GAME_LIST_SCROLL_LENGTH"), false);
        gameListScroll.addActionListener(this);
        lobbyPanel.addChild((UIComponent) gameListScroll);
        // The column count read here picks how many LayoutKeys entries are read for widths, so it
        // must not exceed that key array's length.
        int columnCount = this.config.getInt("GAME_LIST_COLUMNS");
        int gameColumns[] = new int[columnCount];
        for(int col = 0; col < columnCount; col++)
            gameColumns[col] = this.config.getInt(LayoutKeys.GAME_LIST_COLUMN_KEYS[col]);

        // The game list is bound to gameListScroll; storeSelection saves that scroll value per
        // category and applyScrollState restores it after each rebuild.
        gameList = cFactory.createList(this.config.getRect("GAME_LIST_RECT"), gameColumns, gameListScroll);
        gameList.setSelectable(true, true);
        gameList.addActionListener(this);
        gameList.setFillEmptyRows(true);
        lobbyPanel.addChild((UIComponent) gameList);
        columnCount = this.config.getInt("PLAYER_LIST_COLUMNS");
        int playerColumns[] = new int[columnCount];
        for(int col = 0; col < columnCount; col++)
            playerColumns[col] = this.config.getInt(LayoutKeys.PLAYER_LIST_COLUMN_KEYS[col]);

        playerList = cFactory.createList(this.config.getRect("PLAYER_LIST_RECT"), playerColumns, null);
        playerList.setFillEmptyRows(true);
        lobbyPanel.addChild((UIComponent) playerList);
        // Starts inactive; refreshLobby turns it on only when the rebuilt list has at least one
        // row.
        gotoTableButton = cFactory.createIconButton(this.config.getRect("GOTO_TABLE_BTN_RECT"), TableListLabels.GOTO_TABLE_BTN_CAPTION.toString(), images.mapIndex(0));
        gotoTableButton.setActive(false);
        lobbyPanel.addChild(gotoTableButton);
        gotoTableButton.addActionListener(this);
        addActionListener((ActionListener) this);
        createPrivateButton = cFactory.createButton(this.config.getRect("CREATE_PRIVATE_BTN_RECT"), TableStrings2.CREATE_PRIVATE_BTN_NAME.toString());
        // Stays hidden until updateTableState finds an allowed category.
        createPrivateButton.setVisible(false);
        lobbyPanel.addChild(createPrivateButton);
        createPrivateButton.addActionListener(this);
        Point point = this.config.getPoint("LABEL_LOBBY_CHAT_POS");
        CaptionButton lobbyChatLabel = cFactory.createLabel(point.x, point.y, TableListLabels.LABEL_LOBBY_CHAT_NAME.toString(), true, true);
        lobbyPanel.addChild(lobbyChatLabel);
        point = this.config.getPoint("LABEL_TABLE_INFO_HEADER_POS");
        CaptionButton tableInfoHeader = cFactory.createLabel(point.x, point.y, TableListLabels.LABEL_TABLE_INFO_HEADER_NAME.toString(), true, true);
        lobbyPanel.addChild(tableInfoHeader);
        point = this.config.getPoint("LABEL_STATISTICS_HEADER_POS");
        CaptionButton statisticsHeader = cFactory.createLabel(point.x, point.y, TableListLabels.LABEL_STATISTICS_HEADER_NAME.toString(), true, true);
        lobbyPanel.addChild(statisticsHeader);
        point = this.config.getPoint("LABEL_WAITING_LIST_HEADER_POS");
        CaptionButton waitingListHeader = cFactory.createLabel(point.x, point.y, WaitingListMessages.LABEL_WAITING_LIST_HEADER_NAME.toString(), true, true);
        lobbyPanel.addChild(waitingListHeader);
        point = this.config.getPoint("LABEL_RAKE_INFO_POS");
        // The rake, table info, waiting list and statistics labels are filled by sendMessage and
        // emptied by clearTableInfo.
        rakeInfoLabel = cFactory.createLabel(point.x, point.y, this.config.getInt("LABEL_RAKE_INFO_WIDTH"), this.config.getInt("LABEL_RAKE_INFO_LINES"), false, false);
        lobbyPanel.addChild(rakeInfoLabel);
        point = this.config.getPoint("LABEL_TABLE_INFO_POS");
        tableInfoLabel = cFactory.createLabel(point.x, point.y, this.config.getInt("LABEL_TABLE_INFO_WIDTH"), this.config.getInt("LABEL_TABLE_INFO_LINES"), false, false);
        lobbyPanel.addChild(tableInfoLabel);
        point = this.config.getPoint("LABEL_WAITING_LIST_POS");
        waitingListLabel = cFactory.createLabel(point.x, point.y, this.config.getInt("LABEL_WAITING_LIST_WIDTH"), this.config.getInt("LABEL_WAITING_LIST_LINES"), false, false);
        lobbyPanel.addChild(waitingListLabel);
        point = this.config.getPoint("LABEL_STATISTICS_POS");
        statisticsLabel1 = cFactory.createLabel(point.x, point.y, this.config.getInt("LABEL_STATISTICS_WIDTH"), this.config.getInt("LABEL_STATISTICS_LINES"), false, false);
        lobbyPanel.addChild(statisticsLabel1);
        // The three statistics lines share one configured position, each 12 pixels below the
        // previous: with LABEL_STATISTICS_POS at y=100 they sit at 100, 112 and 124.
        Point secondLine = new Point(point.x, point.y + 12);
        statisticsLabel2 = cFactory.createLabel(secondLine.x, secondLine.y, this.config.getInt("LABEL_STATISTICS_WIDTH"), this.config.getInt("LABEL_STATISTICS_LINES"), false, false);
        lobbyPanel.addChild(statisticsLabel2);
        Point thirdLine = new Point(secondLine.x, secondLine.y + 12);
        statisticsLabel3 = cFactory.createLabel(thirdLine.x, thirdLine.y, this.config.getInt("LABEL_STATISTICS_WIDTH"), this.config.getInt("LABEL_STATISTICS_LINES"), false, false);
        lobbyPanel.addChild(statisticsLabel3);
        String s = TableListLabels.TABLE_NAME.toString();
        Point namePos = this.config.getPoint(LayoutKeys.SEATED_HEADER_KEYS[0]);
        namePos = new Point(namePos);
        // the table name follows its caption on the same line
        namePos.x += cFactory.getFont(false, false).getStringWidth(new StringBuffer().append(s).append(" ").toString());
        // Example: if the caption plus one space measures 40 pixels and the first seated-list
        // header is at x=10, the table name starts at x=50.
        tableNameLabel = cFactory.createLabel(namePos.x, namePos.y, this.config.getInt("LABEL_TABLE_NAME_WIDTH"), this.config.getInt("LABEL_TABLE_NAME_LINES"), true, false);
        tableNameLabel.setLineSpacing(this.config.getCount("LABEL_TABLE_NAME_COLOR"));
        lobbyPanel.addChild(tableNameLabel);
        point = this.config.getPoint("CHAT_INPUT_POS");
        chatInput = cFactory.createTextField(point.x, point.y, this.config.getInt("CHAT_INPUT_WIDTH"), this.config.getInt("CHAT_INPUT_LINES"));
        // Input longer than CHAT_INPUT_MAX_CHARS is cut off by the field's limit before sendChat
        // reads it.
        chatInput.setMaxLength(this.config.getInt("CHAT_INPUT_MAX_CHARS"));
        chatInput.addActionListener(this);
        lobbyPanel.addChild((UIComponent) chatInput);
        point = this.config.getPoint("CHAT_SCROLL_POS");
        chatScroll = cFactory.createScrollBar(point.x, point.y, this.config.getInt("CHAT_SCROLL_LENGTH"), false);
        // The chat starts scrolled to 0; appendChat keeps following new lines only while the value
        // equals the maximum.
        chatScroll.setValue(0);
        lobbyPanel.addChild((UIComponent) chatScroll);
        chatDisplay = cFactory.createChatBox(this.config.getRect("CHAT_DISPLAY_RECT"), chatScroll);
        lobbyPanel.addChild((UIComponent) chatDisplay);
        speakButton = cFactory.createButton(this.config.getRect("SPEAK_BTN_RECT"), TableListLabels.SPEAK_BTN_NAME.toString());
        lobbyPanel.addChild(speakButton);
        speakButton.addActionListener(this);
        joinWaitingButton = cFactory.createButton(this.config.getRect("JOIN_WAITING_BTN_RECT"), WaitingListMessages.JOIN_WAITING_BTN_NAME.toString());
        // Both waiting-list buttons start inactive; sendMessage decides their state from each
        // table info reply.
        joinWaitingButton.setActive(false);
        joinWaitingButton.addActionListener(this);
        lobbyPanel.addChild(joinWaitingButton);
        leaveWaitingButton = cFactory.createButton(this.config.getRect("LEAVE_WAITING_BTN_RECT"), WaitingListMessages.LEAVE_WAITING_BTN_NAME.toString());
        leaveWaitingButton.setActive(false);
        leaveWaitingButton.addActionListener(this);
        lobbyPanel.addChild(leaveWaitingButton);
        // prefsTab and nameLabel are added to the screen itself rather than to lobbyPanel, so the
        // lobby's vertical offset is added to their configured y by hand.
        int lobbyY = this.config.getPoint("LOBBY_POS").y;
        Point tabPos = this.config.getPoint("PREFS_TAB_POS");
        prefsTab = cFactory.createNodeButton(tabPos.x, tabPos.y + lobbyY, this.config.getInt("PREFS_TAB_WIDTH"), SettingsStrings.PREFS_TAB_NAME.toString(), true, images.mapIndex(0), images.mapIndex(1));
        addComponent(prefsTab);
        prefsTab.addActionListener(this);
        addComponent(lobbyPanel);
        // The options panel covers the whole game view and stays hidden until showPreview makes it
        // visible.
        gameTab = new TableOptionsPanel(new Rect(0, 0, getGameView().width, getGameView().height), session, presenter, lobbyY);
        gameTab.setVisible(false);
        addComponent((UIComponent) gameTab);
        Point lobbyPos = this.config.getPoint("LOBBY_POS");
        tablePanel = new CompositeComponent(lobbyPos.x, lobbyPos.y, this.config.getInt("LOBBY_LAYER"));
        // A fresh RadioGroup is made for each set of toggles in turn: restriction, then speed,
        // then seat counts.
        RadioGroup radiogroup = new RadioGroup();
        point = this.config.getPoint("RESTRICT_PRIVATE_POS");
        restrictPrivateRadio = createRadioButton(point.x, point.y, TableStrings2.RESTRICT_PRIVATE_NAME.toString(), radiogroup, tablePanel);
        point = this.config.getPoint("RESTRICT_PUBLIC_POS");
        restrictPublicRadio = createRadioButton(point.x, point.y, TableStrings2.RESTRICT_PUBLIC_NAME.toString(), radiogroup, tablePanel);
        radiogroup = new RadioGroup();
        point = this.config.getPoint("SPEED_NORMAL_POS");
        speedNormalRadio = createRadioButton(point.x, point.y, TableStrings2.SPEED_NORMAL_NAME.toString(), radiogroup, tablePanel);
        point = this.config.getPoint("SPEED_ADAPTIVE_POS");
        speedAdaptiveRadio = createRadioButton(point.x, point.y, TableStrings2.SPEED_ADAPTIVE_NAME.toString(), radiogroup, tablePanel);
        point = this.config.getPoint("SPEED_TURBO_POS");
        speedTurboRadio = createRadioButton(point.x, point.y, TableStrings2.SPEED_TURBO_NAME.toString(), radiogroup, tablePanel);
        point = this.config.getPoint("DESCRIPTION_INPUT_POS");
        descriptionInput = cFactory.createTextField(point.x, point.y, this.config.getInt("DESCRIPTION_INPUT_WIDTH"), this.config.getInt("DESCRIPTION_INPUT_LINES"));
        tablePanel.addChild((UIComponent) descriptionInput);
        int maxPlayers = this.config.getInt("MAX_NUM_PLAYERS");
        radiogroup = new RadioGroup();
        // One toggle and label per possible seat count; index i stands for i + 2 seats, the
        // mapping sendGameSettings and refreshPreview both use.
        seatCheckboxes = new ToggleImageButton[maxPlayers];
        seatLabels = new CaptionButton[maxPlayers];
        for(int seat = 0; seat < maxPlayers; seat++)
        {
            point = this.config.getPoint(LayoutKeys.SEAT_LABEL_KEYS[seat]);
            seatLabels[seat] = cFactory.createLabel(point.x, point.y, TableStrings2.MAX_NUM_PLAYERS_LABELS[seat].toString(), false, false);
            point = this.config.getPoint(LayoutKeys.SEAT_TOGGLE_KEYS[seat]);
            seatCheckboxes[seat] = cFactory.createToggle(point.x, point.y, seatLabels[seat]);
            radiogroup.addButton(seatCheckboxes[seat]);
            tablePanel.addChild((UIComponent) seatCheckboxes[seat]);
            seatCheckboxes[seat].addActionListener(this);
            tablePanel.addChild(seatLabels[seat]);
        }

        cancelButton = cFactory.createButton(this.config.getRect("CANCEL_BTN_RECT"), TableStrings2.CANCEL_BTN_NAME.toString());
        tablePanel.addChild(cancelButton);
        cancelButton.addActionListener(this);
        createButton = cFactory.createButton(this.config.getRect("CREATE_BTN_RECT"), TableStrings2.CREATE_BTN_NAME.toString());
        tablePanel.addChild(createButton);
        createButton.addActionListener(this);
        // Form defaults: private, normal speed, and the seat toggle at index
        // DEFAULT_MAX_NUM_PLAYERS, so a setting of 4 preselects 6 seats; that index must lie
        // inside the array.
        restrictPrivateRadio.setSelected(true);
        speedNormalRadio.setSelected(true);
        seatCheckboxes[this.config.getInt("DEFAULT_MAX_NUM_PLAYERS")].setSelected(true);
        scrollPos = this.config.getPoint("GAME_SETTINGS_LIST_SCROLL_POS");
        gameSettingsScroll = cFactory.createScrollBar(scrollPos.x, scrollPos.y, this.config.getInt("GAME_SETTINGS_LIST_SCROLL_LENGTH"), false);
        columnCount = this.config.getInt("GAME_TYPE_COLUMNS");
        int gameTypeColumns[] = new int[columnCount];
        for(int col = 0; col < columnCount; col++)
            gameTypeColumns[col] = this.config.getInt(LayoutKeys.GAME_TYPE_COLUMN_KEYS[col]);

        gameSettingsList = cFactory.createList(this.config.getRect("GAME_SETTINGS_LIST_RECT"), gameTypeColumns, gameSettingsScroll);
        gameSettingsList.setSelectable(true, true);
        gameSettingsList.addActionListener(this);
        tablePanel.addChild((UIComponent) gameSettingsList);
        tablePanel.addChild((UIComponent) gameSettingsScroll);
        // The preview list reuses the game list's column widths, so its single row lines up like a
        // row of the lobby list.
        tablePreviewList = cFactory.createList(this.config.getRect("TABLE_PREVIEW_LIST_RECT"), gameColumns, null);
        tablePanel.addChild((UIComponent) tablePreviewList);
        tablePanel.setVisible(false);
        addComponent(tablePanel);
        point = this.config.getPoint("USER_INFO_HEADER_NAME_POS");
        int color = this.config.getCount("PLAYER_INFO_COLOR");
        // The name label starts 3 pixels after the width of the user-info header caption on the
        // same line.
        int labelWidth = cFactory.getFont(false, false).getStringWidth(ConnectionStrings.userInfoHeaderName.toString()) + 3;
        nameLabel = cFactory.createLabel(point.x + labelWidth, point.y + lobbyY, this.config.getInt("NAME_LABEL_WIDTH"), this.config.getInt("NAME_LABEL_LINES"), false, false);
        nameLabel.setLineSpacing(color);
        addComponent(nameLabel);
        // Ring is selected at start and again in onResume; only the tournament toggle has a
        // listener, and clicking it leads to joinGame.
        RadioGroup formatGroup = new RadioGroup();
        Point ringLabelPos = config.getPoint("RING_LABEL_POS");
        CaptionButton ringLabel = cFactory.createLabel(ringLabelPos.x, ringLabelPos.y, TableListLabels.RING_LABEL_NAME.toString(), images.mapIndex(3));
        Point ringRadioPos = config.getPoint("RING_RADIO_POS");
        ringRadio = cFactory.createToggle(ringRadioPos.x, ringRadioPos.y, ringLabel);
        ringRadio.setSelected(true);
        ringLabel.setVisible(showGameFormat);
        addComponent(ringLabel);
        ringRadio.setVisible(showGameFormat);
        addComponent((UIComponent) ringRadio);
        formatGroup.addButton(ringRadio);
        Point tourneyLabelPos = config.getPoint("TOURNEY_LABEL_POS");
        CaptionButton tourneyLabel = cFactory.createLabel(tourneyLabelPos.x, tourneyLabelPos.y, TableListLabels.TOURNEY_LABEL_NAME.toString(), images.mapIndex(2));
        Point tourneyRadioPos = config.getPoint("TOURNEY_RADIO_POS");
        tourneyRadio = cFactory.createToggle(tourneyRadioPos.x, tourneyRadioPos.y, tourneyLabel);
        addComponent((UIComponent) tourneyRadio);
        tourneyRadio.setVisible(showGameFormat);
        addComponent(tourneyLabel);
        tourneyLabel.setVisible(showGameFormat);
        formatGroup.addButton(tourneyRadio);
        tourneyRadio.addActionListener(this);
    }

    /**
     * Builds a selector over the model's root node, shows it in a new tree panel that replaces any
     * earlier one, keeps it as tableScreen, then asks it to reselect its entry.
     */
    private synchronized void openTableScreen()
    {
        Selector tableSelector = createSelector();
        showTreeView(tableSelector, createClickHandler(tableSelector));
        setTableScreen(tableSelector);
        reselectTable();
    }

    private void setTableScreen(Selector selector)
    {
        tableScreen = selector;
    }

    private void reselectTable()
    {
        tableScreen.reselect();
    }

    /**
     * Removes the previous panel first so only one tree panel is on screen; the new one sits at
     * GAME_TAB_POS shifted down by the lobby's y offset.
     */
    private TreePanel showTreeView(Selector selector, ClickHandler clickHandler)
    {
        if(tp != null)
            removeComponent(tp);
        Point position = new Point(config.getPoint("GAME_TAB_POS").x, config.getPoint("GAME_TAB_POS").y + config.getPoint("LOBBY_POS").y);
        tp = new TreePanel(
            selector,
            clickHandler,
            position,
            config.getInt("LOBBY_LAYER"));
        addComponent(tp);
        return tp;
    }

    private ClickHandler createClickHandler(Selector selector)
    {
        return new ClickHandler(selector);
    }

    /**
     * Registers this screen as listener on the selector so tree choices reach onSelect.
     */
    private Selector createSelector()
    {
        NodeSpec rootSpec = tableModel.getRootNode();
        TreeNode node = new TreeNode(rootSpec);
        Selector ts = new Selector(node);
        ts.addListener(this);
        return ts;
    }

    /**
     * Runs when a tree entry is chosen: clears the game list and table details, goes back to the
     * lobby view, then stores the entry's Short value as the chosen category, shows or hides the
     * creation controls for it and passes it to the presenter.
     */
    public final synchronized void onSelect(Object obj)
    {
        Logger.getInstance().log(LogTags.DEBUG, new StringBuffer().append("RingGameLobbyScreen - tab clicked: ").append(obj).toString());
        resetLobby();
        resetToLobby();
        selectedSeat = asShort(obj);
        updateTableState(selectedSeat);
        selectSeat(selectedSeat);
    }

    /**
     * The selector must deliver a Short; anything else fails the assertion or the cast.
     */
    private short asShort(Object obj)
    {
        Assert.isTrue(obj instanceof Short);
        return ((Short)obj).shortValue();
    }

    /**
     * Sets the lobby view (tabIndex 0), hides the options panel and clears the prefs tab's
     * selected state.
     */
    private void resetToLobby()
    {
        tabIndex = 0;
        hidePreview();
        showLobbyPanel();
        repaintAll();
    }

    /**
     * Listener callbacks with nothing to do on this screen.
     */
    public final void reset() {}

    public final void setExpanded(boolean flag) {}

    /**
     * For an allowed category the tree is enabled and the create-private button shows, and the
     * creation form stays visible only when the form view (tabIndex 2) is already current; for -1
     * or a category the seat selector rejects, both form and button are hidden.
     */
    private void updateTableState(short s)
    {
        if(hasSelection(s))
        {
            tableScreen.setEnabled(true);
            createPrivateButton.setVisible(true);
            if(isTableState())
            {
                tablePanel.setVisible(true);
            } else
            {
                tablePanel.setVisible(false);
            }
        } else
        {
           tablePanel.setVisible(false);
           createPrivateButton.setVisible(false);
        }
    }

    /**
     * -1 is rejected before the seat selector is asked, so only real category values reach
     * isAllowed.
     */
    private boolean hasSelection(short s)
    {
        if(s == -1)
            return false;
        boolean flag = seatSelector.isAllowed(s);
        return flag;
    }

    /**
     * Places a label and its toggle at the same point in the given panel, adds the toggle to the
     * group and routes its clicks to onAction.
     */
    private ToggleImageButton createRadioButton(int x, int y, String text, RadioGroup radiogroup,
                                                CompositeComponent panel)
    {
        CaptionButton label = cFactory.createLabel(x, y, text, false, false);
        ToggleImageButton toggleimagebutton = cFactory.createToggle(x, y, label);
        panel.addChild(label);
        panel.addChild((UIComponent) toggleimagebutton);
        radiogroup.addButton(toggleimagebutton);
        toggleimagebutton.addActionListener(this);
        return toggleimagebutton;
    }

    /**
     * Runs prepareTable first, which drops the table connection when no table windows are open;
     * when windows remain, the host is switched to a GameLoader before the base exit runs. The
     * presenter is stopped on both paths.
     */
    protected final synchronized void prepareExit()
    {
        prepareTable();
        if(hasOpenWindows())
        {
            getHost().setScreen(new GameLoader(getHost(), session, this));
            super.prepareExit();
        }
        presenter.stop();
    }

    /**
     * The welcome text goes in as a highlighted line with no sender prefix.
     */
    public final void sendWelcome(WelcomeInfo welcome)
    {
        appendChat("", welcome.getText(), true);
    }

    /**
     * The joining player's nick replaces {PLAYER_NAME} in the localized message.
     */
    public final void sendPlayerJoined(StakeInfo info)
    {
        ArgList args = new ArgList("{PLAYER_NAME}", info.getNick());
        appendChat("", (PlayerNameMessages.NICK_LOGGED_IN.format(args)), true);
    }

    /**
     * Starts the connecting dialog on the context's port and key, routed to the open table window
     * if there is one, and locks chat, format toggles and the goto button; onCancelled turns chat
     * and toggles back on and refreshLobby re-enables the goto button.
     */
    private void updateChatTarget(ConnectionInfo context, Screen screen, boolean flag)
    {
        connectingDialog.connect(context.getPort(), context.getKey().toString(),
            activeChatListener(), flag);
        chatInput.setActionOnEachKey(true);
        speakButton.setActive(false);
        ringRadio.setToggleMode(false);
        tourneyRadio.setToggleMode(false);
        gotoTableButton.setActive(false);
    }

    /**
     * Clears joinPending so joinGame works again after coming back, restarts the presenter, shows
     * the user's nick (sendMessage later compares seated names to it), rebuilds the lobby, resets
     * the format toggles to ring, starts loading table graphics if progress is still 0, and shows
     * the options menu.
     */
    public final void onResume()
    {
        super.onResume();
        joinPending = false;
        if(presenter != null)
            presenter.start();
        userName = session.getUser().getNick();
        nameLabel.setCaption(userName);
        refreshLobby();
        ringRadio.setSelected(true);
        tourneyRadio.setSelected(false);
        if(tableResources.getProgress() == 0)
            tableResources.start();
        repaintAll();
        OptionsMenu.setFrame(session);
        OptionsMenu.getInstance().show();
    }

    public final void onPause()
    {
        super.onPause();
    }

    /**
     * Returns an empty name when no category is chosen.
     */
    private synchronized String getSelectedTableName()
    {
        int i = currentSeat();
        if(isValidSeat(i))
            return tableModel.getCategoryName(i);
        else
            return "";
    }

    /**
     * Handles ChatEventSource events only while a presenter exists and hands any other event to
     * the base class. The three checks below are independent, so one event may change the speak
     * button, reach the connecting dialog and be dispatched to the presenter.
     */
    public final synchronized void handleEvent(GameEvent event)
    {
        if(presenter != null)
            if(event instanceof ChatEventSource)
            {
                ClientEvent clientEvent = ((ChatEventSource) event).getEvent();
                // event type 600 carries whether chatting is allowed
                if(clientEvent.getType() == 600)
                {
                    setSpeakEnabled(((Boolean) clientEvent.getArg()).booleanValue());
                }
                // Types -1 and -17 reach the connecting dialog only while it is showing.
                if(connectingDialog.isShowing() && (clientEvent.getType() == -1 || clientEvent.getType() == -17))
                    connectingDialog.handleEvent(event);
                // Only events whose handler belongs to tableContext's connection, while that
                // connection is in use, are passed to the presenter.
                if(tableContext != null && ConnectionManager.getInstance().isSameConnection(tableContext, clientEvent.getCommHandler()) && ConnectionManager.getInstance().isInUse(tableContext))
                    presenter.dispatchMessage(clientEvent);
            } else
            {
                super.handleEvent(event);
            }
    }

    /**
     * Dispatches by comparing the event's owner against each widget by identity. For the game list
     * the event value is a Boolean: true joins the highlighted table, false only selects it.
     */
    public final synchronized void onAction(ObjectHolder event)
    {
        UIComponent source = event.getOwnerRef();
        if(source == speakButton || source == chatInput)
        {
            sendChat();
        } else if(source == prefsTab)
        {
            onSeatChanged();
        } else if(source == cancelButton)
        {
            returnToLobby();
        } else if(source == gameList)
        {
            if(((Boolean) event.getValue()).booleanValue())
                onGameJoin();
            else
                onGameSelected();
        } else if(source == gotoTableButton)
        {
            onGameJoin();
        } else if(source == createPrivateButton)
        {
            onStartGame();
        } else if(source == restrictPrivateRadio || source == restrictPublicRadio)
        {
            refreshPreview();
        } else if(source == speedNormalRadio || source == speedAdaptiveRadio || source == speedTurboRadio)
        {
            refreshPreview();
        } else
        {
            // Scans the first nine seat toggles; a match refreshes the preview and returns at
            // once, so later checks are skipped.
            for(int seat = 0; seat < 9; seat++)
            {
                if(source != seatCheckboxes[seat])
                    continue;
                refreshPreview();
                return;
            }

            if(source == gameSettingsList)
            {
                refreshPreview();
            } else if(source == createButton)
            {
                // Sends the settings and returns to the lobby at once without waiting for a reply.
                sendGameSettings();
                returnToLobby();
            } else if(source == tourneyRadio)
            {
                joinGame();
            } else if(source == joinWaitingButton)
            {
                joinWaiting();
            } else if(source == leaveWaitingButton)
            {
                leaveWaiting();
            } else
            {
                if(source == refreshButton)
                    refreshTableController();
                // Scrolling the game list saves the current selection and scroll position for the
                // chosen category.
                if(source == gameListScroll)
                    storeSelection();
            }
        }
    }

    /**
     * Rebuilds the lobby for the chosen category and ends in the lobby view (tabIndex 0).
     */
    private void returnToLobby()
    {
        tabIndex = 0;
        updateTableState(selectedSeat);
        selectSeat(selectedSeat);
        refreshLobby();
        resetToLobby();
    }

    private void refreshTableController()
    {
        getTableController().requestRefresh();
    }

    /**
     * Acts only while the button is active and then deactivates it, so repeated clicks send one
     * request; the id is -1 when no row is selected, and sendMessage re-evaluates the button on
     * the next table info.
     */
    private void leaveWaiting()
    {
        if(leaveWaitingButton.isActive())
        {
            int i = getSelectedGameId();
            presenter.sendLeaveRequest(i);
            leaveWaitingButton.setActive(false);
        }
    }

    /**
     * Row keys are Integer table ids set in refreshLobby; -1 means no row is selected.
     */
    private int getSelectedGameId()
    {
        Integer intObj = ((Integer) gameList.getSelectedItem());
        if(intObj != null)
            return intObj.intValue();
        else
            return -1;
    }

    /**
     * Same guard as leaveWaiting: one request per activation, for the selected table id or -1.
     */
    private void joinWaiting()
    {
        if(joinWaitingButton.isActive())
        {
            int i = getSelectedGameId();
            presenter.sendSeatRequest(i);
            joinWaitingButton.setActive(false);
        }
    }

    /**
     * Keyed by the category as a Short; a later call for the same category replaces the earlier
     * entry.
     */
    private synchronized void storeScrollState(short s, int i, int j, int k)
    {
        seatInfoMap.put(new Short(s), new ScrollState(i, j, k));
    }

    /**
     * A category with nothing stored gets ScrollState(0, 0, -1), so its first restore starts at
     * the top with no remembered table.
     */
    private synchronized ScrollState getScrollState(short s)
    {
        ScrollState scrollstate = ((ScrollState) seatInfoMap.get(new Short(s)));
        if(scrollstate != null)
            return scrollstate;
        else
            return new ScrollState(0, 0, -1);
    }

    /**
     * Blank or whitespace-only input is ignored and left in the field. Text is cleared and sent
     * only while the speak button is active, and the button is then turned off until
     * setSpeakEnabled turns it on again.
     */
    private void sendChat()
    {
        String s = chatInput.getText();
        if(s.trim().equals(""))
            return;
        if(speakButton.isActive())
        {
            chatInput.setText("");
            presenter.sendChatMessage(s);
            speakButton.setActive(false);
        }
    }

    /**
     * Encodes the form into a GameSettingsUpdate for the selected settings row and sends nothing
     * if no row is selected. Seats is the first selected toggle's index plus 2 (toggle 4 gives 6,
     * none gives 0); restriction is 1 for private, else 0; speed is 0 normal, 1 adaptive, 2 turbo.
     * createButton stays off until begin() or done() turns it back on.
     */
    private synchronized void sendGameSettings()
    {
        GameSettings settings = (GameSettings) gameSettingsList.getSelectedItem();
        if(settings != null)
        {
            byte seats = 0;
            for(int i = 0; i < 9; i++)
                if(seatCheckboxes[i].isSelected())
                {
                    seats = (byte) (i + 2);
                    break;
                }

            byte restriction = 0;
            if(restrictPrivateRadio.isSelected())
                restriction = 1;
            byte speed = 0;
            if(speedAdaptiveRadio.isSelected())
                speed = 1;
            else if(speedTurboRadio.isSelected())
                speed = 2;
            GameSettingsUpdate update = new GameSettingsUpdate(settings.getId(), seats, restriction, descriptionInput.getText(), speed);
            createButton.setActive(false);
            presenter.sendMessage(update);
        }
    }

    private synchronized void applyScrollState(short s)
    {
        getScrollState(s).apply(gameList, gameListScroll);
    }

    private synchronized int currentSeat()
    {
        return selectedSeat;
    }

    private boolean isValidSeat(int i)
    {
        return i != -1;
    }

    /**
     * -1 is never passed to the presenter.
     */
    private synchronized void selectSeat(short s)
    {
        if(s != -1)
            presenter.setFlag(s);
    }

    private short getSelectedSeatIndex()
    {
        return selectedSeat;
    }

    /**
     * Reached from the prefs tab: stops the presenter and switches to the options view.
     */
    private synchronized void onSeatChanged()
    {
        presenter.stop();
        showSeatPanels();
        repaintAll();
    }

    /**
     * Sets the options view (tabIndex 1), deselects the tree, hides the lobby and form panels, and
     * shows the options panel.
     */
    private void showSeatPanels()
    {
        tabIndex = 1;
        stopTable();
        hideTablePanel();
        showPreview();
        repaintAll();
    }

    private void hideTablePanel()
    {
        tablePanel.setVisible(false);
        lobbyPanel.setVisible(false);
    }

    private void showLobbyPanel()
    {
        lobbyPanel.setVisible(true);
    }

    private void showPreview()
    {
        gameTab.setVisible(true);
        prefsTab.setSelected(true);
    }

    private void hidePreview()
    {
        gameTab.setVisible(false);
        prefsTab.setSelected(false);
    }

    /**
     * Switches to the creation form (tabIndex 2): disables the tree, stops the presenter, hides
     * the lobby and options panels and enables the create button; when flag is true the presenter
     * is also asked to refresh.
     */
    private synchronized void startTable(boolean flag)
    {
        tableScreen.setEnabled(false);
        presenter.stop();
        lobbyPanel.setVisible(false);
        gameTab.setVisible(false);
        tablePanel.setVisible(true);
        createButton.setActive(true);
        if(flag)
            presenter.refresh();
        tabIndex = 2;
        repaintAll();
    }

    private synchronized void onStartGame()
    {
        startTable(true);
    }

    private boolean isTableState()
    {
        return tabIndex == 2;
    }

    /**
     * joinPending blocks a second entry until onResume clears it. The table dialog is created on
     * first use and reused later; it gets the selected category name and both listeners before it
     * becomes the host's screen.
     */
    private synchronized void joinGame()
    {
        if(joinPending)
            return;
        joinPending = true;
        presenter.stop();
        String s = getSelectedTableName();
        if(tableWindow == null)
            tableWindow = new TableDialog(getHost(), session, tableResources, null, null);
        prepareTable();
        tableWindow.setCategoryName(s);
        tableWindow.setLobby(this);
        tableWindow.setListener(this);
        getHost().setScreen(tableWindow);
    }

    /**
     * Clears the lobby lists, and drops the table connection only when the window manager has no
     * open windows.
     */
    private void prepareTable()
    {
        resetLobby();
        if(!screenHost.hasOpenWindows())
            releaseTable();
    }

    /**
     * Disconnects the presenter, then schedules the connection behind tableContext for shutdown.
     */
    private void releaseTable()
    {
        presenter.disconnect();
        ConnectionManager.getInstance().scheduleKill(tableContext);
    }

    private synchronized void stopTable()
    {
        tableScreen.deselect();
    }

    /**
     * Expects a selected row. Detail panes are cleared only when the picked table differs from the
     * one remembered for this category, so reselecting the same row keeps its players and
     * statistics until the reply arrives; then the row is remembered and the presenter asked for
     * that table.
     */
    private synchronized void onGameSelected()
    {
        int i = ((Integer) gameList.getSelectedItem()).intValue();
        if(getScrollState(getSelectedSeatIndex()).rowId != i)
            clearTableInfo();
        storeSelection();
        presenter.selectTable(i);
    }

    /**
     * Nothing is saved without a game list, in the creation form view, or when no row is selected;
     * otherwise the row index, scroll value and table id go into the chosen category's entry.
     */
    private synchronized void storeSelection()
    {
        if(gameList == null)
            return;
        if(isTableState())
        {
            return;
        } else
        {
            Integer gameId = (Integer) gameList.getSelectedItem();
            if(gameId != null)
            {
                int i = gameId.intValue();
                short s = getSelectedSeatIndex();
                storeScrollState(s, gameList.getSelectedIndex(), gameListScroll.getValue(), i);
            }
            return;
        }
    }

    /**
     * Paints the background and decorations of the current view; any tabIndex other than 0, 1 or 2
     * draws nothing.
     */
    public final void paint(Canvas2 canvas)
    {
        if(tabIndex == 0)
        {
            paintLobby(canvas);
        } else if(tabIndex == 1)
        {
            paintCreate(canvas);
        } else if(tabIndex == 2)
        {
            paintTable(canvas);
        } else
        {
            return;
        }
    }

    /**
     * Configured rectangles and points are in lobby coordinates and shifted down by LOBBY_POS y.
     * For drawLine the Rect's width and height fields serve as the end point, so both y values get
     * the offset: bounds (10, 5, 200, 5) with offset 40 draw from (10, 45) to (200, 45).
     */
    private void paintLobby(Canvas2 canvas)
    {
        int offsetY = config.getPoint("LOBBY_POS").y;
        paintBackground(canvas, session, offsetY, showGameFormat);
        canvas.setColor(config.getCount("TABLE_FRAME_COLOR"));
        Rect tableFrame = config.getRect("TABLE_FRAME_BOUNDS");
        cFactory.drawFrame(canvas, (new Rect(tableFrame.x, tableFrame.y + offsetY, tableFrame.width, tableFrame.height)));
        Rect tableBounds = config.getRect("TABLE_BOUNDS");
        canvas.fillRect(tableBounds.x, tableBounds.y + offsetY, tableBounds.width, tableBounds.height);
        Rect seatedFrame = config.getRect("SEATED_FRAME_BOUNDS");
        cFactory.drawFrame(canvas, (new Rect(seatedFrame.x, seatedFrame.y + offsetY, seatedFrame.width, seatedFrame.height)));
        Rect seatedBounds = config.getRect("SEATED_BOUNDS");
        canvas.fillRect(seatedBounds.x, seatedBounds.y + offsetY, seatedBounds.width, seatedBounds.height);
        Rect chatFrame = config.getRect("LOBBY_CHAT_FRAME_BOUNDS");
        cFactory.drawFrame(canvas, (new Rect(chatFrame.x, chatFrame.y + offsetY, chatFrame.width, chatFrame.height)));
        Rect chatInputFrame = config.getRect("LOBBY_CHAT_INPUT_FRAME_BOUNDS");
        cFactory.drawInputBackground(canvas, chatInputFrame.x, chatInputFrame.y + offsetY, chatInputFrame.width, chatInputFrame.height);
        canvas.setColor(config.getCount("DIVIDER_LINE_LEFT_LEFT_COLOR"));
        Rect leftLeft = config.getRect("DIVIDER_LINE_LEFT_LEFT_BOUNDS");
        canvas.drawLine(leftLeft.x, leftLeft.y + offsetY, leftLeft.width, leftLeft.height + offsetY);
        canvas.setColor(config.getCount("DIVIDER_LINE_LEFT_RIGHT_COLOR"));
        Rect leftRight = config.getRect("DIVIDER_LINE_LEFT_RIGHT_BOUNDS");
        canvas.drawLine(leftRight.x, leftRight.y + offsetY, leftRight.width, leftRight.height + offsetY);
        canvas.setColor(config.getCount("DIVIDER_LINE_RIGHT_LEFT_COLOR"));
        Rect rightLeft = config.getRect("DIVIDER_LINE_RIGHT_LEFT_BOUNDS");
        canvas.drawLine(rightLeft.x, rightLeft.y + offsetY, rightLeft.width, rightLeft.height + offsetY);
        canvas.setColor(config.getCount("DIVIDER_LINE_RIGHT_RIGHT_COLOR"));
        Rect rightRight = config.getRect("DIVIDER_LINE_RIGHT_RIGHT_BOUNDS");
        canvas.drawLine(rightRight.x, rightRight.y + offsetY, rightRight.width, rightRight.height + offsetY);
        canvas.setColor(config.getCount("DIVIDER_LINE_BELOW_TABS_UPPER_COLOR"));
        Rect belowTabsUpper = config.getRect("DIVIDER_LINE_BELOW_TABS_UPPER_BOUNDS");
        canvas.drawLine(belowTabsUpper.x, belowTabsUpper.y + offsetY, belowTabsUpper.width, belowTabsUpper.height + offsetY);
        canvas.setColor(config.getCount("DIVIDER_LINE_BELOW_TABS_LOWER_COLOR"));
        Rect belowTabsLower = config.getRect("DIVIDER_LINE_BELOW_TABS_LOWER_BOUNDS");
        canvas.drawLine(belowTabsLower.x, belowTabsLower.y + offsetY, belowTabsLower.width, belowTabsLower.height + offsetY);
        BitmapFont bitmapfont = cFactory.getFont(false, false);
        // Column header captions are drawn in the default font at their configured points, as many
        // as the header counts in the config state.
        int headerCount = config.getInt("TABLE_LIST_COLUMN_HEADERS");
        for(int col = 0; col < headerCount; col++)
        {
            Point point = config.getPoint(LayoutKeys.TABLE_LIST_HEADER_KEYS[col]);
            bitmapfont.drawString(canvas, TableListLabels.TABLE_LIST_COLUMN_HEADERS[col].toString(), point.x, point.y + offsetY);
        }

        headerCount = config.getInt("SEATED_LIST_COLUMN_HEADERS");
        for(int col = 0; col < headerCount; col++)
        {
            Point point = config.getPoint(LayoutKeys.SEATED_HEADER_KEYS[col]);
            bitmapfont.drawString(canvas, TableListLabels.SEATED_LIST_COLUMN_HEADERS[col].toString(), point.x, point.y + offsetY);
        }
    }

    /**
     * The options view paints only the shared background.
     */
    private void paintCreate(Canvas2 canvas)
    {
        int offsetY = config.getPoint("LOBBY_POS").y;
        paintBackground(canvas, session, offsetY, showGameFormat);
    }

    /**
     * Paints the creation form's frames, header bars, column captions, description box, divider
     * lines and section labels, all shifted down by the lobby offset like paintLobby.
     */
    private void paintTable(Canvas2 canvas)
    {
        int offsetY = config.getPoint("LOBBY_POS").y;
        paintBackground(canvas, session, offsetY, showGameFormat);
        Rect typeFrame = config.getRect("TABLE_TYPE_FRAME");
        cFactory.drawFrame(canvas, new Rect(typeFrame.x, typeFrame.y + offsetY, typeFrame.width, typeFrame.height));
        canvas.setColor(config.getCount("TABLE_TYPE_HEADER_BG"));
        Rect typeHeader = config.getRect("TABLE_TYPE_HEADER_RECT");
        canvas.fillRect(typeHeader.x, typeHeader.y + offsetY, typeHeader.width, typeHeader.height);
        Rect previewFrame = config.getRect("TABLE_PREVIEW_FRAME");
        cFactory.drawFrame(canvas, new Rect(previewFrame.x, previewFrame.y + offsetY, previewFrame.width, previewFrame.height));
        Rect previewHeader = config.getRect("TABLE_PREVIEW_HEADER_RECT");
        canvas.fillRect(previewHeader.x, previewHeader.y + offsetY, previewHeader.width, previewHeader.height);
        BitmapFont bitmapfont = cFactory.getFont(false, false);
        canvas.setColor(config.getCount("TABLE_HEADER_FONT_COLOR"));
        for(int col = 0; col < config.getInt("TABLE_TYPE_COLUMNS"); col++)
        {
            Point point = config.getPoint(LayoutKeys.TABLE_TYPE_HEADER_KEYS[col]);
            bitmapfont.drawString(canvas, TableStrings2.TABLE_TYPE_COLUMN_HEADERS[col].toString(), point.x, point.y + offsetY);
        }

        for(int col = 0; col < config.getInt("TABLE_PREVIEW_COLUMNS"); col++)
        {
            Point point = config.getPoint(LayoutKeys.TABLE_PREVIEW_HEADER_KEYS[col]);
            bitmapfont.drawString(canvas, TableStrings2.TABLE_PREVIEW_COLUMN_NAMES[col].toString(), point.x,point.y + offsetY);
        }

        Point descriptionPos = config.getPoint("PREVIEW_DESCRIPTION_BG_POS");
        cFactory.drawInputBackground(canvas, descriptionPos.x, descriptionPos.y + offsetY, config.getInt("PREVIEW_DESCRIPTION_BG_WIDTH"),
                   config.getInt("PREVIEW_DESCRIPTION_BG_LINES"));
        canvas.setColor(config.getCount("PREVIEW_LINE_COLOR1"));
        Rect line1 = config.getRect("PREVIEW_LINE_RECT1");
        canvas.drawLine(line1.x, line1.y + offsetY, line1.width, line1.height + offsetY);
        canvas.setColor(config.getCount("PREVIEW_LINE_COLOR2"));
        Rect line2 = config.getRect("PREVIEW_LINE_RECT2");
        canvas.drawLine(line2.x, line2.y + offsetY, line2.width, line2.height + offsetY);
        Rect line3 = config.getRect("PREVIEW_LINE_RECT3");
        canvas.drawLine(line3.x, line3.y + offsetY, line3.width, line3.height + offsetY);
        Rect line4 = config.getRect("PREVIEW_LINE_RECT4");
        canvas.drawLine(line4.x, line4.y + offsetY, line4.width, line4.height + offsetY);
        canvas.setColor(config.getCount("PREVIEW_LABEL_COLOR"));
        // Section titles use the font chosen by (true, true) and field labels the one chosen by
        // (true, false).
        BitmapFont titleFont = cFactory.getFont(true, true);
        BitmapFont labelFont = cFactory.getFont(true, false);
        Point labelPos = config.getPoint("LABEL_TABLE_PREVIEW_POS");
        titleFont.drawString(canvas, TableStrings2.LABEL_TABLE_PREVIEW_NAME.toString(), labelPos.x, labelPos.y + offsetY);
        labelPos = config.getPoint("LABEL_TABLE_SETTINGS_POS");
        titleFont.drawString(canvas, TableStrings2.LABEL_TABLE_SETTINGS_NAME.toString(), labelPos.x, labelPos.y + offsetY);
        labelPos = config.getPoint("LABEL_RESTRICTIONS_POS");
        labelFont.drawString(canvas, TableStrings2.LABEL_RESTRICTIONS_NAME.toString(), labelPos.x, labelPos.y + offsetY);
        labelPos = config.getPoint("LABEL_GAME_SPEED_POS");
        labelFont.drawString(canvas, TableStrings2.LABEL_GAME_SPEED_NAME.toString(), labelPos.x, labelPos.y + offsetY);
        labelPos = config.getPoint("LABEL_DESCRIPTION_POS");
        labelFont.drawString(canvas, TableStrings2.LABEL_DESCRIPTION_NAME.toString(), labelPos.x, labelPos.y + offsetY);
        labelPos = config.getPoint("LABEL_MAX_PLAYERS_POS");
        labelFont.drawString(canvas, TableStrings2.LABEL_MAX_PLAYERS_NAME.toString(), labelPos.x,labelPos.y + offsetY);
    }

    /**
     * Without a marker the sender name is passed on unchanged and the line is not highlighted.
     */
    public final void onChatMessage(String sender, String text)
    {
        boolean flag = false;
        // a '^' marks a highlighted line; the marker is the first character
        int i = sender.indexOf('^');
        if(i != -1)
        {
            flag = true;
            sender = sender.substring(1);
        }
        appendChat(sender, text, flag);
    }

    /**
     * An empty sender leaves the text as is; otherwise the line becomes "<sender> text", for
     * example "<bob> hi".
     */
    private void appendChat(String sender, String text, boolean flag)
    {
        // keep following new lines only if the chat was scrolled to the end
        boolean atEnd
            = chatScroll.getValue() == chatScroll.getMax();
        String line = text;
        if(!sender.equals(""))
        {

            line = new StringBuffer().append("<").append(sender).append("> ").
                  append(text).toString();
        }

        // Lines BriroMex recognises as encoded are decoded and the chat's current colour index is
        // set to VIP_CHAT_COLOR before adding.
        if(BriroMex.getInstance().isEncodedTag(line))
        {
            line = BriroMex.getInstance().decodeTag(line);
            chatDisplay.setCurrentIndex(vipChatColor);
        }
        chatDisplay.searchAndAdd(line, flag);
        if(atEnd)
        {
            chatScroll.setValue(chatScroll.getMax());
        }
    }

    /**
     * Messages from this source are shown highlighted with ADMIN as sender.
     */
    public final void sendRequest(TableTheme message)
    {
        appendChat("ADMIN", message.getBody(), true);
    }

    /**
     * Gets the presenter's table list for the chosen category.
     */
    private InfoVector getCurrentTableInfo()
    {
        return presenter.getSeatValue(getSelectedSeatIndex());
    }

    /**
     * Rebuilds the game list for the chosen category and returns early when the model isn't
     * loaded, when there is no table list, or while the connecting dialog shows. After filling the
     * rows it restores the category's saved scroll state, enables goto when rows exist, asks the
     * presenter for the selected table, refreshes the creation preview and saves the selection
     * again.
     */
    public final synchronized void refreshLobby()
    {
        if(!tableModel.isLoaded())
            return;
        InfoVector tables = getCurrentTableInfo();
        // For a category the seat selector rejects, the list is filtered unless the user's
        // permissions contain 12.
        if(!seatSelector.isAllowed(getSelectedSeatIndex()) && !session.getPermissions().has(12))
        {
            tables = seatSelector.filter(tables);
        }
        if(tables == null)
            return;
        if(connectingDialog.isShowing())
        {
            return;
        } else
        {
            // clearChat empties the game list before the rows are added again.
            clearChat();
            for(int row = 0; row < tables.size(); row++)
            {
                GameInfo table = (GameInfo) tables.get(row);
                CurrencyInfo currency = getGameTypes().find(table.getCurrencyId());
                String s = currency.getSymbol();
                Object speedIcon = "";
                Object privateIcon = "";
                String emptyText = "";
                // Speed icon precedence: turbo, then adaptive overrides it, then a table known to
                // BriroMex shows the VIP icon in that cell instead.
                if(table.isPrivate())
                    privateIcon = environment.getPrivateIcon();
                if(table.isTurbo())
                    speedIcon = environment.getTurboIcon();
                if(table.isAdaptive())
                    speedIcon = environment.getAdaptiveIcon();
                if(BriroMex.getInstance().hasTable(new Integer(table.getTableId())))
                    speedIcon = environment.getVipIcon();
                // Seats read as seated over maximum, for example "3/6"; updateSeatCount later
                // rewrites this cell.
                String seats = new StringBuffer().append("").
                               append(table.getPlayerCount()).append("/").
                               append(table.getMaxPlayers()).toString();
                // The limit type indexes GameStrings.LIMIT_TYPES directly, so it must be a valid
                // index.
                String stakes = currency.formatRangeSuffixed(table.getStakeLow(), table.getStakeHigh(), GameStrings.LIMIT_TYPES[table.getLimitType()].toString());
                Object cells[] = {
                    table.getName(), privateIcon, speedIcon, s, stakes.toString(), seats
                };
                // The row key is the table id, used by getSelectedGameId, onGameJoin,
                // storeSelection and updateSeatCount.
                gameList.addRow(cells, new Integer(table.getTableId()));
                // Column 3 holds the currency symbol and is flagged for currencies that report a
                // flag.
                if(currency.hasFlag())
                    gameList.setCellFlag(3, true);
            }

            applyScrollState(getSelectedSeatIndex());
            gotoTableButton.setActive(gameList.getRowCount() > 0);
            if(gameList.getRowCount() > 0)
            {
                // Casts without a null check, so it relies on the restored scroll state leaving a
                // row selected.
                int selectedId = ((Integer) gameList.getSelectedItem()).intValue();
                presenter.selectTable(selectedId);
            }
            refreshPreview();
            storeSelection();
            return;
        }
    }

    /**
     * Expects a selected row and opens its table with flag false, so an existing window is reused
     * and a new one needs the window manager's approval.
     */
    private void onGameJoin()
    {
        showTableAt(((Integer) gameList.getSelectedItem()).intValue(), false);
    }

    public final void showTableAt(int i, boolean flag)
    {
        // The presenter resolves the id to a GameInfo; an unknown id gives null, which sendFlag
        // ignores.
        GameInfo table = presenter.getSeat(i);
        sendFlag(table, flag);
    }

    /**
     * Does nothing for a null table or while the session isn't showing. An existing window for the
     * table id is brought forward; otherwise a new one opens only when flag is true or the window
     * manager allows one for that id.
     */
    public final void sendFlag(GameInfo table, boolean flag)
    {
        if(table == null)
            return;
        int i = table.getTableId();
        if(!session.isShowing())
            return;
        ScreenHandler host = screenHost.getScreen(i);
        if(host != null)
            host.showWindow();
        else if(flag || screenHost.canOpen(i))
            sendFlagAlt(table, flag);
    }

    /**
     * Tables requested while the currency registry is still empty are queued and opened from
     * close(); otherwise a 792 by 550 host is made, the presenter is told to open the table's key,
     * and a TableView for the table's variant and currency code is shown.
     */
    public final void sendFlagAlt(GameInfo table, boolean flag)
    {
        if(table == null)
            return;
        // tables opened before the currency list is loaded are opened later in close()
        if(!getGameTypes().isNotEmpty())
        {
            pendingTables.addElement(table);
            return;
        }
        CurrencyInfo currency = getGameTypes().find(table.getCurrencyId());
        ScreenHandler host = new ScreenHandler(792, 550, null, session, "Poker");
        presenter.openTable(table.getTableKey());
        TableView tableview = new TableView(host, table.getTableId(), session, tableResources, table.getGameVariant(), 0, currency.getCode());
        // If the table graphics aren't loaded yet, a ProgressDialog wrapping the table view is
        // shown first.
        if(tableResources.isLoaded())
            host.setScreen(tableview);
        else
            host.setScreen(
                new ProgressDialog(host, tableResources, tableview));
        host.showWindow();
        // Registering the window lets sendFlag find and raise it on the next request for the same
        // table id.
        screenHost.openWindow(table.getTableId(), host, flag);
    }

    public final void setSpeakEnabled(boolean flag)
    {
        speakButton.setActive(flag);
    }

    public final void sendCode(int code){}

    public final void sendMessage(TableInfoMessage info)
    {
        // The player list is cleared first, so the early returns below leave it empty and the
        // other detail labels unchanged.
        playerList.clearRows();
        InfoVector tables = getCurrentTableInfo();
        GameInfo table = presenter.getSeat(info.getId());
        if(table == null)
            return;
        if(tables.size() == 0)
            return;
        // Set to 1 when any seated nick equals the user's nick; it later rules out both
        // waiting-list buttons.
        int ownPlayerSeated = 0;
        Vector vector = info.getPlayers();
        CurrencyInfo currency = getGameTypes().find(table.getCurrencyId());
        for(int row = 0; row < vector.size(); row++)
        {
            WaitingEntry player = (WaitingEntry) vector.elementAt(row);
            String s = player.getKey();
            if(s.equals(userName))
                ownPlayerSeated = 1;
            Object vipIcon = "";
            Integer id = new Integer(player.getId());
            // When the player is known to BriroMex and the table's category is active for VIP
            // messages, the VIP icon shows and the name comes from BriroMex.
            byte category = presenter.getSeat(info.getId()).getCategory();
            if(BriroMex.getInstance().hasPlayer(id)
               && VipMessageHandler.getInstance().isActive(category))
            {
                vipIcon = environment.getVipPlayerIcon();
                s = BriroMex.getInstance().getPlayer(id).getName();
            }
            Object noteColorIcon = "";
            Object noteTextIcon = "";
            // Note icons are looked up only when isSelf returns true; a classification other than
            // 6 gets a colour icon and a non-empty note text gets the text icon.
            if(isSelf(player))
            {
                PlayerNote note = GalmeNexManager.getInstance().getNote(s);
                if(note.getClassification() != 6)
                    noteColorIcon = cFactory.getNoteIcon(note.getClassification());
                if(!note.getText().equals(""))
                    noteTextIcon = cFactory.getNoteTextIcon();
            }
            String location = player.getLocation();
            // Locations over 11 characters keep their first 10 plus a dot, so a 14-character place
            // shows as 10 characters and "."; exactly 11 stay whole.
            if(location.length() > 11)
                location = new StringBuffer().append(location.substring(0, 10))
                        .append(".").toString();
            // A non-empty location is appended to the name as "name (location)".
            if(!location.equals(""))
                s = new StringBuffer().append(s).append(" (").append(location).
                      append(")").toString();
            // Cells: name, VIP icon, note text icon, note colour icon, compact balance, and the
            // player's value through formatDuration; the row key is the player's key.
            Object cells[] = {
                s, vipIcon, noteTextIcon, noteColorIcon, currency.formatCompact(player.getBalance(), false),
                formatDuration(player.getValue())
            };
            playerList.addRow(cells, player.getKey());
        }

        // Writes the number of seated players received here into the table's seat cell in the game
        // list.
        updateSeatCount(info.getId(), vector.size());
        TableStatsInfo stats = info.getStats();
        LocalizedString rakeText = TableListLabels.RAKE_INFO;
        // The {RAKE}, {HANDS_HOUR}, {AVRAGE_POT} and {PLAYERS} placeholders are filled from the
        // message and its stats.
        ArgList args = new ArgList("{RAKE}", currency.formatCompact(stats.getRake(), false));
        rakeInfoLabel.setCaption(rakeText.format(args));
        String s = stats.getDescription();
        tableInfoLabel.setCaption(s);
        args = new ArgList("{HANDS_HOUR}", new Integer(info.getHandsPerHour()));
        statisticsLabel1.setCaption(TableListLabels.HANDS_HOUR_STATS.format(args));
        args = new ArgList("{AVRAGE_POT}", currency.formatCompact(info.getAveragePot(), false));
        statisticsLabel2.setCaption(TableListLabels.AVRAGE_POT_STAT.format(args));
        args = new ArgList("{PLAYERS}", new Integer(info.getPlayerCount()));
        // Tournament-style and sit-and-go tables use one players statistic text and all other
        // tables use the flop text.
        if(table != null && (table.isTournamentStyle() || table.isSitAndGo()))
            statisticsLabel3.setCaption(TableListLabels.PLAYERS_FORTH_STATS.format(args));
        else
            statisticsLabel3.setCaption(TableListLabels.PLAYERS_FLOP_STATS.format(args));
        tableNameLabel.setCaption(info.getName());
        boolean onWaitingList = false;
        Vector waiting = info.getWaitingList();
        // Joining the waiting list is offered when someone is already waiting or every seat is
        // taken: 6 seated at a 6-seat table with nobody waiting enables it. Ten or more waiting
        // entries disable it.
        boolean canJoinWaiting = waiting.size() > 0 ||
                           vector.size() == presenter.getSeat(info.getId()).getMaxPlayers();
        if(waiting.size() >= 10)
            canJoinWaiting = false;
        String waitingText = "";
        for(int row = 0; row < waiting.size(); row++)
        {
            PlayerEntry entry = (PlayerEntry) waiting.elementAt(row);
            String name = formatPlayerName(info, entry);
            waitingText = new StringBuffer().append(waitingText).append(name).append("\n").toString();
            // The user's own entry in the waiting list disables joining and marks the user as
            // waiting.
            if(entry.getId() == AppContext.getInstance().getPlayerId())
            {
                canJoinWaiting = false;
                onWaitingList = true;
            }
        }

        // A user already seated can neither join nor leave the waiting list.
        if(ownPlayerSeated != 0)
        {
            canJoinWaiting = false;
            onWaitingList = false;
        }
        // The waiting list shows one name per line; join is shown unless the user is waiting, and
        // leave is shown and active only when the user is waiting.
        waitingListLabel.setCaption(waitingText);
        joinWaitingButton.setActive(canJoinWaiting);
        joinWaitingButton.setVisible(!onWaitingList);
        leaveWaitingButton.setActive(onWaitingList);
        leaveWaitingButton.setVisible(onWaitingList);
    }

    /**
     * Returns true only when the note manager is enabled and hasn't failed and the entry's id
     * differs from the current player's id.
     */
    private boolean isSelf(WaitingEntry player)
    {
        boolean flag = false;
        if(GalmeNexManager.getInstance().isEnabled() && !GalmeNexManager.getInstance().isFailed()
           && player.getId() != AppContext.getInstance().getPlayerId())
            flag = true;
        return flag;
    }

    /**
     * A VIP entry in a VIP-active category shows the name BriroMex holds for its id; other entries
     * keep their own name.
     */
    private String formatPlayerName(TableInfoMessage info, PlayerEntry entry)
    {
        String s;
        byte category = presenter.getSeat(info.getId()).getCategory();
        if(entry.isVip() && VipMessageHandler.getInstance().isActive(category))
        {
            Integer id = new Integer(entry.getId());
            s = BriroMex.getInstance().getPlayer(id).getName();
        } else
        {
            s = entry.getName();
        }
        return s;
    }

    /**
     * Sets column 5 of the row keyed by the table id to "seated/max"; nothing changes when the
     * presenter doesn't know the table.
     */
    private void updateSeatCount(int i, int j)
    {
        int row = gameList.indexOfItem(new Integer(i));
        GameInfo entry = presenter.getSeat(i);
        if(entry != null)
        {
            int k = entry.getMaxPlayers();
            String s = new StringBuffer().append("").append(j).append("/").
                       append(k).toString();
            gameList.setCell(row, 5, s);
        }
    }

    /**
     * Marks the lobby as not connected, rebuilds the list, and when table windows are open starts
     * the connecting dialog through updateChatTarget.
     */
    public final synchronized void clearQueue()
    {
        connected = false;
        refreshLobby();
        if(hasOpenWindows())
            updateChatTarget(tableContext, null, false);
    }

    /**
     * begin and done both turn the create button back on after sendGameSettings turned it off.
     */
    public final void begin()
    {
        createButton.setActive(true);
    }

    public final void done()
    {
        createButton.setActive(true);
    }

    /**
     * Fills the settings list with name, currency symbol and stake range per entry, keyed by the
     * GameSettings object that sendGameSettings reads back, then selects the first row and
     * refreshes the preview.
     */
    public final void sendNotice(InfoVector settingsList)
    {
        gameSettingsList.clearRows();
        for(int row = 0; row < settingsList.size(); row++)
        {
            GameSettings settings = (GameSettings) settingsList.get(row);
            CurrencyInfo currency = getGameTypes().find(settings.getCurrencyId());
            Object cells[] = {
                settings.getName(), currency.getSymbol(),
                currency.formatRangeSuffixed(settings.getStakeLow(), settings.getStakeHigh(), GameStrings.LIMIT_TYPES[settings.getLimitType()].toString())
            };
            gameSettingsList.addRow(cells, settings);
            // Column 1 holds the currency symbol and is flagged for currencies that report a flag.
            if(currency.hasFlag())
                gameSettingsList.setCellFlag(1, true);
        }

        gameSettingsList.select(0);
        refreshPreview();
    }

    /**
     * Rebuilds the single preview row from the form: the user's nick, restriction and speed icons,
     * currency, stakes and "0/seats". Seat toggles beyond the selected settings' maximum are
     * hidden; nothing is rebuilt while no settings row is selected.
     */
    private void refreshPreview()
    {
        String s = userName;
        Object privateIcon = "";
        if(restrictPrivateRadio.isSelected())
            privateIcon = environment.getPrivateIcon();
        Object speedIcon = "";
        if(speedTurboRadio.isSelected())
            speedIcon = environment.getTurboIcon();
        if(speedAdaptiveRadio.isSelected())
            speedIcon = environment.getAdaptiveIcon();
        String emptyText = "";
        GameSettings settings = (GameSettings) gameSettingsList.getSelectedItem();
        if(settings != null )
        {
            // Toggles for counts 2 up to the maximum are shown: a maximum of 6 shows indexes 0 to
            // 4.
            for(int seat = 0; seat < settings.getMaxSeats() - 1; seat++)
            {
                seatCheckboxes[seat].setVisible(true);
                seatLabels[seat].setVisible(true);
            }

            // seat counts above the game's maximum are hidden, moving the selection to the largest allowed
            for(int seat = settings.getMaxSeats() - 1; seat < 9; seat++)
            {
                // With a maximum of 6, a selection at index 7 (9 seats) moves to index 4 (6
                // seats).
                if(seatCheckboxes[seat].isSelected())
                {
                    seatCheckboxes[seat].setSelected(false);
                    seatCheckboxes[settings.getMaxSeats()- 2].setSelected(true);
                }
                seatCheckboxes[seat].setVisible(false);
                seatLabels[seat].setVisible(false);
            }

            // The last selected toggle's index plus 2 gives the seat count; 0 if none is selected.
            int seatCount = 0;
            for(int seat = 0; seat < 9; seat++)
            {
                if(seatCheckboxes[seat].isSelected())
                    seatCount = seat + 2;
            }

            CurrencyInfo currency = getGameTypes().find(settings.getCurrencyId());
            String currencyName = currency.getSymbol();
            // A new table has no players yet, so seats read "0/" and the count, for example "0/6".
            String seats = new StringBuffer().append("0/").append(seatCount).
                           toString();
            String stakes = currency.formatRangeSuffixed(settings.getStakeLow(), settings.getStakeHigh(), GameStrings.LIMIT_TYPES[settings.getLimitType()].toString());
            if(BriroMex.getInstance().hasTable(new Integer(settings.getId())))
                speedIcon = environment.getVipIcon();
            Object cells[] = {
                s, privateIcon, speedIcon, currencyName, stakes,
                seats
            };
            // The preview holds exactly one row, replaced on each refresh with no row key.
            tablePreviewList.clearRows();
            tablePreviewList.addRow(cells, null);
            if(currency.hasFlag())
                tablePreviewList.setCellFlag(3, true);
        }
    }

    /**
     * Empties the player list, preview, table name and statistics labels, and turns both
     * waiting-list buttons off.
     */
    private void clearTableInfo()
    {
        playerList.clearRows();
        tablePreviewList.clearRows();
        tableInfoLabel.setCaption("");
        statisticsLabel1.setCaption("");
        statisticsLabel2.setCaption("");
        statisticsLabel3.setCaption("");
        tableNameLabel.setCaption("");
        waitingListLabel.setCaption("");
        joinWaitingButton.setActive(false);
        leaveWaitingButton.setActive(false);
    }

    /**
     * Empties the game list and every table detail pane.
     */
    private synchronized void resetLobby()
    {
        clearChat();
        clearTableInfo();
    }

    /**
     * Empties the game list; the chat display is not touched.
     */
    private void clearChat()
    {
        gameList.clearRows();
    }

    /**
     * Zero or less gives "n/a", below 100 gives milliseconds, else seconds with one truncated
     * tenth: 50 gives "50 ms", 150 gives "0.1 s", 1234 gives "1.2 s".
     */
    public static final String formatDuration(int i)
    {
        if(i <= 0)
            return "n/a";
        if(i < 100)
            return new StringBuffer().append("").append(i).append(" ms").
                   toString();
        int tenths = i / 100 % 10;
        int seconds = i / 1000;
        return new StringBuffer().append("").append(seconds).append(".").
               append(tenths).append(" s").toString();
    }

    /**
     * Size of the host's view, used to size the options panel.
     */
    public final Size getGameView()
    {
        return getHost().createSizeHolder();
    }

    public final CommandSender getTableController()
    {
        return presenter;
    }

    /**
     * Reverses updateChatTarget: marks the lobby connected, hides the dialog, rebuilds the list,
     * re-enables chat and format toggles, and posts the connected notice in the chat.
     */
    public final synchronized void onCancelled()
    {
        connected = true;
        connectingDialog.hide();
        refreshLobby();
        chatInput.setActionOnEachKey(false);
        speakButton.setActive(true);
        ringRadio.setToggleMode(true);
        tourneyRadio.setToggleMode(true);
        chatDisplay.searchAndAdd(ChatMessages.CONNECTED.toString(), false);
    }

    /**
     * Hides the connecting dialog and lets the given screen take over the host.
     */
    public final void onConnected(Screen screen)
    {
        connectingDialog.hide();
        getHost().setScreen(screen);
    }

    public final void setChatListener(Screen g)
    {
        m_chatListener = g;
    }

    /**
     * The table window counts only while it is open; otherwise null.
     */
    private Screen activeChatListener()
    {
        if(tableWindow != null && tableWindow.isOpen())
            return tableWindow;
        else
            return null;
    }

    /**
     * Rebuilds and repaints the lobby, then opens the tables queued while currencies were unknown.
     */
    public final void close()
    {
        refreshLobby();
        repaintAll();
        flushPendingTables();
    }

    /**
     * Each queued table is opened with flag true, so no window manager approval is asked, and the
     * queue is then emptied.
     */
    private void flushPendingTables()
    {
        for(int i = 0; i < pendingTables.size(); i++)
        {
            GameInfo table = (GameInfo) pendingTables.elementAt(i);
            sendFlagAlt(table, true);
        }

        pendingTables.removeAllElements();
    }

    private CurrencyRegistry getGameTypes()
    {
        return AppContext.getInstance().getCurrencyRegistry();
    }

    /**
     * Any notification here rebuilds the category tree from the model.
     */
    public final void onScreen(NodeSpec spec)
    {
        openTableScreen();
    }

    /**
     * True only between onCancelled and the next clearQueue; false from construction on.
     */
    public final boolean isPendingUpdate()
    {
        return connected;
    }

    /**
     * Set by onCancelled, cleared by the constructor and clearQueue, and reported by
     * isPendingUpdate.
     */
    private boolean connected;
    private TablePresenter presenter;
    private TableSession tableModel;
    private WidgetFactory cFactory;
    private Environment environment;
    private ClientSession session;
    private TableWindow tableWindow;
    /**
     * 0 lobby view, 1 options view, 2 creation form; paint and storeSelection branch on it.
     */
    private int tabIndex;
    private CompositeComponent lobbyPanel;
    private ListBox gameList;
    private ScrollBar gameListScroll;
    private ListBox playerList;
    private ScrollButton gotoTableButton;
    private ScrollButton createPrivateButton;
    private CaptionButton tableNameLabel;
    private CaptionButton rakeInfoLabel;
    private CaptionButton tableInfoLabel;
    private CaptionButton statisticsLabel1;
    private CaptionButton statisticsLabel2;
    private CaptionButton statisticsLabel3;
    private CaptionButton waitingListLabel;
    private ScrollButton joinWaitingButton;
    private ScrollButton leaveWaitingButton;
    private TextField chatInput;
    private ScrollBar chatScroll;
    private AutoCompleteListBox chatDisplay;
    private ScrollButton speakButton;
    private NodeButton prefsTab;
    private TableOptionsPanel gameTab;
    private CompositeComponent tablePanel;
    private ToggleImageButton restrictPrivateRadio;
    private ToggleImageButton restrictPublicRadio;
    private ToggleImageButton speedNormalRadio;
    private ToggleImageButton speedAdaptiveRadio;
    private ToggleImageButton speedTurboRadio;
    private TextField descriptionInput;
    /**
     * Index i stands for i + 2 seats.
     */
    private ToggleImageButton seatCheckboxes[];
    private CaptionButton seatLabels[];
    private ScrollButton cancelButton;
    private ScrollButton createButton;
    private ListBox gameSettingsList;
    private ScrollBar gameSettingsScroll;
    private ListBox tablePreviewList;
    /**
     * Maps each category, as a Short, to the ScrollState saved for its game list.
     */
    private Hashtable seatInfoMap;
    private CaptionButton nameLabel;
    private ToggleImageButton ringRadio;
    private ToggleImageButton tourneyRadio;
    private String userName;
    private GraphicsLoader tableResources;
    private WindowManager screenHost;
    private ConnectingDialog connectingDialog;
    private String lobbyName;
    private Screen m_chatListener;
    private ConfigStore config;
    private boolean showGameFormat;
    private int vipChatColor;
    private SeatSelector seatSelector;
    /**
     * Set by joinGame and cleared by onResume, so the join path runs once per return to this
     * screen.
     */
    private boolean joinPending = false;
    /**
     * Identifies this screen's table connection; handleEvent matches incoming events against it
     * and releaseTable schedules its shutdown.
     */
    ConnectionInfo tableContext = null;
    /**
     * The chosen category, or -1 when none is chosen.
     */
    short selectedSeat;
    private Selector tableScreen;
    private TreePanel tp;
    /**
     * Queue of GameInfo objects waiting for the currency registry; see sendFlagAlt and
     * flushPendingTables.
     */
    private Vector pendingTables;
}
