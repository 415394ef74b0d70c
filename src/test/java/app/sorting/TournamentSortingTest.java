/*
 * Checks the order TournamentsSorter gives a list of tournaments, and the two orders of a
 * tournament's player directory: table players by rank and lobby players by name. Tournaments are
 * built through one TourneyFixture whose fields the helper overwrites before each build.
 * AppContext is loaded before each test and disposed after it.
 */
package app.sorting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.table.GameInfo;
import app.table.PlayerDirectory;
import app.table.PlayerListMode;
import app.table.TournamentPlayer;
import app.table.TournamentRules;
import app.table.TourneyFixture;
import app.tour.info.TournamentList;
import app.ui.AppContext;
import common.WaitingEntry;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import timing.TourClock;

/** The order of the tournament lobby's lists. */
class TournamentSortingTest {

	/**
	 * tournament() sets five of this fixture's fields before each build, so every tournament in
	 * the first test gets its own name, flags, start, buy-in and currency.
	 */
	private final TourneyFixture tour = new TourneyFixture();

	@BeforeEach
	void context() throws Exception {
		TourneyFixture.loadContext();
	}

	@AfterEach
	void reset() {
		AppContext.getInstance().dispose();
	}

	private GameInfo tournament(String name, int attributes, long start, int buyIn, short currency) throws Exception {
		tour.name = name;
		tour.attributes = attributes;
		tour.start = start;
		tour.buyIn = buyIn;
		tour.currency = currency;
		return tour.tournament();
	}

	private static String names(Vector list) {
		StringBuffer names = new StringBuffer();
		for (int i = 0; i < list.size(); i++)
			names.append(list.elementAt(i) instanceof GameInfo ? ((GameInfo) list.elementAt(i)).getTitle()
					: ((TournamentPlayer) list.elementAt(i)).getName()).append(' ');
		return names.toString().trim();
	}

	@Test
	void tournamentsComeByCurrencyKindStartAndBuyIn() throws Exception {
		long now = TourClock.now();
		int scheduled = TournamentRules.SCHEDULED;
		Vector list = new Vector();
		list.addElement(tournament("unknown-currency", scheduled, now + 60000, 1000, (short) 9));
		list.addElement(tournament("featured", scheduled | 8, now + 60000, 1000, (short) 1));
		list.addElement(tournament("in-two-hours", scheduled, now + 7200000, 1000, (short) 1));
		list.addElement(tournament("in-an-hour", scheduled, now + 3600000, 1000, (short) 1));
		TournamentsSorter.sortTournaments(list);
		// Within currency 1, the two plain scheduled tournaments come by start, one hour before
		// two hours, and then the one flagged 8 although it starts sooner; currency 9 comes last.
		assertEquals("in-an-hour in-two-hours featured unknown-currency", names(list));

		list.removeAllElements();
		list.addElement(tournament("twenty", 0, 0, 2000, (short) 1));
		list.addElement(tournament("five", 0, 0, 500, (short) 1));
		TournamentsSorter.sortTournaments(list);
		// With no flags and no start, the buy-in decides the order: 500 comes before 2000.
		assertEquals("five twenty", names(list));
	}

	@Test
	void tablePlayersComeByRankRegisteredPlayersByName() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The ranking's bytes are table 12 and three players, each written as 1000 times its rank,
		// its name, its rank, the bytes of tour.money(0) and the id 100 + i.
		out.writeInt(12);
		out.writeShort(3);
		String[] names = { "carl", "anna", "bert" };
		int[] ranks = { 2, 3, 1 };
		for (int i = 0; i < 3; i++) {
			out.writeInt(1000 * ranks[i]);
			out.writeUTF(names[i]);
			out.writeInt(ranks[i]);
			tour.money(0).write(out);
			out.writeInt(100 + i);
		}
		GameInfo g = tour.tournament();
		TournamentList ranking = new TournamentList(TourneyFixture.in(bytes));
		g.mergePlayersAt(new PlayerDirectory(ranking), ranking.getId());
		for (int i = 0; i < 3; i++)
			g.mergePlayers(new PlayerDirectory(new WaitingEntry(100 + i, names[i], "", 0, 0, 0, (byte) 0, (byte) 0)));
		// Ranks 1, 2 and 3 give bert carl anna at the table, while the lobby list sorts the same
		// three players by name.
		assertEquals("bert carl anna", names(g.getPlayerDirectory().getTablePlayers(12, PlayerListMode.TABLE)));
		assertEquals("anna bert carl", names(g.getPlayerDirectory().getPlayers(PlayerListMode.LOBBY)));
		// Id 101 is anna's, and she is in table 12's ranking, so the player counts as seated
		// there.
		AppContext.getInstance().setPlayerId(101);
		assertEquals(true, g.hasSeatOf(12));
	}
}
