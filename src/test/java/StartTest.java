import static org.junit.jupiter.api.Assertions.assertEquals;

import app.core.CompositeComponent;
import app.core.GameApplet;
import app.core.UIComponent;
import app.ui.ConnectingDialog;
import app.ui.TableFixture;
import app.widgets.AutoCompleteListBox;
import app.widgets.CaptionButton;
import app.widgets.ListBox;
import app.widgets.NodeButton;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import ui.tree.TreePanel;

/**
 * The start: the applet host gives Poker4Applet its tag and calls init() and start(); the applet loads its archives
 * from the code base, logs in to the stand-in game server and shows the ring lobby with the scenario's categories
 * and tables; a wrong login key is refused in the connecting dialog; a lost connection is shown in the connecting
 * dialog, which logs in again; the scenario's VIP players are marked, with the applet tag's VIP_ENABLED only.
 */
@Timeout(90)
class StartTest {

	static final String KEYS = "1108,2216,3324,4432";

	TableFixture.AppletStart run;
	/** what the stand-in server printed */
	ByteArrayOutputStream serverLog;
	GameApplet applet;

	/**
	 * Opens the applet with the tag's keys replaced by these and the parameters (name=value) set, the stand-in server
	 * playing the scenario with the extra lines.
	 */
	void start(String keys, String scenarioLines, String... parameters) throws Exception {
		run = new TableFixture.AppletStart(keys, scenarioLines, parameters);
		applet = run.applet;
		serverLog = run.serverLog;
	}

	@AfterEach
	void close() throws Exception {
		run.close();
	}

	/** Waits for the condition, 20 seconds at most. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// Returns quietly when the 20 seconds run out, so callers assert after it and a timeout
		// shows as a failed assertion.
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
	}

	/** The components of the lobby, waiting until it is shown. */
	Vector lobby() throws InterruptedException {
		// The game view and its screen are null until the lobby is shown.
		await(() -> applet.getGameView() != null && applet.getGameView().getScreen() != null);
		return applet.getGameView().getScreen().getComponents();
	}

	/**
	 * Depth first through CompositeComponent children; returns the first instance of the type, or
	 * null if there is none.
	 */
	static Object find(Vector components, Class type) {
		for (int i = 0; i < components.size(); i++) {
			Object component = components.elementAt(i);
			if (type.isInstance(component)) {
				return component;
			}
			if (component instanceof CompositeComponent) {
				Object inside = find(((CompositeComponent) component).getChildren(), type);
				if (inside != null) {
					return inside;
				}
			}
		}
		return null;
	}

	@Test
	void theLobbyShowsTheScenariosCategoriesAndTheSortedTablesOfTheFirst() throws Exception {
		start(KEYS, "");
		ListBox tables = (ListBox) find(lobby(), ListBox.class);
		await(() -> tables.getRowCount() == 3);
		// The three table ids must come in this order, sorted.
		assertEquals("[201, 202, 203]", "[" + tables.getItem(0) + ", " + tables.getItem(1) + ", " + tables.getItem(2) + "]");

		// NodeButton's text is read through reflection on its declared field "text".
		Field text = NodeButton.class.getDeclaredField("text");
		text.setAccessible(true);
		Vector tabs = ((TreePanel) find(lobby(), TreePanel.class)).getChildren();
		String names = "";
		for (int i = 0; i < tabs.size(); i++) {
			// Each tab is written as its text followed by "+" when visible or "-" when hidden; the
			// expected string has Pot limit hidden.
			names += text.get(tabs.elementAt(i)) + (((UIComponent) tabs.elementAt(i)).isVisible() ? "+ " : "- ");
		}
		assertEquals("Hold'em+ Limit+ No limit+ Omaha+ Pot limit- Draw+ ", names);
	}

	@Test
	void aWrongKeyIsRefusedInTheConnectingDialog() throws Exception {
		start("1108,2216,3324,4433", "");
		ConnectingDialog dialog = (ConnectingDialog) find(lobby(), ConnectingDialog.class);
		// The dialog's child 1 holds the message; child 0 holds the title.
		CaptionButton message = (CaptionButton) ((CompositeComponent) dialog).getChildren().elementAt(1);
		await(() -> message.getCaption().equals("Wrong user name or password."));
		assertEquals("Wrong user name or password.", message.getCaption());
		assertEquals(true, dialog.isShowing());
	}

	/** The components of the type, in order. */
	private static Vector all(Vector components, Class type) {
		// Unlike find, this also searches inside a composite that matches itself, so nested
		// matches are kept, in depth-first order.
		Vector found = new Vector();
		for (int i = 0; i < components.size(); i++) {
			Object component = components.elementAt(i);
			if (type.isInstance(component)) {
				found.addElement(component);
			}
			if (component instanceof CompositeComponent) {
				found.addAll(all(((CompositeComponent) component).getChildren(), type));
			}
		}
		return found;
	}

