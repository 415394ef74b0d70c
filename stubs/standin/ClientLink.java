package standin;

import common.AccountBalanceInfo;
import common.CurrencyDetails;
import common.CurrencyEntry;
import common.GameInfo;
import common.IntPair;
import common.LobbyRequest;
import common.MoneyInfo;
import common.PlayerEntry;
import common.PlayerList;
import common.TextValue;
import crypto.ByteArrayBuffer;
import crypto.DecryptingInputStream;
import crypto.XteaEncryptor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Vector;
import net.melvalix.DataPacket;
import net.talvora.Streamable;

/**
 * Stands in for the game server's side of one client connection. It speaks the protocol as
 * net.melvalix.CommHandler writes and reads it: every packet is framed by a 2-byte length;
 * the login packet (-1: id, version, handshake flag, then the TEA-encrypted keys, product id,
 * build and token) and the single login reply are plain (type, length, data); everything after
 * a successful login (-2, which carries the scenario's player) is encrypted with the login keys,
 * one cipher state a direction. Data the server sends starts with the stored-compression byte 0.
 * A wrong key gets -3, a wrong version -4. Then it pings, answers the currency request (-79)
 * with the scenario's currencies (-80) and the balance request (-81) with the player's balances
 * (-82), and prints every packet it receives.
 * <p>
 * The lobby (see {@link Lobby}): entering the room (-66) gets the category tree (505) and the welcome text (49); a
 * category's table list is asked for with command packet 546 and comes as 506; selecting a table (-12) gets its
 * details (-5), joining (-10) and leaving (-38) its waiting list get them again with the player on it or not; a
 * line of lobby chat (-36) comes back with the player's name; the scenario's VIP lines follow the welcome, as lines
 * of the nick "^^" and the name (the lobby's highlight marker, then the VIP tag). The VIP subscription (-60) gets the
 * VIP players' whereabouts (60). With the scenario's "drop", the first connection (the lobby's) is closed once, that
 * many seconds after it entered the room, and the next login is answered late. The tournaments: see {@link Tournaments}.
 * The game settings of private tables (540) come as 500; a created table (541) comes as 501 (the player's next table
 * connection is its), and every lobby is told that its category's tables changed (-11).
 */
class ClientLink implements Runnable {

	private final Socket socket;
	private final Scenario scenario;
	private final PrintStream log;
	private final String name;
	private final int number;
	private DataInputStream in;
	private DataOutputStream out;
	private XteaEncryptor encryptor;
	private DecryptingInputStream decryptor;
	private final Lobby lobby;
	private int selectedTable = -1;
	/** the table the player created, until a connection of his opens it */
	private int created = -1;
	/** the tables whose waiting list the player has joined */
	private final Vector joined = new Vector();
	private final GameServer server;
	/** the table this connection is for, when it is a table's (see {@link Table}) */
	private Table table;
	private final Tournaments tournaments;

	ClientLink(Socket socket, Scenario scenario, PrintStream log, int number, GameServer server) {
		this.server = server;
		this.socket = socket;
		this.scenario = scenario;
		this.log = log;
		this.name = "client " + number;
		this.number = number;
		this.lobby = new Lobby(scenario);
		this.tournaments = Tournaments.of(scenario);
	}

	public void run() {
		try {
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
			if (!login()) return;
			startPings(scenario.number("ping", 1) * 1000L);
			openTable();
			while (true) {
				handle(readPacket());
			}
		}
		catch (IOException e) {
			log.println(name + ": connection closed");
		}
		finally {
			close();
		}
	}

