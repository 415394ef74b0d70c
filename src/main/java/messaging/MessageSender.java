package messaging;

import connection.ConnectionInfo;

/**
 * Sends a request to the server of a connection, as the event that the
 * client's event channel turns into a packet.
 */
public interface MessageSender {

	void send(ConnectionInfo info, int eventType, Object arg);
}
