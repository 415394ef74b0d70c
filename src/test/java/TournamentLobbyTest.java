/*
 * Drives the client as a player would: mouse and key events go onto the applet's event queue, and
 * each test then polls through StartTest.await for a screen, a widget's state or a line in the
 * server log before it asserts. Private widgets are reached by their member names through field,
 * so a renamed member breaks the lookup at run time, not the compile. Every test begins in open,
 * which waits for the ring lobby's three tables, switches to the tournament lobby and waits for
 * its six tournaments. close shuts the windows and the client so that the next test starts afresh.
 */
import static app.ui.TableFixture.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.CompositeComponent;
import app.core.KeyEvent2;
import app.core.MouseEvent2;
import app.core.ScreenHandler;
import app.core.UIComponent;
import app.schedule.Tournament;
import app.table.TableDialog;
import app.ui.WindowManager;
import app.widgets.ComboBox;
import app.widgets.CaptionButton;
import app.widgets.ListBox;
import app.widgets.TextField;
import font.Rect;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The tournament lobby as the player opens it from the ring lobby ("Tournaments"), against the stand-in server
 * playing the scenario's tournaments: the list, a tournament's details, registering and its refusal, rebuys, a locked
 * tournament's password, the owner's cancel, the lobby's chat and notices, going to a table, and a private tournament
 * created in the lobby's dialog, a scheduled one starting in the month picked.
 */
@Timeout(120)
class TournamentLobbyTest {

	/**
	 * The client under test; its serverLog collects the lines that logged() searches.
	 */
	private final StartTest client = new StartTest();
	/**
	 * Set by open once the view has switched to the tournament lobby; pane(), list() and message()
	 * all read from it.
	 */
	private TableDialog lobby;

	@BeforeEach
	void open() throws Exception {
		client.start(StartTest.KEYS, "");
		ListBox tables = (ListBox) StartTest.find(client.lobby(), ListBox.class);
		// Waits for the ring lobby's three tables, so the screen read next is the filled ring
		// lobby.
		StartTest.await(() -> tables.getRowCount() == 3);
		Object ring = client.applet.getGameView().getScreen();
		// tourneyRadio is a member of the ring screen, and clicking its centre asks for the
		// tournament lobby.
		click((UIComponent) field(ring, "tourneyRadio"));
		// The click is only queued, so the switch to a TableDialog is awaited before the screen is
		// kept.
		StartTest.await(() -> client.applet.getGameView().getScreen() instanceof TableDialog);
		lobby = (TableDialog) client.applet.getGameView().getScreen();
		// Six rows is the scenario's full tournament list; the first test checks their order.
		StartTest.await(() -> list().getRowCount() == 6);
	}

	@AfterEach
	void close() throws Exception {
		// The window manager is a shared instance, so its windows are closed and it is disposed
		// before the client is closed, leaving no table window behind for the next test.
		WindowManager.getInstance().closeAll();
		WindowManager.getInstance().dispose();
		client.close();
	}

	private Object pane() throws Exception {
		// Returns Object because the pane's own members are read by name too, as in
		// caption(pane(), ...).
		return field(lobby, "pane");
	}

	private ListBox list() {
		try {
			return (ListBox) field(lobby, "list");
		}
		catch (Exception e) {
			// Wraps the checked exception so that list() can be called inside the conditions
			// passed to StartTest.await, as open does.
			throw new RuntimeException(e);
		}
	}

	private String caption(Object owner, String name) throws Exception {
		// Throws a ClassCastException when the member is not a CaptionButton.
		return ((CaptionButton) field(owner, name)).getCaption();
	}

	/** The player clicks: a press and a release in the middle of the area (the window's), through the event queue. */
	private void click(int x, int y) {
		ScreenHandler view = client.applet.getGameView();
		long now = System.currentTimeMillis();
		// Both events share the time and the point. They are queued, not handled here, so the
		// effect shows only after the applet's thread runs them, and callers await it.
		client.applet.getEventQueue().postEvent(new MouseEvent2(view, 501, now, 16, x, y, 1, false));
		client.applet.getEventQueue().postEvent(new MouseEvent2(view, 502, now, 16, x, y, 1, false));
	}

