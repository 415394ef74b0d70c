import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.CompositeComponent;
import app.core.TestInput;
import app.core.UIComponent;
import app.ui.AbstractTableView;
import app.ui.PokerTablePanel;
import app.ui.RingGameLobbyScreen;
import app.ui.TableScreen;
import app.ui.TableFixture;
import app.ui.WindowManager;
import app.widgets.ListBox;
import app.widgets.ScrollButton;
import balance.PokerTableLogic;
import balance.TablePresenter;
import font.Rect;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import ui.tree.TreePanel;

/**
 * Private ring tables, from the lobby the applet shows against the stand-in server and its scenario, clicked as the
 * player clicks.
 */
@Timeout(120)
class PrivateTableTest {

	private TableFixture.AppletStart run;
	private RingGameLobbyScreen lobby;
	/**
	 * Kept so System.out can be restored after a test captures it.
	 */
	private final PrintStream console = System.out;

	@AfterEach
	void close() throws Exception {
		// This runs even when a test fails while System.out is captured.
		System.setOut(console);
		if (run != null) run.close();
	}

	private Object field(String name) {
		return TableFixture.field(lobby, name);
	}

	/** A click on the lobby's component (the row of a list, when one is given). */
	private void click(Object component, int row) {
		// The lobby draws on the applet's first component.
		click(run.applet.getComponent(0), component, row);
	}

	/** A click on the component in the window of the canvas. */
	private static void click(Component canvas, Object component, int row) {
		// Rows are 16 pixels high, so row 2 is clicked at y 32 to 48. A row below 0 clicks the
		// component as a whole.
		TestInput.click(canvas, (UIComponent) component, row < 0 ? null : new Rect(0, row * 16, 100, 16));
	}

