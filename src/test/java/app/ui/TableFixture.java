package app.ui;

import app.core.EventQueue;
import app.core.GameApplet;
import app.core.EventSink;
import app.core.GameEvent;
import app.core.ResourceLoader;
import app.core.Screen;
import app.core.ScreenHandler;
import app.core.TestArchives;
import app.table.IdGenerator;
import app.table.TourneyFixture;
import app.util.ConfigStore;
import balance.PokerTableLogic;
import common.PlayerList;
import common.WaitingEntry;
import connection.ConnectionInfo;
import connection.ConnectionManager;
import factory.TestSkin;
import factory.WidgetFactory;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Properties;
import localization.LocalizedResources;
import net.melvalix.CommHandler;
import net.melvalix.DataPacket;
import net.melvalix.StandInConnection;
import net.soltetix.Action;
import net.soltetix.BettingStructure;
import net.soltetix.CardsInfo;
import net.soltetix.GameStateInfo;
import net.soltetix.TableConfig;
import net.talvora.Streamable;
import standin.AppletHost;
import standin.CodeBaseServer;
import standin.GameServer;
import standin.Scenario;
import zenrilix.ClientEvent;
import zenrilix.EventChannel;

/**
 * A hold'em table window as the lobby opens it, logged in to the stand-in game server as alice (player 1001): the
 * program's data packed as the start packs it (language, table skin), a dollar currency (code 1, cents), the
 * table's view set up with a state of ten seats, and the table's packets read by the program's event channel.
 * What the table sends goes to the stand-in server, which logs it. The player notes are kept in the test's folder.
 */
public final class TableFixture {

	/**
	 * The player's name and id: the session logs in with them, and tests seat alice under MY_ID.
	 */
	public static final String ME = "alice";
	public static final int MY_ID = 1001;

	/**
	 * Static, so the code base is packed once per run and every fixture reads the same files.
	 */
	private static File codeBase;
	/**
	 * The table skin is loaded once and shared by every fixture, as the factory it yields is put
	 * into each new context.
	 */
	private static GraphicsLoader loader;

	/**
	 * The client started as the applet host starts it (its setupGame: the connections' listener and login keys, the
	 * event channel, the player's notes), with the applet tag's parameters, an event queue the tests run, and the
	 * player logged in; it builds no lobby.
	 */
	static class TestSession extends ClientSession {
		/**
		 * The client posts its events here, and nothing handles them until run() takes them off on
		 * the test's thread.
		 */
		final EventQueue queue = new EventQueue();

		final Properties parameters = new Properties();

		/**
		 * The parameters are in place before setupGame runs, so anything it asks of getParameter
		 * is already there.
		 */
		TestSession(int gamePort) {
			resourceManager = AppContext.getInstance().getLocalizedResources();
			parameters.setProperty("game-port", Integer.toString(gamePort));
			parameters.setProperty("player-id", Integer.toString(MY_ID));
			parameters.setProperty("login-keys", "11,22,33,44");
			setupGame();
			// A bare screen stands for the lobby; no lobby screen is built.
			gameView = new ScreenHandler(792, 550, null, this, "lobby");
			gameView.setScreen(new Screen(gameView));
			handleNotice(new PlayerList(MY_ID, ME, 4));
		}

		/** the applet tag's parameters */
		public String getParameter(String name) {
			// Null for a name the tag does not set.
			return parameters.getProperty(name);
		}

		public EventQueue getEventQueue() {
			return queue;
		}
	}

	public final StandInConnection link;
	public final TestSession session;
	/**
	 * Handed to the view in setupTable.
	 */
	public final EventChannel requests = new EventChannel();
	/**
	 * Fed only by receive(type, byte[]), so each next() there returns the event of the packet just
	 * put in.
	 */
	private final EventChannel inbound = new EventChannel();
	public ScreenHandler host;
	public AbstractTableView view;

	public TableFixture() throws Exception {
		// The context comes first, because TestSession's constructor reads its localized
		// resources.
		loadContext();
		link = new StandInConnection(60);
		link.connect(StandInConnection.KEYS);
		link.next(-1);
		// The session is made after the link, since it takes its game port from the link's server.
		session = new TestSession(link.server.getPort());
	}

