package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.CompositeComponent;
import app.core.EventSink;
import app.core.GameEvent;
import app.core.ScreenHandler;
import app.core.TestInput;
import app.widgets.ListBox;
import app.widgets.NodeButton;
import app.widgets.ScrollButton;
import app.widgets.ToggleImageButton;
import balance.PokerTableLogic;
import balance.UnitBalances;
import font.Point;
import font.Rect;
import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import ui.tree.TreePanel;

/**
 * A table window opened from the lobby ("Go to table") against the stand-in server playing stubs/scenario.txt, as the
 * player uses it: the table's state, a seat and the buy-in, the scripted hand with the player's actions, the draw
 * game's discard and the pre-selected action. The player's clicks and entries run on the applet's event thread.
 */
@Timeout(value = 240, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class TableWindowTest {

	private TableFixture.AppletStart run;
	private ScreenHandler window;
	private AbstractTableView view;

	@AfterEach
	void close() throws Exception {
		if (run != null) run.close();
	}

	/** Waits for the condition, a minute at most (the machine may be busy). */
	private void await(String what, BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean();) {
			assertTrue(System.currentTimeMillis() < end, "waited for " + what + "; the server's log:\n" + serverLog());
			Thread.sleep(50);
		}
	}

	/** Runs the player's action on the applet's event thread, as its input is handled. */
	private void user(Runnable action) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		EventSink sink = event -> {
			action.run();
			done.countDown();
		};
		run.applet.getEventQueue().postEvent(new GameEvent(sink) { });
		done.await();
	}

	private String serverLog() {
		return run.serverLog.toString();
	}

	/** Starts the program, shows the tab (null: the first), and opens the selected table's window from the lobby. */
	private PokerTableLogic open(String tab, int tableId) throws Exception {
		run = new TableFixture.AppletStart("1108,2216,3324,4432", "");
		await("the lobby", () -> run.applet.getGameView() != null && run.applet.getGameView().getScreen() instanceof RingGameLobbyScreen);
		RingGameLobbyScreen lobby = (RingGameLobbyScreen) run.applet.getGameView().getScreen();
		if (tab != null) {
			await("the tabs", () -> tab(lobby, tab) != null);
			user(() -> TestInput.click(run.applet.getGameView(), tab(lobby, tab)));
		}
		// the player posts his blinds automatically (the preferences' flag 6, read when a table opens)
		user(() -> ((ClientSession) run.applet).getSettings().setFlag(6, true));
		return goToTable(lobby, tableId);
	}

	/** Selects the table in the lobby's list (the first of a tab is selected when it shows) and goes to it. */
	private PokerTableLogic goToTable(RingGameLobbyScreen lobby, int tableId) throws Exception {
		Field list = RingGameLobbyScreen.class.getDeclaredField("gameList");
		list.setAccessible(true);
		await("the table listed", () -> serverLog().contains("-12 select table "));
		user(() -> {
			try {
				((ListBox) list.get(lobby)).selectItemAndNotify(new Integer(tableId));
			}
			catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
		await("the table selected", () -> serverLog().contains("-12 select table " + tableId + "\n"));
		// as a player can: the window waits for the table's skin, and for the state only once it shows
		Field skin = RingGameLobbyScreen.class.getDeclaredField("tableResources");
		skin.setAccessible(true);
		await("the table's skin", () -> {
			try {
				return ((GraphicsLoader) skin.get(lobby)).isLoaded();
			}
			catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
		Field button = RingGameLobbyScreen.class.getDeclaredField("gotoTableButton");
		button.setAccessible(true);
		ScrollButton goToTable = (ScrollButton) button.get(lobby);
		user(() -> TestInput.click(run.applet.getGameView(), goToTable));
		await("the table's window and state", () -> WindowManager.getInstance().getScreen(tableId) != null
			&& WindowManager.getInstance().getScreen(tableId).getScreen() instanceof AbstractTableView);
		window = WindowManager.getInstance().getScreen(tableId);
		view = (AbstractTableView) window.getScreen();
		return view.getTableBoard();
	}

	private static NodeButton tab(RingGameLobbyScreen lobby, String name) {
		try {
			Field text = NodeButton.class.getDeclaredField("text");
			text.setAccessible(true);
			Vector components = lobby.getComponents();
			for (int i = 0; i < components.size(); i++) {
				if (components.elementAt(i) instanceof TreePanel) {
					Vector tabs = ((TreePanel) components.elementAt(i)).getChildren();
					for (int j = 0; j < tabs.size(); j++) {
						if (name.equals(text.get(tabs.elementAt(j)))) return (NodeButton) tabs.elementAt(j);
					}
				}
			}
			return null;
		}
		catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private PokerTablePanel panel() {
		return (PokerTablePanel) view.getTableBoard().updates();
	}

	/** Clicks the free seat, answers the seated notice, buys in the amount (in the cashier's text) and sits in. */
	private void sitAndBuyIn(PokerTableLogic logic, int seat, String amount) throws InterruptedException {
		Rect place = view.getSettingsInternal().getRect(ResourceKeys.playerSitdownRectKeys[seat]);
		user(() -> TestInput.click(window, place.x + place.width / 2, place.y + place.height / 2));
		await("the cashier", () -> PokerTablePanel.accessBuyInPanel(panel()).isVisible() && PokerTablePanel.accessPrompt(panel()) != null);
		InfoDialog seated = PokerTablePanel.accessPrompt(panel());
		Point ok = view.getSettingsInternal().getPoint("INFO_DIALOG_BUTTON_POS1");
		user(() -> TestInput.click(window, seated, new Rect(ok.x, ok.y, 80, 20)));
		CashierDialog cashier = PokerTablePanel.accessBuyInPanel(panel());
		user(() -> {
			cashier.setInputText(amount, true);
			TestInput.click(window, cashier.getOkButton());
		});
		await("the buy-in", () -> logic.getMyPlayer() != null && logic.getMyPlayer().getChips() > 0);
		user(() -> TestInput.click(window, PokerTablePanel.accessSitInButton(panel())));
	}

	@Test
	void aTableOpenedFromTheLobbyShowsTheScenariosPlayersAndJoins() throws Exception {
		PokerTableLogic logic = open(null, 201);
		assertEquals("bob", logic.getPlayer(2).getPlayerName());
		assertEquals(4550, logic.getPlayer(2).getChips());
		assertEquals("carol", logic.getPlayer(6).getPlayerName());
		assertEquals(12000, logic.getPlayer(6).getChips());
		assertEquals(-1, logic.getMySeat());
		await("the join", () -> serverLog().contains("-20 join table 201"));
	}

	@Test
	void theBuyInIsReservedFromTheBalanceAndAPlayerShortOfTheLeastBuyInIsRefused() throws Exception {
		PokerTableLogic logic = open(null, 201);
		sitAndBuyIn(logic, 5, "40");
		assertEquals(5, logic.getMySeat());
		assertEquals(4000, logic.getMyPlayer().getChips());
		assertTrue(serverLog().contains("-32 reserve 4000"));
		await("the lobby's balance", () -> UnitBalances.getInstance().getBalance((short) 1) == 125050 - 4000);

		// Berlin asks at least 20000 chips; the player has 10000
		goToTable((RingGameLobbyScreen) run.applet.getGameView().getScreen(), 202);
		Rect place = view.getSettingsInternal().getRect(ResourceKeys.playerSitdownRectKeys[1]);
		user(() -> TestInput.click(window, place.x + place.width / 2, place.y + place.height / 2));
		await("the refusal", () -> !view.getTableBoard().isBuyInPending() && serverLog().contains("-24 sit down in seat 1"));
		Thread.sleep(1000);
		assertEquals(-1, view.getTableBoard().getMySeat());
		assertEquals(false, PokerTablePanel.accessBuyInPanel(panel()).isVisible());
	}

	@Test
	void aDrawHandIsPlayedToItsEndWithTheDiscardChangingTheChosenCards() throws Exception {
		PokerTableLogic logic = open("Draw", 207);
		sitAndBuyIn(logic, 5, "30");
		await("the player's turn", () -> PokerTablePanel.accessCallButton(panel()).isVisible());
		user(() -> TestInput.click(window, PokerTablePanel.accessCallButton(panel())));
		await("the discard", () -> logic.isCardSelectionEnabled(5));
		user(() -> {
			logic.toggleCardState(5, 0);
			logic.toggleCardState(5, 4);
		});
		ControlPanel discard = (ControlPanel) child(panel(), ControlPanel.class);
		assertTrue(discard.isVisible(), "the discard controls");
		user(() -> TestInput.click(window, (ScrollButton) child(discard, ScrollButton.class)));
		await("the discard told back", () -> serverLog().contains("150 DiscardRequest seat 5 cards [0, 4]"));
		await("the player's second turn", () -> PokerTablePanel.accessCallButton(panel()).isVisible());
		user(() -> TestInput.click(window, PokerTablePanel.accessCallButton(panel())));
		await("the pot won", () -> !logic.isHandInProgress());
		// 30 less the call of 1 and of 2, and the pot of 9
		assertEquals(3600, logic.getMyPlayer().getChips());
	}

	@Test
	void aPreselectedFoldActsWhenThePlayersTurnComes() throws Exception {
		PokerTableLogic logic = open(null, 201);
		sitAndBuyIn(logic, 5, "40");
		AutoPlayPanel preselection = PokerTablePanel.accessActionPanel(panel());
		await("the pre-selection while bob acts", () -> preselection.isVisible() && !PokerTablePanel.accessFoldButton(panel()).isVisible());
		// the boxes: check or fold, check or call, bet or raise, fold, ...
		ToggleImageButton fold = (ToggleImageButton) nth(preselection, ToggleImageButton.class, 3);
		user(() -> TestInput.click(window, fold));
		await("the fold sent on the player's turn", () -> serverLog().contains("133 fold"));
		assertTrue(logic.isMyHandFolded());
		assertTrue(serverLog().contains("141 pre-selected action"));
	}

	private static Object child(CompositeComponent parent, Class type) {
		return nth(parent, type, 0);
	}

	private static Object nth(CompositeComponent parent, Class type, int n) {
		Vector children = parent.getChildren();
		for (int i = 0; i < children.size(); i++) {
			if (type.isInstance(children.elementAt(i)) && n-- == 0) return children.elementAt(i);
		}
		throw new AssertionError("no " + type.getSimpleName());
	}
}
