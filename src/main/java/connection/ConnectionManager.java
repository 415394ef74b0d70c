package connection;

import app.ui.AppContext;
import assertions.Assert;
import balance.Feature;
import balance.FeatureManager;
import disposal.Disposable;
import java.util.Enumeration;
import java.util.Hashtable;
import logging.LogTags;
import logging.Logger;
import net.melvalix.CommHandler;
import net.melvalix.CommHandlerListener;

public class ConnectionManager implements Disposable, ConnectionPolicy {
	/*
	 * STATIC
	 */

	/** The only instance of this singleton class. */
	private static ConnectionManager instance;



	/*
	 * INSTANCE
	 */

	private boolean reuseAllowed = true;

	private ConnectionFactory factory;

	/** Holds all currently known comm handlers (by their ConnectionInfo). */
	private Hashtable connections = new Hashtable();

	/** Holds all comm handler currently scheduled to disconnect/timeout. */
	private Hashtable killScheduled = new Hashtable();

	/** The delay in milliseconds between scheduling the kill procedure for a comm handler, and actually killing it. */
	private long killDelayMillis = 0;

	/** Worker thread that garbage-collects comm handlers that are scheduled to disconnect/timeout. */
	private ConnectionKiller killer;

	/** Listener object that will be set on each configured CommHandler instance. */
	private CommHandlerListener listener = null;

	private boolean settingsRead = false;

	private boolean killEnabled = true;

	private int[] signedSettings;

	private int[] plainSettings;


	private ConnectionManager() { }

	/** Returns the only instance of this singleton. */
	public static final ConnectionManager getInstance() {
		if (instance == null) {
			instance = new ConnectionManager();
		}
		return instance;
	}

	public final void dispose() {
		instance = null;
	}

	/** Get the matching and initialized CommHandler instance for the specified info. */
	public final synchronized CommHandler getConnection(ConnectionInfo info) {
		// mark this connection as still active
		killScheduled.remove(info);

		// get connection to server, reuse or create it now
		CommHandler handler = connect(info);

		// store the handler for later reuse
		storeConnection(info, handler);

		return handler;
	}

	/** Get the CommHandler for the specified info, reusing a live one or creating a new one. */
	public final synchronized CommHandler connect(ConnectionInfo info) {
		Assert.notNull(info);
		Assert.notNull(listener);

		if (factory == null) factory = new DefaultConnectionFactory();
		loadSettings();
		removeDead();

		// get handler for given connection info
		CommHandler handler = findConnection(info);

		// return existing handler if it is still alive
		if (isAlive(handler)) {
			return handler;
		}

		// create a CommHandler instance and initialize it from scratch
		handler = createConnection(info, listener);

		// store the handler for later reuse
		storeConnection(info, handler);

		return handler;
	}

	/** Called for idle connections; connects them with the settings for their type. */
	public void onIdle(ConnectionInfo info) {
		trace("Received connection request for " + info);
		sendSettings(info, AppContext.getInstance().getTolerance(), settingsFor(info));
	}

	private void sendSettings(ConnectionInfo info, int tolerance, int[] nrs) {
		getConnection(info).connect(tolerance, nrs, 16);
	}

	private int[] settingsFor(ConnectionInfo info) {
		int[] result = new int[] { 0, 0, 0, 0 };
		if (info.isPlain()) result = plainSettings;
		else if (info.isSigned()) result = signedSettings;
		else Assert.fail("Received request to connect to unknown connection type: " + info.getKey());
		return result;
	}

	/** If the comm handler for the specified info is connected. */
	public synchronized final boolean isInUse(ConnectionInfo info) {
		return connect(info).isConnected();
	}

	public synchronized final boolean isKeptAlive(ConnectionInfo info) {
		return killScheduled.containsKey(info);
	}

	/** If the specified handler is configured for the specified info. */
	public final boolean isSameConnection(ConnectionInfo info, CommHandler handler) {
		return connect(info) == handler;
	}

	/** Set the listener to use for new connections. */
	public final void setListener(CommHandlerListener listener) {
		this.listener = listener;
	}

	/** Schedule all known comm handlers for kill. */
	public final synchronized void killExpired() {
		Enumeration currentKeys = connectionKeys();
		while (currentKeys.hasMoreElements()) {
			ConnectionInfo info = (ConnectionInfo) currentKeys.nextElement();
			scheduleKill(info);
		}
	}

