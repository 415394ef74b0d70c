/*
 * Builds and runs the tournament lobby screen inside the ring-game lobby's window. The constructor
 * reads positions, sizes and colours from the environment's configuration and builds a lobby panel
 * (category label, tournament list, chat box, chat input and three buttons), a tournament pane
 * driven by a TournamentLogic, an overlay message panel and a sprite layer for the private
 * tournament dialog. On showAll the screen asks for the list over its own connection; change lists
 * arriving through handleEvent are merged into a table of tournaments keyed by id, and the list is
 * then rebuilt in sorted order. Actions on the list, the buttons and the chat input select a
 * tournament, open the private tournament dialog in editing mode, send chat, or return to the
 * ring-game lobby. setListener must be called before showAll or hideAll, and setLobby before
 * close.
 */
package app.table;

import app.core.AbstractScreen;
import app.core.ActionListener;
import app.core.CompositeComponent;
import app.core.GameEvent;
import app.core.ObjectHolder;
import app.core.ScreenHandler;
import app.core.UIComponent;
import app.sorting.TournamentsSorter;
import app.tour.info.RoundData;
import app.tour.info.TableNotification;
import app.tour.info.TournamentSummary;
import app.tour.info.TournamentSummaryChangeList;
import app.tour.info.TournamentSummaryUpdate;
import app.tournament.SpecificTournamentPane;
import app.tournament.TournamentLogic;
import app.ui.AppContext;
import app.ui.ChatEventSource;
import app.ui.ClientSession;
import app.ui.GraphicsLoader;
import app.ui.OverlayPanel;
import app.ui.RingGameLobbyScreen;
import app.util.ConfigStore;
import app.widgets.AutoCompleteListBox;
import app.widgets.CaptionButton;
import app.widgets.ListBox;
import app.widgets.ScrollBar;
import app.widgets.ScrollButton;
import app.widgets.TextField;
import client.text.GameStrings;
import client.text.LocalizedString;
import client.text.TableListLabels;
import client.text.TournamentMessages2;
import common.TableTheme;
import common.TextValue;
import connection.ConnectionInfo;
import connection.ConnectionManager;
import factory.WidgetFactory;
import font.BitmapFont;
import font.Canvas2;
import font.Point;
import font.Rect;
import font.Size;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import messaging.MessageSender;
import zenrilix.ClientEvent;

/**
 * The tournament lobby, shown in the ring-game lobby's window: the tournaments (sorted, with their state), the pane
 * of the selected one with its logic, the lobby chat, the server's messages, and the private tournament dialog.
 * <p>
 * The list comes over the lobby connection: shown, the lobby asks for it (event 1400) and the server sends it and its
 * changes ({@link TournamentSummaryChangeList}, event 1401) until the lobby is hidden (event 1402). The chat is the
 * selected tournament's lobby chat.
 * <p>
 * Its layout and colours are the lobby layout's (the environment's configuration). Keys: point
 * TOURNEY_CATEGORY_POS, TOURNEY_LIST_SCROLL_POS, TOURNEY_CHAT_SCROLL_POS, TOURNEY_CHAT_INPUT_POS,
 * TOURNEY_LIST_HEADER_POS1..6; rect TOURNEY_LIST_RECT, TOURNEY_LIST_FRAME, TOURNEY_CHAT_RECT, TOURNEY_CHAT_FRAME,
 * TOURNEY_RING_BUTTON_RECT, TOURNEY_CREATE_BUTTON_RECT, TOURNEY_SPEAK_BUTTON_RECT, TOURNEY_PANE_RECT,
 * TOURNEY_INFO_SIZE (width and height of the details); int TOURNEY_LIST_SCROLL_LENGTH, TOURNEY_CHAT_SCROLL_LENGTH,
 * TOURNEY_CHAT_INPUT_WIDTH, TOURNEY_LIST_COLUMN_WIDTH1..6; color TABLE_FRAME_COLOR, LIST_HEADER_COLOR; and the keys
 * of {@link SpecificTournamentPane} and of the private tournament dialog (PRIVATE_TOURNAMENTS_CREATE_BTN_RECT,
 * PRIVATE_TOURNAMENTS_CANCEL_BTN_RECT, int PRIVATE_TOURNAMENTS_DIALOG_WIDTH and _HEIGHT, color PREVIEW_LINE_COLOR2,
 * LOBBY_DIALOG_FRAME_COLOR_DARK).
 */