	/** Reads the login, answers it; true when the client is logged in. */
	private boolean login() throws IOException {
		DataInputStream frame = new DataInputStream(new ByteArrayInputStream(readFrame()));
		short type = frame.readShort();
		frame.readUnsignedShort();
		if (type != -1) {
			log.println(name + ": " + type + " before the login; closing");
			return false;
		}
		int id = frame.readInt();
		int version = frame.readInt();
		byte flag = frame.readByte();
		int[] keys = keys();
		String login = "-1 login id=" + id + " version=" + version + " flag=" + flag;
		try {
			DataInputStream blob = decrypting(frame, keys);
			for (int i = 0; i < 4; i++) {
				if (blob.readInt() != keys[i]) throw new IOException("key " + i + " differs");
			}
			login += " product=" + blob.readUTF() + " build=" + blob.readUTF() + " token=" + blob.readUTF();
		}
		catch (IOException e) {
			log.println(name + ": " + login + " with a wrong key (" + e.getMessage() + ")");
			sendPlain((short) -3);
			return false;
		}
		log.println(name + ": " + login);
		if (version != scenario.number("version", 1)) {
			sendPlain((short) -4);
			return false;
		}
		if (number == 2 && drop(2) > 0) {
			log.println(name + ": the login is answered " + drop(2) + " s late (scenario)");
			try {
				Thread.sleep(drop(2) * 1000L);
			}
			catch (InterruptedException e) {
				// answered now
			}
		}
		String[] player = scenario.record("player");
		sendPlain((short) -2, new PlayerList(Integer.parseInt(player[1]), player[2], Integer.parseInt(player[3])));
		encryptor = new XteaEncryptor(keys);
		decryptor = new DecryptingInputStream(keys);
		return true;
	}

	private int[] keys() {
		String[] record = scenario.record("keys");
		int[] keys = new int[4];
		for (int i = 0; i < 4; i++) keys[i] = Integer.parseInt(record[i + 1]);
		return keys;
	}

	/** The rest of the stream, decrypted as the client's EncryptingOutputStream wrote it. */
	private static DataInputStream decrypting(final InputStream raw, int[] keys) {
		final DecryptingInputStream cipher = new DecryptingInputStream(keys);
		return new DataInputStream(new InputStream() {
			public int read() throws IOException {
				return cipher.decryptStream(raw, 1)[0] & 0xff;
			}
		});
	}

	/**
	 * The client names no table when it connects: a connection that logs in while another of the player's has a table
	 * selected in the lobby (-12) is that table's, and gets its state.
	 */
	private void openTable() throws IOException {
		int selected = server.selectedTable(this);
		if (selected != -1) {
			table = new Table(this, scenario, log, name, selected);
			table.sendState();
			tournaments.tableOpened(this, selected);
		}
	}

	/** A table selected in a tournament's lobby (1410). */
	void select(int tableId) {
		selectedTable = tableId;
	}

	/** The table selected in the lobby, or the one the player just created, once: the client opens that one. */
	int getSelectedTable() {
		if (socket.isClosed()) return -1;
		int opened = created != -1 ? created : selectedTable;
		created = -1;
		return opened;
	}

	/** -11 to a lobby's connection: the category's tables changed. */
	void tablesChanged(int category) {
		if (table != null || encryptor == null) return;
		try {
			send((short) -11, bytesOf(new IntPair(category)));
		}
		catch (IOException e) {
			// connection closed
		}
	}

