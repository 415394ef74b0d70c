/*
 * Receives server events for one attached tournament and sends tournament requests to the server.
 * handleEvent keeps only ChatEventSource events whose ClientEvent matches a ConnectionInfo built
 * from the attached table. It passes each one by its type code to a handler that either updates
 * the GameInfo or shows text on the TableView, then pushes the table to the view. Outgoing
 * requests go through post, which wraps each payload with a freshly built ConnectionInfo.
 * attachTable must run before any method that reads table, and setListener must run before events
 * arrive. suspend and resume park the table in suspendedTable and re-attach it.
 */
package app.tournament;

import app.table.BaseTournamentLogic;
import app.table.ChatState;
import app.table.PlayerDirectory;
import app.table.RebuyState;
import app.table.GameInfo;
import app.table.IdGenerator;
import app.table.SeatManager;
import app.table.TableView;
import app.core.NamedEventSink;
import app.table.TourneyText;

import app.tour.info.ClientCancelTourReply;
import app.tour.info.ClockTime;
import app.tour.info.RebuyFailInfo;
import app.tour.info.SpecificTournamentSummary;
import app.tour.info.SpecificTournamentSummaryUpdate;
import app.tour.info.TourBreakInfo;
import app.tour.info.TourEntryCount;
import app.tour.info.TourLevelInfo;
import app.tour.info.TourNotification;
import app.tour.info.TourPayoutTable;
import app.tour.info.TourStartReply;
import app.tour.info.TournamentIdReply;
import app.tour.info.TournamentIdRequest;
import app.tour.info.TournamentJoinRequest;
import app.tour.info.TournamentList;
import app.tour.info.TournamentRebuyInfo;
import app.tour.info.TournamentRebuyNotification;
import common.WaitingEntry;

import client.text.GameStrings;
import client.text.TournamentEventStrings;
import client.text.TournamentMessages;
import client.text.TournamentMessages2;

import app.ui.ChatEventSource;

import app.core.GameEvent;

import messaging.MessageSender;

import zenrilix.ClientEvent;

import connection.ConnectionInfo;
import connection.ConnectionManager;

import balance.ChatDelayController;

import logging.LogTags;
import logging.Logger;

import assertions.Assert;

import common.TableTheme;
import common.TextValue;

/**
 * Handles server events for an attached tournament and posts
 * tournament requests.
 */
public class TournamentLogic extends BaseTournamentLogic implements NamedEventSink
{

  /**
   * The attached tournament, or null while detached; apart from the null checks in handleEvent and
   * detachTable, every method that uses it assumes a table is attached.
   */
  private GameInfo table = null;

  /**
   * Supplies the count that sendSequenced sends with its code 600 post after each chat text.
   */
  private ChatDelayController chatDelay;

  /**
   * View that receives table pushes, notices, messages and show/hide calls; it has to be set
   * before any event is handled.
   */
  private TableView listener;

  /**
   * True between suspend and resume.
   */
  private boolean suspended;

  /**
   * Table saved by suspend so that resume can re-attach it; resume does not clear it.
   */
  private GameInfo suspendedTable;

  /**
   * Returned by getName; it holds the same text as toString.
   */
  private String name = "SpecificTournamentLogic";

  public TournamentLogic(MessageSender sender)
  {
    super(sender);
    suspended = false;
    chatDelay = new ChatDelayController();
    initialize();
  }

  public final GameInfo getTournament()
  {
    return table;
  }

  /**
   * Delegates to the attached table and fails while detached.
   */
  public final boolean isOwnSitAndGo()
  {
    return table.isOwnPrivateSitAndGo();
  }

  public final boolean isOwnTable()
  {
    return table.isOwnPrivate();
  }

  public final void requestSeat()
  {
    // Posts the table id under code 1457; post adds the connection info.
    post(1457, new TournamentIdRequest(table.getId()));
  }

  public final void requestStandUp()
  {
    // Same id-only shape as requestSeat, but sent as a TournamentIdReply under code 1456.
    post(1456, new TournamentIdReply(table.getId()));
  }

