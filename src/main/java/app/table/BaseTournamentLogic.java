package app.table;

import app.core.EventDispatcher;
import app.core.NamedEventSink;
import connection.ConnectionInfo;
import java.util.Timer;
import java.util.TimerTask;
import messaging.MessageSender;

/**
 * The base of a tournament's logic: it takes the server's events as a named sink of the event dispatcher, posts the
 * tournament's requests, and hands the tournament to its lobby (the details, the main event of a flight).
 */
public abstract class BaseTournamentLogic implements NamedEventSink
{
    private final MessageSender sender;

    private TableDialog lobby;

    public BaseTournamentLogic(MessageSender sender)
    {
        this.sender = sender;
    }

    /** Makes the logic receive the server's events. */
    protected final void initialize()
    {
        EventDispatcher.getInstance().register(this);
    }

    /** Sets the tournament lobby the logic works for. */
    public final void setLobby(TableDialog lobby)
    {
        this.lobby = lobby;
    }

    protected final void send(ConnectionInfo info, int eventType, Object arg)
    {
        sender.send(info, eventType, arg);
    }

    /** Sends the request after the given delay, ms. */
    protected final void sendWithCount(final ConnectionInfo info, final int eventType, final Object arg, int delay)
    {
        new Timer(true).schedule(new TimerTask()
        {
            public void run()
            {
                sender.send(info, eventType, arg);
            }
        }, delay);
    }

    /** Shows the tournament's details. */
    protected final void forwardTournament(GameInfo tournament)
    {
        lobby.showInfo(tournament);
    }

    /** Goes to the main event of the tournament's flight. */
    protected final void attachTournament(GameInfo tournament)
    {
        lobby.selectTournament(tournament.getMainEventId());
    }
}