	private void click(UIComponent component) {
		Rect r = component.getRenderBounds();
		// Aims at the centre of the drawn bounds: for x 10, y 20, width 40 and height 16, the
		// click lands at 30, 28.
		click(r.x + r.width / 2, r.y + r.height / 2);
	}

	/** The player types the text (into the field that has the focus), through the event queue. */
	private void type(String text) {
		for (int i = 0; i < text.length(); i++) {
			// Posts one event per character with key code 0. The text goes wherever the focus is,
			// which is why the tests click a field first.
			client.applet.getEventQueue().postEvent(new KeyEvent2(client.applet.getGameView(), 400, 0, text.charAt(i),
				System.currentTimeMillis(), 0));
		}
	}

	/** Clicks the OK of a message (an overlay panel) and waits until it is closed. */
	private void ok(Object panel) throws InterruptedException {
		// The OK is looked up as a ScrollButton among the panel's children.
		click((UIComponent) StartTest.find(((CompositeComponent) panel).getChildren(), app.widgets.ScrollButton.class));
		// Returns only after the panel hides, so the next step acts on the screen beneath it.
		StartTest.await(() -> !((UIComponent) panel).isVisible());
	}

	/** The player opens the combo box of the dialog and picks its row. */
	private void pick(Object dialog, String name, int row) throws Exception {
		ComboBox combo = (ComboBox) field(dialog, name);
		click((UIComponent) field(combo, "displayButton"));
		StartTest.await(combo::isOpen);
		Thread.sleep(300);
		Rect r = ((UIComponent) field(combo, "listBox")).getRenderBounds();
		// Rows are taken as 16 pixels high, and the click goes to the middle of a row: row 2 is
		// clicked 40 pixels below the list's top and 20 pixels in from its left.
		click(r.x + 20, r.y + row * 16 + 8);
		StartTest.await(() -> !combo.isOpen());
	}

	/** The field once it is set (a dialog's parts are made when it is first shown). */
	private static Object awaitField(Object owner, String name) throws Exception {
		StartTest.await(() -> {
			try {
				return field(owner, name) != null;
			}
			catch (Exception e) {
				// An exception counts as not set yet, so a member that cannot be read yet keeps
				// the poll going.
				return false;
			}
		});
		// Reads the member again rather than keeping the value seen inside the lambda.
		return field(owner, name);
	}

	/** Clicks "Create private tournament" and waits for its dialog to be filled. */
	private Object openPrivateDialog() throws Exception {
		click((UIComponent) field(lobby, "createButton"));
		// The dialog and then its model are awaited, since both are set only after the queued
		// click has run.
		Object dialog = awaitField(lobby, "privateDialog");
		awaitField(dialog, "model");
		Thread.sleep(500);
		return dialog;
	}

	/** Clicks the dialog's first button (Yes, OK). */
	private void yes(Object dialog) throws Exception {
		click((UIComponent) awaitField(dialog, "yesButton"));
	}

	/** Selects the tournament in the list and waits for its lobby (its summary) to show it. */
	private void select(int id) throws Exception {
		ListBox list = list();
		// The items are the tournaments' ids as Integers, so the row is found by id, not by title.
		int row = list.indexOfItem(Integer.valueOf(id));
		Rect r = list.getRenderBounds();
		// Clicks 40 pixels in from the left, in the middle of a 16-pixel row.
		click(r.x + 40, r.y + row * 16 + 8);
		StartTest.await(() -> {
			try {
				// A header left over from an earlier selection is also non-empty, so the subscribe
				// line for this id is what tells the new selection apart.
				return caption(pane(), "headerLabel").length() > 0 && client.serverLog.toString().contains("1405 subscribe tournament " + id);
			}
			catch (Exception e) {
				return false;
			}
		});
		Thread.sleep(500);
	}

	/** the text of a cell of the list */
	private static Object cell(ListBox list, int row, int column) throws Exception {
		// rows is a Vector holding one Object[] per row, with one entry per column; the entry's
		// own text member is returned.
		Object entry = ((Object[]) ((java.util.Vector) field(list, "rows")).elementAt(row))[column];
		return field(entry, "text");
	}

