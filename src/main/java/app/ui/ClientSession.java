package app.ui;

import app.core.EventQueue;
import app.core.GameApplet;
import app.core.ResourceLoader;
import app.core.Screen;
import app.core.ScreenEvent;
import app.core.ScreenHandler;
import app.core.SoundManager;
import app.table.IdGenerator;
import common.PlayerList;
import connection.ConnectionManager;
import connection.ConnectionObserver;
import disposal.ComponentRegistrar;
import disposal.DisposableCollection;
import factory.WidgetFactory;
import font.Palette;
import galmenex.GalmeNexManager;
import localization.LocalizedResources;
import R.CurrencyContext;
import zenrilix.EventChannel;

/**
 * The poker client applet: starts the client's parts, keeps the session's state and shows the lobby.
 * <p>
 * Applet parameters (besides GameApplet's <code>res-language</code> and <code>res-archive</code>):
 * <code>game-port</code>, the port of the game server on the code base's host; <code>player-id</code>, the id the
 * player logs in with; <code>login-keys</code>, the four login keys, comma separated.
 */
public class ClientSession extends GameApplet implements ConnectionProvider {

	/** the channel every connection reports to; its events are posted to the applet's event queue */
	private EventChannel channel;

	/** the logged-in player, from the login reply */
	private PlayerList user;

	/**
	 * Registers the client's singletons for disposal, gives the connections their listener and login keys, takes
	 * the login id, creates the session's event channel and opens the player's notes.
	 */
	protected void setupGame() {
		AppContextHolder.getInstance().setContext(this);
		ComponentRegistrar.registerAll();
		ConnectionManager.getInstance().setListener(this);
		int[] keys = parseKeys(getParameter("login-keys"));
		ConnectionManager.getInstance().setSettings(keys, keys);
		AppContext context = AppContext.getInstance();
		int playerId = Integer.parseInt(getParameter("player-id"));
		context.setTolerance(playerId);
		context.setPlayerId(playerId);
		channel = new EventChannel();
		context.setChannel(channel);
		context.setConnectionObserver(new ConnectionObserver(ConnectionManager.getInstance()));
		GalmeNexManager.getInstance().init(this);
		user = new PlayerList(playerId, "", 0);
	}

	private static int[] parseKeys(String parameter) {
		String[] values = parameter.split(",");
		int[] keys = new int[4];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = Integer.parseInt(values[i].trim());
		}
		return keys;
	}

	/** Starts posting the connections' events, and has the first frame drawn. */
	protected void onEventQueueCreated() {
		new CommBridgeThread(channel, this, getGameName()).start();
		getEventQueue().postEvent(new ScreenEvent(this));
	}

	/**
	 * Fills the context from the archives: the lobby skin's widget factory, the localization, the environment and
	 * the currency context of the lobby connection.
	 */
	protected void initResources(ResourceLoader resources) {
		AppContext context = AppContext.getInstance();
		context.setBuildNumber(getBuildNumber());
		context.setLocalizedResources(resourceManager);
		context.setWidgetFactory(new WidgetFactory(resources, languageResources));
		context.setEnvironment(new Environment(getClientCode(), resources));
		IdGenerator.init(getSessionId());
		context.setCurrencyContext(new CurrencyContext("currencies", getLobbyAddress(), IdGenerator.next(), context.newSender()));
	}

	/** The ring-game lobby. */
	protected Screen createScreen(ResourceLoader resources, ScreenHandler gameView) {
		return new RingGameLobbyScreen(gameView, this, null, getGameName());
	}

	/** None: the game view draws in full colour. */
	protected Palette createPalette(ResourceLoader resources) {
		return null;
	}

	protected String getBuildInfo() {
		return getBuildNumber() + " (" + getOnrString() + ")";
	}

	protected String getClientCode() {
		return "poker4";
	}

	protected String getGameName() {
		return "Poker";
	}

	/** Stops the event loop, the connections and the posting of their events, and disposes of the client's parts. */
	public void destroy() {
		super.destroy();
		channel.close();
		DisposableCollection.getInstance().disposeAll();
	}

	public final EventQueue getConnectionHandle() {
		return getEventQueue();
	}

	/** The host of the game server: the code base's. */
	public final String getSessionId() {
		return getServerHost();
	}

	/** The port of the game server's lobby. */
	public final int getLobbyAddress() {
		return Integer.parseInt(getParameter("game-port"));
	}

	public final EventChannel getConnection() {
		return channel;
	}

	/** The logged-in player; before the login reply, the login id with no name. */
	public final PlayerList getUser() {
		return user;
	}

	public final Permissions getPermissions() {
		return new Permissions(user.getPermissions());
	}

	/** The site's name: its host's. */
	public final String getSiteName() {
		return getServerHost();
	}

	/**
	 * Takes the login reply: the player, the id and the permissions. The screen shown is shown again, so that it
	 * shows the player.
	 */
	public final void handleNotice(PlayerList notice) {
		user = notice;
		AppContext.getInstance().setPlayerId(notice.getId());
		// the player's sound preference (flag 0) takes effect
		if (settings.isEnabled(0)) {
			SoundManager.getInstance().resume();
		} else {
			SoundManager.getInstance().pause();
		}
		gameView.getScreen().showAll();
	}

	// table: the player's preferences, the language archive's resources

	/**
	 * The preferences a new player starts with: animations and the dealer's messages in the chat (flag 0, sound
	 * off, is clear).
	 */
	private static final long DEFAULT_SETTINGS = (1L << 1) | (1L << 5);

	private Settings settings = new Settings(DEFAULT_SETTINGS);

	public final Settings getSettings() {
		return settings;
	}

	/**
	 * Keeps the preferences the player saved.
	 */
	public final void update(Settings settings) {
		this.settings = settings;
	}

	public final LocalizedResources getResources() {
		return resourceManager;
	}
}
