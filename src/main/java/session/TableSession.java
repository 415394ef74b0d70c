package session;

import app.core.EventDispatcher;
import app.core.GameEvent;
import app.core.NamedEventSink;
import app.table.IdGenerator;
import app.ui.ChatEventSource;
import common.LobbyRequest;
import common.NodeSpec;
import connection.ConnectionInfo;
import connection.ConnectionManager;
import java.util.Enumeration;
import java.util.Observable;
import zenrilix.ClientEvent;

/**
 * The model of a lobby room on its connection: the room named <code>name</code> ("Ringgames"), which the client
 * enters once the connection is logged in (request -76, a {@link LobbyRequest} naming the room). The server answers
 * with the room's category tree (event 505), the tree the lobby's tabs are built from; the observers then hear
 * {@link #STATE_CHANGED}. Every other event of the connection is passed on to the observers as it is.
 */
public class TableSession extends Observable implements NamedEventSink {

	/** The room's category tree has arrived. */
	public static final Object STATE_CHANGED = "room entered";

	/** The room has been left. */
	public static final Object STATE_CLOSED = "room left";

	private final String name;
	private final MessageDispatcher sender;
	private ConnectionInfo connection;
	private NodeSpec root;
	private boolean entered;

	public TableSession(String name, int port, String key, MessageDispatcher sender) {
		this.name = name;
		this.sender = sender;
		connection = new ConnectionInfo(IdGenerator.nextId(), port, key);
		EventDispatcher.getInstance().register(this);
	}

	public final String getName() {
		return name;
	}

	public final ConnectionInfo getConnection() {
		return connection;
	}

	/** Binds the room to the connection, and enters it (again) if the connection is logged in. */
	public final void setConnection(ConnectionInfo info) {
		connection = info;
		if (ConnectionManager.getInstance().isInUse(info)) {
			enter();
		}
	}

	private void enter() {
		entered = true;
		sender.send(connection, -76, new LobbyRequest(name));
	}

	/** Leaves the room. */
	public final void close() {
		sender.send(connection, -77, new LobbyRequest(name));
		entered = false;
		root = null;
		setChanged();
		notifyObservers(STATE_CLOSED);
	}

	public final void handleEvent(GameEvent gameEvent) {
		if (!(gameEvent instanceof ChatEventSource)) {
			return;
		}
		ClientEvent event = ((ChatEventSource) gameEvent).getEvent();
		if (!event.matches(connection)) {
			return;
		}
		if (event.getType() == -1) {
			// logged in, or the connection has ended
			int status = ((Integer) event.getArg()).intValue();
			if (status == -1 && entered) {
				// broken: the sender's observers connect it again and show it connecting; the room is entered again
				// once it is logged in
				sender.getConnection(connection);
			}
			if (status != -2) {
				entered = false;
			} else if (!entered) {
				enter();
			}
		} else if (event.getType() == 505) {
			root = (NodeSpec) event.getArg();
			setChanged();
			notifyObservers(STATE_CHANGED);
		} else {
			setChanged();
			notifyObservers(event);
		}
	}

	/** The category tree; its root is the room, its children the lobby's top tabs. */
	public final NodeSpec getRootNode() {
		return root;
	}

	public final boolean isLoaded() {
		return root != null;
	}

	/** The name of the category of the given code, or null when the tree has none. */
	public final String getCategoryName(int code) {
		NodeSpec node = root == null ? null : find(root, code);
		return node == null ? null : node.getName();
	}

	private static NodeSpec find(NodeSpec node, int code) {
		if (node.getCode() == code) {
			return node;
		}
		for (Enumeration e = node.getChildren().elements(); e.hasMoreElements();) {
			NodeSpec found = find((NodeSpec) e.nextElement(), code);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
