package standin;

import app.tour.info.AnnotationData;
import app.tour.info.PlayerSnapshot;
import app.tour.info.TournamentJoinRequest;
import common.MoneyInfo;
import common.WaitingEntry;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;
import java.util.WeakHashMap;
import net.melvalix.DataPacket;

/**
 * Stands in for the game server's tournament side, which can't be had: the scenario's tournaments (keywords
 * tournament, entrant, tourtable, tourlevel, tournotice, tourchips and the private* options) as the client's tournament
 * messages. The list (1400) comes as a change list (1401) and again whenever a tournament changes, until the client
 * ends it (1402). A tournament's lobby (subscribed with 1405, left with 1406) gets its summary (1474), its registered
 * players (1420), a running tournament's tables (1418) and levels (1470), the rebuy offer of a player playing a rebuy
 * tournament (1431, 1480) and the scenario's notifications (1467); a table's players (1451) when one is selected
 * (1410). Registering (1412) and unregistering (1413) move the player's balance by the buy-in plus fee (-83) or are
 * refused (1422, 1423: already registered, not open, full, not enough money, wrong password, not registered); a rebuy
 * (1430) moves it by the buy-in or is refused (1481). The owner of a private tournament starts (1456, answer 1454) and
 * cancels (1457, answer 1453) it, others are refused. A private tournament is proposed from the scenario's options
 * (1490, 1491); the proposal (1492) becomes a private sit&go owned by the player with the proposal's password, or is
 * refused when another tournament has that password (1493). A running tournament's table selected in its lobby (1410)
 * is the table of the player's next connection (see {@link Table}, its scenario's "table" and "seated" records), which
 * gets the tournament's break (1460, keyword tourbreak) and levels (1465) after the table's state. The state is the
 * running server's: each scenario a server plays has one, shared by the client's connections.
 */
class Tournaments {

	private static final WeakHashMap sessions = new WeakHashMap(); // K: Scenario, V: Tournaments

	static synchronized Tournaments of(Scenario scenario) {
		Tournaments t = (Tournaments) sessions.get(scenario);
		if (t == null) {
			t = new Tournaments(scenario);
			sessions.put(scenario, t);
		}
		return t;
	}

	/** A tournament and what the session has done with it. */
	private static class Tour {
		int id, attributes, game, limit, buyIn, fee, chips, seats, max, levelMinutes, owner, rebuys;
		byte state;
		short currency;
		long start;
		String name, password;
		final Vector entrants = new Vector(); // String[]: player id, nick, chips, table id
		final Vector tables = new Vector(); // String[]: table id, name
		final Vector levels = new Vector(); // String[]: level, small blind, big blind, ante
		final Vector notices = new Vector(); // Integer: notification type
		final Vector subscribers = new Vector(); // ClientLink

		String[] entrant(int player) {
			for (int i = 0; i < entrants.size(); i++) {
				String[] e = (String[]) entrants.elementAt(i);
				if (Integer.parseInt(e[0]) == player) return e;
			}
			return null;
		}
	}

	private final Scenario scenario;
	private final int me;
	private final String nick;
	private final short chipCurrency;
	private final Vector tours = new Vector();
	private final Hashtable balances = new Hashtable(); // K: Short currency, V: Long hundredths
	private final Vector listing = new Vector(); // the links the list goes to
	private int nextId = 9001;