	private void handle(DataPacket packet) throws IOException {
		if (table != null && table.handle(packet)) return;
		switch (packet.getType()) {
			case -8:
				DataInputStream pong = packet.getDataStream();
				log.println(name + ": -8 pong time=" + pong.readLong() + " tick=" + pong.readShort() + " " + hex(packet.getData()));
				break;
			case -79:
				log.println(name + ": -79 currency request");
				sendCurrencies();
				break;
			case -81:
				log.println(name + ": -81 balance request");
				sendBalances();
				break;
			case -66:
				log.println(name + ": -66 enter room " + new LobbyRequest(packet.getDataStream()).getPlayerName());
				send((short) 505, bytesOf(lobby.tree()));
				send((short) 49, lobby.welcome());
				Vector lines = scenario.records("vipchat");
				for (int i = 0; i < lines.size(); i++) {
					String[] line = (String[]) lines.elementAt(i);
					send((short) -36, bytesOf(new TextValue("^^" + line[1], line[2])));
				}
				if (number == 1 && drop(1) > 0) {
					dropAfter(drop(1) * 1000L);
				}
				break;
			case -67:
				log.println(name + ": -67 leave room " + new LobbyRequest(packet.getDataStream()).getPlayerName());
				break;
			case 546:
				int category = intOf(packet);
				log.println(name + ": 546 tables of category " + category);
				send((short) 506, lobby.tables(category));
				break;
			case -12:
				selectedTable = intOf(packet);
				log.println(name + ": -12 select table " + selectedTable);
				sendDetails(selectedTable);
				break;
			case -10:
				Integer table = new Integer(intOf(packet));
				log.println(name + ": -10 join the waiting list of table " + table);
				if (!joined.contains(table)) joined.addElement(table);
				sendDetails(table.intValue());
				break;
			case -38:
				log.println(name + ": -38 leave the waiting list of table " + selectedTable);
				joined.removeElement(new Integer(selectedTable));
				sendDetails(selectedTable);
				break;
			case 540:
				log.println(name + ": 540 game settings request");
				send((short) 500, lobby.settings());
				break;
			case 541:
				GameInfo createdTable = lobby.create(packet.getDataStream(), log, name);
				send((short) 501, bytesOf(createdTable));
				if (createdTable.getTableId() != -1) {
					created = createdTable.getTableId();
					server.tablesChanged(createdTable.getCategory());
				}
				break;
			case -60:
				log.println(name + ": -60 VIP subscription");
				send((short) 60, lobby.vips());
				break;
			case -36:
				String text = new TextValue(packet.getDataStream()).getText();
				log.println(name + ": -36 lobby chat " + text);
				send((short) -36, bytesOf(new TextValue(scenario.record("player")[2], text)));
				break;
			default:
				if (!tournaments.handle(this, packet)) log.println(name + ": " + packet.getType() + " " + hex(packet.getData()));
		}
	}

	private static int intOf(DataPacket packet) throws IOException {
		IntPair pair = new IntPair();
		pair.read(packet.getDataStream());
		return pair.getFirst();
	}

	/** -5: the table's details, the player on its waiting list when joined. */
	private void sendDetails(int tableId) throws IOException {
		String[] player = scenario.record("player");
		PlayerEntry self = new PlayerEntry(Integer.parseInt(player[1]), player[2], false);
		send((short) -5, bytesOf(lobby.details(tableId, joined.contains(new Integer(tableId)) ? self : null)));
	}