public class TableDialog extends TableWindow implements LogicProvider, ActionListener, TablePanel
{
    /**
     * Event types on this screen's connection: LIST is sent when the screen is shown or after a
     * new login, LIST_CHANGES carries the change lists, and LIST_END is sent when the screen is
     * hidden.
     */
    public static final int LIST = 1400;
    public static final int LIST_CHANGES = 1401;
    public static final int LIST_END = 1402;

    /**
     * Modes for setMode: DEFAULT shows the lobby panel and hides the sprite layer, and EDITING
     * does the reverse.
     */
    static final int DEFAULT = 0;
    static final int EDITING = 1;

    /**
     * The length of this array sets the number of list columns, and also how many numbered
     * TOURNEY_LIST_COLUMN_WIDTH and TOURNEY_LIST_HEADER_POS keys are read, from 1 to 6. The second
     * column's title is empty.
     */
    private static final LocalizedString[] COLUMN_TITLES = { TableListLabels.TOURNEY_LABEL_NAME,
            GameStrings.EMPTY_STRING, TournamentMessages2.GAME_TYPE, TournamentMessages2.BUYIN,
            TournamentMessages2.STATUS_LABEL, TableListLabels.TABLE_LIST_COLUMN_HEADER_NAME3 };

    /** the lobby layout's colours */
    final ConfigStore theme;

    private final ConfigStore layout;
    private final WidgetFactory factory;
    private final MessageSender sender;
    private final ConnectionInfo connection;
    /**
     * Lookups build a new Integer each time, which works because Hashtable compares keys with
     * equals, so any Integer holding the same value finds the entry.
     */
    private final Hashtable tournaments = new Hashtable(); // K: Integer id, V: GameInfo
    private final TournamentLogic logic;
    private final SpecificTournamentPane pane;
    private final DialogConfig config;
    /**
     * The layer is visible only in EDITING mode and is handed to the private tournament dialog
     * through getSprites; it is not added as a component here.
     */
    private final CompositeComponent sprites;
    private final CompositeComponent lobbyPanel;
    private final CaptionButton categoryLabel;
    private final ListBox list;
    private final AutoCompleteListBox chat;
    private final TextField chatInput;
    private final ScrollButton ringButton;
    private final ScrollButton createButton;
    private final ScrollButton speakButton;
    private final OverlayPanel messagePanel;
    private final Size frameSize;
    /**
     * This stays null until setLobby is called, and close switches the host to it.
     */
    private RingGameLobbyScreen lobby;
    private TableListener listener;
    private PrivateTournamentDialog privateDialog;
    /**
     * This is cleared in setLobby once its table has been opened, so the table is opened only the
     * first time.
     */
    private TourneyLocation location;