  /**
   * Runs only while a table is attached and only for ChatEventSource events; every other event is
   * dropped silently.
   */
  public final void handleEvent(GameEvent inData)
  {
    if (!hasTable())
    {
      return;
    }
    if (! (inData instanceof ChatEventSource))
    {
      return;
    }

    // The cast cannot fail because the instanceof check above passed.
    ClientEvent msg = unwrapEvent(inData);

    // Drops any event whose ClientEvent does not match a ConnectionInfo built from the current
    // table's seat count and id.
    if (!msg.matches(buildRequest()))
    {
      return;
    }

    int eventType = msg.getType();
    Object arg = msg.getArg();

    dispatch(eventType, arg);

    // Runs after every event that matched, including type codes that dispatch ignores, so the view
    // always gets the current table.
    pushTable();

  }

  private void pushTable()
  {
    listener.update(table);
  }

  /**
   * Each case casts arg to the type its handler expects, and a wrong type throws
   * ClassCastException. Codes 1422 and 1423 share showJoinError, and codes not listed do nothing.
   */
  private void dispatch(int eventType, Object arg)
  {
    switch (eventType)
    {
      // Posts the code 1405 lobby request again, as attachTable does.
      case -17:
        postLobbyRequest();
        break;
      case -89:
        showAbusiveChatWarning();
        break;
      case 1474:
        forwardU((SpecificTournamentSummary) arg);
        break;
      case 1475:
        forwardV((SpecificTournamentSummaryUpdate) arg);
        break;
      case 1422:
        showJoinError((TournamentJoinRequest) arg);
        break;
      case 1423:
        showJoinError((TournamentJoinRequest) arg);
        break;
      case 1420:
        sendAction((WaitingEntry) arg);
        break;
      // Uses the same code that sendSequenced posts; here the Boolean arg chooses between showing
      // and hiding the view.
      case 600:
        handleFlag((Boolean) arg);
        break;
      case -62:
        showMessage((TextValue) arg);
        break;
      case -13:
        showNotice((TableTheme) arg);
        break;
      case 1418:
        applyUpdate((TourPayoutTable) arg);
        break;
      case 1451:
        forwardTourList((TournamentList) arg);
        break;
      case 1454:
        showStartReply(arg);
        break;
      case 1460:
        applyBreakInfo((TourBreakInfo) arg);
        break;
      case 1461:
        resetClock();
        break;
      case 1462:
        applyClock((ClockTime) arg);
        break;
      case 1470:
        applyLevels((TourLevelInfo[]) arg);
        break;
      case 1467:
        showTourNotification((TourNotification) arg);
        break;
      case 1453:
        showCancelReply(arg);
        break;
      case 1431:
        applyRebuyInfo((TournamentRebuyInfo) arg);
        break;
      case 1480:
        applyRebuyNotification((TournamentRebuyNotification) arg);
        break;
      case 1481:
        showRebuyFail((RebuyFailInfo) arg);
        break;
    }
  }

