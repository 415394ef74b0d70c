/*
 * Drives the table logic through a TableFixture that plays the server's side. A game state packet
 * seats players by their array index, further packets move chips, and bet requests make the panel
 * show action buttons whose clicks are read back from what the fixture recorded as sent. Most
 * tests call open, which builds a ten-seat state and returns the logic of the opened view. The
 * fixture is kept in a field so close can release it after each test, however far that test got.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.TestInput;
import balance.PokerTableLogic;
import common.PotWinnerInfo;
import common.SeatRef;
import common.WaitingEntry;
import common.WinInfo;
import net.soltetix.Action;
import net.soltetix.GameStateInfo;
import net.soltetix.SeatAmount;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The table window turning the server's table packets into seats, stacks and pot, and the actions it offers the
 * player on his turn; what it sends back.
 */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class TableLogicTest {

	/**
	 * Set by each test when it opens a table and closed after it; the assertions read the logic's
	 * outgoing packets back from it with sent(type).
	 */
	private TableFixture table;

	@AfterEach
	void close() throws Exception {
		// Null when a test failed before opening a table, hence the check.
		if (table != null) table.close();
	}

	/** bob in seat 2 ($50), carol in 5 ($120), and alice (the player) in 4 with $80 when she is seated */
	private PokerTableLogic open(boolean seated) throws Exception {
		table = new TableFixture();
		// Indexed by seat number over ten seats; a null slot is an empty seat, which is why
		// getPlayer(0) returns null in the first test.
		WaitingEntry[] players = new WaitingEntry[10];
		players[2] = TableFixture.player(1002, "bob", 5000);
		players[5] = TableFixture.player(1003, "carol", 12000);
		if (seated) players[4] = TableFixture.player(TableFixture.MY_ID, TableFixture.ME, 8000);
		GameStateInfo state = TableFixture.state(players);
		// Only when seated is the player's seat marked as sitting in, which the turn tests then
		// check with amSittingIn.
		if (seated) state = TableFixture.sittingIn(state, 4);
		table.open(TableView.HOLDEM, state);
		return table.logic();
	}

	@Test
	void theStateSeatsThePlayersAndAnEmptySeatCanBeTaken() throws Exception {
		PokerTableLogic logic = open(false);
		assertEquals("bob", logic.getPlayer(2).getPlayerName());
		assertEquals(5000, logic.getPlayer(2).getChips());
		assertEquals(12000, logic.getPlayer(5).getChips());
		assertNull(logic.getPlayer(0));
		// With no seat of his own the player's seat is -1, which leaves sitting down open.
		assertEquals(-1, logic.getMySeat());
		assertTrue(logic.canSitDown());

		logic.requestSeat(7);
		assertNotNull(table.sent(-24), "the sit-down request for seat 7");
	}

	@Test
	void eachGameHasItsView() throws Exception {
		table = new TableFixture();
		WaitingEntry[] players = new WaitingEntry[10];
		players[2] = TableFixture.player(1002, "bob", 5000);
		// Parallel arrays: games[i] must open views[i]; both Omaha games share one view class and
		// both stud games share another.
		int[] games = { TableView.HOLDEM, TableView.OMAHA, TableView.OMAHA_HILO, TableView.STUD, TableView.STUD_HILO, TableView.DRAW };
		Class[] views = { HoldemTableView.class, OmahaTableView.class, OmahaTableView.class, ColumnLayoutPanel.class,
				ColumnLayoutPanel.class, DrawTableView.class };
		for (int i = 0; i < games.length; i++) {
			AbstractTableView view = table.open(games[i], TableFixture.state(players));
			assertEquals(views[i], view.getClass());
			assertEquals(5000, table.logic().getPlayer(2).getChips());
			// Disposing the window before the next open lets each game start from a fresh view in
			// the same fixture.
			table.host.disposeWindow();
		}
	}

	@Test
	void theWindowPutsTheGamesViewInPlaceWhenTheStateArrivesAndJoins() throws Exception {
		table = new TableFixture();
		TableView window = table.openWindow(TableView.OMAHA);
		// Each deliver hands one queued packet to the window; the empty loop drains packets up to
		// the one of type -17, after which the label is set while the screen is still the waiting
		// window.
		while (table.deliver().getType() != -17) {
		}
		assertEquals("p:table7", table.table.getLabel());
		assertTrue(table.host.getScreen() == window, "the window waits for the table's state");

		WaitingEntry[] players = new WaitingEntry[10];
		players[2] = TableFixture.player(1002, "bob", 5000);
		table.sendState(TableFixture.state(players));
		// Only once the state is sent and the packet of type -16 is delivered does the game's view
		// replace the window as the screen.
		while (table.deliver().getType() != -16) {
		}
		assertTrue(table.host.getScreen() instanceof OmahaTableView);
		// The fixture reads the logic from its view field, so that field must point at the new
		// screen before logic() is called.
		table.view = (AbstractTableView) table.host.getScreen();
		assertEquals("bob", table.logic().getPlayer(2).getPlayerName());
		assertTrue(table.logic().isActive());
		assertNotNull(table.sent(-20), "the join, on the table's connection");
	}

	@Test
	void betsCallsAndWinsMoveTheChipsBetweenStacksAndPot() throws Exception {
		PokerTableLogic logic = open(false);
		// Each seat puts in 200: bob goes from 5000 to 4800, carol from 12000 to 11800, and the
		// pot from 0 to 400.
		table.receive(19, new SeatAmount(1002, (byte) 2, 200));
		table.receive(17, new SeatAmount(1003, (byte) 5, 200));
		assertEquals(4800, logic.getPlayer(2).getChips());
		assertEquals(11800, logic.getPlayer(5).getChips());
		assertEquals(400, logic.getPot());

		// This packet carries seat 0 and player 0 with 400 and leaves the pot at 400.
		table.receive(18, new SeatAmount(0, (byte) 0, 400));
		assertEquals(400, logic.getPot());

		// Carol in seat 5 wins the 400 pot, so 11800 + 400 = 12200, and the hand ends.
		table.receive(20, new WinInfo(new PotWinnerInfo[] { new PotWinnerInfo(new SeatAmount(1003, (byte) 5, 400), (byte) 0, null) },
				new SeatAmount[0]));
		assertEquals(12200, logic.getPlayer(5).getChips());
		assertFalse(logic.isHandInProgress());
	}

	@Test
	void onHisTurnThePlayerIsOfferedFoldCallRaiseAndFoldGoesToTheServer() throws Exception {
		PokerTableLogic logic = open(true);
		assertEquals(4, logic.getMySeat());
		assertTrue(logic.amSittingIn());
		PokerTablePanel panel = table.panel();

		// The player's seat 4 may fold, call or raise; with 200 in the third place, call shows
		// rather than check.
		table.betRequest(4, Action.FOLD | Action.CALL | Action.RAISE, 200, 400, 8000);
		assertTrue(PokerTablePanel.accessFoldButton(panel).isVisible());
		assertTrue(PokerTablePanel.accessCallButton(panel).isVisible());
		// Either button may carry the raise, so the test accepts either one.
		assertTrue(PokerTablePanel.accessRaiseButton(panel).isVisible() || PokerTablePanel.accessBetButton(panel).isVisible());
		assertFalse(PokerTablePanel.accessCheckButton(panel).isVisible());

		// The click goes through the host's input handling as a user's would; the fold packet must
		// then be among those sent and the hand marked folded.
		TestInput.click(table.host, PokerTablePanel.accessFoldButton(panel));
		assertNotNull(table.sent(133), "the fold");
		assertTrue(logic.isMyHandFolded());
	}

	@Test
	void foldingWhenCheckingIsFreeAsksFirst() throws Exception {
		PokerTableLogic logic = open(true);
		PokerTablePanel panel = table.panel();

		// With 0 in the same place where the previous test had 200, check shows instead of call.
		table.betRequest(4, Action.FOLD | Action.CALL | Action.RAISE, 0, 200, 8000);
		assertTrue(PokerTablePanel.accessCheckButton(panel).isVisible());
		assertFalse(PokerTablePanel.accessCallButton(panel).isVisible());

		// Folding when a check costs nothing does not fold at once: the question, reached through
		// the bet-slider accessor, shows and the hand stays live.
		TestInput.click(table.host, PokerTablePanel.accessFoldButton(panel));
		assertTrue(PokerTablePanel.accessBetSlider(panel).isVisible(), "the question whether to fold anyway");
		assertFalse(logic.isMyHandFolded());

		// the question's answers: fold anyway, or check
		ConfirmDialog2 question = PokerTablePanel.accessBetSlider(panel);
		// The dialog's NO button, found by its rectangle in the table's config, chooses check, so
		// the check goes out and the hand is still not folded.
		TestInput.click(table.host, question, table.config().getRect("CONFIRM_DIALOG_NO_BUTTON_RECT"));
		assertNotNull(table.sent(134), "the check");
		assertFalse(logic.isMyHandFolded());
	}
}
