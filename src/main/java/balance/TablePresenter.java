/*
 * Sits between an event channel and a view: `dispatchMessage` sorts incoming events by type and
 * hands their payloads to the view through `MessageSender`, while the request methods send
 * commands back over the connection that `ConnectionManager` opens for this presenter's
 * `ConnectionInfo`. The presenter observes its `TableSession`, its `MessageDispatcher` and the
 * current `TableLink`, and all of these notifications arrive in `update`. When the session reports
 * a state change, a new `TableLink` is built and the view listener is given the session's root
 * node. Seat-list and info events are cached here, so later partial updates and refreshes can
 * resend a whole list.
 */
package balance;

import app.core.EventQueue;
import app.table.IdGenerator;
import app.table.TableListener;
import app.ui.AppContext;
import app.ui.AppContextHolder;
import app.ui.ClientSession;
import app.ui.PanelSource;
import app.ui.WindowManager;

import client.text.GameStrings;

import common.GameInfo;
import common.InfoVector;
import common.IntPair;
import common.RoomList;
import common.TextValue;
import common.PingInfo;
import common.LobbyRequest;
import common.TableTheme;
import common.StakeInfo;
import common.WaitingEntry;
import common.AccountStatus;

import connection.ConnectionInfo;
import connection.ConnectionManager;

import currency.Lifecycle;

import session.MessageDispatcher;
import session.StatusNotifier;
import session.TableLink;
import session.TableSession;

import net.melvalix.CommHandler;

import zenrilix.ClientEvent;
import zenrilix.EventChannel;

import net.soltetix.TableInfoMessage;
import net.soltetix.WelcomeInfo;
import net.talvora.Streamable;

import R.CurrencyContext;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Listener for view messages.
 */
public class TablePresenter extends CommandSender implements Observer, PanelSource
{
  /**
   * Game data send to the view.
   */
  private MessageSender table;

  /**
   * Buffered text view info.
   */
  private InfoVector infoVector;

  /**
   * Last full seat list received, null until event -5 or -65 arrives. Knockout, add and remove
   * events edit this object in place and then resend all of it, and they do nothing while it is
   * null.
   */
  private TableInfoMessage seatList;

  /**
   * Controller for connection.
   */
  private TableLink link;

  /**
   * Connection info for this window.
   */
  private ConnectionInfo connection;

  /**
   * Model used by this connection.
   */
  private TableSession tableSession;

  /**
   * Server send to the model.
   */
  private MessageDispatcher sender;

  /**
   * View listener for model changes.
   */
  private TableListener viewListener;

  /**
   * How long the lobby chat waits after a line.
   */
  private final ChatDelayController chatDelay = new ChatDelayController();

  /**
   * Create a table presenter that connects a view to the server message controller. The presenter registers itself as a observer
   * with the server message controller to be notified of server events.
   * 
   * @param table
   *          the view to display
   * @param channel
   *          the event channel of this presenter
   * @param session
   *          information representing the user session.
   * @param info
   *          the connection info
   */
  public TablePresenter(MessageSender table, EventChannel channel, ClientSession session, ConnectionInfo info)
  {
    super(channel, session);
    this.table = table;
    connection = info;
    // The dispatcher must exist before `createRoom` runs, because the new `TableSession` is handed
    // `sender`; if these two lines were swapped, the session would get null.
    sender = createSender(session.getConnection(), session.getEventQueue());
    tableSession = createRoom(info);
  }

  /**
   * Sets the listener that receives the id of a bound session.
   * 
   * @param l
   *          the state listener
   */
  public final void setViewListener(TableListener l)
  {
    viewListener = l;
  }

  private TableSession createRoom(ConnectionInfo info)
  {
    TableSession session = new TableSession("Ringgames", info.getPort(), (String) info.getKey(), sender);
    // Registering here is what lets the session's `STATE_CHANGED` reach `update` and bind a link.
    session.addObserver(this);
    return session;
  }

  private MessageDispatcher createSender(EventChannel channel, EventQueue queue)
  {
    MessageDispatcher dispatcher = AppContext.getInstance().newSender();
    dispatcher.addObserver(this);
    return dispatcher;
  }