	/** -80: the currencies, their monetary types and their formatting details. */
	private void sendCurrencies() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream body = new DataOutputStream(bytes);
		Vector currencies = scenario.records("currency");
		body.writeByte(currencies.size());
		for (int i = 0; i < currencies.size(); i++) {
			String[] c = (String[]) currencies.elementAt(i);
			new CurrencyEntry(Short.parseShort(c[1]), c[2], c[3]).write(body);
		}
		Vector types = scenario.records("type");
		body.writeByte(types.size());
		for (int i = 0; i < types.size(); i++) {
			// common.MonetaryTypeInfo is only read by the client: its fields in read order
			String[] t = (String[]) types.elementAt(i);
			body.writeUTF(t[1]);
			body.writeUTF(t[2]);
			body.writeByte(Byte.parseByte(t[3]));
			body.writeByte(Byte.parseByte(t[4]));
		}
		Vector details = scenario.records("details");
		body.writeByte(details.size());
		for (int i = 0; i < details.size(); i++) {
			String[] d = (String[]) details.elementAt(i);
			new CurrencyDetails(d[1], d[2], d[3], Short.parseShort(d[4]), Byte.parseByte(d[5])).write(body);
		}
		send((short) -80, bytes.toByteArray());
	}

	/** -82: the player's balance in each currency. */
	private void sendBalances() throws IOException {
		Vector balances = scenario.records("balance");
		MoneyInfo[] money = new MoneyInfo[balances.size()];
		for (int i = 0; i < money.length; i++) {
			String[] b = (String[]) balances.elementAt(i);
			money[i] = new MoneyInfo(Short.parseShort(b[1]), tournaments.balance(Short.parseShort(b[1])));
		}
		send((short) -82, bytesOf(new AccountBalanceInfo(money)));
	}

	/** Sends -7 pings (server time, tick count) at the interval until the connection ends. */
	private void startPings(final long interval) {
		Thread pinger = new Thread(name + " pings") {
			public void run() {
				try {
					for (short tick = 1; ; tick++) {
						Thread.sleep(interval);
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						DataOutputStream ping = new DataOutputStream(bytes);
						ping.writeLong(System.currentTimeMillis());
						ping.writeShort(tick);
						send((short) -7, bytes.toByteArray());
					}
				}
				catch (Exception e) {
					// connection closed
				}
			}
		};
		pinger.setDaemon(true);
		pinger.start();
	}

	/** A field of the scenario's "drop" (seconds), 0 when it has none. */
	private int drop(int field) {
		Vector drop = scenario.records("drop");
		String[] record = drop.isEmpty() ? new String[0] : (String[]) drop.firstElement();
		return field < record.length && record[field].length() > 0 ? Integer.parseInt(record[field]) : 0;
	}

	/** Closes the connection after the delay, as a lost connection. */
	private void dropAfter(final long delay) {
		Thread dropper = new Thread(name + " drop") {
			public void run() {
				try {
					Thread.sleep(delay);
					log.println(name + ": dropping the connection (scenario)");
					close();
				}
				catch (InterruptedException e) {
					// not dropped
				}
			}
		};
		dropper.setDaemon(true);
		dropper.start();
	}

	static byte[] bytesOf(Streamable message) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		message.write(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	/** Data as the client decompresses it: the stored-compression byte, then the bytes; none stays none. */
	private static byte[] stored(byte[] data) {
		if (data.length == 0) return data;
		byte[] packed = new byte[data.length + 1];
		System.arraycopy(data, 0, packed, 1, data.length);
		return packed;
	}

	private void sendPlain(short type) throws IOException {
		writeFrame(plain(type, new byte[0]));
	}

	private void sendPlain(short type, Streamable message) throws IOException {
		writeFrame(plain(type, stored(bytesOf(message))));
	}

	private static byte[] plain(short type, byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream packet = new DataOutputStream(bytes);
		packet.writeShort(type);
		packet.writeShort(data.length);
		packet.write(data);
		return bytes.toByteArray();
	}

	/** Prints a line of what the link did. */
	void print(String line) {
		log.println(name + ": " + line);
	}

	/** The port the client connected to. */
	int port() {
		return socket.getLocalPort();
	}

	/** Sends an encrypted packet. */
	synchronized void send(short type, byte[] body) throws IOException {
		byte[] data = stored(body);
		encryptor.allocateOutput(data.length + 4);
		encryptor.encryptShort(type);
		encryptor.encryptShort((short) data.length);
		encryptor.encryptFrom(new ByteArrayInputStream(data), data.length);
		encryptor.flush();
		ByteArrayBuffer buffer = encryptor.getOutput();
		byte[] frame = new byte[buffer.getLimit()];
		System.arraycopy(buffer.getData(), 0, frame, 0, frame.length);
		writeFrame(frame);
	}

	private synchronized void writeFrame(byte[] frame) throws IOException {
		out.writeShort(frame.length);
		out.write(frame);
		out.flush();
	}

	private byte[] readFrame() throws IOException {
		int length = in.readShort();
		if (length <= 0) throw new IOException("bad frame length " + length);
		byte[] frame = new byte[length];
		in.readFully(frame);
		return frame;
	}

	/** Reads an encrypted packet (the client never compresses what it sends). */
	private DataPacket readPacket() throws IOException {
		ByteArrayInputStream frame = new ByteArrayInputStream(readFrame());
		byte[] header = decryptor.decryptStream(frame, 4);
		short type = (short) (header[0] << 8 | (header[1] & 0xff));
		int length = (header[2] & 0xff) << 8 | (header[3] & 0xff);
		return new DataPacket(type, decryptor.decryptStream(frame, length));
	}

	private void close() {
		tournaments.leave(this);
		try {
			socket.close();
		}
		catch (IOException e) {
			// already closed
		}
	}

	private static String hex(byte[] data) {
		StringBuffer s = new StringBuffer("[");
		for (int i = 0; data != null && i < data.length; i++) {
			if (i > 0) s.append(' ');
			s.append(Integer.toHexString((data[i] & 0xff) | 0x100).substring(1));
		}
		return s.append(']').toString();
	}
}
