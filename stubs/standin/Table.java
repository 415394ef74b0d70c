package standin;

import cards.Card;
import common.ChangeCardsRequest;
import common.Chips;
import common.DiscardDone;
import common.DiscardRequest;
import common.MoneyInfo;
import common.PlayerIdentifier;
import common.PotWinnerInfo;
import common.SeatRef;
import common.TextValue;
import common.WaitingEntry;
import common.WinInfo;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;
import net.melvalix.DataPacket;
import net.soltetix.Action;
import net.soltetix.BettingStructure;
import net.soltetix.BlindPost;
import net.soltetix.BlindType;
import net.soltetix.CardsInfo;
import net.soltetix.GameStateInfo;
import net.soltetix.Option;
import net.soltetix.SatOutStatus;
import net.soltetix.SeatAmount;
import net.soltetix.TableConfig;

/**
 * Stands in for the game server's side of a ring table, for one table connection: it sends the table's state
 * (-14) built from the scenario's table and its seated players, takes the player's join (-20), seats him (-24:
 * refused when the seat is taken or not the table's, or his balance is below the least buy-in), sends the cashier (-76, -77 when he has
 * less than the least buy-in), reserves his buy-in (-32) from his balance in the table's currency and tells the
 * lobby's balance the change (-83), sits him in (136), and once he sits in with another player deals the table's
 * scripted hand: each step as the table events the client reads, the player's own answers (blind, turn, discard)
 * told back as the events they cause. His chat line (-22) comes back as the table's chat (-23); he sits out (130 at
 * once, 139 after the hand: 2) and in again; when he leaves (131) his money at the table goes back to his balance
 * (-83) and he leaves his seat (-19); the scenario's time-out hurries him (24), then folds him and sits him out. A
 * private table's host and join requests: see {@link JoinRequests}. It ranks no hands and keeps nothing beyond the
 * connection.
 */
class Table {

	private final ClientLink link;
	private final Scenario scenario;
	private final PrintStream log;
	private final String name;
	private final int tableId;
	private final String[] record;
	private final short currency;
	private final WaitingEntry[] players;
	private final int[] chips;
	private final int me;
	private final String nick;
	private int mySeat = -1;
	/** the player's balances, which the lobby and the tournaments share */
	private final Tournaments money;
	private int least;
	private int most = -1;
	private boolean handDealt;
	private final JoinRequests joins;

	// the hand: the next step, the bets of the betting round, the pot, who folded, the cards dealt
	private final Vector steps = new Vector();
	private int next;
	private int[] bets;
	private int highest;
	private int pot;
	private boolean[] folded;
	private boolean roundStarted;
	private final Vector dealt = new Vector();
	private String[] replacements;

	Table(ClientLink link, Scenario scenario, PrintStream log, String name, int tableId) {
		this.link = link;
		this.scenario = scenario;
		this.log = log;
		this.name = name;
		this.tableId = tableId;
		this.joins = new JoinRequests(this, link, scenario, log, name, tableId);
		this.record = find("table", tableId);
		int seats = Integer.parseInt(record[9]);
		this.currency = Short.parseShort(record[6]);
		this.players = new WaitingEntry[seats];
		this.chips = new int[seats];
		String[] player = scenario.record("player");
		this.me = Integer.parseInt(player[1]);
		this.nick = player[2];
		Vector seated = scenario.records("seated");
		for (int i = 0; i < seated.size(); i++) {
			String[] p = (String[]) seated.elementAt(i);
			if (Integer.parseInt(p[1]) == tableId) {
				String[] place = find("seat", tableId, p[2]);
				int seat = place != null ? Integer.parseInt(place[3]) : firstFree();
				players[seat] = new WaitingEntry(Integer.parseInt(p[2]), p[3], p[4], Long.parseLong(p[5]),
					Integer.parseInt(p[6]), 0, (byte) 0, (byte) 0);
				chips[seat] = Integer.parseInt(p[5]);
			}
		}
		this.money = Tournaments.of(scenario);
		String[] buyIn = find("buyin", tableId);
		if (buyIn != null) {
			least = Integer.parseInt(buyIn[2]);
			most = Integer.parseInt(buyIn[3]);
		}
		Vector hand = scenario.records("hand");
		for (int i = 0; i < hand.size(); i++) {
			String[] step = (String[]) hand.elementAt(i);
			if (Integer.parseInt(step[1]) == tableId) steps.addElement(step);
		}
	}