  /**
   * OK shows nothing. Codes 1, 8 and any other unlisted value show the unknown-failure text, so
   * reason 3 shows the no-such-tour text and reason 9 shows the unknown text.
   */
  private void showCancelReply(Object arg)
  {

    final int OK = 0;
    final int FAIL_ALREADY_STARTED = 2;
    final int FAIL_NO_SUCH_TOUR = 3;
    final int FAIL_ALREADY_CANCELLED = 4;
    final int FAIL_NOT_OWNER = 5;
    final int FAIL_NOT_ALLOWED = 6;
    final int FAIL_NOT_EMPTY = 7;

    ClientCancelTourReply r = (ClientCancelTourReply) arg;

    int argCode = r.getReason();
    switch (argCode)
    {
      case OK:
        break;
      case FAIL_ALREADY_STARTED:
        sendText(TournamentMessages2.CANCEL_REPLY_FAIL_ALREADY_STARTED.toString());
        break;
      case FAIL_NO_SUCH_TOUR:
        sendText(TournamentMessages2.CANCEL_REPLAY_FAIL_NO_SUCH_TOUR.toString());
        break;
      case FAIL_ALREADY_CANCELLED:
        sendText(TournamentMessages2.CANCEL_REPLY_FAIL_ALREADY_CANCELLED.toString());
        break;
      case FAIL_NOT_OWNER:
        sendText(TournamentMessages2.CANCEL_REPLY_FAIL_NOT_OWNER.toString());
        break;
      case FAIL_NOT_ALLOWED:
        sendText(TournamentMessages2.CANCEL_REPLY_FAIL_NOT_ALLOWED.toString());
        break;
      case FAIL_NOT_EMPTY:
        sendText(TournamentMessages2.CANCEL_REPLAY_FAIL_NOT_EMPTY.toString());
        break;
      default:
        sendText(TournamentMessages2.CANCEL_REPLY_FAIL_UNKNOWN.toString());
        break;
    }

  }

  /**
   * Replaces the clock held in the table details.
   */
  private void applyClock(ClockTime clock)
  {
    table.getDetails().setTime(clock);
  }

  private void applyBreakInfo(TourBreakInfo breakInfo)
  {
    table.getDetails().setBreakInfo(breakInfo);
  }

  /**
   * Resets the table details; the clock update for code 1462 comes in separately.
   */
  private void resetClock()
  {
    table.getDetails().reset();
  }

  /**
   * The array needs at least two entries: index 0 goes to the player list and index 1 to the
   * spectator list, and a shorter array throws ArrayIndexOutOfBoundsException.
   */
  private void applyLevels(TourLevelInfo[] levels)
  {
    table.getPlayerList().setLevel(levels[0]);
    table.getSpectatorList().setLevel(levels[1]);
  }

  /**
   * Allowed rebuy info goes only to the chat state, and disallowed info goes only to the rebuy
   * state.
   */
  private void applyRebuyInfo(TournamentRebuyInfo rebuyInfo)
  {
    RebuyState betInfo = table.getRebuyState();
    ChatState chat = table.getChatState();
    if (rebuyInfo.isAllowed())
    {
      chat.add(rebuyInfo);
    }
    else
    {
      betInfo.add(rebuyInfo);
    }
  }

  /**
   * A live notification is added to both the rebuy and chat states, while a cancelled one only
   * replaces its chat entry and leaves the rebuy state as it was.
   */
  private void applyRebuyNotification(TournamentRebuyNotification notification)
  {
    RebuyState betInfo = table.getRebuyState();
    ChatState chat = table.getChatState();
    if (!notification.isCancelled())
    {
      betInfo.add(notification);
      chat.add(notification);
    }
    else
    {
      chat.replace(notification);
    }
  }

  private void showRebuyFail(RebuyFailInfo info)
  {
    // TourneyText turns the reason code into text, which is shown as a notice.
    sendText(TourneyText.getRebuyFailReason(info.getReason()));
  }

  /**
   * The notification type is an index into tourEventMessages. With ten messages, type 9 shows the
   * last one, and type 10 or higher reaches Assert.fail and shows nothing.
   */
  private void showTourNotification(TourNotification notification)
  {
    int eventType = notification.getNotificationType();
    if (eventType >= TournamentEventStrings.tourEventMessages.length)
    {
      Assert.fail("Got a Tour notification that is not implemented: " + notification);

    }
    else
    {
      sendText(TournamentEventStrings.tourEventMessages[eventType].toString());

    }
  }

  /**
   * Posted as a chat-style message with the moderator as sender, not as a notice.
   */
  private void showAbusiveChatWarning()
  {
    TextValue message = new TextValue(GameStrings.MODERATOR.toString(),
        GameStrings.ABUSIVE_CHAT_WARNING.toString());
    listener.postMessage(message);
  }

