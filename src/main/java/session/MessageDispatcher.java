package session;

import connection.ConnectionInfo;
import connection.ConnectionManager;
import java.util.Observable;
import messaging.MessageSender;
import zenrilix.ClientEvent;
import zenrilix.EventChannel;

/**
 * The client's {@link MessageSender}: it finds the connection of the info,
 * tells its observers (the connection observer, which connects connections
 * that are not in use, and the views of that connection) which connection
 * is used, and queues the request on the event channel, which sends it.
 */
public class MessageDispatcher extends Observable implements MessageSender {

	private final EventChannel channel;

	public MessageDispatcher(EventChannel channel) {
		this.channel = channel;
	}

	public final void send(ConnectionInfo info, int eventType, Object arg) {
		ClientEvent event = new ClientEvent(ConnectionManager.getInstance().getConnection(info), eventType, arg);
		setChanged();
		notifyObservers(info);
		channel.enqueue(event);
	}
}
