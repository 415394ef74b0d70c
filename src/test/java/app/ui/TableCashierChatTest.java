package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.TestInput;
import app.widgets.AutoCompleteListBox;
import app.widgets.IconLabel;
import app.widgets.ToggleImageButton;
import balance.PokerTableLogic;
import common.TextValue;
import common.WaitingEntry;
import java.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The table's cashier (the buy-in the player brings to the table, within the table's limits and his money) and its
 * chat with the filters of the log.
 */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class TableCashierChatTest {

	/**
	 * Set only by open(), so close() skips tests that never opened a table.
	 */
	private TableFixture table;

	@AfterEach
	void close() throws Exception {
		// Closing releases the window, session, event channels and connection before the next test
		// builds its own.
		if (table != null) table.close();
	}

	private PokerTableLogic open() throws Exception {
		table = new TableFixture();
		WaitingEntry[] players = new WaitingEntry[10];
		// Bob sits in seat 2 with 5000 cents; the other nine seats are empty.
		players[2] = TableFixture.player(1002, "bob", 5000);
		table.open(TableView.HOLDEM, TableFixture.state(players));
		return table.logic();
	}

	/** the cashier's answer to -75: buy in $20 to $100, the player has $60 */
	private CashierDialog openCashier(PokerTableLogic logic) throws Exception {
		logic.openCashier();
		// sent polls the server log up to 500 times, every 10 ms, before it gives up with null.
		assertNotNull(table.sent(-75), "the cashier request");
		table.receive(-76, out -> {
			out.writeInt(4);
			// 2000 and 10000 cents are the $20 and $100 limits; the long 6000 is the player's $60.
			out.writeInt(2000);
			out.writeInt(10000);
			out.writeInt(0);
			out.writeLong(6000);
		});
		CashierDialog cashier = PokerTablePanel.accessBuyInPanel(table.panel());
		assertTrue(cashier.isVisible());
		return cashier;
	}

	private String enter(CashierDialog cashier, String amount) {
		// The text is set first and then OK is clicked. The returned text is what the dialog shows
		// after it corrects the amount.
		cashier.setInputText(amount, true);
		TestInput.click(table.host, cashier.getOkButton());
		return cashier.getText();
	}

	@Test
	void theCashierCorrectsAnAmountOutsideTheLimitsAndReservesAValidOne() throws Exception {
		PokerTableLogic logic = open();
		CashierDialog cashier = openCashier(logic);
		// 60 is the smaller of the $100 maximum and the player's $60.
		assertEquals("60", cashier.getText(), "all the player's money, within the limits");

		assertEquals("20", enter(cashier, "5"), "raised to the least buy-in");
		assertEquals("100", enter(cashier, "150"), "lowered to the most");
		// 25.50 is cut to 25, a whole number of dollars.
		assertEquals("25", enter(cashier, "25.50"), "in whole low stakes ($1), within the player's money");
		assertTrue(cashier.isVisible());
		// findLine reads the log once without waiting, unlike sent.
		assertEquals(null, findLine(-32), "nothing reserved while the amount is corrected");

		enter(cashier, "40");
		String reserve = table.sent(-32);
		assertNotNull(reserve, "the reservation");
		// The last four bytes, 0x00000fa0, are 4000 cents, the $40 entered.
		assertTrue(reserve.endsWith("[00 00 0f a0]"), reserve);
		assertFalse(cashier.isVisible());
	}

	@Test
	void moreThanThePlayerHasOpensTheCashierAgainAndAFailedCashierDisablesOk() throws Exception {
		PokerTableLogic logic = open();
		CashierDialog cashier = openCashier(logic);
		// Clearing the log ensures the next sent(-75) finds a new request, not the one made by
		// openCashier.
		table.link.serverLog.reset();
		enter(cashier, "70");
		assertNotNull(table.sent(-75), "the cashier asked again: $70 is more than the player's $60");

		table.receive(-77, out -> {
			out.writeInt(4);
			out.writeInt(2000);
			out.writeInt(10000);
			out.writeInt(0);
			// 1000 cents is $10, below the $20 minimum, so OK is disabled while the dialog stays
			// open.
			out.writeLong(1000);
		});
		assertTrue(cashier.isVisible());
		assertFalse(cashier.getOkButton().isActive(), "$10 is less than the least buy-in");
	}

	private String findLine(int type) {
		String[] lines = table.link.serverLog.toString().split("\n");
		for (int i = 0; i < lines.length; i++) {
			// The spaces around the type keep type -3 from matching a line of type -32.
			if (lines[i].contains(": " + type + " ")) return lines[i];
		}
		return null;
	}

	@Test
	void theLogsFiltersShowChatOrDealerAndAlwaysTheWarnings() throws Exception {
		open();
		PokerTablePanel panel = table.panel();
		ChatPanel log = PokerTablePanel.accessLogPanel(panel);
		AutoCompleteListBox transcript = (AutoCompleteListBox) child(log, AutoCompleteListBox.class, 0);
		ToggleImageButton chatTab = (ToggleImageButton) child(log, ToggleImageButton.class, 0);
		ToggleImageButton dealerTab = (ToggleImageButton) child(log, ToggleImageButton.class, 1);
		ToggleImageButton allTab = (ToggleImageButton) child(log, ToggleImageButton.class, 2);
		// unread is the third IconLabel child.
		IconLabel unread = (IconLabel) child(log, IconLabel.class, 2);
		// The count before the test's lines includes whatever opening the table already logged.
		int before = transcript.getTotalMatches();

		table.receive(-23, new TextValue("bob", "hello"));
		panel.showInfo("bob is the dealer");
		panel.showWarning("the table closes");
		panel.showPlainMessage("bob calls $2");
		assertEquals(before + 4, transcript.getTotalMatches(), "all four on the all tab");

		TestInput.click(table.host, chatTab);
		// Exactly 2 lines show, so none of the lines logged while opening passes the chat filter.
		assertEquals(2, transcript.getTotalMatches(), "the chat line and the warning");
		TestInput.click(table.host, dealerTab);
		// The chat line alone is hidden: the info line, the warning, the plain message and the
		// earlier lines remain.
		assertEquals(before + 3, transcript.getTotalMatches(), "the dealer's lines and the warning");
		assertFalse(unread.isVisible());
		table.receive(-23, new TextValue("bob", "are you there?"));
		assertTrue(unread.isVisible(), "a chat line the filter hides is marked unread");
		TestInput.click(table.host, allTab);
		assertFalse(unread.isVisible());

		// After the second chat line the all tab holds before + 5 lines. With flag 5 off, "bob
		// folds" is not added, so the count stays there.
		table.session.getSettings().setFlag(5, false);
		panel.showPlainMessage("bob folds");
		assertEquals(before + 5, transcript.getTotalMatches(), "the players' actions left out by the preferences");
	}

	/** the n-th child of the class (the panel adds them in order) */
	private static Object child(ChatPanel panel, Class type, int n) {
		Vector children = panel.getChildren();
		for (int i = 0; i < children.size(); i++) {
			// n counts down once for each match, so n = 2 returns the third child of the type.
			if (type.isInstance(children.elementAt(i)) && n-- == 0) return children.elementAt(i);
		}
		// Fails the test when the panel has fewer children of the type than n + 1.
		throw new AssertionError("no " + type.getSimpleName());
	}
}