	private Tournaments(Scenario scenario) {
		this.scenario = scenario;
		String[] player = scenario.record("player");
		me = Integer.parseInt(player[1]);
		nick = player[2];
		Vector chips = scenario.records("tourchips");
		chipCurrency = chips.isEmpty() ? 0 : Short.parseShort(((String[]) chips.firstElement())[1]);
		Vector records = scenario.records("balance");
		for (int i = 0; i < records.size(); i++) {
			String[] b = (String[]) records.elementAt(i);
			balances.put(Short.valueOf(b[1]), Long.valueOf(b[2]));
		}
		records = scenario.records("tournament");
		for (int i = 0; i < records.size(); i++) {
			String[] r = (String[]) records.elementAt(i);
			Tour t = new Tour();
			t.id = Integer.parseInt(r[1]);
			t.name = r[2];
			t.attributes = Integer.parseInt(r[3]);
			t.state = Byte.parseByte(r[4]);
			t.game = Integer.parseInt(r[5]);
			t.limit = Integer.parseInt(r[6]);
			t.currency = Short.parseShort(r[7]);
			t.buyIn = Integer.parseInt(r[8]);
			t.fee = Integer.parseInt(r[9]);
			t.chips = Integer.parseInt(r[10]);
			t.seats = Integer.parseInt(r[11]);
			t.max = Integer.parseInt(r[12]);
			t.start = System.currentTimeMillis() + Long.parseLong(r[13]) * 60000;
			t.levelMinutes = Integer.parseInt(r[14]);
			t.owner = Integer.parseInt(r[15]);
			t.password = r[16];
			t.rebuys = Integer.parseInt(r[17]);
			tours.addElement(t);
		}
		add("entrant", 4);
		add("tourtable", 2);
		add("tourlevel", 4);
		records = scenario.records("tournotice");
		for (int i = 0; i < records.size(); i++) {
			String[] r = (String[]) records.elementAt(i);
			tour(Integer.parseInt(r[1])).notices.addElement(Integer.valueOf(r[2]));
		}
	}

	/** The records of the keyword, their fields after the tournament's id, to the tournament's vector. */
	private void add(String keyword, int fields) {
		Vector records = scenario.records(keyword);
		for (int i = 0; i < records.size(); i++) {
			String[] r = (String[]) records.elementAt(i);
			String[] values = new String[fields];
			System.arraycopy(r, 2, values, 0, fields);
			Tour t = tour(Integer.parseInt(r[1]));
			(keyword.equals("entrant") ? t.entrants : keyword.equals("tourtable") ? t.tables : t.levels)
				.addElement(values);
		}
	}

	private Tour tour(int id) {
		for (int i = 0; i < tours.size(); i++) {
			Tour t = (Tour) tours.elementAt(i);
			if (t.id == id) return t;
		}
		return null;
	}

	/** The player's balance in the currency, hundredths. */
	synchronized long balance(short currency) {
		Long b = (Long) balances.get(Short.valueOf(currency));
		return b == null ? 0 : b.longValue();
	}

	/** The link is closed: nothing more goes to it. */
	synchronized void leave(ClientLink link) {
		listing.removeElement(link);
		for (int i = 0; i < tours.size(); i++) {
			((Tour) tours.elementAt(i)).subscribers.removeElement(link);
		}
	}

	/** Answers a tournament packet of the link; false for any other packet. */
	synchronized boolean handle(ClientLink link, DataPacket packet) throws IOException {
		int type = packet.getType();
		DataInputStream in = packet.getDataStream();
		switch (type) {
			case 1400:
				link.print("1400 tournament list");
				if (!listing.contains(link)) listing.addElement(link);
				sendList(link, tours);
				return true;
			case 1402:
				link.print("1402 end of the tournament list");
				listing.removeElement(link);
				return true;
			case 1490:
				link.print("1490 private tournament options");
				link.send((short) 1491, options());
				return true;
			case 1492:
				create(link, in);
				return true;
			case 1405: case 1406: case 1410: case 1412: case 1413:
				TournamentJoinRequest request = new TournamentJoinRequest(in);
				int table = readTable(packet);
				String token = readToken(packet);
				Tour t = tour(request.getTournamentId());
				link.print(type + " " + new String[] { "subscribe", "unsubscribe", "", "", "", "select table " + table,
					"", "register" + (token.length() > 0 ? " password=" + token : ""), "unregister" }[type - 1405]
					+ " tournament " + request.getTournamentId());
				if (t == null) return true;
				if (type == 1405) subscribe(link, t);
				else if (type == 1406) t.subscribers.removeElement(link);
				else if (type == 1410) {
					link.select(table);
					sendTable(link, t, table);
				}
				else if (type == 1412) register(link, t, token);
				else unregister(link, t);
				return true;
			case 1430:
				t = tour(in.readInt());
				link.print("1430 rebuy tournament " + (t == null ? -1 : t.id));
				if (t != null) rebuy(link, t);
				return true;
			case 1456:
			case 1457:
				t = tour(in.readInt());
				link.print(type + (type == 1456 ? " start" : " cancel") + " tournament " + (t == null ? -1 : t.id));
				if (t != null) startOrCancel(link, t, type == 1456);
				return true;
			default:
				return false;
		}
	}