  /**
   * Before a replacement link is built, the old link stops notifying this presenter and is
   * stopped, so only one link at a time feeds `update`.
   */
  private void linkSession(MessageDispatcher dispatcher, TableSession session, CurrencyContext currencyContext)
  {
    if (link != null)
    {
      link.deleteObserver(this);
      link.stop();
    }
    link = new TableLink(dispatcher, currencyContext);
    link.addObserver(this);
    link.setSession(session);
  }

  public final void sendMessage(Streamable message)
  {
    sendCommand((short) 541, message);
  }

  public final void attachCurrencyListener(Lifecycle listener)
  {
    AppContext.getInstance().getCurrencyContext().addCurrencyListener(listener);
  }

  /**
   * Each payload is cast to the class its type number implies, so a payload of another class
   * throws `ClassCastException`. Types not listed here are ignored.
   */
  public final void dispatchMessage(ClientEvent event)
  {
    int type = event.getType();
    Object current_ = event.getArg();
    if (type == -94)
    {
      forwardUpdate((StakeInfo) current_);
    }
    else if (type == -62)
    {
      forwardPair((TextValue) current_);
    }
    else if (type == -13)
    {
      forwardRequest((TableTheme) current_);
    }
    else if (type == -78)
    {
      submitChipRequest((LobbyRequest) current_);
    }
    else if (type == -6)
    {
      forwardKnockout((RoomList) current_);
    }
    else if (type == -4)
    {
      forwardSize(((Integer) current_).intValue());
    }
    else if (type == -5)
    {
      replaceSeatList((TableInfoMessage) current_);
    }
    else if (type == -7)
    {
      handleAction((IntPair) current_);
    }
    else if (type == -22)
    {
      addSeat((WaitingEntry) current_);
    }
    else if (type == -27)
    {
      removeSeat((AccountStatus) current_);
    }
    else if (type == -66)
    {
      ignoreAction((IntPair) current_);
    }
    else if (type == -65)
    {
      setSeatList((TableInfoMessage) current_);
    }
    else if (type == -64)
    {
      forwardIfOpen((GameInfo) current_);
    }
    else if (type == 501)
    {
      handleTableMessage((GameInfo) current_);
    }
    else if (type == 500)
    {
      setInfoVector((InfoVector) current_);
    }
    else if (type == 34)
    {
      forwardEnumerated((InfoVector) current_);
    }
    else if (type == -89)
    {
      sendModeratorNotice();
    }
    else if (type == -95)
    {
      forwardWelcome((WelcomeInfo) current_);
    }
  }

  private void forwardUpdate(StakeInfo update)
  {
    table.sendPlayerJoined(update);
  }

  private void forwardWelcome(WelcomeInfo welcome)
  {
    table.sendWelcome(welcome);
  }

  private void forwardPair(TextValue pair)
  {
    table.onChatMessage(pair.getNick(), pair.getText());
  }

  private void forwardRequest(TableTheme request)
  {
    table.sendRequest(request);
  }

  private void submitChipRequest(LobbyRequest info)
  {
    LobbyRequest request = new LobbyRequest(info.getPlayerName());
    // A new `LobbyRequest` is built from the player name alone, so no other field of the incoming
    // request reaches the link. Like the other link calls, this needs a session bound first.
    link.setRequest(request);
  }

  public final void setFlag(short s)
  {
    link.setFlag(s);
  }

  private void forwardKnockout(RoomList knockout)
  {
    // A knockout update that arrives before any seat list is dropped rather than queued.
    if (seatList == null)
    {
      return;
    }
    for (int k_ = 0; k_ < knockout.getTableSize(); k_++)
    {
      updateSeatEntry(knockout.getPlayerAt(k_));
    }
    table.sendMessage(seatList);
  }

  /**
   * All entries whose key equals the ping's name get the new value and group, not only the first
   * one found.
   */
  private void updateSeatEntry(PingInfo ping)
  {
    Vector seats = seatList.getPlayers();
    for (int k_ = 0; k_ < seats.size(); k_++)
    {
      WaitingEntry entry = (WaitingEntry) seats.elementAt(k_);
      if (entry.getKey().equals(ping.getName()))
      {
        entry.setValue(ping.getValue());
        entry.setGroup(ping.getGroup());
      }
    }
  }

  private void forwardSize(int i)
  {
    table.sendCode(i);
  }