	/** The program's data in the context, as the client has it after the login; the table skin loaded once. */
	static synchronized void loadContext() throws Exception {
		// Only the packing and user.home happen once. The context is filled again on every call,
		// because close() takes it away with the session.
		if (codeBase == null) {
			codeBase = Files.createTempDirectory("table").toFile();
			standin.Packer.pack(new File("src/main/res"), codeBase);
			// the player notes the client keeps under the user's home
			System.setProperty("user.home", codeBase.getPath());
		}
		ResourceLoader language = TestArchives.load(Files.readAllBytes(new File(codeBase, "language.res").toPath()));
		AppContext context = AppContext.getInstance();
		context.setResourceProvider(new ResourceProvider(language));
		context.setLocalizedResources(new LocalizedResources(language));
		Properties properties = new Properties();
		// The configuration is entry 100 of the language archive, read as a properties file.
		properties.load(new ByteArrayInputStream(language.readBytes(100)));
		ConfigStore config = new ConfigStore();
		config.load(properties);
		context.setConfig(config);
		context.setWidgetFactory(new WidgetFactory(TestSkin.resources(), language));
		context.setEnvironment(new Environment("poker4", TestArchives.load(Files.readAllBytes(new File(codeBase, "lobby.res").toPath()))));
		context.setBuildNumber("1");
		// The table keys made in openWindow come from this generator.
		IdGenerator.init("127.0.0.1");
		TourneyFixture.loadDollars();
		// run() is called on this thread, so the factory is ready by the time it is put into the
		// context below.
		if (loader == null) {
			loader = new GraphicsLoader(new File(codeBase, "table.res").toURI().toURL(), null);
			loader.run();
		}
		context.setTableFactory(loader.getFactory());
	}

	/** A player seated in the state, with the chips in cents. */
	public static WaitingEntry player(int id, String name, int chips) {
		// Only the id, name and chips vary; the other fields are zero for every player.
		return new WaitingEntry(id, name, "Stockholm", chips, 0, 0, (byte) 0, (byte) 0);
	}

	/** The state of a ring table of ten seats, blinds 1/2 dollars, no hand running, the players in their seats. */
	public static GameStateInfo state(WaitingEntry[] players) {
		// The array's length gives the seat count, so ten entries, most of them null, make a
		// ten-seat table. The currency is code 1 and the blinds are 100/200 cents.
		int seats = players.length;
		return new GameStateInfo(new TableConfig("p:table7", "Aldebaran", (byte) seats, 7, (byte) 0), (short) 1, 0,
				(byte) -1, 0, (byte) -1, new BettingStructure(100, 200, new int[0]), players, new int[seats],
				new boolean[seats], new boolean[seats], new CardsInfo());
	}

	/** The state with the player of the seat sitting in (active). */
	public static GameStateInfo sittingIn(GameStateInfo state, int seat) {
		// Seats already active stay active, and the given seat is added. The per-seat amounts and
		// the other per-seat flags start from zero rather than being copied.
		int seats = state.getTableConfig().getMaxPlayers();
		WaitingEntry[] players = new WaitingEntry[seats];
		boolean[] active = new boolean[seats];
		for (int i = 0; i < seats; i++) {
			players[i] = state.getPlayerInfo(i);
			active[i] = state.isSeatActive(i) || i == seat;
		}
		return new GameStateInfo(state.getTableConfig(), state.getCurrencyCode(), state.getHandNumber(),
				(byte) state.getDealerSeat(), state.getPot(), (byte) state.getBettingRound(), state.getBettingStructure(),
				players, new int[seats], active, new boolean[seats], state.getCards());
	}

	/**
	 * Opens a table window as the lobby does: the presenter opens the table's connection (ConnectionManager.onIdle),
	 * then the window shows a TableView. The table's connection reports to the client's event channel.
	 */
	public TableView openWindow(int gameVariant) {
		ConnectionInfo info = new ConnectionInfo("127.0.0.1", link.server.getPort(), IdGenerator.tableKey(7));
		ConnectionManager.getInstance().onIdle(info);
		// Looked up with the same info that onIdle opened it with.
		table = ConnectionManager.getInstance().getConnection(info);
		host = new ScreenHandler(792, 550, null, session, "table");
		TableView window = new TableView(host, 7, session, loader, gameVariant, 0, (short) 1);
		host.setScreen(window);
		window.showAll();
		return window;
	}

	/** the table's own connection */
	public CommHandler table;

