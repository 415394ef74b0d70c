package balance;

import app.ui.ClientSession;
import connection.ConnectionInfo;
import messaging.MessageSender;
import net.melvalix.CommHandler;
import net.melvalix.DataPacket;
import net.talvora.Streamable;
import zenrilix.ClientEvent;
import zenrilix.EventChannel;

/**
 * Sends a view's commands to the server: a command packet over the sender of the view's connection, or a request
 * event straight onto the session's event channel.
 */
public abstract class CommandSender {

	private final EventChannel channel;

	protected CommandSender(EventChannel channel, ClientSession session) {
		this.channel = channel;
	}

	/** The sender of the commands. */
	public abstract MessageSender getController();

	/** The connection the commands go to. */
	public abstract ConnectionInfo getCommandTarget();

	/** Asks the server for everything the view shows again. */
	public abstract void requestRefresh();

	protected final void sendCommand(short code) {
		getController().send(getCommandTarget(), -30, new DataPacket(code));
	}

	protected final void sendCommand(short code, Streamable message) {
		getController().send(getCommandTarget(), -30, new DataPacket(code, message));
	}

	/** The session's event channel. */
	protected final EventChannel getChannel() {
		return channel;
	}

	protected final void sendCommand(CommHandler handler, int type, Object arg) {
		channel.enqueue(new ClientEvent(handler, type, arg));
	}
}
