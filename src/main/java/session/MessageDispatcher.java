package session;

import connection.ConnectionInfo;
import connection.ConnectionManager;
import java.util.Observable;
import messaging.MessageSender;
import net.melvalix.CommHandler;
import zenrilix.ClientEvent;
import zenrilix.EventChannel;

/**
 * The client's {@link MessageSender}: it finds the connection of the info,
 * tells its observers when that connection is not in use (the connection
 * observer, which connects connections that are not in use, and the views of
 * that connection, which show that it is connecting again), and queues the
 * request on the event channel, which sends it.
 */
public class MessageDispatcher extends Observable implements MessageSender {

	private final EventChannel channel;

	public MessageDispatcher(EventChannel channel) {
		this.channel = channel;
	}

	public final void send(ConnectionInfo info, int eventType, Object arg) {
		channel.enqueue(new ClientEvent(getConnection(info), eventType, arg));
	}

	/** The connection of the info; the observers are told when it is not in use. */
	public final CommHandler getConnection(ConnectionInfo info) {
		CommHandler handler = ConnectionManager.getInstance().getConnection(info);
		if (!handler.isConnected()) {
			setChanged();
			notifyObservers(info);
		}
		return handler;
	}
}