  private void replaceSeatList(TableInfoMessage message)
  {
    // A null list is ignored here and the previous cache is kept. `setSeatList` (event -65), by
    // contrast, stores whatever it receives.
    if (message == null)
    {
      return;
    }
    seatList = message;
    table.sendMessage(message);
  }

  private void handleAction(IntPair pair)
  {
    link.applyAction(pair.getFirst());
    table.refreshLobby();
  }

  private void addSeat(WaitingEntry entry)
  {
    if (seatList == null)
    {
      return;
    }
    seatList.getPlayers().addElement(entry);
    table.sendMessage(seatList);
  }

  private void removeSeat(AccountStatus removal)
  {
    if (seatList == null)
    {
      return;
    }
    Vector seats = seatList.getPlayers();
    // Only the first entry whose key matches the nick is removed. If nothing matches, the
    // unchanged list is still resent.
    for (int k_ = 0; k_ < seats.size(); k_++)
    {
      if (((WaitingEntry) seats.elementAt(k_)).getKey().equals(removal.getNick()))
      {
        seats.removeElementAt(k_);
        break;
      }
    }
    table.sendMessage(seatList);
  }

  private void ignoreAction(IntPair pair)
  {
    Object current_ = null;
  }

  private void setSeatList(TableInfoMessage message)
  {
    seatList = message;
    table.sendMessage(message);
  }

  private void forwardIfOpen(GameInfo message)
  {
    // The table is flagged only if `WindowManager` allows a window to open for its id.
    if (WindowManager.getInstance().canOpen(message.getTableId()))
    {
      table.sendFlag(message, true);
    }
  }

  private void handleTableMessage(GameInfo message)
  {
    // A table id of -1 ends the view's run with `done`; any other id calls `begin` and then flags
    // that table.
    if (message.getTableId() == -1)
    {
      table.done();
    }
    else
    {
      table.begin();
      table.sendFlag(message, true);
    }
  }

  private void setInfoVector(InfoVector info)
  {
    // The cached copy lets `refresh` answer from memory instead of sending a new request.
    infoVector = info;
    table.sendNotice(info);
  }

  private void forwardEnumerated(InfoVector info)
  {
    for (Enumeration elements = info.getElements(); elements.hasMoreElements();)
    {
      GameInfo message = (GameInfo) elements.nextElement();
      // Tables that already have a window are skipped, so only tables without one are flagged
      // through the alternate path.
      if (!WindowManager.getInstance().hasWindow(message.getTableId()))
      {
        table.sendFlagAlt(message, true);
      }
    }
  }

  private void sendModeratorNotice()
  {
    table.onChatMessage(GameStrings.MODERATOR.toString(), GameStrings.ABUSIVE_CHAT_WARNING.toString());
  }

  /**
   * Returns the short code for the given type.
   * 
   * @param i
   *          the type
   * @return the code, or an empty string for an unknown type
   */
  public final String actionCode(byte i)
  {
    // Unknown type bytes fall through to the empty string; for example, 4 gives "7S8" and 9 gives
    // "".
    String value_ = "";
    if (i == 0)
    {
      value_ = "HE";
    }
    else if (i == 3)
    {
      value_ = "7S";
    }
    else if (i == 4)
    {
      value_ = "7S8";
    }
    else if (i == 1)
    {
      value_ = "OH";
    }
    else if (i == 2)
    {
      value_ = "OH8";
    }
    else if (i == 5)
    {
      value_ = "5D";
    }
    return value_;
  }

  public final void refresh()
  {
    // Until an event 500 has stored an info vector, a refresh sends command 540; after that, it
    // resends the cached vector.
    if (infoVector == null)
    {
      sendCommand((short) 540);
    }
    else
    {
      table.sendNotice(infoVector);
    }
  }

  public final void sendSeatRequest(int slotNo)
  {
    ConnectionManager cm_ = ConnectionManager.getInstance();
    sendCommand(cm_.connect(connection), -8, new IntPair(slotNo));
  }

  public final void sendLeaveRequest(int slotNo)
  {
    ConnectionManager cm_ = ConnectionManager.getInstance();
    sendCommand(cm_.connect(connection), -67, null);
  }

  public final void sendSitOutRequest(int slotNo)
  {
    ConnectionManager cm_ = ConnectionManager.getInstance();
    sendCommand(cm_.connect(connection), -71, null);
  }

