package standin;

import common.GameInfo;
import common.NodeSpec;
import common.PlayerEntry;
import common.QueuedMessage;
import common.WaitingEntry;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import net.soltetix.TableInfoMessage;
import net.soltetix.TableStatsInfo;

/**
 * Stands in for the game server's ring-game lobby: the scenario's lobby categories, its tables, the players seated
 * at them, their waiting lists and statistics, the welcome text and the VIP players' whereabouts, as the client's
 * lobby messages. A table's connection key is "p:table" and its id.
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
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(tables.size());
		out.writeUTF("GameInfo");
		for (int i = 0; i < tables.size(); i++) {
			((GameInfo) tables.elementAt(i)).write(out);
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