	private int firstFree() {
		int seat = 0;
		while (players[seat] != null) seat++;
		return seat;
	}

	/** The first record of the keyword for the table (and the player id, when given), or null. */
	private String[] find(String keyword, int table) {
		return find(keyword, table, null);
	}

	private String[] find(String keyword, int table, String playerId) {
		Vector records = scenario.records(keyword);
		for (int i = 0; i < records.size(); i++) {
			String[] r = (String[]) records.elementAt(i);
			if (Integer.parseInt(r[1]) == table && (playerId == null || r[2].equals(playerId))) return r;
		}
		return null;
	}

	/**
	 * -14: the table's state, no hand running, the scenario's players in their seats; with a hand, the hand before
	 * it (its number less one, whose history the client links to) had its dealer.
	 */
	void sendState() throws IOException {
		int seats = players.length;
		boolean[] active = new boolean[seats];
		for (int i = 0; i < seats; i++) active[i] = players[i] != null;
		byte flags = (Integer.parseInt(record[10]) & 1) != 0 ? (byte) (TableConfig.PRIVATE | TableConfig.PERSISTENT) : 0;
		String[] start = steps.isEmpty() ? null : (String[]) steps.elementAt(0);
		send(-14, new GameStateInfo(new TableConfig("p:table" + tableId, record[2], (byte) seats, tableId, flags),
			currency, start == null ? 0 : Integer.parseInt(start[3]) - 1, (byte) (start == null ? -1 : seatOf(start[4])), 0,
			(byte) -1, new BettingStructure(Integer.parseInt(record[7]),
			Integer.parseInt(record[8]), new int[0]), players, new int[seats], active, new boolean[seats],
			new CardsInfo()));
		joins.start();
	}

	/** -93: a player the host let join sits in the first free seat. */
	void seat(WaitingEntry player) throws IOException {
		for (int seat = 0; seat < players.length; seat++) {
			if (players[seat] == null) {
				players[seat] = player;
				chips[seat] = (int) player.getBalance();
				send(-93, new Option(seat, player));
				return;
			}
		}
	}

	/** Takes a packet of the table connection; false for one that is not the table's. */
	synchronized boolean handle(DataPacket packet) throws IOException {
		DataInputStream in = packet.getDataStream();
		switch (packet.getType()) {
			case -20:
				log.println(name + ": -20 join table " + tableId);
				return true;
			case -24:
				sitDown(in.readByte());
				return true;
			case -75:
				log.println(name + ": -75 cashier");
				sendCashier();
				return true;
			case -32:
				reserve(in.readInt());
				return true;
			case 136:
				log.println(name + ": 136 sit in");
				sitIn();
				return true;
			case 132:
			case 133:
			case 134:
			case 135:
			case 150:
				answer(packet);
				return true;
			case 141:
				log.println(name + ": 141 pre-selected action " + hex(packet));
				return true;
			case -22:
			case 130:
			case 139:
			case 131:
			case 142:
			case 144:
			case 145:
			case 146:
			case 147:
			case 148:
			case 149:
				atTable(packet);
				return true;
			default:
				return joins.handle(packet);
		}
	}

	private void sitDown(int seat) throws IOException {
		log.println(name + ": -24 sit down in seat " + seat);
		if (seat < 0 || seat >= players.length || mySeat != -1) {
			sitDownReply(4, 0);
		}
		else if (players[seat] != null) {
			sitDownReply(1, 0);
		}
		else if (money.balance(currency) < least) {
			sitDownReply(6, least);
		}
		else {
			mySeat = seat;
			players[seat] = new WaitingEntry(me, nick, "", 0, 0, 0, (byte) 0, (byte) 0);
			send(-93, new Option(seat, players[seat]));
			sitDownReply(0, 0);
			sendCashier();
		}
	}