	private boolean logged(String line) {
		// Matches anywhere in the log so far, so a line logged by an earlier step of the same test
		// also counts.
		return client.serverLog.toString().contains(line);
	}

	/** the message panel's text, once it has one */
	private String message() {
		return message(lobby, "messagePanel");
	}

	/** the text of a message (an overlay panel) of the owner, once it has one */
	private String message(Object owner, String panel) {
		try {
			return caption(field(owner, panel), "messageLabel");
		}
		catch (Exception e) {
			// Any failed lookup, such as a panel not made yet, gives "", which the tests' waits
			// read as no message.
			return "";
		}
	}

	@Test
	void theListIsSortedAsTheCodeSortsItAndRingGamesGoesBack() throws Exception {
		String ids = "";
		// Builds the ids in list order with a trailing space; the expected string is the sorter's
		// order, not the order of the ids.
		for (int i = 0; i < 6; i++) ids += list().getItem(i) + " ";
		assertEquals("302 301 306 303 305 304 ", ids);
		click((UIComponent) field(lobby, "ringButton"));
		// Going back needs both conditions: the screen must stop being a TableDialog, and the log
		// must show the end of the tournament list.
		StartTest.await(() -> !(client.applet.getGameView().getScreen() instanceof TableDialog) && logged("1402 end of the tournament list"));
		assertTrue(logged("1402 end of the tournament list"));
	}

	@Test
	void aSelectedTournamentShowsItsDetails() throws Exception {
		select(301);
		assertEquals("Sunday Special (limited entry)", caption(pane(), "headerLabel"));
		// infoLabels holds the detail lines; only the ones at 0, 1 and 4 are checked.
		CaptionButton[] infos = (CaptionButton[]) field(pane(), "infoLabels");
		assertEquals("No Limit Texas Hold'em", infos[0].getCaption());
		assertEquals("$10+$1", infos[1].getCaption());
		assertEquals("$10, top 1 paid", infos[4].getCaption());
		assertEquals("Buy-in $10 + $1", caption(pane(), "registerLabel"));
	}

	@Test
	void registeringMovesTheBalanceAndUnregisteringGivesItBack() throws Exception {
		select(301);
		click((UIComponent) field(pane(), "registerButton"));
		yes(field(pane(), "messageDialog"));
		// The buy-in of $10 + $1 is 1100 in the balance's units, so 125050 becomes 123950.
		StartTest.await(() -> logged("balance 1 moved by -1100 to 123950"));
		// The label's change is awaited on its own, and lookup exceptions count as not yet.
		StartTest.await(() -> {
			try {
				return caption(pane(), "registerLabel").equals("Registered");
			}
			catch (Exception e) {
				return false;
			}
		});
		assertEquals("Registered", caption(pane(), "registerLabel"));
		assertEquals("alice", cell((ListBox) field(pane(), "playersList"), 0, 0));
		click((UIComponent) field(pane(), "unregisterButton"));
		// Unregistering is confirmed in helpDialog, not in messageDialog, and gives back the same
		// 1100, so 123950 becomes 125050 again.
		yes(field(pane(), "helpDialog"));
		StartTest.await(() -> logged("balance 1 moved by 1100 to 125050"));
		assertTrue(logged("1413 unregister tournament 301"));
	}

	@Test
	void aShortBalanceIsRefused() throws Exception {
		select(306);
		click((UIComponent) field(pane(), "registerButton"));
		yes(field(pane(), "messageDialog"));
		// The server refuses tournament 306 with reason 7, and the lobby shows that refusal as the
		// text asserted below.
		StartTest.await(() -> logged("refused: 1422 reason 7"));
		StartTest.await(() -> message().length() > 0);
		assertEquals("You do not have enough money to register.", message());

	}

