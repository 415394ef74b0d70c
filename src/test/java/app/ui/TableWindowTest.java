/*
 * Starts the whole program against a server that plays a scenario, waits for the lobby, opens a
 * table window and acts at it as a user would. Each test checks both the client's screens and the
 * server's log of what it received. Clicks and keys reach the program through user, on the
 * applet's event thread, and waits poll through await, which fails with the server log attached.
 * Helpers find widgets by private field name or by position among a component's children. A test
 * runs open, or goToTable for a second table, then usually sitAndBuyIn before its own steps; close
 * puts standard output back and stops the program.
 */
package app.ui;

import static app.ui.TableFixture.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.CompositeComponent;
import app.core.EventSink;
import app.core.GameEvent;
import app.core.KeyEvent2;
import app.core.ScreenHandler;
import app.core.TestInput;
import app.widgets.AutoCompleteListBox;
import app.core.UIComponent;
import app.widgets.ComboBox3;
import app.widgets.LabeledTextField;
import app.widgets.ListBox;
import app.widgets.NodeButton;
import app.widgets.ScrollButton;
import app.widgets.TextButton;
import app.widgets.TextField;
import app.widgets.ToggleImageButton;
import balance.PokerTableLogic;
import balance.UnitBalances;
import font.ColorBitmap;
import font.Point;
import font.Rect;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import galmenex.GalmeNexManager;
import galmenex.NotesDialog;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import settings.OptionsMenu;
import ui.tree.TreePanel;

/**
 * A table window opened from the lobby ("Go to table") against the stand-in server playing stubs/scenario.txt, as the
 * player uses it: the table's state, a seat and the buy-in, the scripted hand with the player's actions, the draw
 * game's discard and the pre-selected action. The player's clicks and entries run on the applet's event thread.
 */