    /**
     * @param tableResources the table archive, which the lobby's table windows read
     * @param tournament a tournament to show at once, or null
     * @param location the table of the tournament to go to at once, or null
     */
    public TableDialog(ScreenHandler host, ClientSession session, GraphicsLoader tableResources, GameInfo tournament,
            TourneyLocation location)
    {
        super(host);
        factory = AppContext.getInstance().getWidgetFactory();
        layout = AppContext.getInstance().getEnvironment().getConfig();
        // theme and layout point to the same configuration store.
        theme = layout;
        sender = AppContext.getInstance().newSender();
        // The screen gets its own connection with fresh ids, and handleEvent drops every chat
        // event that does not match it.
        connection = new ConnectionInfo(IdGenerator.nextId(), session.getLobbyAddress(), IdGenerator.next());
        frameSize = new Size(session.getSize().width, session.getSize().height);

        // The lobby widgets are grouped in one panel so that setMode can show or hide them all at
        // once.
        lobbyPanel = new CompositeComponent(0, 0, 2);
        categoryLabel = factory.createLabel(layout.getPoint("TOURNEY_CATEGORY_POS").x,
                layout.getPoint("TOURNEY_CATEGORY_POS").y, "", true, true);
        lobbyPanel.addChild(categoryLabel);
        ScrollBar listScroll = factory.createScrollBar(layout.getPoint("TOURNEY_LIST_SCROLL_POS").x,
                layout.getPoint("TOURNEY_LIST_SCROLL_POS").y, layout.getInt("TOURNEY_LIST_SCROLL_LENGTH"), false);
        lobbyPanel.addChild(listScroll);
        // There is one width per column title. Key names start at 1, so i = 0 reads
        // TOURNEY_LIST_COLUMN_WIDTH1.
        int[] widths = new int[COLUMN_TITLES.length];
        for (int i = 0; i < widths.length; i++)
        {
            widths[i] = layout.getInt("TOURNEY_LIST_COLUMN_WIDTH" + (i + 1));
        }
        list = factory.createList(layout.getRect("TOURNEY_LIST_RECT"), widths, listScroll);
        list.setSelectable(true, true);
        list.setFillEmptyRows(true);
        // Selecting a row calls onAction, which shows that row's tournament in the pane.
        list.addActionListener(this);
        lobbyPanel.addChild(list);
        ringButton = WidgetFactory.createButton(layout.getRect("TOURNEY_RING_BUTTON_RECT"),
                TableListLabels.RING_LABEL_NAME.toString(), lobbyPanel, this);
        createButton = WidgetFactory.createButton(layout.getRect("TOURNEY_CREATE_BUTTON_RECT"),
                TournamentMessages2.CREATE_PRIVATE_TOURNAMENT_BTN_NAME.toString(), lobbyPanel, this);
        ScrollBar chatScroll = factory.createScrollBar(layout.getPoint("TOURNEY_CHAT_SCROLL_POS").x,
                layout.getPoint("TOURNEY_CHAT_SCROLL_POS").y, layout.getInt("TOURNEY_CHAT_SCROLL_LENGTH"), false);
        lobbyPanel.addChild(chatScroll);
        chat = factory.createChatBox(layout.getRect("TOURNEY_CHAT_RECT"), chatScroll);
        lobbyPanel.addChild(chat);
        Point input = layout.getPoint("TOURNEY_CHAT_INPUT_POS");
        chatInput = factory.createTextField(input.x, input.y, layout.getInt("TOURNEY_CHAT_INPUT_WIDTH"), 1);
        // Actions on the input are handled exactly like the speak button in onAction, so pressing
        // Enter sends the line.
        chatInput.addActionListener(this);
        lobbyPanel.addChild(chatInput);
        speakButton = WidgetFactory.createButton(layout.getRect("TOURNEY_SPEAK_BUTTON_RECT"),
                TableListLabels.SPEAK_BTN_NAME.toString(), lobbyPanel, this);
        addComponent(lobbyPanel);

        // The logic shares this screen's sender and is given this screen, whose update,
        // postMessage, showNotice, show and hide display what the logic reports.
        logic = new TournamentLogic(sender);
        logic.setLobby(this);
        Rect paneArea = layout.getRect("TOURNEY_PANE_RECT");
        pane = new SpecificTournamentPane(AppContext.getInstance(), this, layout,
                new Size(paneArea.width, paneArea.height));
        pane.setPosition(paneArea.x, paneArea.y);
        addComponent(pane);

        sprites = new CompositeComponent(0, 0, 10);
        config = new DialogConfig(sender, connection);
        // TOURNEY_INFO_SIZE is read as a rect, but only its width and height are used.
        messagePanel = new OverlayPanel(this, new Size(layout.getRect("TOURNEY_INFO_SIZE").width,
                layout.getRect("TOURNEY_INFO_SIZE").height), frameSize);
        addComponent(messagePanel);

        // A preset tournament is entered into the table and shown in the pane before any list
        // arrives. A change list that adds the same id later replaces it.
        if (tournament != null)
        {
            tournaments.put(new Integer(tournament.getId()), tournament);
            pane.updateTournament(tournament);
        }
        this.location = location;
    }