	/** Schedule the specified CommHandler instance for later removal from cache. */
	public synchronized final void scheduleKill(ConnectionInfo info) {
		Assert.notNull(info);

		CommHandler handler = findConnection(info);

		// disconnect the handler immediately if delayed killing is disabled
		if (!killEnabled) {
			if (handler != null) handler.disconnect();
			return;
		}

		if (isAlive(handler) && handler.isConnected()) {
			// kick off thread to clean up killed handlers if not already running
			if (killer == null) {
				trace("Starting killer thread");
				killer = new ConnectionKiller();
				killer.startWithDelay(killDelayMillis / 4);
			}

			// schedule direct later disconnect for this handler if not already scheduled
			if (!killScheduled.containsKey(info)) {
				trace("Scheduling CommHandler for kill: " + info.toString());
				killScheduled.put(info, new Long(System.currentTimeMillis()));
			}
		}
	}

	/**
	 * Gets called periodically by the ConnectionKiller thread.
	 */
	final synchronized void cleanUpKilled() {
		trace("In cleanUpKilledReferences");

		if (killScheduled == null) return;

		if (killScheduled.isEmpty()) {
			trace("No commHandlers scheduled for kill, interrupting thread.");
			killer.halt();
			killer = null;
		}

		Enumeration keys = killScheduled.keys();
		Object key;
		while (keys.hasMoreElements()) {
			key = keys.nextElement();
			ConnectionInfo info = (ConnectionInfo) key;
			if ((((Long) killScheduled.get(info)).longValue() + killDelayMillis) <= System.currentTimeMillis()) {
				trace("References before kill");
				logConnections();
				CommHandler handler = (CommHandler) connections.get(info);
				if (handler != null) handler.disconnect();
				trace("Killing CommHandler: " + info);
				handler = null;
				connections.remove(info);
				killScheduled.remove(info);
				trace("references after kill");
				logConnections();
			}
		}
	}


	/** Returns the current number of open (logically valid) connections. */
	private final int countValid() {
		removeDead();
		return connections.size();
	}

	private void loadSettings() {
		if (!settingsRead && AppContext.getInstance() != null && AppContext.getInstance().getEnvironment() != null) {
			// store the kill delay (seconds to milliseconds)
			killDelayMillis = AppContext.getInstance().getEnvironment().getConfig().getInt("SHUTDOWN_DELAY_SEK") * 1000;
			killEnabled = FeatureManager.getInstance().isEnabled(Feature.TEMP_CONNECTION_DELAY_ENABLED);
			// mark settings as loaded
			settingsRead = true;
		}


	}

	/** Find the CommHandler matching the specified ConnectionInfo instance. */
	private CommHandler findConnection(ConnectionInfo info) {
		Assert.notNull(info);

		Object result = connections.get(info);
		if (result == null) return null;

		Assert.isTrue(result instanceof CommHandler);
		return (CommHandler) result;
	}

	/** Returns whether the given handler exists and is still valid. */
	private boolean isAlive(CommHandler handler) {
		if (handler == null) return false;
		return handler.isValid();
	}

	/** Instantiate a CommHandler from scratch using the given listener and ConnectionInfo. */
	private CommHandler createConnection(ConnectionInfo info, CommHandlerListener listener) {
		return factory.create(info, listener, reuseAllowed);
	}

	/** Store the given connection for later lookup. */
	private void storeConnection(ConnectionInfo info, CommHandler handler) {
		Object result = connections.get(info);
		// do nothing if the connection is already registered
		if (result == null ||
			result != handler) {
			connections.put(info, handler);
		}
	}

	/**
	 * Log all current and valid communication handlers as debug message.
	 */
	private void logConnections() {
		final Enumeration keys = connections.keys();

		trace("Listing number of valid CommHandlers: (" + countValid() + ")");

		while (keys.hasMoreElements()) {
			ConnectionInfo info = (ConnectionInfo) keys.nextElement();
			trace("\t[" + info + "]");
		}
		trace("");
	}

	/** Removes invalid handlers from the cache. */
	private void removeDead() {
		final Enumeration keys = connections.keys();
		while (keys.hasMoreElements()) {
			ConnectionInfo info = (ConnectionInfo) keys.nextElement();
			CommHandler handler = (CommHandler) connections.get(info);
			if (!handler.isValid()) {
				connections.remove(info);
			}
		}
	}

	private Enumeration connectionKeys() {
		return connections.keys();
	}

	private void trace(String message) {
		Logger.getInstance().log(LogTags.DEBUG, message);
	}

	public void setSettings(int[] signedSettings, int[] plainSettings) {
		this.signedSettings = signedSettings;
		this.plainSettings = plainSettings;
	}
}