@Timeout(value = 240, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class TableWindowTest {

	/**
	 * Holds the started program and its server log; null until open runs, and set to null again
	 * when a test restarts the program.
	 */
	private TableFixture.AppletStart run;
	/**
	 * The table's window and the view it shows, set by goToTable and replaced when a second table
	 * is opened.
	 */
	private ScreenHandler window;
	private AbstractTableView view;

	/** what the applet host prints: the documents it shows, the clips it plays */
	private final ByteArrayOutputStream hostOut = new ByteArrayOutputStream();
	/**
	 * The original standard output, put back after each test because open sends it to hostOut.
	 */
	private final PrintStream console = System.out;

	@AfterEach
	void close() throws Exception {
		System.setOut(console);
		if (run != null) run.close();
	}

	/** Waits for the condition, a minute at most (the machine may be busy). */
	private void await(String what, BooleanSupplier condition) throws InterruptedException {
		// The deadline is fixed once and the condition checked first, so a condition already true
		// returns without sleeping; each miss sleeps 50 ms, about 1200 checks in a minute.
		for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean();) {
			// A timed-out wait fails with the server's whole log, where the tests look for the
			// messages the client sent.
			assertTrue(System.currentTimeMillis() < end, "waited for " + what + "; the server's log:\n" + serverLog());
			Thread.sleep(50);
		}
	}

	/** Runs the player's action on the applet's event thread, as its input is handled. */
	private void user(Runnable action) throws InterruptedException {
		// The latch blocks the test thread until the action has run on the event thread, so the
		// steps that follow see its effects.
		CountDownLatch done = new CountDownLatch(1);
		EventSink sink = event -> {
			action.run();
			done.countDown();
		};
		// An anonymous GameEvent subclass carries the sink into the applet's queue, which is how
		// the action reaches the event thread.
		run.applet.getEventQueue().postEvent(new GameEvent(sink) { });
		done.await();
	}

	private String serverLog() {
		return run.serverLog.toString();
	}

	/** Starts the program, shows the tab (null: the first), and opens the selected table's window from the lobby. */
	private PokerTableLogic open(String tab, int tableId) throws Exception {
		// No extra scenario lines, and the blinds are posted automatically.
		return open(tab, tableId, "", true);
	}

	/**
	 * The same with the scenario's extra lines, the player posting his blinds automatically or answering the blind
	 * question himself.
	 */
	private PokerTableLogic open(String tab, int tableId, String scenarioLines, boolean autoPost) throws Exception {
		// Redirected before the start so every host line lands in hostOut; autoflush makes each
		// line visible to the polls at once.
		System.setOut(new PrintStream(hostOut, true));
		run = new TableFixture.AppletStart("1108,2216,3324,4432", scenarioLines);
		// The game view may exist before the lobby is its screen, so both are checked.
		await("the lobby", () -> run.applet.getGameView() != null && run.applet.getGameView().getScreen() instanceof RingGameLobbyScreen);
		RingGameLobbyScreen lobby = (RingGameLobbyScreen) run.applet.getGameView().getScreen();
		if (tab != null) {
			// The tabs appear after the lobby, so the lookup is polled until it finds one with
			// that name.
			await("the tabs", () -> tab(lobby, tab) != null);
			user(() -> TestInput.click(run.applet.getGameView(), tab(lobby, tab)));
		}
		// whether the player posts his blinds automatically (the preferences' flag 6, read when a table opens)
		user(() -> ((ClientSession) run.applet).getSettings().setFlag(6, autoPost));
		return goToTable(lobby, tableId);
	}

	/** Selects the table in the lobby's list (the first of a tab is selected when it shows) and goes to it. */
	private PokerTableLogic goToTable(RingGameLobbyScreen lobby, int tableId) throws Exception {
		// Waits until the lobby's own selection, the first table of the shown tab, has reached the
		// server before selecting the wanted table.
		await("the table listed", () -> serverLog().contains("-12 select table "));
		user(() -> ((ListBox) field(lobby, "gameList")).selectItemAndNotify(new Integer(tableId)));
		// The trailing newline makes the match exact: for table 201, a line for table 2010 would
		// not match.
		await("the table selected", () -> serverLog().contains("-12 select table " + tableId + "\n"));
		// as a player can: the window waits for the table's skin, and for the state only once it shows
		await("the table's skin", () -> ((GraphicsLoader) field(lobby, "tableResources")).isLoaded());
		ScrollButton goToTable = (ScrollButton) field(lobby, "gotoTableButton");
		user(() -> TestInput.click(run.applet.getGameView(), goToTable));
		// the view is the window's screen before the state gives it its logic
		await("the table's window and state", () -> WindowManager.getInstance().getScreen(tableId) != null
			&& WindowManager.getInstance().getScreen(tableId).getScreen() instanceof AbstractTableView
			&& ((AbstractTableView) WindowManager.getInstance().getScreen(tableId).getScreen()).getTableBoard() != null);
		window = WindowManager.getInstance().getScreen(tableId);
		view = (AbstractTableView) window.getScreen();
		return view.getTableBoard();
	}

	private static NodeButton tab(RingGameLobbyScreen lobby, String name) {
		// Searches each TreePanel among the lobby's components and compares each child's text
		// field with the name; the null when nothing matches lets await poll for the tabs.
		Vector components = lobby.getComponents();
		for (int i = 0; i < components.size(); i++) {
			if (components.elementAt(i) instanceof TreePanel) {
				Vector tabs = ((TreePanel) components.elementAt(i)).getChildren();
				for (int j = 0; j < tabs.size(); j++) {
					if (name.equals(field(tabs.elementAt(j), "text"))) return (NodeButton) tabs.elementAt(j);
				}
			}
		}
		return null;
	}

	private PokerTablePanel panel() {
		// The panel is fetched through the view's board on each call, so it follows whatever board
		// the view has now.
		return (PokerTablePanel) view.getTableBoard().updates();
	}

	/** Clicks the free seat, answers the seated notice, buys in the amount (in the cashier's text) and sits in. */
	private void sitAndBuyIn(PokerTableLogic logic, int seat, String amount) throws InterruptedException {
		// The click lands in the middle of the seat's sit-down rectangle: for x 100 and width 60
		// the point's x is 100 + 30 = 130.
		Rect place = view.getSettingsInternal().getRect(ResourceKeys.playerSitdownRectKeys[seat]);
		user(() -> TestInput.click(window, place.x + place.width / 2, place.y + place.height / 2));
		// Both the cashier and the seated notice must be up, because the notice is answered first
		// and the cashier filled afterwards.
		await("the cashier", () -> PokerTablePanel.accessBuyInPanel(panel()).isVisible() && PokerTablePanel.accessPrompt(panel()) != null);
		InfoDialog seated = PokerTablePanel.accessPrompt(panel());
		Point ok = view.getSettingsInternal().getPoint("INFO_DIALOG_BUTTON_POS1");
		// The notice's button is hit through an 80 by 20 rectangle at its configured position.
		user(() -> TestInput.click(window, seated, new Rect(ok.x, ok.y, 80, 20)));
		CashierDialog cashier = PokerTablePanel.accessBuyInPanel(panel());
		// The amount is set and OK clicked within one event-thread action.
		user(() -> {
			cashier.setInputText(amount, true);
			TestInput.click(window, cashier.getOkButton());
		});
		// The chips show the buy-in once the server has seated the player with it; only then is
		// sit-in clicked.
		await("the buy-in", () -> logic.getMyPlayer() != null && logic.getMyPlayer().getChips() > 0);
		user(() -> TestInput.click(window, PokerTablePanel.accessSitInButton(panel())));
	}

	@Test
	void aCategoryShownAgainAfterAnotherOrThePreferencesListsItsTables() throws Exception {
		// No table is opened here: the test only switches the lobby's tabs and counts the list's
		// rows.
		run = new TableFixture.AppletStart("1108,2216,3324,4432", "");
		await("the lobby", () -> run.applet.getGameView() != null && run.applet.getGameView().getScreen() instanceof RingGameLobbyScreen);
		RingGameLobbyScreen lobby = (RingGameLobbyScreen) run.applet.getGameView().getScreen();
		ListBox tables = (ListBox) field(lobby, "gameList");
		// The first tab shows by itself with three tables; No limit shows two, and going back
		// shows three again.
		await("Limit's tables", () -> tables.getRowCount() == 3);
		user(() -> TestInput.click(run.applet.getGameView(), tab(lobby, "No limit")));
		await("No limit's tables", () -> tables.getRowCount() == 2);
		user(() -> TestInput.click(run.applet.getGameView(), tab(lobby, "Limit")));
		await("Limit's tables again", () -> tables.getRowCount() == 3);
		// After the preferences, the Hold'em tab must list the same three tables again.
		user(() -> TestInput.click(run.applet.getGameView(), (NodeButton) field(lobby, "prefsTab")));
		user(() -> TestInput.click(run.applet.getGameView(), tab(lobby, "Hold'em")));
		await("Limit's tables after the preferences", () -> tables.getRowCount() == 3);
	}

	@Test
	void aTableOpenedFromTheLobbyShowsTheScenariosPlayersAndJoins() throws Exception {
		PokerTableLogic logic = open(null, 201);
		assertEquals("bob", logic.getPlayer(2).getPlayerName());
		assertEquals(4550, logic.getPlayer(2).getChips());
		assertEquals("carol", logic.getPlayer(6).getPlayerName());
		assertEquals(12000, logic.getPlayer(6).getChips());
		// The player only watches and has no seat.
		assertEquals(-1, logic.getMySeat());
		await("the join", () -> serverLog().contains("-20 join table 201"));
	}

	@Test
	void theBuyInIsReservedFromTheBalanceAndAPlayerShortOfTheLeastBuyInIsRefused() throws Exception {
		PokerTableLogic logic = open(null, 201);
		// The text "40" becomes 4000 chips and a reserve of 4000 sent to the server.
		sitAndBuyIn(logic, 5, "40");
		assertEquals(5, logic.getMySeat());
		assertEquals(4000, logic.getMyPlayer().getChips());
		assertTrue(serverLog().contains("-32 reserve 4000"));
		// The lobby's balance drops by the same 4000, from 125050.
		await("the lobby's balance", () -> UnitBalances.getInstance().getBalance((short) 1) == 125050 - 4000);

		// Berlin asks at least 20000 chips; the player has 10000
		goToTable((RingGameLobbyScreen) run.applet.getGameView().getScreen(), 202);
		Rect place = view.getSettingsInternal().getRect(ResourceKeys.playerSitdownRectKeys[1]);
		user(() -> TestInput.click(window, place.x + place.width / 2, place.y + place.height / 2));
		// The refusal shows as no buy-in pending once the sit-down request has reached the server.
		await("the refusal", () -> !view.getTableBoard().isBuyInPending() && serverLog().contains("-24 sit down in seat 1"));
		// A second's pause before checking that no seat was given and no cashier shown, so a late
		// change would still be caught.
		Thread.sleep(1000);
		assertEquals(-1, view.getTableBoard().getMySeat());
		assertEquals(false, PokerTablePanel.accessBuyInPanel(panel()).isVisible());
	}

	@Test
	void aDrawHandIsPlayedToItsEndWithTheDiscardChangingTheChosenCards() throws Exception {
		// Table 207 is listed under the Draw tab.
		PokerTableLogic logic = open("Draw", 207);
		sitAndBuyIn(logic, 5, "30");
		await("the player's turn", () -> PokerTablePanel.accessCallButton(panel()).isVisible());
		user(() -> TestInput.click(window, PokerTablePanel.accessCallButton(panel())));
		// Card selection for seat 5 turns on when the draw comes.
		await("the discard", () -> logic.isCardSelectionEnabled(5));
		user(() -> {
			// Cards 0 and 4 are chosen, and the discard the server logs must list exactly those.
			logic.toggleCardState(5, 0);
			logic.toggleCardState(5, 4);
		});
		// The discard controls are the panel's first ControlPanel child, and their button is that
		// panel's first ScrollButton.
		ControlPanel discard = (ControlPanel) child(panel(), ControlPanel.class);
		assertTrue(discard.isVisible(), "the discard controls");
		user(() -> TestInput.click(window, (ScrollButton) child(discard, ScrollButton.class)));
		await("the discard told back", () -> serverLog().contains("150 DiscardRequest seat 5 cards [0, 4]"));
		await("the player's second turn", () -> PokerTablePanel.accessCallButton(panel()).isVisible());
		user(() -> TestInput.click(window, PokerTablePanel.accessCallButton(panel())));
		// Then 3000 − 100 − 200 + 900 = 3600 chips.
		await("the pot won", () -> !logic.isHandInProgress());
		// 30 less the call of 1 and of 2, and the pot of 9
		assertEquals(3600, logic.getMyPlayer().getChips());
	}

	@Test
	void aPreselectedFoldActsWhenThePlayersTurnComes() throws Exception {
		PokerTableLogic logic = open(null, 201);
		sitAndBuyIn(logic, 5, "40");
		// Fetched once; the wait below polls its visibility.
		AutoPlayPanel preselection = PokerTablePanel.accessActionPanel(panel());
		// ticked as a user does, while another acts after the first request (Doyle has folded, bob is asked)
		await("the pre-selection while bob acts", () -> preselection.isVisible() && logic.getPlayer(8).isFolded());
		// the boxes: check or fold, check or call, bet or raise, fold, ...
		ToggleImageButton fold = (ToggleImageButton) nth(preselection, ToggleImageButton.class, 3);
		user(() -> TestInput.click(window, fold));
		await("the fold sent on the player's turn", () -> serverLog().contains("133 fold"));
		assertTrue(logic.isMyHandFolded());
		// Besides the fold, the pre-selection itself reached the server; after the big blind 4000
		// − 100 = 3900 chips remain.
		assertTrue(serverLog().contains("141 pre-selected action"));
		// the blind's chips taken once: the buy-in of 40 less the big blind
		assertEquals(3900, logic.getMyPlayer().getChips());
	}

	@Test
	void aBlindPostedByHandLeavesThePlayerHisButtonsAndTheCallIsSent() throws Exception {
		// False: the player answers the blind question himself.
		PokerTableLogic logic = open(null, 201, "", false);
		sitAndBuyIn(logic, 5, "40");
		// a blind question of the confirmation panel (show types 0 to 2, each a question of its own)
		await("the blind question", () -> blindQuestion() != null);
		// its answers: post, post from now on, sit out
		ScrollButton post = (ScrollButton) nth(blindQuestion(), ScrollButton.class, 0);
		user(() -> TestInput.click(window, post));
		// The posted blind of 100 comes from the player's seat 5.
		await("the blind posted", () -> serverLog().contains("132 bet seat 5 (player 1001) 100"));
		await("the player's turn", () -> PokerTablePanel.accessCallButton(panel()).isVisible());
		user(() -> TestInput.click(window, PokerTablePanel.accessCallButton(panel())));
		await("the call sent", () -> serverLog().contains("134 check or call"));
		// The log panel's list is read as text to find bob's raise among the hand's lines.
		String log = TableFixture.text((ListBox) child(PokerTablePanel.accessLogPanel(panel()), AutoCompleteListBox.class));
		assertTrue(log.contains("bob raises to $2"), log);
	}

	/** The blind question the confirmation panel shows, else null (also before the panel is made). */
	private MessageDialogBase blindQuestion() {
		// The confirmation panel is the panel's betSlider field and may not be made yet, hence the
		// null check.
		ConfirmDialog2 confirmation = (ConfirmDialog2) field(panel(), "betSlider");
		if (confirmation == null) return null;
		Vector children = confirmation.getChildren();
		for (int i = 0; i < children.size(); i++) {
			// Only a visible question counts, and the first visible MessageDialogBase child is
			// returned.
			if (children.elementAt(i) instanceof MessageDialogBase && ((UIComponent) children.elementAt(i)).isVisible()) return (MessageDialogBase) children.elementAt(i);
		}
		return null;
	}

	/** The keys of the text as typed (pressed, typed, released), then Enter. */
	private void type(String text) {
		// Each key code is the character's upper-case form, so 'h' gives 72; Enter is pressed and
		// released with code 10 and has no typed event.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int code = Character.toUpperCase(c);
			window.handleEvent(new KeyEvent2(window, 401, code, c, 0, 0));
			window.handleEvent(new KeyEvent2(window, 400, 0, c, 0, 0));
			window.handleEvent(new KeyEvent2(window, 402, code, c, 0, 0));
		}
		window.handleEvent(new KeyEvent2(window, 401, 10, '\n', 0, 0));
		window.handleEvent(new KeyEvent2(window, 402, 10, '\n', 0, 0));
	}

	/** The rows the chat shows with the filter tab (0 chat, 1 dealer, 2 all) selected. */
	private int rows(ChatPanel chat, int filter) {
		// The filter's toggle is the nth from 0 among the chat's toggle buttons; the click must
		// run on the event thread, so callers wrap this in user.
		TestInput.click(window, (ToggleImageButton) nth(chat, ToggleImageButton.class, filter));
		// The list's match count is the number of rows the filter lets through.
		return ((AutoCompleteListBox) child(chat, AutoCompleteListBox.class)).getTotalMatches();
	}

	@Test
	void aChatLineGoesToTheTableAndComesBackTheFiltersShowWhatTheyNameAndDisconnectClosesTheTablesConnection() throws Exception {
		PokerTableLogic logic = open(null, 201);
		sitAndBuyIn(logic, 5, "40");
		await("the player's turn", () -> PokerTablePanel.accessCallButton(panel()).isVisible());
		ChatPanel chat = PokerTablePanel.accessLogPanel(panel());
		TextField input = (TextField) child(chat, TextField.class);
		// the space and the Enter are the chat's while he types: they neither bet nor call
		user(() -> {
			// The field is clicked first so the keys go to the chat.
			TestInput.click(window, input);
			type("hi all");
			// An empty line is typed as well, to show that only one chat message goes out.
			type("");
		});
		await("the line told back", () -> serverLog().contains("-22 chat hi all\n"));
		// Splitting on the marker gives one more piece than it has occurrences, as long as the log
		// goes on after the last one, which the newline after "hi all" ensures.
		assertEquals(1, serverLog().split("-22 chat").length - 1, "an empty line is not sent");
		int[] rows = new int[3];
		// Polls for up to a minute, reading all three counts on the event thread in one action,
		// until the chat filter shows the one line.
		for (long end = System.currentTimeMillis() + 60000; rows[0] != 1 && System.currentTimeMillis() < end; Thread.sleep(50)) {
			user(() -> {
				for (int i = 0; i < 3; i++) rows[i] = rows(chat, i);
			});
		}
		assertEquals(1, rows[0], "the chat line alone with the chat filter");
		// All the rows minus the chat line equals the dealer filter's count.
		assertEquals(rows[2] - 1, rows[1], "the dealer's lines without the chat line");
		assertTrue(PokerTablePanel.accessCallButton(panel()).isVisible());
		// The space and Enter typed in the chat did not reach the call button.
		assertFalse(serverLog().contains(": 134 "), "no call");

		// A line starting with a dot closes the table's connection and is not sent as chat.
		user(() -> type(".disconnect"));
		await("the table's connection closed", () -> serverLog().contains("client 2: connection closed"));
		assertFalse(serverLog().contains("-22 chat .disconnect"));
	}

	@Test
	void thePlayerTimedOutSitsInSitsOutAndLeavesWithHisMoneyBackInTheBalance() throws Exception {
		// The extra scenario line adds a time-out at table 201.
		PokerTableLogic logic = open(null, 201, "timeout | 201 | 2\n", true);
		sitAndBuyIn(logic, 5, "40");
		await("the time-out", () -> serverLog().contains("the player timed out"));
		// Sat out shows as the sit-in button being visible and active, and by then the hand is
		// folded.
		await("sat out", () -> PokerTablePanel.accessSitInButton(panel()).isVisible() && PokerTablePanel.accessSitInButton(panel()).isActive());
		assertTrue(logic.isMyHandFolded());
		user(() -> TestInput.click(window, PokerTablePanel.accessSitInButton(panel())));
		// Sit-out is clicked only once no hand is in progress.
		await("sat in again", () -> PokerTablePanel.accessSitOutButton(panel()).isVisible() && !logic.isHandInProgress());
		user(() -> TestInput.click(window, PokerTablePanel.accessSitOutButton(panel())));
		await("sat out by his choice", () -> serverLog().contains("130 sit out") && PokerTablePanel.accessSitInButton(panel()).isVisible());
		user(() -> TestInput.click(window, PokerTablePanel.accessLeaveButton(panel())));
		// A null board means the window has let go of the table; then the balance is 125050 − 4000
		// + 3900 = 125050 − 100.
		await("the window closed", () -> view.getTableBoard() == null);
		// the buy-in of 40 less the big blind comes back
		await("the money back", () -> UnitBalances.getInstance().getBalance((short) 1) == 125050 - 100);
	}

	@Test
	void theSavedPreferencesTakeEffectAtTheTableSoundsAndMuckingTheLosingHand() throws Exception {
		PokerTableLogic logic = open(null, 201);
		RingGameLobbyScreen lobby = (RingGameLobbyScreen) run.applet.getGameView().getScreen();
		user(() -> TestInput.click(run.applet.getGameView(), (NodeButton) field(lobby, "prefsTab")));
		// The preferences panel is the lobby's gameTab field.
		TableOptionsPanel preferences = (TableOptionsPanel) field(lobby, "gameTab");
		user(() -> {
			// Sound and mucking are toggled and saved within one action.
			TestInput.click(run.applet.getGameView(), (ToggleImageButton) field(preferences, "soundButton"));
			TestInput.click(run.applet.getGameView(), (ToggleImageButton) field(preferences, "muckCardsButton"));
			TestInput.click(run.applet.getGameView(), (ScrollButton) field(preferences, "saveButton"));
		});
		// sound (flag 0), animations and the dealer's lines as before (1, 5), auto-post blinds (6), muck losing hands (7)
		await("the preferences saved", () -> serverLog().contains("140 [00 00 00 00 00 00 00 e3]"));
		sitAndBuyIn(logic, 5, "40");
		// Each turn is answered with check or call until the server logs the muck; after a click
		// the test waits for the button to hide, so one turn is not answered twice.
		while (!serverLog().contains("144 muck")) {
			await("the player's turn or the muck", () -> serverLog().contains("144 muck") || checkOrCall() != null);
			ScrollButton button = checkOrCall();
			if (button != null) {
				user(() -> TestInput.click(window, button));
				await("the answer told", () -> !button.isVisible());
			}
		}
		assertTrue(serverLog().contains("144 muck losing hands on seat 5"));
		// The host prints each clip it plays, so hostOut shows that the sound is on.
		assertTrue(hostOut.toString().contains("applet host: play clip attention"), hostOut.toString());
		assertTrue(hostOut.toString().contains("applet host: play clip raise"));
	}

	@Test
	void theTablesLinksOpenTheirPagesAndNoClipPlaysWithTheSoundOff() throws Exception {
		PokerTableLogic logic = open(null, 201);
		// the player's page from the dealer's seat (bob's, seat 2, in the table's last hand)
		ScrollButton profile = ((ScrollButton[]) field(view.table, "pokahButtons"))[2];
		user(() -> TestInput.click(window, profile));
		await("the player's page", () -> hostOut.toString().contains("profileID=2001 in _blank"));
		sitAndBuyIn(logic, 5, "40");
		await("the previous hand's link", () -> field(view, "previousHandButton") != null);
		user(() -> TestInput.click(window, (TextButton) field(view, "previousHandButton")));
		await("the previous hand's page", () -> hostOut.toString().contains("/hand.html?id=1041 in _blank"));
		// The cashier is opened directly through the logic rather than by a click.
		user(() -> logic.openCashier());
		await("the cashier", () -> PokerTablePanel.accessBuyInPanel(panel()).isVisible());
		user(() -> TestInput.click(window, (ScrollButton) field(PokerTablePanel.accessBuyInPanel(panel()), "depositButton")));
		await("the deposit page", () -> hostOut.toString().contains("/deposit.html in _blank"));
		await("the player's turn", () -> PokerTablePanel.accessCallButton(panel()).isVisible());
		// No clip line was printed by the time of the player's turn.
		assertFalse(hostOut.toString().contains("play clip"), hostOut.toString());
	}

	/** The check or the call button while it shows, else null. */
	private ScrollButton checkOrCall() {
		// When both show, the check button is returned.
		ScrollButton check = PokerTablePanel.accessCheckButton(panel());
		ScrollButton call = PokerTablePanel.accessCallButton(panel());
		return check.isVisible() ? check : call.isVisible() ? call : null;
	}

	@Test
	void aNoteTakenAtTheTableIsShownOnTheSeatAndAgainAtTheNextStart() throws Exception {
		// the player's notes file, under the user's home
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		open(null, 201);
		Rect bob = view.getSettingsInternal().getRect(ResourceKeys.playerPopupRectKeys[2]);
		// noteButtons index 2 is bob's seat.
		assertNull(field(view.table, "noteButtons", 2), "no note on bob yet");
		// Bob's seat popup is clicked 10 pixels from its left and 6 above its bottom, and his
		// notes window opens.
		user(() -> TestInput.click(window, bob.x + 10, bob.y + bob.height - 6));
		await("bob's notes", () -> field(GalmeNexManager.getInstance(), "notesWindow") != null);
		NotesDialog notes = (NotesDialog) field(GalmeNexManager.getInstance(), "notesWindow");
		ScreenHandler dialog = notes.getHost();
		user(() -> {
			TestInput.click(dialog, (UIComponent) field(notes, "noteField"));
			for (char c : "Bluffs on the river".toCharArray()) {
				// Only typed events are sent for the note's text.
				dialog.handleEvent(new KeyEvent2(dialog, 400, 0, c, System.currentTimeMillis(), 0));
			}
		});
		ComboBox3 classes = (ComboBox3) field(notes, "iconGroup");
		// The class list's button is clicked, then the check box of slot 2, the third.
		user(() -> TestInput.click(dialog, (UIComponent) field(classes, "button")));
		user(() -> TestInput.click(dialog, ((LabeledTextField) field(notes, "iconSlots", 2)).getCheckBox()));
		user(() -> TestInput.click(dialog, (UIComponent) field(notes, "saveButton")));
		await("bob's note on his seat", () -> field(view.table, "noteButtons", 2) != null);
		// Bob's seat animation shows frame 2 after slot 2 was ticked.
		assertEquals(2, field(field(view.table, "animations", 2), "frameIndex"));

		// Setting run to null keeps close from closing the stopped program again; open then starts
		// it with the same home.
		run.close();
		run = null;
		open(null, 201);
		assertNotNull(field(view.table, "noteButtons", 2), "bob's note at the next start");
		assertEquals("Bluffs on the river", ((java.util.Hashtable) field(view.table, "buttonTexts")).get(field(view.table, "noteButtons", 2)));
		assertEquals(2, field(field(view.table, "animations", 2), "frameIndex"));
	}

	@Test
	void theDebugWindowOpenedAtTheStartSwitchesTheTablesSitDownAreasAndChipPiles() throws Exception {
		open(null, 201);
		// Reads OptionsMenu's static debugScreen field, hence the null target.
		ScreenHandler debug = (ScreenHandler) field(null, OptionsMenu.class, "debugScreen");
		assertNotNull(debug, "the debug window, as the applet tag asks");
		TableBoard board = view.getTableState();
		Rect bobsArea = view.getSettingsInternal().getRect(ResourceKeys.playerSitdownRectKeys[2]);
		// The bitmap is 792 by 550 pixels stored row by row, so a point's index is x + y * 792.
		ColorBitmap before = new ColorBitmap(792, 550);
		user(() -> board.paint(before));
		// The mask keeps the low 24 bits; black there means the taken seat's area was not drawn.
		assertEquals(0, before.getPixels()[bobsArea.x + bobsArea.y * 792] & 0xFFFFFF, "a taken seat's area is not drawn");
		user(() -> {
			// The sit-down check box is clicked, then the no-limit one, after which the chip pile
			// images exist.
			TestInput.click(debug, (UIComponent) field(OptionsMenu.getInstance(), "sitDownCheckbox"));
			TestInput.click(debug, (UIComponent) field(OptionsMenu.getInstance(), "noLimitCheckbox"));
		});
		ColorBitmap after = new ColorBitmap(792, 550);
		user(() -> board.paint(after));
		assertEquals(0x80FFFF, after.getPixels()[bobsArea.x + bobsArea.y * 792] & 0xFFFFFF, "bob's seat's area drawn");
		// betControls is read as declared in AbstractTableView; its first image belongs to the
		// empty first seat.
		assertNotNull(field(field(view, AbstractTableView.class, "betControls"), "images", 0), "a chip pile at the empty first seat");

		// a table opened with the chip piles on takes its state and joins
		goToTable((RingGameLobbyScreen) run.applet.getGameView().getScreen(), 202);
		await("the join of Berlin", () -> serverLog().contains("-20 join table 202"));
		assertNotNull(field(field(view, AbstractTableView.class, "betControls"), "images", 0), "Berlin's chip pile");
	}

	private static Object child(CompositeComponent parent, Class type) {
		return nth(parent, type, 0);
	}

	private static Object nth(CompositeComponent parent, Class type, int n) {
		Vector children = parent.getChildren();
		for (int i = 0; i < children.size(); i++) {
			// n counts down only on matches, so n = 3 returns the fourth match; with too few
			// matches the test fails naming the type.
			if (type.isInstance(children.elementAt(i)) && n-- == 0) return children.elementAt(i);
		}
		throw new AssertionError("no " + type.getSimpleName());
	}
}
