package standin;

import common.PgStatus;
import common.PlayerIdentifier;
import common.WaitingEntry;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;
import net.melvalix.DataPacket;
import net.soltetix.JoinRequest;
import net.talvora.Streamable;

/**
 * Stands in for the game server's private tables at a table's connection (see {@link Table}): the table's host is
 * told (503); when the player hosts it, the scenario's players ask to join it (520, with their text and the seconds
 * they waited) and his answers (521 accept, 522 decline) seat the player at the table (and in its lobby details for
 * the rest of the session) or refuse him. When another
 * hosts it, the player's own request to join (520) is answered as the scenario says (504: seated, refused, or
 * cancelled as timed out).
 */
class JoinRequests {

	private final Table table;
	private final ClientLink link;
	private final Scenario scenario;
	private final PrintStream log;
	private final String name;
	private final int tableId;

	JoinRequests(Table table, ClientLink link, Scenario scenario, PrintStream log, String name, int tableId) {
		this.table = table;
		this.link = link;
		this.scenario = scenario;
		this.log = log;
		this.name = name;
		this.tableId = tableId;
	}

	/** After the table's state: its host (503), and when the player hosts it, the scenario's join requests (520). */
	void start() throws IOException {
		String[] host = record("host", tableId);
		if (host == null) return;
		send(503, new PlayerIdentifier(Integer.parseInt(host[2])));
		if (!host[2].equals(scenario.record("player")[1])) return;
		Vector requests = scenario.records("joinrequest");
		for (int i = 0; i < requests.size(); i++) {
			String[] r = (String[]) requests.elementAt(i);
			send(520, new JoinRequest(Integer.parseInt(r[1]), r[2], Integer.parseInt(r[4]), r[5]));
		}
	}

	/** Takes the private table's packets; false for another. */
	boolean handle(DataPacket packet) throws IOException {
		if (packet.getType() == 520) {
			JoinRequest request = new JoinRequest(packet.getDataStream());
			String[] answer = record("joinanswer", tableId);
			String said = answer == null ? "decline" : answer[2];
			log.println(name + ": 520 join request '" + request.getMessage() + "': " + said);
			send(504, new PgStatus((byte) (said.equals("accept") ? 0 : said.equals("decline") ? 1 : 2)));
			return true;
		}
		if (packet.getType() == 521 || packet.getType() == 522) {
			int player = new PlayerIdentifier(packet.getDataStream()).getPlayerId();
			String[] r = record("joinrequest", player);
			log.println(name + ": " + packet.getType() + (packet.getType() == 521 ? " accept " : " decline ") + player);
			if (packet.getType() == 521 && r != null) {
				scenario.add(new String[] { "seated", "" + tableId, r[1], r[2], "", r[3], "0" });
				table.seat(new WaitingEntry(player, r[2], "", Long.parseLong(r[3]), 0, 0, (byte) 0, (byte) 0));
			}
			return true;
		}
		return false;
	}

	/** The first record of the keyword whose first field is the id, or null. */
	private String[] record(String keyword, int id) {
		Vector records = scenario.records(keyword);
		for (int i = 0; i < records.size(); i++) {
			String[] r = (String[]) records.elementAt(i);
			if (Integer.parseInt(r[1]) == id) return r;
		}
		return null;
	}

	private void send(int type, Streamable message) throws IOException {
		link.send((short) type, ClientLink.bytesOf(message));
	}
}