    // ---------------------------------------------------------------- TableWindow

    public final void setCategoryName(String name)
    {
        categoryLabel.setCaption(name);
    }

    /** Sets the lobby to go back to, which opens the tables' windows: the given table's at once. */
    public final void setLobby(RingGameLobbyScreen lobby)
    {
        this.lobby = lobby;
        // The singleton SeatManager opens tables through this lobby, so the lobby has to be set
        // first, as the seat is reserved in the next step.
        SeatManager.getInstance().setLobby(lobby);
        if (location != null)
        {
            // The GameInfo made from the location describes the tournament. The table opens as a
            // seat, not just to watch.
            SeatManager.getInstance().reserveSeat(new GameInfo(location), location.getTable());
            location = null;
        }
    }

    public final void setListener(TableListener listener)
    {
        this.listener = listener;
    }

    /** Shown: the lobby's chat comes here, and the server sends the tournaments. */
    public void showAll()
    {
        // The chat listener is attached before the LIST request goes out. The listener must
        // already be set at this point.
        super.showAll();
        listener.setChatListener(this);
        ConnectionManager.getInstance().onIdle(connection);
        sender.send(connection, LIST, null);
    }

    /** Hidden: the tournament's lobby and the list are left. */
    public void hideAll()
    {
        super.hideAll();
        // The pane is deactivated only when it is active, which leaves the selected tournament's
        // lobby.
        if (pane.isActive())
        {
            pane.deactivate();
        }
        // Once the list request has been ended, the class comment says the server stops sending
        // changes; the chat then no longer comes to this screen.
        sender.send(connection, LIST_END, null);
        listener.setChatListener(null);
    }

    public final boolean isOpen()
    {
        // The screen counts as open only while the host's current screen is this one.
        return getHost().getScreen() == this;
    }

    /** Leaves the tournament lobby for the ring-game lobby. */
    private void close()
    {
        getHost().setScreen(lobby);
    }

    // ---------------------------------------------------------------- the tournament list

    public void handleEvent(GameEvent event)
    {
        // Chat events never reach super.handleEvent, even if their type is not handled or they
        // belong to another connection.
        if (event instanceof ChatEventSource)
        {
            ClientEvent e = ((ChatEventSource) event).getEvent();
            if (!e.matches(connection))
            {
                return;
            }
            switch (e.getType())
            {
                case -17: // logged in (again): the list is asked for anew
                    sender.send(connection, LIST, null);
                    break;
                case LIST_CHANGES:
                    applyChanges((TournamentSummaryChangeList) e.getArg());
                    break;
                // The options and the creation status both go to the private tournament dialog's
                // configuration.
                case DialogConfig.OPTIONS:
                    config.setOptions((RoundData) e.getArg());
                    break;
                case DialogConfig.CREATED:
                    config.setResult(((TableNotification) e.getArg()).getStatus());
                    break;
            }
            return;
        }
        super.handleEvent(event);
    }

    /**
     * Additions are applied first, then updates, then deletions. So an id both added and deleted
     * in one list ends up removed, an added id that already exists replaces its old GameInfo, and
     * an update for an unknown id is ignored. The list is redrawn once, at the end.
     */
    private synchronized void applyChanges(TournamentSummaryChangeList changes)
    {
        TournamentSummary[] added = changes.getNewSummaries();
        for (int i = 0; i < added.length; i++)
        {
            tournaments.put(new Integer(added[i].getTourId()), new GameInfo(added[i]));
        }
        TournamentSummaryUpdate[] updated = changes.getUpdatedSummaries();
        for (int i = 0; i < updated.length; i++)
        {
            GameInfo g = (GameInfo) tournaments.get(new Integer(updated[i].getId()));
            if (g != null)
            {
                g.applyStatus(updated[i]);
            }
        }
        int[] deleted = changes.getDeletedIds();
        for (int i = 0; i < deleted.length; i++)
        {
            tournaments.remove(new Integer(deleted[i]));
        }
        refreshList();
    }