	private static int readTable(DataPacket packet) throws IOException {
		DataInputStream in = packet.getDataStream();
		in.readInt();
		in.readInt();
		return in.readInt();
	}

	private static String readToken(DataPacket packet) throws IOException {
		DataInputStream in = packet.getDataStream();
		in.skipBytes(13);
		return in.readUTF();
	}

	private void subscribe(ClientLink link, Tour t) throws IOException {
		if (!t.subscribers.contains(link)) t.subscribers.addElement(link);
		sendSummary(link, t);
		for (int i = 0; i < t.entrants.size(); i++) {
			String[] e = (String[]) t.entrants.elementAt(i);
			link.send((short) 1420, ClientLink.bytesOf(new WaitingEntry(Integer.parseInt(e[0]), e[1], "", 0, 0, 0, (byte) 0, (byte) 0)));
		}
		if (t.state == 1) {
			sendTables(link, t);
			sendLevels(link, t);
			if ((t.attributes & 0x20) != 0 && t.entrant(me) != null) sendRebuyOffer(link, t);
		}
		for (int i = 0; i < t.notices.size(); i++) {
			link.send((short) 1467, new byte[] { ((Integer) t.notices.elementAt(i)).byteValue() });
		}
	}

	/** 1422 (register) or 1423 (unregister): the request refused for the reason. */
	private void refuse(ClientLink link, Tour t, int type, int reason) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(me);
		out.writeInt(t.id);
		out.writeInt(0);
		out.writeByte(reason);
		out.writeUTF("");
		link.print("refused: " + type + " reason " + reason);
		link.send((short) type, bytes.toByteArray());
	}

	private void register(ClientLink link, Tour t, String password) throws IOException {
		int reason = t.entrant(me) != null ? 6 : t.state != 0 ? 4 : t.entrants.size() >= t.max ? 5
			: (t.attributes & 0x800) != 0 && !t.password.equals(password) ? 13
			: balance(t.currency) < t.buyIn + t.fee ? 7 : 0;
		if (reason != 0) {
			refuse(link, t, 1422, reason);
			return;
		}
		t.entrants.addElement(new String[] { "" + me, nick, "" + t.chips, "0" });
		move(link, t.currency, -(t.buyIn + t.fee));
		link.send((short) 1420, ClientLink.bytesOf(new WaitingEntry(me, nick, "", 0, 0, 0, (byte) 0, (byte) 0)));
		changed(t);
	}

	private void unregister(ClientLink link, Tour t) throws IOException {
		String[] e = t.entrant(me);
		if (e == null || t.state != 0) {
			refuse(link, t, 1423, e == null ? 12 : 4);
			return;
		}
		t.entrants.removeElement(e);
		move(link, t.currency, t.buyIn + t.fee);
		changed(t);
	}

	private void rebuy(ClientLink link, Tour t) throws IOException {
		String[] e = t.entrant(me);
		int reason = e == null || t.state != 1 ? 4 : t.rebuys <= 0 ? 3 : balance(t.currency) < t.buyIn ? 2 : -1;
		if (reason >= 0) {
			link.print("rebuy refused: reason " + reason);
			link.send((short) 1481, new byte[] { (byte) reason });
			return;
		}
		t.rebuys--;
		e[2] = "" + (Integer.parseInt(e[2]) + t.chips);
		move(link, t.currency, -t.buyIn);
		sendRebuyOffer(link, t);
		changed(t);
	}

	private void startOrCancel(ClientLink link, Tour t, boolean start) throws IOException {
		int result = t.owner != me ? 5 : t.state == 5 ? 4 : t.state != 0 ? 2 : start && t.entrants.size() < 2 ? 6 : 0;
		link.print((start ? "start" : "cancel") + " answer " + result);
		link.send((short) (start ? 1454 : 1453), new byte[] { (byte) result });
		if (result != 0) return;
		t.state = (byte) (start ? 1 : 5);
		if (start) {
			t.tables.addElement(new String[] { "" + t.id * 10, t.name });
			for (int i = 0; i < t.entrants.size(); i++) ((String[]) t.entrants.elementAt(i))[3] = "" + t.id * 10;
		}
		else if (t.entrant(me) != null) {
			move(link, t.currency, t.buyIn + t.fee);
		}
		for (int i = 0; i < t.subscribers.size(); i++) {
			((ClientLink) t.subscribers.elementAt(i)).send((short) 1467, new byte[] { (byte) (start ? 0 : 8) });
		}
		changed(t);
	}

	/** -83: the player's balance moved by the amount (a tournament's or a table's). */
	synchronized void move(ClientLink link, short currency, long amount) throws IOException {
		balances.put(Short.valueOf(currency), Long.valueOf(balance(currency) + amount));
		link.print("balance " + currency + " moved by " + amount + " to " + balance(currency));
		link.send((short) -83, ClientLink.bytesOf(new MoneyInfo(currency, amount)));
	}

	/** The tournament changed: its lobbies get its summary (and tables once running), the lists get it anew. */
	private void changed(Tour t) throws IOException {
		for (int i = 0; i < t.subscribers.size(); i++) {
			ClientLink link = (ClientLink) t.subscribers.elementAt(i);
			sendSummary(link, t);
			if (t.state == 1) {
				sendTables(link, t);
				sendLevels(link, t);
			}
		}
		Vector one = new Vector();
		one.addElement(t);
		for (int i = 0; i < listing.size(); i++) {
			sendList((ClientLink) listing.elementAt(i), one);
		}
	}

	/** 1401: the tournaments as new ones of a change list. */
	private void sendList(ClientLink link, Vector list) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(1);
		out.writeShort(list.size());
		for (int i = 0; i < list.size(); i++) writeSummary(out, (Tour) list.elementAt(i), link.port());
		out.writeShort(0);
		out.writeShort(0);
		link.send((short) 1401, bytes.toByteArray());
	}

	/** 1474: the summary, and the lobby's figures (largest and average stack, the player's place and table). */
	private void sendSummary(ClientLink link, Tour t) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		writeSummary(out, t, link.port());
		long largest = 0, total = 0;
		int place = 1;
		String[] mine = t.entrant(me);
		for (int i = 0; i < t.entrants.size(); i++) {
			long c = Long.parseLong(((String[]) t.entrants.elementAt(i))[2]);
			largest = Math.max(largest, c);
			total += c;
			if (mine != null && c > Long.parseLong(mine[2])) place++;
		}
		new MoneyInfo(chipCurrency, largest).write(out);
		new MoneyInfo(chipCurrency, t.entrants.isEmpty() ? 0 : total / t.entrants.size()).write(out);
		out.writeByte(0);
		out.writeInt(mine == null ? 0 : place);
		new MoneyInfo(chipCurrency, 0).write(out);
		out.writeInt(mine == null ? 0 : Integer.parseInt(mine[3]));
		link.send((short) 1474, bytes.toByteArray());
	}

	/** A TournamentSummary's fields in the order the client reads them; the player's registration last. */
	private void writeSummary(DataOutputStream out, Tour t, int port) throws IOException {
		int entrants = t.entrants.size();
		out.writeInt(t.id);
		out.writeInt(t.attributes);
		out.writeByte(t.state);
		out.writeShort(port);
		out.writeUTF(t.name);
		out.writeUTF(t.name);
		out.writeUTF("");
		out.writeByte(t.limit);
		out.writeByte(t.game);
		out.writeInt(entrants);
		out.writeInt(2);
		out.writeInt(t.max);
		out.writeInt(entrants);
		out.writeByte(t.seats);
		out.writeUTF("");
		new MoneyInfo(t.currency, t.buyIn).write(out);
		new MoneyInfo(t.currency, t.fee).write(out);
		out.writeBoolean(false);
		out.writeInt(Math.max(1, entrants / 3));
		new MoneyInfo(t.currency, (long) t.buyIn * entrants).write(out);
		out.writeByte(2);
		new MoneyInfo(t.currency, 0).write(out);
		new MoneyInfo(t.currency, 0).write(out);
		new MoneyInfo(chipCurrency, t.chips).write(out);
		out.writeLong(t.start);
		out.writeLong(0);
		out.writeLong(0);
		out.writeLong(t.levelMinutes * 60000L);
		out.writeShort(0);
		out.writeBoolean(false);
		out.writeInt(t.owner);
		if ((t.attributes & 0x20) != 0) {
			out.writeInt(t.rebuys);
			out.writeLong(3600000);
			out.writeBoolean((t.attributes & 0x200) != 0);
			new MoneyInfo(chipCurrency, t.chips).write(out);
			new MoneyInfo(t.currency, t.buyIn).write(out);
			new MoneyInfo(chipCurrency, t.chips).write(out);
			new MoneyInfo(t.currency, t.buyIn).write(out);
		}
		String[] mine = t.entrant(me);
		out.writeByte(mine == null ? 0 : t.state == 1 ? 2 : 1);
	}

	/** 1418: the tables, each with its number of players, the smallest and largest stack. */
	private void sendTables(ClientLink link, Tour t) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(t.tables.size());
		for (int i = 0; i < t.tables.size(); i++) {
			String[] table = (String[]) t.tables.elementAt(i);
			Vector at = at(t, table[0]);
			long min = Long.MAX_VALUE, max = 0;
			boolean mine = false;
			for (int j = 0; j < at.size(); j++) {
				String[] e = (String[]) at.elementAt(j);
				min = Math.min(min, Long.parseLong(e[2]));
				max = Math.max(max, Long.parseLong(e[2]));
				mine |= Integer.parseInt(e[0]) == me;
			}
			new PlayerSnapshot(table[1], Integer.parseInt(table[0]), (byte) 0, at.size(), mine,
				new MoneyInfo(chipCurrency, at.isEmpty() ? 0 : min), new MoneyInfo(chipCurrency, max)).write(out);
		}
		out.writeShort(0);
		link.send((short) 1418, bytes.toByteArray());
	}

	private static Vector at(Tour t, String table) {
		Vector at = new Vector();
		for (int i = 0; i < t.entrants.size(); i++) {
			String[] e = (String[]) t.entrants.elementAt(i);
			if (e[3].equals(table)) at.addElement(e);
		}
		return at;
	}

	/** 1451: the players at the table, by their chips. */
	private void sendTable(ClientLink link, Tour t, int table) throws IOException {
		Vector at = at(t, "" + table);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(table);
		out.writeShort(at.size());
		for (int i = 0; i < at.size(); i++) {
			String[] e = (String[]) at.elementAt(i);
			int rank = 1;
			for (int j = 0; j < at.size(); j++) {
				if (Long.parseLong(((String[]) at.elementAt(j))[2]) > Long.parseLong(e[2])) rank++;
			}
			out.writeInt(Integer.parseInt(e[2]));
			out.writeUTF(e[1]);
			out.writeInt(rank);
			new MoneyInfo(chipCurrency, 0).write(out);
			out.writeInt(Integer.parseInt(e[0]));
		}
		link.send((short) 1451, bytes.toByteArray());
	}

	/** 1470: the current level (the first of the scenario's) and the next. */
	private void sendLevels(ClientLink link, Tour t) throws IOException {
		sendLevels(link, t, (short) 1470);
	}

	/** The current level and the next, as the lobby's 1470 or the table's 1465. */
	private void sendLevels(ClientLink link, Tour t, short type) throws IOException {
		if (t.levels.isEmpty()) return;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int i = 0; i < 2; i++) {
			String[] l = (String[]) t.levels.elementAt(Math.min(i, t.levels.size() - 1));
			out.writeShort(Integer.parseInt(l[0]));
			out.writeLong(t.levelMinutes * 60000L);
			out.writeShort(0);
			new MoneyInfo(chipCurrency, Long.parseLong(l[1])).write(out);
			new MoneyInfo(chipCurrency, Long.parseLong(l[2])).write(out);
			new MoneyInfo(chipCurrency, Long.parseLong(l[3])).write(out);
		}
		link.send(type, bytes.toByteArray());
	}

	/**
	 * A table window of a running tournament's table got its state (see {@link Table}): it gets the tournament's
	 * clock, the break (1460: its start, an hour between breaks, its length, from the scenario's tourbreak) and the
	 * levels (1465).
	 */
	synchronized void tableOpened(ClientLink link, int tableId) throws IOException {
		for (int i = 0; i < tours.size(); i++) {
			Tour t = (Tour) tours.elementAt(i);
			if (t.state != 1 || at(t, "" + tableId).isEmpty()) continue;
			String[] pause = null;
			Vector breaks = scenario.records("tourbreak");
			for (int j = 0; j < breaks.size(); j++) {
				if (Integer.parseInt(((String[]) breaks.elementAt(j))[1]) == t.id) pause = (String[]) breaks.elementAt(j);
			}
			link.print("tournament " + t.id + " clock to table " + tableId);
			if (pause != null) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				out.writeLong(System.currentTimeMillis() + Long.parseLong(pause[2]) * 60000);
				out.writeInt(3600000);
				out.writeInt(Integer.parseInt(pause[3]) * 60000);
				out.writeLong(0);
				link.send((short) 1460, bytes.toByteArray());
			}
			sendLevels(link, t, (short) 1465);
		}
	}

	/** 1431 and 1480: the rebuys left, their cost, and the hour they are offered for. */
	private void sendRebuyOffer(ClientLink link, Tour t) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(t.rebuys);
		new MoneyInfo(t.currency, t.buyIn).write(out);
		new MoneyInfo(t.currency, 0).write(out);
		out.writeBoolean(false);
		link.send((short) 1431, bytes.toByteArray());
		bytes.reset();
		out.writeLong(System.currentTimeMillis() + 3600000);
		out.writeBoolean(false);
		out.writeInt(t.rebuys);
		link.send((short) 1480, bytes.toByteArray());
	}

	/** 1491: what a private tournament may be, from the scenario's private* records. */
	private byte[] options() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		Vector games = scenario.records("privategame");
		out.writeShort(games.size());
		for (int i = 0; i < games.size(); i++) {
			String[] g = (String[]) games.elementAt(i);
			out.writeByte(Integer.parseInt(g[1]));
			out.writeByte(Integer.parseInt(g[2]));
			String[] seats = g[3].split(",");
			out.writeShort(seats.length);
			for (int j = 0; j < seats.length; j++) out.writeByte(Integer.parseInt(seats[j].trim()));
		}
		Vector currencies = new Vector();
		Vector buyIns = scenario.records("privatebuyin");
		for (int i = 0; i < buyIns.size(); i++) {
			String c = ((String[]) buyIns.elementAt(i))[1];
			if (!currencies.contains(c)) currencies.addElement(c);
		}
		out.writeShort(currencies.size());
		for (int i = 0; i < currencies.size(); i++) {
			Vector of = new Vector();
			for (int j = 0; j < buyIns.size(); j++) {
				String[] b = (String[]) buyIns.elementAt(j);
				if (b[1].equals(currencies.elementAt(i))) of.addElement(b);
			}
			out.writeShort(Short.parseShort((String) currencies.elementAt(i)));
			out.writeShort(of.size());
			for (int j = 0; j < of.size(); j++) {
				String[] b = (String[]) of.elementAt(j);
				out.writeByte(Integer.parseInt(b[2]));
				out.writeLong(Long.parseLong(b[3]));
				out.writeLong(Long.parseLong(b[4]));
			}
		}
		Vector levels = scenario.records("privatelevels");
		out.writeShort(levels.size());
		for (int i = 0; i < levels.size(); i++) {
			String[] l = (String[]) levels.elementAt(i);
			new AnnotationData(Integer.parseInt(l[1]), Byte.parseByte(l[2]), Integer.parseInt(l[3])).write(out);
		}
		String[] prizes = scenario.record("privateprizes");
		out.writeShort(prizes.length - 1);
		for (int i = 1; i < prizes.length; i++) out.writeByte(Integer.parseInt(prizes[i]));
		String[] rebuys = scenario.record("privaterebuys");
		out.writeShort(rebuys.length - 1);
		for (int i = 1; i < rebuys.length; i++) out.writeByte(Integer.parseInt(rebuys[i]));
		String[] players = scenario.record("privateplayers");
		long now = System.currentTimeMillis();
		out.writeLong(now);
		out.writeLong(Long.parseLong(players[3]) * 86400000L);
		out.writeShort(0);
		out.writeInt(Integer.parseInt(players[2]));
		out.writeInt(Integer.parseInt(players[2]));
		out.writeInt(Integer.parseInt(players[1]));
		out.writeInt(Integer.parseInt(players[1]));
		return bytes.toByteArray();
	}

	/** A proposal (app.tour.info.TournamentData): choices game, limit bit, rebuys, currency, buy-in, levels, prizes, seats; bounds; password. */
	private void create(ClientLink link, DataInputStream in) throws IOException {
		in.readByte();
		int[] c = new int[8];
		for (int i = 0; i < 8; i++) c[i] = in.readInt();
		in.readLong();
		in.readInt();
		int upper = in.readInt();
		String password = in.readUTF();
		link.print("1492 private tournament proposal game=" + c[0] + " limit=" + c[1] + " rebuys=" + c[2] + " currency="
			+ c[3] + " buy-in=" + c[4] + " levels=" + c[5] + " prizes=" + c[6] + " seats=" + c[7] + " players=" + upper
			+ " password=" + password);
		for (int i = 0; i < tours.size(); i++) {
			if (((Tour) tours.elementAt(i)).password.equals(password)) {
				link.print("refused: the password is another tournament's");
				link.send((short) 1493, new byte[] { 5 });
				return;
			}
		}
		Tour t = new Tour();
		t.id = nextId++;
		t.name = nick + "'s sit&go";
		t.attributes = 0x400 | 0x800 | (c[2] > 0 ? 0x20 : 0);
		t.game = c[0];
		t.limit = c[1] == 4 ? 2 : c[1] == 2 ? 1 : 0;
		t.currency = (short) c[3];
		Vector buyIns = scenario.records("privatebuyin");
		for (int i = 0; i < buyIns.size(); i++) {
			String[] b = (String[]) buyIns.elementAt(i);
			if (Integer.parseInt(b[1]) == c[3] && Integer.parseInt(b[2]) == c[4]) {
				t.buyIn = Integer.parseInt(b[3]);
				t.fee = Integer.parseInt(b[4]);
			}
		}
		Vector levels = scenario.records("privatelevels");
		for (int i = 0; i < levels.size(); i++) {
			String[] l = (String[]) levels.elementAt(i);
			if (Integer.parseInt(l[1]) == c[5]) t.levelMinutes = Integer.parseInt(l[3]);
		}
		t.rebuys = c[2] == 1 ? 1 : c[2] > 1 ? -1 : 0;
		t.chips = Integer.parseInt(scenario.record("privateplayers")[4]);
		t.seats = c[7];
		t.max = upper;
		t.start = System.currentTimeMillis();
		t.owner = me;
		t.password = password;
		tours.addElement(t);
		link.send((short) 1493, new byte[] { 0 });
		changed(t);
	}
}