	/** The next event of the client's connections, to the window. */
	public ClientEvent deliver() {
		// The screen is read for each event, because the -16 event replaces the TableView with the
		// game's view.
		ClientEvent event = session.getConnection().next();
		host.getScreen().handleEvent(new ChatEventSource(host.getScreen(), event));
		return event;
	}

	/** The server sends the table's state on the table's connection. */
	public void sendState(GameStateInfo state) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		state.write(new DataOutputStream(bytes));
		// Packet -14 goes in as if it had arrived on the table's connection, so the window gets it
		// through the client's own channel.
		session.getConnection().update(table, new DataPacket((short) -14, bytes.toByteArray()));
	}

	/** Opens the window with the view of the game and sets it up with the state (as TableView does on -16). */
	public AbstractTableView open(int gameVariant, GameStateInfo state) throws IOException {
		host = new ScreenHandler(792, 550, null, session, "table");
		// No connection is opened here: the game's view is made at once and given the state,
		// without waiting for a packet.
		TableView waiting = new TableView(host, 7, session, loader, gameVariant, "p:table7", (short) 1);
		view = waiting.createView();
		host.setScreen(view);
		view.setupTable(link.handler, requests, loader, state, ME);
		// The state also goes through the view as a -14 packet, and a second of the event loop
		// then lets what the state started play out.
		receive(-14, state);
		run(1000);
		return view;
	}

	public PokerTableLogic logic() {
		return view.getTableBoard();
	}

	/** the table skin's settings (entry 500) */
	public ConfigStore config() {
		return loader.getFactory().getSettings();
	}

	public PokerTablePanel panel() {
		return (PokerTablePanel) logic().updates();
	}

	/**
	 * The server sends the packet: the event channel reads it as it reads the connection's packets, the window gets
	 * the event (packet -14 is the state, event -16).
	 */
	public void receive(int type, Streamable payload) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Without a payload the packet is sent with no data.
		if (payload != null) {
			payload.write(new DataOutputStream(bytes));
		}
		receive(type, bytes.toByteArray());
	}

	/** writes a packet's data as the server does */
	public interface Payload {
		void write(DataOutputStream out) throws IOException;
	}

	public void receive(int type, Payload payload) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		payload.write(new DataOutputStream(bytes));
		receive(type, bytes.toByteArray());
	}

	/** Packet 7: the seat is to act, with the options (Action's bits), the amount to call and the bet range. */
	public void betRequest(int seat, int options, int toCall, int min, int max) throws IOException {
		// For example, betRequest(4, FOLD | CALL | RAISE, 200, 400, 8000) asks seat 4 to call $2
		// or to bet between $4 and $80.
		receive(7, out -> {
			out.writeByte(1);
			out.writeByte(seat);
			out.writeByte(1);
			new Action(seat, (byte) options, toCall, Action.RANGE, new int[] { min, max }).write(out);
			out.writeByte(0);
			out.writeByte(0);
		});
	}

	public void receive(int type, byte[] payload) {
		// The packet is read and handled on the caller's thread, so the view has acted on it when
		// receive returns.
		inbound.update(link.handler, new DataPacket((short) type, payload));
		ClientEvent event = inbound.next();
		view.handleEvent(new ChatEventSource(view, event));
	}

	/** the end of a stretch of the event loop */
	private static final class Mark extends GameEvent {
		Mark(EventSink source) {
			super(source);
		}
	}

	/**
	 * Runs the client's event loop for the milliseconds (as the applet's thread does: each event to its source):
	 * the window's animations, delayed events and posted actions.
	 */
	public void run(int millis) {
		// The mark is given the view as its source only so that the event has one. It is never
		// handled, as the loop stops when it comes out.
		Mark mark = new Mark(view);
		session.queue.postDelayedEvent(mark, millis);
		for (GameEvent event = session.queue.waitNextEvent(); event != mark; event = session.queue.waitNextEvent()) {
			event.getSource().handleEvent(event);
		}
	}

	/** Waits for the stand-in server to log a packet of the type from the table, returns its line. */
	public String sent(int type) throws InterruptedException {
		// The spaces on both sides keep type 13 from matching a "133" line. The whole log is
		// scanned each time, so a line logged before the call counts too.
		String prefix = ": " + type + " ";
		// Polls 500 times, 10 ms apart: about five seconds before null.
		for (int i = 0; i < 500; i++) {
			String[] lines = link.serverLog.toString().split("\n");
			for (int j = 0; j < lines.length; j++) {
				if (lines[j].contains(prefix)) {
					return lines[j];
				}
			}
			Thread.sleep(10);
		}
		return null;
	}

	/**
	 * The program from its start: the program's data packed into a code base served on 127.0.0.1, the stand-in game
	 * server playing stubs/scenario.txt with the extra lines, and the applet tag's class (Poker4Applet) opened in the
	 * stand-in applet host with the tag's login keys replaced by these and the parameters (name=value) set, as
	 * standin.Start does.
	 */
	public static final class AppletStart {
		public final GameServer server;
		/** what the stand-in server logs */
		public final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
		public final GameApplet applet;
		private final AppletHost host;

		public AppletStart(String keys, String scenarioLines, String... parameters) throws Exception {
			File codeBase = Files.createTempDirectory("codebase").toFile();
			standin.Packer.pack(new File("src/main/res"), codeBase);
			int port;
			// The socket only finds a free port and is closed so that the code base server can
			// bind it.
			try (ServerSocket free = new ServerSocket(0)) {
				port = free.getLocalPort();
			}
			new CodeBaseServer(port, codeBase).start();
			// The extra lines are appended as they are, so each must end with its own newline.
			String scenario = new String(Files.readAllBytes(new File("stubs/scenario.txt").toPath())) + scenarioLines;
			// Port 0 lets the game server choose its port, which the tag is given below. The
			// stream flushes automatically, so the log shows each line as it is printed.
			server = new GameServer(0, new Scenario(new StringReader(scenario)), new PrintStream(serverLog, true));
			server.start();
			Properties tag = new Properties();
			try (FileReader in = new FileReader("stubs/applet-tag.properties")) {
				tag.load(in);
			}
			// These override the tag file, and the parameters set after them can override them in
			// turn.
			tag.setProperty("game-port", String.valueOf(server.getPort()));
			tag.setProperty("login-keys", keys);
			for (int i = 0; i < parameters.length; i++) {
				// Each parameter is name=value with a single '='.
				tag.setProperty(parameters[i].split("=")[0], parameters[i].split("=")[1]);
			}
			// The tag's "code" names the applet class, which needs a public no-argument
			// constructor.
			applet = (GameApplet) Class.forName(tag.getProperty("code")).getDeclaredConstructor().newInstance();
			host = new AppletHost(applet, new URL("http://127.0.0.1:" + port + "/"), tag);
			host.open();
		}

		public void close() throws IOException {
			// The applet is stopped and destroyed before its host and the server it talks to go.
			applet.stop();
			applet.destroy();
			host.dispose();
			server.close();
		}
	}

	/** a private field of the object (of its class or a superclass), or an element of it */
	public static Object field(Object owner, String name, int... index) {
		// Searches from the object's runtime class upward but not Object itself. The first class
		// that declares the name wins, so a subclass's field hides a superclass's field of the
		// same name.
		for (Class type = owner.getClass(); type.getSuperclass() != null; type = type.getSuperclass()) {
			try {
				type.getDeclaredField(name);
				return field(owner, type, name, index);
			}
			catch (NoSuchFieldException e) {
				// the superclass's
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** a private field of the object of the class (of the class for a static one), or an element of it */
	public static Object field(Object owner, Class type, String name, int... index) {
		// With a null owner, only a static field can be read.
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			Object value = f.get(owner);
			// Only the first index is used, and it reads an element of an array field.
			return index.length == 0 ? value : java.lang.reflect.Array.get(value, index[0]);
		}
		catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** the rows of a list (a table's log, its transcript) as one text, a space after each */
	public static String text(app.widgets.ListBox list) {
		// Each row is an Object[] whose first element has a "text" field. Two rows "a" and "b"
		// give "a b ".
		java.util.Vector rows = (java.util.Vector) field(list, "rows");
		String text = "";
		for (int i = 0; i < rows.size(); i++) text += field(((Object[]) rows.elementAt(i))[0], "text") + " ";
		return text;
	}

	public void close() throws IOException {
		// Null when no window was opened.
		if (host != null) {
			host.disposeWindow();
		}
		// as the applet is destroyed: its connections (the table's too, which it started), its event channel and the
		// client's parts (the context and the other singletons) go
		session.destroy();
		// The channels and the link are closed after the session.
		requests.close();
		inbound.close();
		link.close();
	}
}
