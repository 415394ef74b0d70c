/*
 * Tests how TournamentInfo turns the server's break packet and the server's countdown into the
 * break clock a table shows. The two helpers write each packet with DataOutputStream and parse it
 * back through the packet class's stream constructor, so the tests exercise the real readers. The
 * first test covers a planned break and a countdown that moves it. The second covers the one-time
 * start of a break, its countdown, and reset.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.tour.info.ClockTime;
import app.tour.info.TourBreakInfo;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;
import timing.TourClock;

/** The break clock a tournament table shows, from the server's break (1460), countdown (1462) and reset (1461). */
class TournamentInfoTest {

	/** packet 1460: the break starts in the milliseconds and lasts the minutes */
	private static TourBreakInfo breakIn(long millis, int minutes) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The start is absolute: TourClock.now() plus the offset. A negative offset therefore puts
		// the start in the past, as the second test does with -60000.
		out.writeLong(TourClock.now() + millis);
		out.writeInt(3600000);
		// The length is written in milliseconds: 5 minutes gives 300000.
		out.writeInt(minutes * 60000);
		out.writeLong(0);
		return new TourBreakInfo(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
	}

	/** packet 1462: the break starts in the milliseconds */
	private static ClockTime countdown(long millis) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Unlike breakIn, the offset is written as it is, without adding TourClock.now().
		out.writeLong(millis);
		out.writeLong(1);
		return new ClockTime(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
	}

	@Test
	void aPlannedBreakShowsTheMinutesToIt() throws IOException {
		TournamentInfo info = new TournamentInfo();
		// A new TournamentInfo counts as incomplete until a break packet arrives through
		// setBetInfo.
		assertFalse(info.isComplete());
		info.setBetInfo(breakIn(10 * 60000 + 10000, 5));
		assertTrue(info.isComplete());
		TournamentBreakInfo shown = info.getBreakInfo();
		assertEquals(TournamentBreakInfo.PLANNED, shown.getType());
		// 610000 ms reads as 10 whole minutes. The extra 10 seconds leave slack, so time passing
		// during the test cannot drop the value to 9.
		assertEquals(10, shown.getRemaining());

		// 3 minutes 10 seconds replaces the planned start, so the remaining time reads 3.
		info.setSeatInfo(countdown(3 * 60000 + 10000));
		assertEquals(3, info.getBreakInfo().getRemaining(), "the server's countdown moves the break");
	}

	@Test
	void onTheBreakItStartsOnceThenCountsDownAndAResetEndsTheBreaks() throws IOException {
		TournamentInfo info = new TournamentInfo();
		// The break began a minute ago and lasts 5 minutes.
		info.setBetInfo(breakIn(-60000, 5));
		// Reading the break info changes it. The first call reports BREAK_STARTS and the next
		// reports COUNTDOWN, so these calls must stay in this order.
		assertEquals(TournamentBreakInfo.BREAK_STARTS, info.getBreakInfo().getType());
		TournamentBreakInfo running = info.getBreakInfo();
		assertEquals(TournamentBreakInfo.COUNTDOWN, running.getType());
		// At most 5 minutes less the minute already gone, which is 240 s; the lower bound 230
		// allows for time passing.
		assertTrue(running.getCountdown() > 230 && running.getCountdown() <= 240, "about 4 minutes to play");

		info.reset();
		assertFalse(info.isComplete());
		assertEquals(TournamentBreakInfo.NO_MORE_BREAKS, info.getBreakInfo().getType());
	}
}
