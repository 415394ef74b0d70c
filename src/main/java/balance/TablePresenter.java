package balance;

import app.core.EventQueue;
import app.table.IdGenerator;
import app.table.TableState;
import app.ui.AppContext;
import app.ui.AppContextHolder;
import app.ui.ClientSession;
import app.ui.PanelSource;
import app.ui.WindowManager;

import client.text.GameStrings;

import common.InfoVector;
import common.IntPair;
import app.tour.info.KnockoutInfo;
import common.NamePair;
import common.PingInfo;
import common.PlayerChipInfo;
import common.SeatValue;
import common.TableRequest;
import common.TableUpdate;
import common.WaitingEntry;
import common.WaitingRemoval;

import connection.ConnectionInfo;
import connection.ConnectionManager;

import currency.Lifecycle;

import session.ChipRequest;
import session.MessageDispatcher;
import session.StatusNotifier;
import session.TableLink;
import session.TableSession;

import zenrilix.ClientEvent;
import zenrilix.EventChannel;

import net.soltetix.NetMessage;
import net.soltetix.SeatListMessage;
import net.soltetix.TableMessage;
import net.soltetix.WelcomeInfo;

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

  private SeatListMessage seatList;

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
  private TableState viewListener;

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
    sender = createSender(session.getChannel(), session.getQueue());
    tableSession = createRoom(info);
  }

  /**
   * Sets the listener that receives the id of a bound session.
   * 
   * @param l
   *          the state listener
   */
  public final void setViewListener(TableState l)
  {
    viewListener = l;
  }

  private TableSession createRoom(ConnectionInfo info)
  {
    TableSession session = new TableSession("Ringgames", info.getPort(), (String) info.getKey(), sender);
    session.addObserver(this);
    return session;
  }

  private MessageDispatcher createSender(EventChannel channel, EventQueue queue)
  {
    MessageDispatcher dispatcher = AppContext.getInstance().newSender();
    dispatcher.addObserver(this);
    return dispatcher;
  }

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

  public final void sendMessage(NetMessage message)
  {
    sendCommand((short) 541, message);
  }

  public final void attachCurrencyListener(Lifecycle listener)
  {
    AppContext.getInstance().getCurrencyContext().addCurrencyListener(listener);
  }

  public final void dispatchMessage(ClientEvent event)
  {
    int type = event.getType();
    Object current_ = event.getArg();
    if (type == -94)
    {
      forwardUpdate((TableUpdate) current_);
    }
    else if (type == -62)
    {
      forwardPair((NamePair) current_);
    }
    else if (type == -13)
    {
      forwardRequest((TableRequest) current_);
    }
    else if (type == -78)
    {
      submitChipRequest((PlayerChipInfo) current_);
    }
    else if (type == -6)
    {
      forwardKnockout((KnockoutInfo) current_);
    }
    else if (type == -4)
    {
      forwardSize(((Integer) current_).intValue());
    }
    else if (type == -5)
    {
      replaceSeatList((SeatListMessage) current_);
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
      removeSeat((WaitingRemoval) current_);
    }
    else if (type == -66)
    {
      ignoreAction((IntPair) current_);
    }
    else if (type == -65)
    {
      setSeatList((SeatListMessage) current_);
    }
    else if (type == -64)
    {
      forwardIfOpen((TableMessage) current_);
    }
    else if (type == 501)
    {
      handleTableMessage((TableMessage) current_);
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

  private void forwardUpdate(TableUpdate update)
  {
    table.sendUpdate(update);
  }

  private void forwardWelcome(WelcomeInfo welcome)
  {
    table.sendAction(welcome);
  }

  private void forwardPair(NamePair pair)
  {
    table.sendPair(pair.getFirst(), pair.getSecond());
  }

  private void forwardRequest(TableRequest request)
  {
    table.sendRequest(request);
  }

  private void submitChipRequest(PlayerChipInfo info)
  {
    ChipRequest request = new ChipRequest(info.getPlayerName());
    link.setRequest(request);
  }

  public final void setFlag(short s)
  {
    link.setFlag(s);
  }

  private void forwardKnockout(KnockoutInfo knockout)
  {
    for (int k_ = 0; k_ < knockout.getTableSize(); k_++)
    {
      updateSeatEntry(knockout.getPlayerAt(k_));
    }
    table.sendMessage(seatList);
  }

  private void updateSeatEntry(PingInfo ping)
  {
    Vector seats = seatList.getSeats();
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

  private void replaceSeatList(SeatListMessage message)
  {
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
    table.flush();
  }

  private void addSeat(WaitingEntry entry)
  {
    if (seatList == null)
    {
      return;
    }
    seatList.getSeats().addElement(entry);
    table.sendMessage(seatList);
  }

  private void removeSeat(WaitingRemoval removal)
  {
    if (seatList == null)
    {
      return;
    }
    Vector seats = seatList.getSeats();
    for (int k_ = 0; k_ < seats.size(); k_++)
    {
      if (((WaitingEntry) seats.elementAt(k_)).getKey().equals(removal.getKey()))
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

  private void setSeatList(SeatListMessage message)
  {
    seatList = message;
    table.sendMessage(message);
  }

  private void forwardIfOpen(TableMessage message)
  {
    if (WindowManager.getInstance().canOpen(message.getTableId()))
    {
      table.sendFlag(message, true);
    }
  }

  private void handleTableMessage(TableMessage message)
  {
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
    infoVector = info;
    table.sendNotice(info);
  }

  private void forwardEnumerated(InfoVector info)
  {
    for (Enumeration elements = info.getElements(); elements.hasMoreElements();)
    {
      TableMessage message = (TableMessage) elements.nextElement();
      if (!WindowManager.getInstance().hasWindow(message.getTableId()))
      {
        table.sendFlagAlt(message, true);
      }
    }
  }

  private void sendModeratorNotice()
  {
    table.sendPair(GameStrings.MODERATOR.toString(), GameStrings.ABUSIVE_CHAT_WARNING.toString());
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
      if (matchesConnection(current)) { refreshView(); }
    }
  }

  private void bindSession(TableSession session)
  {
    CurrencyContext currencyContext = AppContext.getInstance().getCurrencyContext();
    linkSession(sender, session, currencyContext);
    viewListener.setId(session.getId());
  }

  private void refreshView()
  {
    tableSession.setConnection(connection);
    table.clearQueue();
  }

  private boolean matchesConnection(Object current)
  {
    return connection.equals(current);
  }

  public final SeatValue getSeatValue(short slotNo)
  {
    return (SeatValue) link.lookup(slotNo);
  }

  public final TableMessage getSeat(int slotNo)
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
    if (!ConnectionManager.getInstance().getConnection(connection).isSecurePlain())
    {
      refreshView();
    }
  }

  private void publishTableName()
  {
    ClientSession session = AppContextHolder.getInstance().getContext();
    AppContext.getInstance().getCurrencyContext().setSequence(session.getName(), IdGenerator.next());
  }

  public final void start()
  {
    ensureRoomRefreshed();
    publishTableName();
  }

  public final void stop()
  {
    link.stop();
  }
}
