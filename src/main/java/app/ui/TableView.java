package app.ui;

import app.core.GameEvent;
import app.core.Screen;
import app.core.ScreenHandler;
import app.table.IdGenerator;
import client.text.GameMessages;
import connection.ConnectionInfo;
import connection.ConnectionManager;
import app.widgets.CaptionButton;
import font.Canvas2;
import font.Rect;
import net.melvalix.CommHandler;
import net.soltetix.GameStateInfo;
import zenrilix.ClientEvent;
import zenrilix.EventChannel;

/**
 * A table window while it joins its table: it has the table's connection opened (the lobby opens it before it opens
 * the window; a tournament's next table is opened here), shows that it is connecting, and when the server has sent
 * the table's state after the table's login it puts the table's view for the game in its place (hold'em, Omaha,
 * seven-card stud or five-card draw), sets the view up with the state and joins the table (-12, packet -20).
 * <p>
 * The connection's key names the table: the table's own key for a ring table, the key the tournament gives when it
 * moves the player to another table (the join parameter).
 */
public class TableView extends Screen
{
    /**
     * Game variants, as the lobby's table list gives them.
     */
    public static final int HOLDEM = 0;
    public static final int OMAHA = 1;
    public static final int OMAHA_HILO = 2;
    public static final int STUD = 3;
    public static final int STUD_HILO = 4;
    public static final int DRAW = 5;

    /**
     * The slow-animation factor of the table boards (debug window): above 1 they move on every n-th tick only.
     */
    private static int debugFrame = 1;

    private final int tableId;
    private final ClientSession session;
    private final GraphicsLoader loader;
    private final int gameVariant;
    private final Object joinParameter;
    private final short currencyCode;
    private ConnectionInfo connection;
    private CommHandler commHandler;
    private EventChannel requests;
    private CaptionButton status;

    /**
     * @param host the table window
     * @param tableId the table
     * @param session the client
     * @param loader the loader of the table archive
     * @param gameVariant the game (0 hold'em, 1 Omaha, 2 Omaha hi/lo, 3 stud, 4 stud hi/lo, 5 draw); with a join
     * parameter, the kind of table (PokerTableLogic's persistence type)
     * @param joinParameter the key of the table to join instead of the table's own (a String), or 0
     * @param currencyCode the currency the table plays for
     */
    public TableView(ScreenHandler host, int tableId, ClientSession session, GraphicsLoader loader, int gameVariant,
        Object joinParameter, short currencyCode)
    {
        super(host);
        this.tableId = tableId;
        this.session = session;
        this.loader = loader;
        this.gameVariant = gameVariant;
        this.joinParameter = joinParameter;
        this.currencyCode = currencyCode;
    }

    public static final int getDebugFrame()
    {
        return debugFrame;
    }

    public static final void setDebugFrame(int frame)
    {
        debugFrame = frame;
    }

    /**
     * The key of the table's connection.
     */
    final String getTableKey()
    {
        if (joinParameter instanceof String)
        {
            return (String) joinParameter;
        }
        return IdGenerator.tableKey(tableId);
    }

    /**
     * Opens the table's connection once the window shows this screen; the server answers the login on the table's
     * connection, then sends the table's state.
     */
    public final void showAll()
    {
        super.showAll();
        if (connection == null)
        {
            PokerTableFactory factory = loader.getFactory();
            status = new CaptionButton(new Rect(0, getHost().createSizeHolder().height / 2, getHost().createSizeHolder().width, 20),
                factory.getStateFont(4, false), false, 0xFFFFFF, 2, GameMessages.CONNECTING_TO_TABLE.toString());
            addComponent(status);
            connection = new ConnectionInfo(IdGenerator.nextId(), Integer.parseInt(session.getParameter("game-port")),
                getTableKey());
            // the lobby has opened the table's connection already (TablePresenter.openTable); a tournament's next table not
            ConnectionManager.getInstance().onIdle(connection);
        }
    }

    public final void handleEvent(GameEvent event)
    {
        super.handleEvent(event);
        if (!(event instanceof ChatEventSource) || connection == null)
        {
            return;
        }
        ClientEvent clientEvent = ((ChatEventSource) event).getEvent();
        if (!clientEvent.matches(connection))
        {
            return;
        }
        commHandler = clientEvent.getCommHandler();
        if (clientEvent.getType() == -17)
        {
            status.setCaption(GameMessages.CONNECTED_WAITING_FOR_GAME_DATA.toString());
        }
        else if (clientEvent.getType() == -16)
        {
            openTable((GameStateInfo) clientEvent.getArg(), event);
        }
    }

    /**
     * Puts the view of the game in this screen's place, sets it up with the table's state and joins the table.
     */
    private void openTable(GameStateInfo state, GameEvent stateEvent)
    {
        AbstractTableView view = createView();
        requests = new EventChannel();
        getHost().setScreen(view);
        view.setupTable(commHandler, requests, loader, state, session.getUser().getNick());
        view.handleEvent(new ChatEventSource(view, ((ChatEventSource) stateEvent).getEvent()));
        view.getTableBoard().requestJoin();
    }

    /**
     * @return the view of the table's game
     */
    final AbstractTableView createView()
    {
        // the view's logic takes the kind of table (0 a ring game, as a table of the ring lobby is); the table a
        // tournament moves the player to comes with the kind PokerTablePanel.onTableClosed gives for the game
        int kind = joinParameter instanceof String ? gameVariant : 0;
        switch (gameVariant)
        {
            case OMAHA:
            case OMAHA_HILO:
                return new OmahaTableView(getHost(), tableId, session, loader, kind);
            case STUD:
            case STUD_HILO:
                return new ColumnLayoutPanel(getHost(), tableId, session, loader, kind);
            case DRAW:
                return new DrawTableView(getHost(), tableId, session, loader, kind);
            default:
                return new HoldemTableView(getHost(), tableId, session, loader, kind);
        }
    }

    public final short getCurrencyCode()
    {
        return currencyCode;
    }

    /**
     * Shows the table's background while the window waits.
     */
    public final void paint(Canvas2 canvas)
    {
        canvas.drawCanvas(loader.getFactory().getTextFrame(), 0, 0);
    }
}