	/** -92: the answer to the sit-down, the refusal's amount with codes 6 to 8 (SitDownReplyInfo writes none). */
	private void sitDownReply(int code, long amount) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(code);
		if (code >= 6 && code <= 8) new MoneyInfo(currency, amount).write(out);
		link.send((short) -92, bytes.toByteArray());
	}

	/** -76 (-77 when the player has less than the least buy-in): the buy-in limits and his money (SeatInfo's fields). */
	private void sendCashier() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(mySeat);
		out.writeInt(least);
		out.writeInt(most);
		out.writeInt(0);
		new Chips(money.balance(currency)).write(out);
		link.send((short) (money.balance(currency) < least ? -77 : -76), bytes.toByteArray());
	}

	/** -89: the buy-in reserved from the balance (none when refused), and -83 the balance's change for the lobby. */
	private void reserve(int amount) throws IOException {
		log.println(name + ": -32 reserve " + amount);
		boolean refused = mySeat == -1 || amount > money.balance(currency) || amount < least || most != -1 && amount > most;
		if (!refused) {
			chips[mySeat] = amount;
			players[mySeat] = new WaitingEntry(me, nick, "", amount, 0, 0, (byte) 0, (byte) 0);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		new MoneyInfo(currency, refused ? 0 : amount).write(out);
		new WaitingEntry(me, nick, "", mySeat == -1 ? 0 : chips[mySeat], 0, 0, (byte) 0, (byte) 0).write(out);
		link.send((short) -89, bytes.toByteArray());
		if (!refused) money.move(link, currency, -amount);
	}

	/** 1: the player sits in; the hand is dealt when another player sits at the table. */
	private void sitIn() throws IOException {
		if (mySeat == -1 || chips[mySeat] == 0) return;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		new PlayerIdentifier(me).write(out);
		out.writeBoolean(true);
		link.send((short) 1, bytes.toByteArray());
		int others = 0;
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null && i != mySeat) others++;
		}
		if (others > 0 && !handDealt && !steps.isEmpty()) {
			handDealt = true;
			next = 0;
			folded = new boolean[players.length];
			play();
		}
	}

	// the hand

	/** Plays the script's steps until one waits for the player's answer or the hand ends. */
	private void play() throws IOException {
		while (next < steps.size()) {
			String[] step = (String[]) steps.elementAt(next);
			boolean seated = "blind cards turn draw muck win".indexOf(step[2]) >= 0;
			int seat = seated ? seatOf(step[3]) : -1;
			boolean mine = seated && seat == mySeat;
			if (mine && folded[mySeat] && !step[2].equals("win")) {
				next++;
				continue;
			}
			pause();
			if (!step(step, seat, mine)) return;
			next++;
		}
	}

	private int seatOf(String field) {
		if (field.equals("me")) return mySeat;
		try {
			return Integer.parseInt(field);
		}
		catch (NumberFormatException e) {
			return -1;
		}
	}

	private void pause() {
		try {
			Thread.sleep(scenario.records("pace").isEmpty() ? 0 : scenario.number("pace", 1));
		}
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Carries the step out; false when it waits for the player's answer. */
	private boolean step(String[] step, int seat, boolean mine) throws IOException {
		String kind = step[2];
		if (kind.equals("start")) {
			bets = new int[players.length];
			folded = new boolean[players.length];
			highest = 0;
			pot = 0;
			dealt.removeAllElements();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(Integer.parseInt(step[3]));
			out.writeInt(players.length);
			for (int i = 0; i < players.length; i++) out.writeBoolean(players[i] != null);
			link.send((short) 5, bytes.toByteArray());
			send(26, new SeatRef(idAt(seatOf(step[4])), seatOf(step[4])));
		}
		else if (kind.equals("blind")) {
			int amount = Integer.parseInt(step[5]);
			if (mine) {
				request(6, mySeat, Action.RAISE, 0, amount);
				return false;
			}
			blind(seat, step[4], amount);
		}
		else if (kind.equals("cards")) {
			for (int i = 4; i < step.length; i++) {
				for (String card : step[i].split(" ")) if (card.length() > 0) dealt.addElement(new Object[] { new Integer(seat), card });
			}
			sendCards(3, false);
		}
		else if (kind.equals("turn")) {
			if (!roundStarted) {
				send(27, null);
				roundStarted = true;
			}
			if (mine) {
				int lacking = highest - bets[mySeat];
				request(7, mySeat, (byte) (Action.FOLD | Action.CALL | Action.RAISE), lacking, lacking + Integer.parseInt(step[4]));
				return false;
			}
			request(7, seat, (byte) 0, 0, 0);
			pause();
			act(seat, step[4], step.length > 5 ? Integer.parseInt(step[5]) : 0);
		}
		else if (kind.equals("board")) {
			collect();
			for (int i = 3; i < step.length; i++) {
				for (String card : step[i].split(" ")) if (card.length() > 0) dealt.addElement(new Object[] { new Integer(-1), card });
			}
			sendCards(3, false);
		}
		else if (kind.equals("draw")) {
			collect();
			if (mine) {
				replacements = step[4].split(" ");
				send(37, null);
				return false;
			}
			byte[] positions = new byte[Integer.parseInt(step[4])];
			for (int i = 0; i < positions.length; i++) positions[i] = (byte) i;
			send(40, new DiscardDone((byte) seat, (byte) 0, positions));
		}
		else if (kind.equals("muck")) {
			send(32, new SeatRef(idAt(seat), seat));
		}
		else if (kind.equals("show")) {
			collect();
			sendCards(23, true);
		}
		else if (kind.equals("win")) {
			collect();
			int winner = seat;
			for (int i = 0; folded[winner] && i < players.length; i++) {
				if (players[i] != null && !folded[i]) winner = i;
			}
			chips[winner] += pot;
			send(20, new WinInfo(new PotWinnerInfo[] { new PotWinnerInfo(new SeatAmount(idAt(winner), (byte) winner, pot),
				(byte) 0, null) }, new SeatAmount[0]));
			pot = 0;
			if (sitOutNext) sitOut(false);
		}
		return true;
	}

	/** The player's answer to the step that waits for it, told back; then the script goes on. */
	private void answer(DataPacket packet) throws IOException {
		asks++;
		DataInputStream in = packet.getDataStream();
		String[] step = next < steps.size() && handDealt ? (String[]) steps.elementAt(next) : null;
		if (packet.getType() == 150) {
			log.println(name + ": 150 " + new DiscardRequest(in));
			if (step == null || !step[2].equals("draw")) return;
			discard(packet);
		}
		else if (packet.getType() == 133) {
			log.println(name + ": 133 fold");
			if (step == null) return;
			act(mySeat, "fold", 0);
		}
		else {
			SeatAmount amount = new SeatAmount(in);
			log.println(name + ": " + packet.getType() + (packet.getType() == 134 ? " check or call " : " bet ") + amount);
			if (step == null) return;
			if (step[2].equals("blind")) {
				blind(mySeat, step[4], amount.getAmount());
			}
			else {
				act(mySeat, packet.getType() == 134 ? "call" : "bet", amount.getAmount() - (highest - bets[mySeat]));
			}
		}
		next++;
		play();
	}

	/** 40 and 38: the player's discarded cards (positions in his hand) changed for the step's cards, in order. */
	private void discard(DataPacket packet) throws IOException {
		DataInputStream in = packet.getDataStream();
		in.readByte();
		byte[] positions = new byte[in.readByte()];
		in.readFully(positions);
		send(40, new DiscardDone((byte) mySeat, (byte) 0, positions));
		Vector mine = new Vector();
		for (int i = 0; i < dealt.size(); i++) {
			if (((Integer) ((Object[]) dealt.elementAt(i))[0]).intValue() == mySeat) mine.addElement(dealt.elementAt(i));
		}
		for (int i = 0; i < positions.length && i < replacements.length && positions[i] < mine.size(); i++) {
			Object[] card = (Object[]) mine.elementAt(positions[i]);
			byte old = code(card(card[1]));
			card[1] = replacements[i];
			send(38, new ChangeCardsRequest((byte) mySeat, old, code(card(replacements[i]))));
		}
	}

	/** The seat's action: fold 8, check 9 (a call of nothing), call 17, bet or raise by the amount 19. */
	private void act(int seat, String action, int amount) throws IOException {
		if (action.equals("fold")) {
			folded[seat] = true;
			send(8, new SeatRef(idAt(seat), seat));
		}
		else if (action.equals("call") || action.equals("check") || amount <= 0) {
			int lacking = Math.min(highest - bets[seat], chips[seat]);
			if (lacking <= 0) {
				send(9, new SeatRef(idAt(seat), seat));
			}
			else {
				chips[seat] -= lacking;
				bets[seat] += lacking;
				send(17, new SeatAmount(idAt(seat), (byte) seat, lacking));
			}
		}
		else {
			bet(seat, highest - bets[seat] + amount);
		}
	}

	/**
	 * 46 and 19: the seat posts the blind (small or big), and its chips go to its bet as a bet's, as the client's logic
	 * reads a blind (the player's bet also hides his blind question).
	 */
	private void blind(int seat, String kind, int amount) throws IOException {
		send(46, new BlindPost(new PlayerIdentifier(idAt(seat)), kind.equals("small") ? BlindType.SMALL : BlindType.BIG));
		bet(seat, amount);
	}

	/** 19: chips of the seat to its bet. */
	private void bet(int seat, int amount) throws IOException {
		amount = Math.min(amount, chips[seat]);
		chips[seat] -= amount;
		bets[seat] += amount;
		highest = Math.max(highest, bets[seat]);
		send(19, new SeatAmount(idAt(seat), (byte) seat, amount));
	}

	/** 18: the bets of the round to the pot, which the event carries; the next turn starts a new betting round. */
	private void collect() throws IOException {
		int collected = 0;
		for (int i = 0; i < bets.length; i++) {
			collected += bets[i];
			bets[i] = 0;
		}
		highest = 0;
		roundStarted = false;
		if (collected == 0) return;
		pot += collected;
		send(18, new SeatAmount(0, (byte) 0, pot));
	}

	/** Asks the seat to act (6 a blind, 7 a bet): the seat's options, and the player's while he is in the hand. */
	private void request(int type, int seat, byte options, int lacking, int amount) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeByte(seat);
		Vector actions = new Vector();
		if (seat == mySeat) {
			actions.addElement(new Action(seat, options, lacking, Action.FIXED, new int[] { amount }));
			if (type == 7) startTimeOut();
		}
		else if (mySeat != -1 && !folded[mySeat] && type == 7 && turnAhead()) {
			// the player's pre-selection: what he may do when his turn comes
			int mine = highest - bets[mySeat];
			actions.addElement(new Action(mySeat, (byte) (Action.FOLD | Action.CALL | Action.RAISE), mine, Action.FIXED,
				new int[] { mine + Integer.parseInt(record[7]) }));
		}
		out.writeByte(actions.size());
		for (int i = 0; i < actions.size(); i++) ((Action) actions.elementAt(i)).write(out);
		out.writeByte(0);
		out.writeByte(0);
		link.send((short) type, bytes.toByteArray());
	}

	/** True when the player has a turn later in this betting round. */
	private boolean turnAhead() {
		for (int i = next + 1; i < steps.size(); i++) {
			String[] step = (String[]) steps.elementAt(i);
			if (!step[2].equals("turn")) return false;
			if (seatOf(step[3]) == mySeat) return true;
		}
		return false;
	}

	/** The cards dealt (3) or shown (23), in CardsInfo's read order: the others' hole cards face down unless shown. */
	private void sendCards(int type, boolean shown) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(dealt.size());
		for (int i = 0; i < dealt.size(); i++) {
			Object[] card = (Object[]) dealt.elementAt(i);
			int seat = ((Integer) card[0]).intValue();
			out.writeInt(seat == -1 ? -1 : idAt(seat));
			out.writeInt(seat);
			boolean open = seat == -1 || seat == mySeat || shown && !folded[seat];
			(open ? card((String) card[1]) : new Card()).write(out);
		}
		out.writeBoolean(false);
		link.send((short) type, bytes.toByteArray());
	}

	/** A card written as rank (A, 2-9, T, J, Q, K) and suit (s, h, c, d). */
	private static Card card(Object text) {
		String s = (String) text;
		return new Card((byte) "shcd".indexOf(s.charAt(1)), (byte) ("A23456789TJQK".indexOf(s.charAt(0)) + 1));
	}

	/** The card as the client numbers it (suit times 13 plus rank less one). */
	private static byte code(Card card) {
		return (byte) (card.getSuit() * 13 + card.getRank() - 1);
	}

	private int idAt(int seat) {
		return players[seat] == null ? -1 : players[seat].getId();
	}

	private void send(int type, net.talvora.Streamable message) throws IOException {
		link.send((short) type, message == null ? new byte[0] : ClientLink.bytesOf(message));
	}

	private static String hex(DataPacket packet) {
		StringBuffer s = new StringBuffer();
		byte[] data = packet.getData();
		for (int i = 0; data != null && i < data.length; i++) s.append(i > 0 ? " " : "").append(data[i]);
		return "[" + s + "]";
	}

	// chat, sitting out and in, leaving, the preferences the table is told, the player's time to act

	private boolean sitOutNext;
	/** the times the player was asked to act or answered: a time-out ends only the wait it was started for */
	private int asks;

	private void atTable(DataPacket packet) throws IOException {
		int type = packet.getType();
		if (type == -22) {
			String text = new TextValue(packet.getDataStream()).getText();
			log.println(name + ": -22 chat " + text);
			send(-23, new TextValue(nick, text));
		}
		else if (type == 130) {
			log.println(name + ": 130 sit out");
			sitOut(false);
		}
		else if (type == 139) {
			log.println(name + ": 139 sit out next hand");
			sitOutNext = true;
			if (!handDealt || next >= steps.size()) sitOut(false);
		}
		else if (type == 131) {
			log.println(name + ": 131 leave");
			leave();
		}
		else {
			log.println(name + ": " + type + " " + new String[] { "hurry-up seen", "", "muck losing hands", "show losing hands",
				"auto show or muck on", "auto show or muck off", "auto-post blinds on", "auto-post blinds off" }[type - 142]
				+ (type == 144 || type == 145 ? (type == 144 ? " on " : " off ") + new SeatRef(packet.getDataStream()) : ""));
		}
	}

	/** 2: the player sits out, by his choice or by the server (timed out). */
	private void sitOut(boolean byServer) throws IOException {
		sitOutNext = false;
		if (mySeat == -1) return;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		new PlayerIdentifier(me).write(out);
		(byServer ? SatOutStatus.BY_SERVER : SatOutStatus.BY_PLAYER).write(out);
		link.send((short) 2, bytes.toByteArray());
	}

	/** -83 and -19: the player's money at the table back to his balance, and he leaves his seat; the hand stops. */
	private void leave() throws IOException {
		if (mySeat == -1) return;
		if (handDealt && next < steps.size()) next = steps.size();
		money.move(link, currency, chips[mySeat]);
		chips[mySeat] = 0;
		players[mySeat] = null;
		mySeat = -1;
		send(-19, new PlayerIdentifier(me));
	}

	/**
	 * The scenario's time-out of the table (timeout | table id | seconds, the last line for the table): half-way
	 * the player is hurried (24), at its end he is folded and sat out by the server, and the hand goes on.
	 */
	private void startTimeOut() {
		Vector lines = scenario.records("timeout");
		int seconds = 0;
		for (int i = 0; i < lines.size(); i++) {
			String[] line = (String[]) lines.elementAt(i);
			if (Integer.parseInt(line[1]) == tableId) seconds = Integer.parseInt(line[2]);
		}
		if (seconds == 0) return;
		final int ask = ++asks;
		final long half = seconds * 500L;
		new Thread() {
			public void run() {
				try {
					sleep(half);
					synchronized (Table.this) {
						if (asks != ask) return;
						log.println(name + ": the player is hurried (scenario's time-out)");
						send(24, new SeatRef(me, mySeat));
					}
					sleep(half);
					synchronized (Table.this) {
						if (asks != ask) return;
						log.println(name + ": the player timed out: folded and sat out");
						asks++;
						act(mySeat, "fold", 0);
						sitOut(true);
						next++;
						play();
					}
				}
				catch (InterruptedException e) {
					// the server closes
				}
				catch (IOException e) {
					// the connection closed
				}
			}
		}.start();
	}
}