  public final TableSession getRoom()
  {
    return tableSession;
  }

  public final ConnectionInfo getCommandTarget()
  {
    return connection;
  }

  /**
   * The three source checks are separate `if` statements, so each kind of observable is handled on
   * its own. `STATE_CLOSED` from the session takes no action.
   */
  public final void update(Observable source, Object current)
  {
    if (source instanceof TableSession)
    {
      if (current == TableSession.STATE_CHANGED)
      {
        bindSession((TableSession) source);
      }
      else if (current == TableSession.STATE_CLOSED)
      {
      }
    }
    if (source instanceof StatusNotifier && current == StatusNotifier.STATE_CHANGED)
    {
      table.close();
    }
    if (source instanceof MessageDispatcher)
    {
      // Dispatcher notifications refresh the view only when their argument equals this presenter's
      // own connection info.
      if (matchesConnection(current)) { refreshView(); }
    }
  }

  /**
   * `viewListener` must have been set through `setViewListener` before the session changes state,
   * because it is used here without a check.
   */
  private void bindSession(TableSession session)
  {
    CurrencyContext currencyContext = AppContext.getInstance().getCurrencyContext();
    linkSession(sender, session, currencyContext);
    viewListener.onScreen(session.getRootNode());
  }

  private void refreshView()
  {
    // The session is pointed at this presenter's connection before the view's queue is cleared.
    tableSession.setConnection(connection);
    table.clearQueue();
  }

  private boolean matchesConnection(Object current)
  {
    return connection.equals(current);
  }

  public final InfoVector getSeatValue(short slotNo)
  {
    return (InfoVector) link.lookup(slotNo);
  }

  public final GameInfo getSeat(int slotNo)
  {
    return link.seatAt(slotNo);
  }

  public final void clearSeats()
  {
    link.clear();
  }

  public final ConnectionInfo getView()
  {
    return connection;
  }

  public final MessageDispatcher getController()
  {
    return sender;
  }

  private void ensureRoomRefreshed()
  {
    // For a connection where `isSecurePlain` is true, `start` skips this refresh; in that case the
    // view is refreshed only by matching dispatcher notifications or `requestRefresh`.
    if (!connection.isSecurePlain())
    {
      refreshView();
    }
  }

  private void publishTableName()
  {
    ClientSession session = AppContextHolder.getInstance().getContext();
    // The currency context gets the lobby address paired with a fresh value from `IdGenerator`, so
    // each call to `start` publishes a new sequence.
    AppContext.getInstance().getCurrencyContext().setSequence(session.getLobbyAddress(), IdGenerator.next());
  }

  /**
   * Asks for the details of the table (request -9); they come back as event -5.
   */
  public final void selectTable(int tableId)
  {
    sendCommand(ConnectionManager.getInstance().connect(connection), -9, new IntPair(tableId));
  }

  /**
   * Sends a line to the lobby chat (request -63); chatting is allowed again (event 600) after the chat delay.
   */
  public final void sendChatMessage(String text)
  {
    CommHandler handler = ConnectionManager.getInstance().connect(connection);
    sendCommand(handler, -63, new TextValue(text));
    // Every line sent schedules its own event 600, delayed by the next value from `chatDelay`, so
    // several quick lines each queue one re-enable event.
    getChannel().enqueueDelayed(new ClientEvent(handler, 600, Boolean.TRUE), chatDelay.nextDelay());
  }

  /**
   * Connects the table's own connection, so that its window finds it logged in.
   */
  public final void openTable(String key)
  {
    // The new connection info copies host and port from this presenter's connection and uses the
    // given key in place of the lobby key.
    ConnectionManager.getInstance().onIdle(new ConnectionInfo(connection.getHost(), connection.getPort(), key));
  }

  /**
   * Leaves the lobby room.
   */
  public final void disconnect()
  {
    tableSession.close();
  }

  public final void requestRefresh()
  {
    refreshView();
  }

  public final void start()
  {
    // The room is refreshed before the sequence is published.
    ensureRoomRefreshed();
    publishTableName();
  }

  public final void stop()
  {
    // This relies on a link already existing, which happens only after the session has once
    // reported `STATE_CHANGED`.
    link.stop();
  }
}