	@Test
	void aPlayerOfARebuyTournamentRebuys() throws Exception {
		select(302);
		app.widgets.ScrollButton rebuy = (app.widgets.ScrollButton) field(pane(), "rebuyButton");
		// Selecting 302 brings up a notice, which is dismissed before the rebuy is clicked.
		StartTest.await(() -> rebuy.isActive() && message().length() > 0);
		ok(field(lobby, "messagePanel"));
		click(rebuy);
		yes(field(pane(), "rebuyDialog"));
		// A rebuy of 500 taken from the starting 125050 leaves 124550.
		StartTest.await(() -> logged("balance 1 moved by -500 to 124550"));
		assertTrue(logged("1430 rebuy tournament 302"));
	}

	@Test
	void aLockedTournamentAsksForItsPasswordAndRefusesAWrongOne() throws Exception {
		select(305);
		UIComponent register = (UIComponent) field(pane(), "registerButton");
		Object dialog = field(pane(), "confirmDialog");
		click(register);
		// The input is clicked to give it the focus before typing.
		click((UIComponent) awaitField(dialog, "input"));
		type("clubs");
		yes(dialog);
		StartTest.await(() -> message().length() > 0);
		assertEquals("Wrong password.", message());
		// The wrong password still reaches the server, as this log line shows; only the server's
		// answer is a refusal.
		assertTrue(logged("1412 register password=clubs tournament 305"));
		ok(field(lobby, "messagePanel"));
		// After the message is dismissed, the register button is awaited active again, and the
		// same dialog is awaited visible before its input is clicked.
		StartTest.await(() -> ((app.widgets.ScrollButton) register).isActive());
		click(register);
		StartTest.await(() -> ((UIComponent) dialog).isVisible());
		click((UIComponent) field(dialog, "input"));
		type("hearts");
		yes(dialog);
		// The buy-in here is 110, so 125050 becomes 124940.
		StartTest.await(() -> logged("balance 1 moved by -110 to 124940"));
		assertTrue(logged("1412 register password=hearts tournament 305"));
	}

	@Test
	void theOwnerCancelsHisPrivateTournamentAndOthersCannot() throws Exception {
		select(304);
		// Neither owner button shows on 304. mainLobbyButton returns to the list before 305 is
		// selected, and on 305 both buttons show with cancel active.
		assertFalse(((UIComponent) field(pane(), "startButton")).isVisible());
		assertFalse(((UIComponent) field(pane(), "cancelButton")).isVisible());
		click((UIComponent) field(pane(), "mainLobbyButton"));
		select(305);
		app.widgets.ScrollButton cancel = (app.widgets.ScrollButton) field(pane(), "cancelButton");
		assertTrue(((UIComponent) field(pane(), "startButton")).isVisible());
		assertTrue(cancel.isVisible() && cancel.isActive());
		click(cancel);
		yes(field(pane(), "cancelDialog"));
		StartTest.await(() -> message().length() > 0);
		assertEquals("The tournament was cancelled.", message());
		// The log must hold both the cancel request and the server's answer 0.
		assertTrue(logged("1457 cancel tournament 305") && logged("cancel answer 0"));
	}

	@Test
	void theLobbyShowsItsNoticesAndChat() throws Exception {
		select(302);
		StartTest.await(() -> message().length() > 0);
		assertEquals("Hand-for-hand play starts.", message());
		// The notice that comes with 302's selection is dismissed before the chat input is
		// clicked.
		ok(field(lobby, "messagePanel"));
		ListBox chat = (ListBox) field(lobby, "chat");
		click((UIComponent) field(lobby, "chatInput"));
		type("good luck");
		click((UIComponent) field(lobby, "speakButton"));
		StartTest.await(() -> chat.getRowCount() > 0);
		// The last row is read because the chat can already hold earlier rows; the line starts
		// with the speaker's name.
		assertEquals("alice: good luck", cell(chat, chat.getRowCount() - 1, 0));
	}

