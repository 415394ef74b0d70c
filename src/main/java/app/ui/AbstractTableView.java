package app.ui;

import app.core.ActionListener;
import app.core.EventQueue;
import app.core.GameEvent;
import app.core.InputEvent;
import app.core.ObjectHolder;
import app.core.Screen;
import app.core.ScreenHandler;
import app.core.TimeoutEvent;
import app.util.ConfigStore;
import app.widgets.TextButton;
import balance.PokerTableLogic;
import client.text.TableStrings;
import font.Canvas2;
import font.Point;
import font.Rect;
import net.melvalix.CommHandler;
import net.soltetix.GameStateInfo;
import zenrilix.EventChannel;

import java.io.IOException;
import java.net.URL;
import java.text.Format;
import java.text.MessageFormat;

/**
 * Represents the table view.
 */
public abstract class AbstractTableView extends Screen implements ConnectionProvider, ActionListener {

    // Configurations
    private int animationFrequency;
    private int cardFrequency;

    // Table/context related
    private TableBoard tableView;
    private PokerTableFactory factory;
    private ConfigStore settings;
    private PokerTablePanel tablePanel;
    private PokerTableLogic logic;
    private int gameType;
    private BetControls betControls;
    private ClientSession session;
    private int tableId;
    private TextButton previousHandButton;
    private int handNumber;
    SeatPanel table;
    
    /**
     * Creates a new Table view.
     * Precondition: <code>ctx != null</code>
     * @param ctx the table context
     * @param tableId ID representing the view
     * @param session the UI context session handle
     * @param uiFactory the UI factory to use
     * @param gameType the kind of table
     */
    public AbstractTableView(ScreenHandler ctx, int tableId, ClientSession session, GraphicsLoader uiFactory, int gameType) {
        super(ctx);
        ctx.setVisible(false);
        this.tableId = tableId;
        this.session = session;
        this.gameType = gameType;
        this.factory = uiFactory.getFactory();
        this.settings = factory.getSettings();

        animationFrequency = settings.getInt("ANIMATION_FREQUENCY");
        cardFrequency = settings.getInt("CARD_FREQUENCY");
    }

    /**
     * Forwards the timeout to the table panel, then to the default handling.
     */
    protected final void handleTimeout() {
        if (tablePanel != null) {
            tablePanel.handleTurnTimeout(true);
        }
        super.handleTimeout();
    }

    /**
     * Initializes and creates the UI components for this table.
     * Creates a PokerTableLogic object to hold all table related objects
     * @param comm network communication subsystem
     * @param eventQueue the table event dispatcher
     * @param uiFactory factory with table UI objects
     * @param initData initial table state data
     * @param loggedInName the users logged in name
     */
    public final void setupTable(CommHandler comm, EventChannel eventQueue,
            GraphicsLoader uiFactory, GameStateInfo initData, String loggedInName) {

        String pendingText = initData.getTableConfig().getName();
        logic = new PokerTableLogic(session, comm, eventQueue, settings.getInt("NUM_SEATS"), tableId, gameType, initData);

        table = new SeatPanel(0, 0, 0, settings.getInt("NUM_SEATS"), logic, this);
        addComponent(table);

        tableView = new TableBoard(this, logic, gameType, table, loggedInName);
        TableViewRegistry.register(tableView);

        tablePanel = new PokerTablePanel(this, factory, tableView, isEnabled(), logic, loggedInName);
        tablePanel.setTableListener(uiFactory);
        tablePanel.setPendingText(pendingText);
        logic.setUpdates(tablePanel);
        addComponent(tablePanel);

        boolean hideUnCalls = (gameType == 0);
        betControls = new BetControls(this, logic, tableView.getChipArea(),
                session.getResources(), session.getSettings(), hideUnCalls);

    }

    /*------------ ConnectionProvider ----------------*/

    public EventQueue getConnectionHandle() {
        return session.getEventQueue();
    }

    /*------------ Table configuration ----------------*/

    final PokerTableFactory getUiFactoryInternal() {
        return factory;
    }

    final ConfigStore getSettingsInternal() {
        return settings;
    }

    /**
     * Looks up the configured position for each key.
     * @param keys configuration keys
     * @return the positions, in the order of the keys
     */
    final Point[] getPoints(String[] keys) {
        Point[] points = new Point[keys.length];
        for (int i = 0; i < keys.length; i++) {
            points[i] = getSettingsInternal().getPoint(keys[i]);
        }
        return points;
    }

    /*----------------- Layout ----------------*/

    public abstract Point[] getCardPositions();

    public abstract Point[] getChipPositions();

    public abstract Point[] getSeatPositions();

    public abstract Point[] getSidePositions();

    public abstract Point[] getTimerPositions();

    public abstract Point[] getNamePositions();

    public abstract Point[] getPotPositions();


    /*---------------- Links to html pages ----------------*/

    public final void openProfile(int profileID) {
        try {
            java.net.URL url = new URL("http://www.cardroom.example/api/remoteclient/profileFinder.php?profileID=" + profileID);
            session.getAppletContext().showDocument(url, "_blank");
        } catch (IOException ex) {
            System.err.println(ex);
        }
    }

    /**
     * Sets the hand number, and updates the button text.
     * @param hand Hand number to set 
     */
    protected final void showHandNumber(int hand) {
        this.handNumber = hand;
        String dynamicPart = TableStrings.previousHandNumberText.toString();
        String sNumber = formatChips(hand);
        getPreviousHandButton().setText(dynamicPart + sNumber + ")");
    }