  /**
   * Shows the result of a tournament start request.
   */
  private void showStartReply(Object o)
  {

    // Unlike the cancel reply, OK shows a success text. The codes also differ: 6 means not enough
    // players here but not allowed in showCancelReply. Codes 1, 3 and any value above 7 show the
    // unknown text.
    final int OK = 0;
    final int FAIL_ALREADY_STARTED = 2;
    final int FAIL_ALREADY_CANCELLED = 4;
    final int FAIL_NOT_OWNER = 5;
    final int FAIL_NOT_ENOUGH_PLAYERS = 6;
    final int FAIL_NOT_ALLOWED = 7;

    TourStartReply r = (TourStartReply) o;

    int argCode = r.getResult();
    switch (argCode)
    {
      case OK:
        sendText(TournamentMessages2.START_REPLY_STARTED_OK.toString());
        break;
      case FAIL_ALREADY_STARTED:
        sendText(TournamentMessages2.START_REPLY_FAIL_ALREADY_STARTED.toString());
        break;
      case FAIL_ALREADY_CANCELLED:
        sendText(TournamentMessages2.START_REPLY_FAIL_ALREADY_CANCELLED.toString());
        break;
      case FAIL_NOT_OWNER:
        sendText(TournamentMessages2.START_REPLY_FAIL_NOT_OWNER.toString());
        break;
      case FAIL_NOT_ENOUGH_PLAYERS:
        sendText(TournamentMessages2.START_REPLY_FAIL_NOT_ENOUGH_PLAYERS.toString());
        break;
      case FAIL_NOT_ALLOWED:
        sendText(TournamentMessages2.START_REPLY_FAIL_NOT_ALLOWED.toString());
        break;
      default:
        sendText(TournamentMessages2.START_REPLY_FAIL_UNKNOWN.toString());
        break;
    }

  }

  /**
   * Wraps the list in a PlayerDirectory and merges it into the table at the list's own id.
   */
  private void forwardTourList(TournamentList list)
  {
    PlayerDirectory r = new PlayerDirectory(list);
    table.mergePlayersAt(r, list.getId());
  }

  /** Propagates message to the view. */
  private void showMessage(TextValue msg)
  {
    listener.postMessage(msg);
  }

  /** Shows the server's message in the view's message panel. */
  private void showNotice(TableTheme notice)
  {
    listener.showNotice(notice);
  }

  /** Shows or hides the view depending on the specified flag. */
  private void handleFlag(Boolean flag)
  {
    // A null flag throws here when it is unboxed.
    if (unboxFlag(flag))
    {
      showView();
    }
    else
    {
      hideView();
    }
  }

  private void forwardV(SpecificTournamentSummaryUpdate update)
  {
    table.applySummaryUpdate(update);
  }

  private void forwardU(SpecificTournamentSummary summary)
  {
    table.applySummary(summary);
  }

  /**
   * Only codes 1 and 4 to 14 show text; there is no default, so 0, 2, 3 and any other value show
   * nothing. For example, reply 5 shows the tournament-full text.
   */
  private void showJoinError(TournamentJoinRequest request)
  {
    int argCode = request.getReply();
    switch (argCode)
    {
      case 1:
        sendText(TournamentMessages.NO_TICKET.toString());
        break;
      case 4:
        sendText(TournamentMessages.FAIL_NOT_OPEN.toString());
        break;
      case 5:
        sendText(TournamentMessages.TOURNAMENT_IS_FULL.toString());
        break;
      case 6:
        sendText(TournamentMessages.ALREADY_REGISTERED.toString());
        break;
      case 7:
        sendText(TournamentMessages.NOT_ENOUGH_MONEY_TO_REGISTER.toString());
        break;
      case 8:
        sendText(TournamentMessages.ALREADY_REGISTERED_TO_FLIGHT.toString());
        break;
      case 9:
        sendText(TournamentMessages.CANT_REGISTER_TO_MAIN_FLIGHT.toString());
        break;
      case 10:
        sendText(TournamentMessages.UNJOIN_FAIL_MAIN_FLIGHT.toString());
        break;
      case 11:
        sendText(TournamentMessages.UNKNOWN_SYSTEM_ERROR.toString());
        break;
      case 12:
        sendText(TournamentMessages.NOT_IN_TOURNAMENT.toString());
        break;
      case 13:
        sendText(TournamentMessages.INVALID_PASSWORD.toString());
        break;
      case 14:
        sendText(TournamentMessages.DUPLICATE_IP.toString());
        break;
    }
  }

