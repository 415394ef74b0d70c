/*
 * Checks the lobby texts TourneyText builds for a tournament, first from the fixture's summary and
 * then as lobby packets move the tournament on: the list row, registration status, a summary
 * update, blind levels and a break. Each test loads the language and currency into AppContext
 * before it runs and disposes the context after. This keeps one test's context from reaching the
 * next.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.tour.info.SpecificTournamentSummaryUpdate;
import app.tour.info.TourBreakInfo;
import app.tour.info.TourLevelInfo;
import app.ui.AppContext;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import timing.TourClock;

/** The tournament lobby's texts, from the tournament's summary and the packets of its lobby. */
class TourneyTextTest {

	/**
	 * JUnit makes a new instance for each test, so field changes made by one test start from the
	 * defaults in the next.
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

	@Test
	void aListRowTellsNameGameStakesStatusAndEntrants() throws Exception {
		assertArrayEquals(new Object[] { "Sunday Special", "", "NL Hold'em", "$10+$1", "Open", "15/100" },
				TourneyText.getRowValues(tour.tournament()));
		// With limit 0 the limit part is empty, and the expected game text keeps its leading
		// space. With max 0 the "/100" is dropped.
		tour.limit = 0;
		tour.game = 5;
		tour.status = GameInfo.ANNOUNCED;
		tour.max = 0;
		assertArrayEquals(new Object[] { "Sunday Special", "", " Draw", "$10+$1", "Announced", "15" },
				TourneyText.getRowValues(tour.tournament()));
	}

	@Test
	void registrationTellsWhatThePlayerMayDo() throws Exception {
		GameInfo open = tour.tournament();
		assertTrue(open.canRegister());
		// The buy-in of 1000 cents and fee of 100 cents show as $10 and $1.
		assertEquals("Buy-in $10 + $1", TourneyText.getRegisterStatusText(open));
		tour.regStatus = GameInfo.REGISTERED;
		GameInfo registered = tour.tournament();
		assertTrue(registered.canUnregister());
		assertEquals("Registered", TourneyText.getRegisterStatusText(registered));
		tour.regStatus = GameInfo.NO_FUNDS;
		// The text names the currency by its name from loadDollars.
		assertEquals("You need dollars to register.", TourneyText.getRegisterStatusText(tour.tournament()));
		tour.regStatus = 0;
		// With entrants equal to max (100 of 100), registration closes.
		tour.entrants = 100;
		assertFalse(tour.tournament().canRegister());
		assertEquals("A system error occurred.", TourneyText.getRebuyFailReason((byte) 9));
	}

	@Test
	void theLobbysUpdatesMoveTheTournamentOn() throws Exception {
		GameInfo g = tour.tournament();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The fields go in the order SpecificTournamentSummaryUpdate reads them; the 7 matches the
		// fixture's id.
		out.writeInt(7);
		out.writeInt(0);
		out.writeByte(GameInfo.PLAYING);
		// These give "15 registered, 9 left".
		out.writeInt(15);
		out.writeInt(9);
		out.writeInt(3);
		tour.money(15000).write(out);
		out.writeLong(0);
		out.writeByte(GameInfo.RUNNING);
		// 4500 and 2500 cents become "Largest $45, average $25".
		tour.money(4500).write(out);
		tour.money(2500).write(out);
		out.writeByte(1);
		out.writeInt(4);
		tour.money(0).write(out);
		out.writeInt(12);
		g.applySummaryUpdate(new SpecificTournamentSummaryUpdate(TourneyFixture.in(bytes)));
		assertEquals("Running", TourneyText.getSeatStatusText(g));
		assertEquals("15 registered, 9 left", TourneyText.getEntrantsDetail(g));
		assertEquals("Largest $45, average $25", TourneyText.getStackStatsText(g));
		assertEquals("You are in position 4", TourneyText.getPositionText(g));
		assertEquals(12, g.getTableIndex());

		// reset empties the stream, and out keeps writing into the same bytes, so each packet
		// below starts at offset zero.
		bytes.reset();
		// Level n has blinds 50n/100n cents. Level 3 gives $1.50/$3; level 4 gives $2/$4 with an
		// ante of 25 cents, shown as $0.25.
		for (int level = 3; level <= 4; level++) {
			out.writeShort(level);
			// 600000 ms is the 10 minutes shown as "In 0:10".
			out.writeLong(600000);
			out.writeShort(0);
			tour.money(50 * level).write(out);
			tour.money(100 * level).write(out);
			tour.money(level == 4 ? 25 : 0).write(out);
		}
		TourLevelInfo[] levels = TourLevelInfo.readLevels(TourneyFixture.in(bytes));
		// The assertions show getLevelText reading the player list's level (3) and
		// getBlindLevelText reading the spectator list's level (4).
		g.getPlayerList().setLevel(levels[0]);
		g.getSpectatorList().setLevel(levels[1]);
		assertEquals("Level 3: blinds $1.50/$3", TourneyText.getLevelText(g));
		assertEquals("In 0:10: blinds $2/$4, ante $0.25", TourneyText.getBlindLevelText(g));

		bytes.reset();
		// A break 30 minutes ahead lasting 5 minutes reads as "Break in 0:30 for 0:05", in h:mm.
		out.writeLong(TourClock.now() + 30 * 60000);
		out.writeInt(3600000);
		out.writeInt(5 * 60000);
		out.writeLong(0);
		g.getDetails().setBreakInfo(new TourBreakInfo(TourneyFixture.in(bytes)));
		assertEquals("Break in 0:30 for 0:05", TourneyText.getBreakText(g.getDetails()));
	}
}