    /**
     * Adds a comma delimiter every three digits, making the number more readable.
     * @param chips the number to format
     * @return Chip number with delimiters
     */
    protected final static String formatChips(int chips) {
        StringBuffer buffer = new StringBuffer("" + chips);
        int i = buffer.length() - 3;
        while (i > 0) {
            buffer.insert(i, ',');
            i -= 3;
        }
        return buffer.toString();
    }

    /**
     * Gets the previous hand button, and creates it if necessary.
     * Postcondition: <code>result != null</code>
     * @return the button
     */
    private TextButton getPreviousHandButton() {
        if (previousHandButton == null) {
            int[] colors = {
                settings.getCount("PREVIOUS_HAND_TEXT_COLOR_NORMAL"),
                settings.getCount("PREVIOUS_HAND_TEXT_COLOR_HILITE"),
                settings.getCount("PREVIOUS_HAND_TEXT_COLOR_DOWN"),
            };
            int[] outlineColors = {
                settings.getCount("PREVIOUS_HAND_TEXT_OUTLINE_COLOR_NORMAL"),
                settings.getCount("PREVIOUS_HAND_TEXT_OUTLINE_COLOR_HILITE"),
                settings.getCount("PREVIOUS_HAND_TEXT_OUTLINE_COLOR_DOWN"),
            };
            String dynamicPart = TableStrings.previousHandNumberText.toString();

            previousHandButton = new TextButton(
                    settings.getPoint("HAND_NUMBER_PREVIOUS_POS"),// position
                    settings.getInt("LAYER_TEXT"),// view order
                    getUiFactoryInternal().getButtonFont(true, true),// font
                    false,
                    dynamicPart, true, colors, outlineColors);
            previousHandButton.setPressed(new Boolean(settings.getString("PREVIOUS_HAND_SELECTABLE")).booleanValue());
            previousHandButton.addActionListener(this);
            addComponent(previousHandButton);
        }
        return previousHandButton;
    }

    /**
     * Receives an action for the 'Previous Hand' button.
     * @param actionEvent the action
     */
    public void onAction(ObjectHolder actionEvent) {
        if (actionEvent.getOwnerRef() == getPreviousHandButton()) {
            try {
                Format fmt = new MessageFormat(session.getParameter("prevHandURL"));
                Object[] args = new Object[]{String.valueOf(handNumber)};
                String url = fmt.format(args);
                session.getAppletContext().showDocument(new URL(url), "_blank");
            } catch (IOException ex) {
                System.err.println(ex);
            }
        }
    }

    /*------------- End of click handling ----------------*/

    /**
     * Update positions and labels of controls according to the current game mode.
     */
    public final void refreshActions() {
        tablePanel.updateControls();
    }

    /**
     * Redraw user controls in the control panel.
     */
    public final void updateActions() {
        tablePanel.redrawControls();
    }

    /*-------------- Component methods ----------------*/

    /**
     * Shows the screen and starts the animation events.
     */
    public final void showAll() {
        super.showAll();
        postDelayedEvent(new InputEvent(this), animationFrequency);
    }

    /**
     * Releases the table components of this screen.
     */
    public final void clearFocus() {
        super.clearFocus();
        PokerTableLogic l = this.logic;
        this.logic = null;
        l.close();
        if (tableView != null) {
            tableView.dispose();
            tableView = null;
        }

        if (tablePanel != null) {
            getHost().getGame().getEventQueue().removeTarget(tablePanel);
            tablePanel.cleanup();
            tablePanel = null;
        }
        if (betControls != null) {
            betControls.dispose();
            betControls = null;
        }
        removeComponent(getPreviousHandButton());
        previousHandButton = null;
        getHost().getGame().getEventQueue().removeTarget(this);
    }

    /*-------------- Painting ------------------*/

    /**
     * Forces the background to be repainted.
     */
    public final void refresh() {
        table.refresh();
    }

    /**
     * Handles UIEvents.
     */
    public void handleEvent(GameEvent event) {
        if (event == null) {
            return;
        }
        super.handleEvent(event);
        if (event instanceof TimeoutEvent) {
            return;
        } else if (event instanceof InputEvent) {
            //create another input event
            if (tableView != null) {
                postDelayedEvent(new InputEvent(this), animationFrequency);
            }
        } else if (event instanceof SeatSelectEvent && logic != null) {
            // Forward the seat selection to the table logic
            logic.requestSeat(((SeatSelectEvent)event).getSeat());
        }

        if (tableView != null) {
            tableView.handleEvent(event);
        }
    }

    public final TableBoard getTableState() {
        return tableView;
    }

    public final void paint(Canvas2 content) {
        PokerTableFactory f = getUiFactoryInternal();
        content.drawCanvas(f.getTextFrame(), 0, 0);
    }

    /**
     * Posts a card event, delayed by the configured <code>CARD_FREQUENCY</code>.
     */
    final void showCardPanel() {
        postDelayedEvent(new TableOverlay(this), cardFrequency);
    }

    /**
     * Checks the point against the bet controls.
     * @param point The position in gfx coords
     */
    final boolean hitTest(Point point) {
        return betControls.contains(point);
    }

    final void refreshBetControls() {
        betControls.refresh();
    }

    //---------------------paint----------------------

    final void drawAt(Rect boundingBox, int xoffset, int yoffset) {
        betControls.drawAt(boundingBox, xoffset, yoffset);
    }

    /**
     * Reloads the images and other resources.
     */
    public final void reloadResources() {
        WindowManager.getInstance().activateTop();
    }

    public final PokerTableLogic getTableBoard() {
        return logic;
    }

    boolean isEnabled() {
        return true;
    }

}