  /**
   * Wraps the text in a TableTheme so that it goes down the same notice path as showNotice.
   */
  private void sendText(String text)
  {
    listener.showNotice(new TableTheme(text));
  }

  /**
   * Applies the payout table to the layout and then selects the table's index, so the selection is
   * made on the updated layout.
   */
  private void applyUpdate(TourPayoutTable payoutTable)
  {
    FlightInfo mt = table.getTableLayout();
    mt.update(payoutTable);
    mt.select(table.getTableIndex());
  }

  /**
   * Posts nothing; it only merges the waiting entry into the table's players.
   */
  private void sendAction(WaitingEntry entry)
  {
    PlayerDirectory msg = new PlayerDirectory(entry);
    table.mergePlayers(msg);
  }

  private boolean unboxFlag(Boolean flag)
  {
    return flag.booleanValue();
  }

  private ClientEvent unwrapEvent(GameEvent inData)
  {
    return ((ChatEventSource) inData).getEvent();
  }

  private boolean hasTable()
  {
    return table != null;
  }

  /**
   * table is set first because buildRequest reads its seat count and id. Registering with onIdle
   * and posting the lobby request both need that connection info.
   */
  public final void attachTable(GameInfo inTable)
  {
    table = inTable;
    ConnectionManager.getInstance().onIdle(buildRequest());
    postLobbyRequest();
  }

  /**
   * Does nothing when already detached. Both requests below are built from table, so table is
   * cleared only after they are sent.
   */
  public final void detachTable()
  {
    if (!isAttached())
    {
      return;
    }
    postUnsubscribe();
    // Hands this table's connection info to the ConnectionManager through scheduleKill.
    storeRequest();
    table = null;
  }

  final boolean isAttached()
  {
    return table != null;
  }

  /**
   * Sends an empty join request (code 0, empty text) for the attached tournament and logs its id.
   */
  private final void postLobbyRequest()
  {
    TournamentJoinRequest request = buildEmptyJoinRequest();
    Logger.getInstance().log(LogTags.BALANCE,
        "Posting tournamnet lobby request (id = " + request.getTournamentId() + ")");
    post(1405, request);
  }

  /**
   * Same empty request as the lobby request, but under code 1406.
   */
  private void postUnsubscribe()
  {
    TournamentJoinRequest request = buildEmptyJoinRequest();
    Logger.getInstance().log(LogTags.BALANCE,
        "Posting tournamnet unsubscription (id = " + request.getTournamentId() + ")");
    post(1406, request);
  }

  /** Posts the specified object with the given code. */
  private final void post(int code, Object object)
  {
    // Builds new connection info on every call, so each post needs an attached table.
    ConnectionInfo cinfo = buildRequest();
    send(cinfo, code, object);
  }

  /** Posts the specified object with the given code and an extra value. */
  private final void postWithCount(int code, Object object, int count)
  {
    ConnectionInfo cinfo = buildRequest();
    sendWithCount(cinfo, code, object, count);
  }

  /**
   * Combines a new IdGenerator id, the table's seat count and a name derived from the table id.
   */
  private ConnectionInfo buildRequest()
  {
    String sessionId = sessionId();
    int seatCount = getSeatCount();
    String sessionName = sessionName();
    ConnectionInfo cinfo = new ConnectionInfo(sessionId, seatCount, sessionName);
    return cinfo;
  }

  private String sessionName()
  {
    return IdGenerator.nameFor(getSeatIndex());
  }

