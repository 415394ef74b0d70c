package standin;

import common.GameInfo;
import common.NodeSpec;
import common.PlayerEntry;
import common.QueuedMessage;
import common.WaitingEntry;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;
import net.soltetix.GameSettings;
import net.soltetix.TableInfoMessage;
import net.soltetix.TableStatsInfo;
import net.talvora.Streamable;

/**
 * Stands in for the game server's ring-game lobby: the scenario's lobby categories, its tables, the players seated
 * at them, their waiting lists and statistics, the welcome text and the VIP players' whereabouts, as the client's
 * lobby messages. A table's connection key is "p:table" and its id. A player creates a private table of the
 * scenario's game settings: it is added to the scenario's tables for the rest of the session, so every lobby lists it.
 */
class Lobby {

	/** The name of the room the client enters. */
	static final String ROOM = "Ringgames";

	private final Scenario scenario;

	Lobby(Scenario scenario) {
		this.scenario = scenario;
	}

	/** The category tree: the room, its top categories (parent 0) and theirs. */
	NodeSpec tree() {
		return node(ROOM, 0);
	}

	private NodeSpec node(String name, int code) {
		Vector categories = scenario.records("category");
		Vector children = new Vector();
		for (int i = 0; i < categories.size(); i++) {
			String[] c = (String[]) categories.elementAt(i);
			if (Integer.parseInt(c[3]) == code) {
				children.addElement(node(c[2], Integer.parseInt(c[1])));
			}
		}
		NodeSpec[] array = new NodeSpec[children.size()];
		children.copyInto(array);
		return new NodeSpec(name, (short) code, array);
	}

	/** The game settings a player may create a private table of, as the client reads an InfoVector of them. */
	byte[] settings() throws IOException {
		Vector settings = new Vector();
		Vector records = scenario.records("settings");
		for (int i = 0; i < records.size(); i++) {
			String[] s = (String[]) records.elementAt(i);
			settings.addElement(new GameSettings(Integer.parseInt(s[1]), s[2], Short.parseShort(s[6]),
				Long.parseLong(s[7]), Long.parseLong(s[8]), Byte.parseByte(s[5]), Byte.parseByte(s[9])));
		}
		return list(settings, "GameSettings");
	}

	/**
	 * Creates the player's table from the create request (541: game settings id, seats, restriction 1 private,
	 * description, speed 1 adaptive or 2 turbo) in the settings' category, named after the player; its id is one
	 * above the highest table id (a tournament's tables too). The table as the client reads it, with id -1 for
	 * settings the scenario lacks.
	 */
	GameInfo create(DataInputStream request, PrintStream log, String client) throws IOException {
		int settingsId = request.readInt();
		byte seats = request.readByte();
		byte restriction = request.readByte();
		String description = request.readUTF();
		byte speed = request.readByte();
		log.println(client + ": 541 create a table of settings " + settingsId + ", " + seats + " seats, restriction "
			+ restriction + ", speed " + speed + ", description '" + description + "'");
		String[] s = null;
		Vector records = scenario.records("settings");
		for (int i = 0; i < records.size(); i++) {
			if (Integer.parseInt(((String[]) records.elementAt(i))[1]) == settingsId) s = (String[]) records.elementAt(i);
		}
		if (s == null) {
			return new GameInfo(-1, "", "", (byte) 0, (byte) 0, (byte) 0, (short) 0, 0, 0, (byte) 0, (byte) 0, (byte) 0);
		}
		int flags = (restriction == 1 ? 1 : 0) | (speed == 2 ? 2 : 0) | (speed == 1 ? 4 : 0);
		String[] player = scenario.record("player");
		int id;
		synchronized (scenario) {
			id = 0;
			Vector tables = scenario.records("table");
			for (int i = 0; i < tables.size(); i++) {
				id = Math.max(id, Integer.parseInt(((String[]) tables.elementAt(i))[1]));
			}
			Vector tournamentTables = scenario.records("tourtable");
			for (int i = 0; i < tournamentTables.size(); i++) {
				id = Math.max(id, Integer.parseInt(((String[]) tournamentTables.elementAt(i))[2]));
			}
			id++;
			scenario.add(new String[] { "table", "" + id, player[2], s[3], s[4], s[5], s[6], s[7], s[8], "" + seats, "" + flags });
			scenario.add(new String[] { "stats", "" + id, "0", description, "0", "0", "0" });
			scenario.add(new String[] { "host", "" + id, player[1] });
		}
		return new GameInfo(id, player[2], "p:table" + id, Byte.parseByte(s[3]), Byte.parseByte(s[4]), Byte.parseByte(s[5]),
			Short.parseShort(s[6]), Long.parseLong(s[7]), Long.parseLong(s[8]), (byte) 0, seats, (byte) flags);
	}