    private void refreshList()
    {
        // The selected item is a tournament id. It is kept across the rebuild and selected again
        // only if that id is still listed.
        Object selected = list.getSelectedItem();
        Vector sorted = new Vector();
        for (Enumeration e = tournaments.elements(); e.hasMoreElements();)
        {
            sorted.addElement(e.nextElement());
        }
        TournamentsSorter.sortTournaments(sorted);
        list.clearRows();
        for (int i = 0; i < sorted.size(); i++)
        {
            GameInfo g = (GameInfo) sorted.elementAt(i);
            // Each row's item is the tournament's id, which selectTournament, update and the
            // selection restore all look up.
            list.addRow(TourneyText.getRowValues(g), new Integer(g.getId()));
        }
        if (selected != null && list.indexOfItem(selected) >= 0)
        {
            list.selectItem(selected, false);
        }
    }

    /** Shows the lobby of the tournament of the given id. */
    public final void selectTournament(int id)
    {
        // An id that is not in the table changes neither the selection nor the pane.
        GameInfo g = (GameInfo) tournaments.get(new Integer(id));
        if (g != null)
        {
            list.selectItem(new Integer(id), false);
            pane.updateTournament(g);
        }
    }

    /** Shows the details of a tournament. */
    public final void showInfo(GameInfo g)
    {
        // The details are built one item per line: name, then game type with stakes, description,
        // chips, hands, positions, rebuys and stack.
        StringBuffer text = new StringBuffer();
        text.append(TourneyText.gameName(g)).append('\n');
        text.append(TourneyText.getGameTypeDescription(g)).append(' ').append(TourneyText.getStakesText(g));
        text.append('\n').append(TourneyText.getFullDescription(g));
        text.append('\n').append(TourneyText.getChipsText(g));
        text.append('\n').append(TourneyText.getHandsText(g));
        text.append('\n').append(TourneyText.getPositionsForTable(g));
        text.append('\n').append(TourneyText.getRebuyText(g));
        text.append('\n').append(TourneyText.getStackText(g));
        messagePanel.showMessage(text.toString());
    }

    public final void onAction(ObjectHolder action)
    {
        // Sources are compared by identity with the widgets this screen created.
        Object source = action.getOwnerRef();
        if (source == ringButton)
        {
            close();
        }
        else if (source == list)
        {
            Object id = list.getSelectedItem();
            if (id != null)
            {
                selectTournament(((Integer) id).intValue());
            }
        }
        else if (source == createButton)
        {
            // The dialog is built on first use and then reused. Switching to EDITING mode happens
            // before config.start.
            if (privateDialog == null)
            {
                privateDialog = new PrivateTournamentDialog(this, config);
            }
            setMode(this, EDITING);
            config.start();
        }
        else if (source == speakButton || source == chatInput)
        {
            // The text is sent only if it is not blank after trimming and a tournament pane is
            // active. Otherwise it stays in the input.
            String text = chatInput.getText().trim();
            if (text.length() > 0 && pane.isActive())
            {
                chatInput.setText("");
                logic.sendTextMessage(text);
            }
        }
    }

    public final void onDialogResult(AbstractScreen source, DialogAnswer answer)
    {
    }

    // ---------------------------------------------------------------- LogicProvider, TableView

    public final TournamentLogic getLogic()
    {
        return logic;
    }

    /**
     * Only the tournament's existing row is rewritten, cell by cell, and the list is not sorted
     * again. If the id is not listed, only the pane is updated.
     */
    public final void update(GameInfo tournament)
    {
        pane.setTournament(tournament);
        int row = list.indexOfItem(new Integer(tournament.getId()));
        if (row >= 0)
        {
            Object[] values = TourneyText.getRowValues(tournament);
            for (int i = 0; i < values.length; i++)
            {
                list.setCell(row, i, values[i]);
            }
        }
    }

    public final void postMessage(TextValue line)
    {
        // A chat line is shown as "nick: text", for example "ann: hi".
        chat.searchAndAdd(line.getNick() + ": " + line.getText(), false);
    }

    public final void showNotice(TableTheme message)
    {
        messagePanel.showMessage(message.getBody());
    }

    /**
     * Enables the speak button and gives focus to the chat input, which is how the logic allows
     * chatting.
     */
    public final void show()
    {
        speakButton.setActive(true);
        chatInput.setFocused(true);
    }