  private int getSeatCount()
  {
    return table.getSeatCount();
  }

  private String sessionId()
  {
    return IdGenerator.nextId();
  }

  /** Returns the id of the attached tournament. */
  private int getSeatIndex()
  {
    return table.getId();
  }

  public final void setListener(TableView inListener)
  {
    listener = inListener;
  }

  /**
   * Sends the text as a join request with code 0 under code 1412.
   */
  public final void sendSeatedText(String text)
  {
    TournamentJoinRequest request = buildJoinRequest(0, text);
    post(1412, request);
  }

  public final void sendBlank()
  {
    sendSeatedText("");
  }

  /**
   * Sends an empty join request under code 1413.
   */
  public final void sendRefresh()
  {
    TournamentJoinRequest request = buildEmptyJoinRequest();
    post(1413, request);
  }

  private TournamentJoinRequest buildJoinRequest(int reqCode, String message)
  {
    // Every join request carries the attached table's id together with the given code and message.
    return new TournamentJoinRequest(-1, table.getId(), reqCode, message);
  }

  private TournamentJoinRequest buildJoinRequestWithCode(int reqCode)
  {
    return buildJoinRequest(reqCode, "");
  }

  private TournamentJoinRequest buildEmptyJoinRequest()
  {
    return buildJoinRequestWithCode(0);
  }

  private void storeRequest()
  {
    ConnectionManager.getInstance().scheduleKill(buildRequest());
  }

  /**
   * Order: hide the view, send the text under code -63, then post code 600 with true and the next
   * delay from chatDelay.
   */
  public final void sendTextMessage(String message)
  {
    hideView();
    sendStringMessage(message);
    sendSequenced();
  }

  private void sendStringMessage(String message)
  {
    TextValue textMessage = new TextValue(message);
    post(-63, textMessage);
  }

  private void hideView()
  {
    listener.hide();
  }

  private void showView()
  {
    listener.show();
  }

  private void sendSequenced()
  {
    // The delay travels as the extra count argument of postWithCount.
    int delay = chatDelay.nextDelay();
    postWithCount(600, new Boolean(true), delay);
  }

  public final String getName()
  {
    return name;
  }

  /**
   * The seat id travels as the request code of a join request, which is posted under code 1410.
   */
  public final void sendSeat(int seatId)
  {
    TournamentJoinRequest request = buildJoinRequestWithCode(seatId);
    post(1410, request);
  }

  /**
   * Reserves the seat only when the table is playing and has that seat; in every other case it
   * releases it.
   */
  public final void moveSeat(int newSeat)
  {
    if (table.isPlaying() && table.hasSeatOf(newSeat))
    {
      SeatManager.getInstance().reserveSeat(table, newSeat);
    }
    else
    {
      SeatManager.getInstance().releaseSeat(table, newSeat);
    }
  }

  /**
   * Posts the table id with true in a TourEntryCount under code 1430.
   */
  public final void sendSeatUpdate()
  {
    int id = table.getId();
    post(1430, new TourEntryCount(id, true));
  }

  /**
   * Hands the attached table to the base class's forwardTournament.
   */
  public final void forwardTable()
  {
    forwardTournament(table);
  }

  public final void attachCurrent()
  {
    attachTournament(table);
  }

  /**
   * The table is saved before detachTable clears it. Suspending while detached saves null, and the
   * detach does nothing.
   */
  public final void suspend()
  {
    suspendedTable = table;
    detachTable();
    suspended = true;
  }

  /**
   * Re-attaching reposts the lobby request and registers with onIdle again, exactly as a fresh
   * attach does.
   */
  public final void resume()
  {
    attachTable(suspendedTable);
    suspended = false;
  }

  public final boolean isSuspended()
  {
    return suspended;
  }

  /**
   * Reads the table's protected flag and fails while detached.
   */
  public final boolean isLocked()
  {
    return table.isProtected();
  }

  public final String toString()
  {
    return "SpecificTournamentLogic";
  }

}