	/** Waits for the condition, a minute at most (the machine may be busy); fails if it does not come. */
	private void await(BooleanSupplier condition) throws InterruptedException {
		// Polls every 50 ms. A failure message carries the server's log.
		for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean();) {
			assertTrue(System.currentTimeMillis() < end, "the server's log:\n" + run.serverLog);
			Thread.sleep(50);
		}
	}

	/** The server's log holds the line. */
	private boolean logged(String line) {
		return run.serverLog.toString().contains(line);
	}

	/** Opens the table of the lobby's list (its row selected, then "Go to table"); its logic once it shows. */
	private PokerTableLogic open(ListBox tables, int id) throws Exception {
		click(tables, tables.indexOfItem(new Integer(id)));
		// The selection must reach the server before "Go to table" is clicked, or the button may
		// act on no table.
		await(() -> logged("-12 select table " + id + "\n"));
		click(field("gotoTableButton"), -1);
		// The window can exist before its screen is the table view, so both are checked.
		await(() -> WindowManager.getInstance().hasWindow(id)
			&& WindowManager.getInstance().getScreen(id).getScreen() instanceof AbstractTableView);
		return ((AbstractTableView) WindowManager.getInstance().getScreen(id).getScreen()).getTableBoard();
	}

	/**
	 * Job 6: "Create private table" in the open category Limit opens the create pane; "Cancel" goes back to the table
	 * list. The pane lists the stand-in's game settings (its answer to 540); a private, adaptive table of five seats
	 * of the six-seat game, created with "Create" (541), is added to the category's list, flagged private, and opened.
	 */
	@Test
	void aPrivateTableCreatedInAnOpenCategoryIsListedAndOpened() throws Exception {
		run = new TableFixture.AppletStart(StartTest.KEYS, "");
		await(() -> run.applet.getGameView() != null && run.applet.getGameView().getScreen() instanceof RingGameLobbyScreen);
		lobby = (RingGameLobbyScreen) run.applet.getGameView().getScreen();
		ListBox tables = (ListBox) field("gameList");
		await(() -> tables.getRowCount() == 3);
		UIComponent lobbyPanel = (UIComponent) field("lobbyPanel");
		click(field("createPrivateButton"), -1);
		// The create pane takes the place of the lobby panel, so the panel is hidden while it is
		// open.
		await(() -> !lobbyPanel.isVisible());
		click(field("cancelButton"), -1);
		await(() -> lobbyPanel.isVisible());
		assertTrue(lobbyPanel.isVisible());

		click(field("createPrivateButton"), -1);
		ListBox settings = (ListBox) field("gameSettingsList");
		await(() -> settings.getRowCount() == 5);
		click(settings, 2);
		UIComponent[] seats = (UIComponent[]) field("seatCheckboxes");
		// Waits until the seat boxes fit the chosen setting.
		await(() -> !seats[5].isVisible());
		// The log check below expects this box to give 5 seats.
		click(seats[3], -1);
		click(field("speedAdaptiveRadio"), -1);
		click(field("createButton"), -1);

		await(() -> tables.getRowCount() == 4);
		assertTrue(run.serverLog.toString().contains("541 create a table of settings 303, 5 seats, restriction 1, speed 1"),
			run.serverLog.toString());
		int id = 0;
		// The new table is taken to be the one with the highest id.
		for (int row = 0; row < tables.getRowCount(); row++) {
			id = Math.max(id, ((Integer) tables.getItem(row)).intValue());
		}
		TablePresenter presenter = (TablePresenter) lobby.getTableController();
		// A new table has its creator's name and no players seated.
		assertEquals("alice private adaptive 0/5", presenter.getSeat(id).getName() + (presenter.getSeat(id).isPrivate()
			? " private" : "") + (presenter.getSeat(id).isAdaptive() ? " adaptive " : " ") + presenter.getSeat(id).getPlayerCount()
			+ "/" + presenter.getSeat(id).getMaxPlayers());
		int created = id;
		await(() -> WindowManager.getInstance().hasWindow(created));
		assertTrue(WindowManager.getInstance().hasWindow(created));
	}

	/**
	 * Job 14: at the scenario's Edinburgh, another's private table, the player is asked for his request's text, which
	 * goes to the server (520), and the host's refusal shows; at his own private table the scenario's requests come
	 * to his join request dialog, and his "Accept" goes to the server (521), which seats that player.
	 */
	@Test
	void aGuestIsRefusedAndAHostAcceptsARequestToJoin() throws Exception {
		// The scenario adds table 209 in another category and a host line for it, which makes 209
		// the player's own private table.
		run = new TableFixture.AppletStart(StartTest.KEYS, "table | 209 | Glasgow | 66 | 0 | 2 | 1 | 25 | 50 | 6 | 1\n"
			+ "host | 209 | 1001\n");
		await(() -> run.applet.getGameView() != null && run.applet.getGameView().getScreen() instanceof RingGameLobbyScreen);
		lobby = (RingGameLobbyScreen) run.applet.getGameView().getScreen();
		ListBox tables = (ListBox) field("gameList");
		await(() -> tables.getRowCount() == 3);
		// The third category holds table 209.
		click(((TreePanel) StartTest.find(lobby.getComponents(), TreePanel.class)).getChildren().elementAt(2), -1);
		await(() -> tables.indexOfItem(new Integer(209)) >= 0);

		PokerTableLogic table = open(tables, 205);
		Component canvas = WindowManager.getInstance().getScreen(205).getFrame().getComponent(0);
		// The table's parts appear one after another, so each is checked for null before it is
		// used.
		await(() -> TableFixture.field(table, "updates") != null && TableFixture.field(table.updates(), "rebuyPanel") != null
			&& ((UIComponent) TableFixture.field(table.updates(), "rebuyPanel")).isVisible());
		PokerTablePanel guest = (PokerTablePanel) table.updates();
		UIComponent request = (UIComponent) TableFixture.field(guest, "rebuyPanel");
		click(canvas, TableFixture.field(request, "inputBox"), -1);
		// the space is the text's, not the table's bet shortcut
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The event loop prints its exceptions to System.out, so the output is captured to detect
		// them.
		System.setOut(new PrintStream(printed, true));
		for (char c : "Hello kate".toCharArray()) {
			canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
			// For letters the released key code is the upper-case letter. For the space it is
			// VK_SPACE, which the table would also take as a shortcut.
			canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, Character.toUpperCase(c), c));
		}
		click(canvas, TableFixture.field(request, "joinButton"), -1);
		await(() -> logged("520 join request 'Hello kate': decline"));
		// Restored before the assertions so their output reaches the console.
		System.setOut(console);
		assertFalse(printed.toString().contains("Exception in event-handling"), "an exception in the event loop: " + printed);
		ListBox transcript = (ListBox) StartTest.find(((CompositeComponent) TableFixture.field(guest, "logPanel")).getChildren(), ListBox.class);
		await(() -> TableFixture.text(transcript).contains("The table owner declined your request."));
		assertTrue(TableFixture.text(transcript).contains("The table owner declined your request."), TableFixture.text(transcript));

		PokerTableLogic host = open(tables, 209);
		await(() -> TableFixture.field(host.updates(), "dialog") != null);
		TableScreen dialog = (TableScreen) TableFixture.field(host.updates(), "dialog");
		ListBox requests = (ListBox) StartTest.find(dialog.getComponents(), ListBox.class);
		// The scenario sends two requests to join.
		await(() -> requests.getRowCount() == 2);
		// The dialog's button is clicked in the dialog's own window, not the table's.
		click(dialog.getHost().getFrame().getComponent(0), StartTest.find(dialog.getComponents(), ScrollButton.class), -1);
		await(() -> logged("521 accept 2012"));
		await(() -> seated(host).contains("ivan"));
		// Only the accepted player is seated. The trailing space comes from seated().
		assertEquals("ivan ", seated(host));
	}

	/** The names of the players seated at the table. */
	private static String seated(PokerTableLogic table) {
		String names = "";
		// Only the first six seats are checked.
		for (int seat = 0; seat < 6; seat++) {
			if (table.getPlayer(seat) != null) names += table.getPlayer(seat).getPlayerName() + " ";
		}
		return names;
	}
}
