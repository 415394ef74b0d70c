package connection;

import disposal.Disposable;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import logging.Logger;

/**
 * Pool for currently used sockets, one socket per connection info.
 */
public class SocketManager implements Disposable {

	/*
	 * STATIC
	 */

	/** The only instance of this singleton class. */
	private static SocketManager instance;



	/*
	 * INSTANCE
	 */

	/** All sockets currently known by this manager. */
	private Hashtable sockets;



	/*
	 * PUBLIC INTERFACE
	 */

	/** Creates a SocketManager instance. */
	private SocketManager() {
		reset();
	}

	public final void reset() {
		if (sockets != null) {
			removeClosed();

			// warn if real sockets are being abandoned
			if (sockets.size() > 0 && !(sockets.elements().nextElement() instanceof FakeSocket)) {
				Logger.getInstance().log("Warning: abandoning valid sockets.");
			}
		}

		// create a new socket table, throw out the old one
		sockets = new Hashtable();
	}

	/** Returns the only instance of this singleton. */
	public static final synchronized SocketManager getInstance() {
		if (instance == null) {
			instance = new SocketManager();
		}
		return instance;
	}

	@Override
	public final void dispose() {
		instance = null;
	}

	/**
	 * Get a socket for the given info. A cached socket is returned directly
	 * if it is still valid, otherwise a new one is created.
	 * @param info A ConnectionInfo instance that helps to find a cached socket.
	 */
	public final synchronized SocketWrapper getSocket(ConnectionInfo info) throws IOException {
		return openSocket(info, false);
	}



	/*
	 * INTERNAL
	 */

	/** Variant that can create fake sockets. */
	private SocketWrapper openSocket(ConnectionInfo info, boolean fake) throws IOException {
		removeClosed();

		SocketWrapper result;
		result = (SocketWrapper) sockets.get(info);
		if (result != null && result.isValid()) {
			// reuse the cached socket
			Logger.getInstance().log("Warning: Reusing existing socket for " + info);

			Logger.getInstance().log("" + this);
			return result;
		}

		// remove and clean up any cached, but invalid socket
		sockets.remove(info);
		closeSocket(result);
		result = null;

		try {
			// create a new socket according to specified info
			if (fake) {
				result = new FakeSocket(info);
			}
			else result = new SafeSocket(info);

			sockets.put(info, result);
		}
		// socket couldn't be created for some reason
		catch (IOException e) {
			Logger.getInstance().log("Warning: Coudn't create socket " + info);

			throw e;
		}

		Logger.getInstance().log("" + this);
		return result;
	}

	/**
	 * Close the given socket.
	 * @param socket The socket to close, may be null.
	 */
	private void closeSocket(SocketWrapper socket) {
		if (socket != null) {
			socket.close();
		}

		Logger.getInstance().log("" + this);
	}

	/** Delete all sockets that are no more valid from the cache. */
	private void removeClosed() {
		Enumeration keys = sockets.keys();

		// test all objects in the hash table
		while (keys.hasMoreElements()) {
			ConnectionInfo info = (ConnectionInfo) keys.nextElement();
			SocketWrapper socket = (SocketWrapper) sockets.get(info);
			if (!socket.isValid()) {
				sockets.remove(info);
				closeSocket(socket);
			}
		}
	}

	public final String toString() {
		String result = "SocketManager";

		Enumeration elements = sockets.elements();
		if (elements.hasMoreElements()) {
			result += "\n";
		}

		while (elements.hasMoreElements()) {
			SocketWrapper socket = (SocketWrapper) elements.nextElement();
			result += "    " + socket + "\n";
		}

		return result;
	}
}