	/** The rows of the list, a line each: its cells by '|', an icon as '*', a line's own colour after '@'. */
	private static String rows(ListBox list) throws Exception {
		Field rows = ListBox.class.getDeclaredField("rows");
		rows.setAccessible(true);
		// ListEntry is loaded by name and its fields are read through reflection: "selected"
		// decides whether "@" and the hex of "index" follow a cell.
		Class entry = Class.forName("app.widgets.ListEntry");
		Field text = entry.getDeclaredField("text");
		Field icon = entry.getDeclaredField("icon");
		Field coloured = entry.getDeclaredField("selected");
		Field colour = entry.getDeclaredField("index");
		for (Field field : new Field[] { text, icon, coloured, colour }) {
			field.setAccessible(true);
		}
		String lines = "";
		Vector cells = (Vector) rows.get(list);
		for (int i = 0; i < cells.size(); i++) {
			Object[] row = (Object[]) cells.elementAt(i);
			for (int j = 0; j < row.length; j++) {
				// A cell with an icon is written as "*" in place of its text.
				lines += (j > 0 ? "|" : "") + (icon.get(row[j]) != null ? "*" : text.get(row[j]))
					+ ((Boolean) coloured.get(row[j]) ? "@" + Integer.toHexString((Integer) colour.get(row[j])) : "");
			}
			lines += "\n";
		}
		return lines;
	}

	/** The lobby's list whose rows include the item. */
	private static ListBox listWith(Vector lobby, Object item) {
		Vector lists = all(lobby, ListBox.class);
		for (int i = 0; i < lists.size(); i++) {
			if (((ListBox) lists.elementAt(i)).indexOfItem(item) != -1) {
				return (ListBox) lists.elementAt(i);
			}
		}
		return null;
	}

	private int count(String text, String part) {
		// Part is a regular expression. A limit of -1 keeps trailing empty strings, so a match at
		// the very end still counts: count("a\nb\n", "\n") is 3 - 1 = 2.
		return text.split(part, -1).length - 1;
	}

	@Test
	void aLostConnectionIsShownInTheConnectingDialogWhichLogsInAgainAndRefreshesTheLobby() throws Exception {
		start(KEYS, "drop | 3 | 3\n");
		ConnectingDialog dialog = (ConnectingDialog) find(lobby(), ConnectingDialog.class);
		CaptionButton title = (CaptionButton) ((CompositeComponent) dialog).getChildren().elementAt(0);
		AutoCompleteListBox chat = (AutoCompleteListBox) find(lobby(), AutoCompleteListBox.class);
		await(() -> serverLog.toString().contains("client 1: dropping") && dialog.isShowing());
		assertEquals(true, dialog.isShowing());
		assertEquals("Connecting to the server...", title.getCaption());

		await(() -> serverLog.toString().contains("client 2: 546 tables of category 65") && !dialog.isShowing());
		assertEquals(false, dialog.isShowing());
		// After logging in again, the room must be entered exactly once.
		assertEquals(1, count(serverLog.toString(), "client 2: -66 enter room Ringgames"));
		ListBox tables = (ListBox) find(lobby(), ListBox.class);
		await(() -> tables.getRowCount() == 3);
		assertEquals(3, tables.getRowCount());
		// Once per login: the first connection and the second.
		assertEquals(2, count(rows(chat), "Connected\n"), "the dialog's listener after each login");
	}

	@Test
	void theLobbyMarksTheScenariosVipPlayersWithTheFeature() throws Exception {
		start(KEYS, "", "VIP_ENABLED=true");
		Vector lobby = lobby();
		// Waits until some list of the lobby has "dbrun" as an item.
		await(() -> listWith(lobby, "dbrun") != null);
		ListBox tables = (ListBox) find(lobby(), ListBox.class);
		// The lookbehind split keeps each "\n" at the end of its row, so [0] is the first row with
		// its newline.
		assertEquals("Amsterdam||*|dollars|$1-$2|3/10\n", rows(tables).split("(?<=\n)")[0], "the VIP table's icon");
		// With the feature on, the row shows "Doyle" and an icon; with it off, the same row shows
		// "dbrun" and no icon.
		assertEquals(true, rows(listWith(lobby, "dbrun")).contains("Doyle (Las Vegas)|*|||$2500|95 ms\n"), rows(listWith(lobby, "dbrun")));
		Vector labels = all(lobby(), CaptionButton.class);
		String captions = "";
		for (int i = 0; i < labels.size(); i++) {
			captions += ((CaptionButton) labels.elementAt(i)).getCaption() + "/";
		}
		assertEquals(true, captions.contains("/frank\nPhil\n/"), captions);
		String chat = rows((ListBox) find(lobby(), AutoCompleteListBox.class));
		// With the feature on, the chat line carries its own colour and "Doyle" has no "^" prefix.
		assertEquals(true, chat.contains("<Doyle> Good luck at the tables!@a07000\n"), chat);
	}

	@Test
	void withoutTheVipFeatureNoVipIsMarked() throws Exception {
		start(KEYS, "", "VIP_ENABLED=false");
		Vector lobby = lobby();
		await(() -> listWith(lobby, "dbrun") != null);
		ListBox tables = (ListBox) find(lobby(), ListBox.class);
		assertEquals("Amsterdam|||dollars|$1-$2|3/10\n", rows(tables).split("(?<=\n)")[0]);
		assertEquals(true, rows(listWith(lobby, "dbrun")).contains("dbrun (Las Vegas)||||$2500|95 ms\n"), rows(listWith(lobby, "dbrun")));
		String chat = rows((ListBox) find(lobby(), AutoCompleteListBox.class));
		assertEquals(true, chat.contains("<^Doyle> Good luck at the tables!\n"), chat);
	}
}