	@Test
	void goToTableOpensTheSelectedTablesWindowWithTheTournamentsBreak() throws Exception {
		select(302);
		UIComponent gotoTable = (UIComponent) field(pane(), "gotoTableButton");
		StartTest.await(() -> ((app.widgets.ScrollButton) gotoTable).isActive() && message().length() > 0);
		ok(field(lobby, "messagePanel"));
		click(gotoTable);
		// The table's window is awaited first and then its screen, because both appear only after
		// the queued click has run.
		StartTest.await(() -> WindowManager.getInstance().hasWindow(3021)
			&& WindowManager.getInstance().getScreen(3021).getScreen() instanceof app.ui.AbstractTableView);
		app.ui.AbstractTableView table = (app.ui.AbstractTableView) WindowManager.getInstance().getScreen(3021).getScreen();
		// The break clock is reached through the table board's commands object and its breakDialog
		// member.
		Object board = ((app.ui.PokerTablePanel) table.getTableBoard().updates()).getCommands();
		app.ui.BreakDialog clock = (app.ui.BreakDialog) field(board, "breakDialog");
		StartTest.await(() -> clock.isRunning() && clock.isVisible());
		assertTrue(clock.isRunning() && clock.isVisible(), "the break's clock");
		// The log must show both the table selection and the tournament's clock sent to that
		// table.
		assertTrue(logged("1410 select table 3021 tournament 302") && logged("tournament 302 clock to table 3021"));
	}

	@Test
	void aPrivateTournamentIsProposedInTheDialogAndListed() throws Exception {
		Object dialog = openPrivateDialog();
		// Creating before any choice is made is refused in errorPanel, which is dismissed before
		// the picks.
		click((UIComponent) field(dialog, "createButton"));
		StartTest.await(() -> message(dialog, "errorPanel").length() > 0);
		assertEquals("The settings are not valid.", message(dialog, "errorPanel"));
		ok(field(dialog, "errorPanel"));
		String[] combos = { "gameTypeCombo", "limitTypeCombo", "moneyTypeCombo", "prizeCombo", "dummyCombo",
			"startDayField", "startMonthField", "prizeField" };
		int[] rows = { 0, 1, 0, 0, 1, 0, 0, 0 };
		// combos[i] is set to row rows[i]. Every name is picked as a ComboBox, startDayField,
		// startMonthField and prizeField included.
		for (int i = 0; i < combos.length; i++) pick(dialog, combos[i], rows[i]);
		click((UIComponent) field(dialog, "endDateField"));
		// The text typed into endDateField is what reaches the proposal as its password.
		type("spades");
		click((UIComponent) field(dialog, "createButton"));
		StartTest.await(() -> message(dialog, "okResultPanel").length() > 0);
		assertEquals("The tournament was created.", message(dialog, "okResultPanel"));
		// This log line is the check that the picks above reached the request.
		assertTrue(logged("1492 private tournament proposal game=0 limit=4 rebuys=0 currency=1 buy-in=11 levels=31"
			+ " prizes=2 seats=6 players=100 password=spades"));
		ok(field(dialog, "okResultPanel"));
		UIComponent lobbyPanel = (UIComponent) field(lobby, "lobbyPanel");
		// The list grows from six rows to seven, with lobbyPanel shown again.
		StartTest.await(() -> list().getRowCount() == 7 && lobbyPanel.isVisible());
		assertTrue(lobbyPanel.isVisible());
		// 9001 is the id the server gave the new tournament, and column 0 holds its title.
		assertEquals("alice's sit&go", cell(list(), list().indexOfItem(Integer.valueOf(9001)), 0));
	}

	@Test
	void aScheduledPrivateTournamentKeepsThePickedMonthWhenTheDayIsLate() throws Exception {
		Object dialog = openPrivateDialog();
		click((UIComponent) field(dialog, "scheduledToggle"));
		Thread.sleep(500);
		pick(dialog, "monthCombo", 0);
		((ComboBox) field(dialog, "dayCombo")).selectByText("31");
		// Day 31 was set directly through selectByText under month row 0. After month row 1 is
		// picked, the start must fall on that month's last day instead of running into the next
		// month.
		pick(dialog, "monthCombo", 1);
		Calendar start = Calendar.getInstance(TimeZone.getTimeZone("EST"));
		start.setTime(((Tournament) field(dialog, "model")).getStartDate());
		assertEquals(Calendar.FEBRUARY, start.get(Calendar.MONTH));
		// The date is read in the EST zone; getActualMaximum gives February's last day, 28 or 29,
		// for the year of the date.
		assertEquals(start.getActualMaximum(Calendar.DATE), start.get(Calendar.DATE));
	}
}