	/** The tables of the category, as the client reads an InfoVector of GameInfos: count, class name, items. */
	byte[] tables(int category) throws IOException {
		Vector tables = new Vector();
		Vector records = scenario.records("table");
		for (int i = 0; i < records.size(); i++) {
			String[] t = (String[]) records.elementAt(i);
			if (Integer.parseInt(t[3]) == category) {
				tables.addElement(row(t));
			}
		}
		return list(tables, "GameInfo");
	}

	/** The messages as the client reads an InfoVector: count, class name, items. */
	private static byte[] list(Vector items, String className) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(items.size());
		out.writeUTF(className);
		for (int i = 0; i < items.size(); i++) {
			((Streamable) items.elementAt(i)).write(out);
		}
		return bytes.toByteArray();
	}

	/** The lobby row of a table record. */
	private GameInfo row(String[] t) {
		int id = Integer.parseInt(t[1]);
		return new GameInfo(id, t[2], "p:table" + id, Byte.parseByte(t[3]), Byte.parseByte(t[4]),
			Byte.parseByte(t[5]), Short.parseShort(t[6]), Long.parseLong(t[7]), Long.parseLong(t[8]),
			(byte) seated(id).size(), Byte.parseByte(t[9]), Byte.parseByte(t[10]));
	}

	/** The players seated at the table. */
	private Vector seated(int tableId) {
		Vector players = new Vector();
		Vector records = scenario.records("seated");
		for (int i = 0; i < records.size(); i++) {
			String[] p = (String[]) records.elementAt(i);
			if (Integer.parseInt(p[1]) == tableId) {
				players.addElement(new WaitingEntry(Integer.parseInt(p[2]), p[3], p[4], Long.parseLong(p[5]),
					Integer.parseInt(p[6]), 0, (byte) 0, (byte) 0));
			}
		}
		return players;
	}

	/** The table's details; the player, when given, is on its waiting list after the scenario's. */
	TableInfoMessage details(int tableId, PlayerEntry joined) {
		Vector waiting = new Vector();
		Vector records = scenario.records("waiting");
		for (int i = 0; i < records.size(); i++) {
			String[] w = (String[]) records.elementAt(i);
			if (Integer.parseInt(w[1]) == tableId) {
				waiting.addElement(new PlayerEntry(Integer.parseInt(w[2]), w[3], w[4].equals("1")));
			}
		}
		if (joined != null) {
			waiting.addElement(joined);
		}
		String name = "";
		Vector tables = scenario.records("table");
		for (int i = 0; i < tables.size(); i++) {
			String[] t = (String[]) tables.elementAt(i);
			if (Integer.parseInt(t[1]) == tableId) {
				name = t[2];
			}
		}
		TableStatsInfo stats = new TableStatsInfo(0, "");
		int handsPerHour = 0;
		long averagePot = 0;
		int playersPerFlop = 0;
		Vector statsRecords = scenario.records("stats");
		for (int i = 0; i < statsRecords.size(); i++) {
			String[] s = (String[]) statsRecords.elementAt(i);
			if (Integer.parseInt(s[1]) == tableId) {
				stats = new TableStatsInfo(Long.parseLong(s[2]), s[3]);
				handsPerHour = Integer.parseInt(s[4]);
				averagePot = Long.parseLong(s[5]);
				playersPerFlop = Integer.parseInt(s[6]);
			}
		}
		return new TableInfoMessage(tableId, seated(tableId), waiting, name, stats, handsPerHour, averagePot, playersPerFlop);
	}

	/** The welcome text, as the client reads a WelcomeInfo. */
	byte[] welcome() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new DataOutputStream(bytes).writeUTF(scenario.record("welcome")[1]);
		return bytes.toByteArray();
	}

	/**
	 * The VIP players' whereabouts, as the client reads an InfoVector of QueuedMessages: player, name, action (0
	 * logged out), joined or left, and the lobby row of the table, if any.
	 */
	byte[] vips() throws IOException {
		Vector records = scenario.records("vip");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(records.size());
		out.writeUTF("QueuedMessage");
		for (int i = 0; i < records.size(); i++) {
			String[] v = (String[]) records.elementAt(i);
			GameInfo table = null;
			Vector tables = scenario.records("table");
			for (int j = 0; j < tables.size(); j++) {
				String[] t = (String[]) tables.elementAt(j);
				if (t[1].equals(v[5])) {
					table = row(t);
				}
			}
			new QueuedMessage(Integer.parseInt(v[1]), v[2], Byte.parseByte(v[3]), v[4].equals("1"), table).write(out);
		}
		return bytes.toByteArray();
	}
}