    public final void hide()
    {
        speakButton.setActive(false);
        chatInput.setFocused(false);
    }

    // ---------------------------------------------------------------- the private tournament dialog's host

    final CompositeComponent getSprites()
    {
        return sprites;
    }

    final Size getFrameSize()
    {
        return frameSize;
    }

    final ConfigStore getLayout()
    {
        return layout;
    }

    /** Shows the tournaments, or the lobby chat. */
    final void showScreen(ScreenType type)
    {
        // Both screen types return to DEFAULT mode; MESSAGES also moves the focus to the chat
        // input.
        setMode(this, DEFAULT);
        if (type == ScreenType.MESSAGES)
        {
            chatInput.requestFocus();
        }
    }

    /** Explains the choices of a private tournament. */
    final void showHelp()
    {
        // Each tip is followed by a newline and all of them appear in the message panel in this
        // order.
        LocalizedString[] tips = { TournamentMessages2.SIT_N_GO_TYPE_TIP, TournamentMessages2.SCHEDULED_TYPE_TIP,
                TournamentMessages2.PLAYERS_PER_TABLE_TIP, TournamentMessages2.LEVEL_STRUCTURE_TIP,
                TournamentMessages2.PRIZE_STRUCTURE_TIP, TournamentMessages2.REBUYS_TIP, TournamentMessages2.PASSWORD_TIP };
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < tips.length; i++)
        {
            text.append(tips[i].toString()).append('\n');
        }
        messagePanel.showMessage(text.toString());
    }

    /**
     * Any mode other than EDITING or DEFAULT hides both layers. Entering EDITING also leaves an
     * active tournament pane.
     */
    static final void setMode(TableDialog host, int mode)
    {
        host.sprites.setVisible(mode == EDITING);
        host.lobbyPanel.setVisible(mode == DEFAULT);
        if (mode == EDITING && host.pane.isActive())
        {
            host.pane.deactivate();
        }
        host.repaintAll();
    }

    /**
     * The host is not used; the method always returns EDITING.
     */
    static final int editingMode(TableDialog host)
    {
        return EDITING;
    }

    /**
     * The host is not used; the method always returns DEFAULT.
     */
    static final int defaultMode(TableDialog host)
    {
        return DEFAULT;
    }

    /** @return the short name of a game, as the preview line shows it */
    static final String shortName(String gameName)
    {
        // The name is matched against the localized GAME_TYPES and mapped to SHORT_GAME_TYPES at
        // the same index. A name that matches nothing is returned unchanged.
        for (int i = 0; i < GameStrings.GAME_TYPES.length; i++)
        {
            if (GameStrings.GAME_TYPES[i].toString().equals(gameName))
            {
                return GameStrings.SHORT_GAME_TYPES[i].toString();
            }
        }
        return gameName;
    }

    /** The lobby's background; the frames of the list and the chat, and the list's column titles, while shown. */
    public void paint(Canvas2 canvas)
    {
        // The background is always painted, but the frames and column titles are painted only
        // while the lobby panel is visible, that is, in DEFAULT mode.
        factory.paintBackground(canvas, new Rect(0, 0, frameSize.width, frameSize.height));
        if (!lobbyPanel.isVisible())
        {
            return;
        }
        // The frame and header colours are read with getCount.
        canvas.setColor(layout.getCount("TABLE_FRAME_COLOR"));
        factory.drawFrame(canvas, layout.getRect("TOURNEY_LIST_FRAME"));
        factory.drawFrame(canvas, layout.getRect("TOURNEY_CHAT_FRAME"));
        BitmapFont font = factory.getFont(false, false);
        canvas.setColor(layout.getCount("LIST_HEADER_COLOR"));
        for (int i = 0; i < COLUMN_TITLES.length; i++)
        {
            // Header positions are numbered from 1, just like the column width keys.
            Point p = layout.getPoint("TOURNEY_LIST_HEADER_POS" + (i + 1));
            font.drawString(canvas, COLUMN_TITLES[i].toString(), p.x, p.y);
        }
    }
}
