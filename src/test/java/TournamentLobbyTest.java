import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.MouseEvent2;
import app.core.ScreenHandler;
import app.core.UIComponent;
import app.table.TableDialog;
import app.widgets.CaptionButton;
import app.widgets.ListBox;
import app.widgets.TextField;
import font.Rect;
import java.lang.reflect.Field;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The tournament lobby as the player opens it from the ring lobby ("Tournaments"), against the stand-in server
 * playing the scenario's tournaments: the list, a tournament's details, registering and its refusal, rebuys.
 */
@Timeout(120)
class TournamentLobbyTest {

	private final StartTest client = new StartTest();
	private TableDialog lobby;

	@BeforeEach
	void open() throws Exception {
		client.start(StartTest.KEYS, "");
		ListBox tables = (ListBox) StartTest.find(client.lobby(), ListBox.class);
		StartTest.await(() -> tables.getRowCount() == 3);
		Object ring = client.applet.getGameView().getScreen();
		click((UIComponent) field(ring, "tourneyRadio"));
		StartTest.await(() -> client.applet.getGameView().getScreen() instanceof TableDialog);
		lobby = (TableDialog) client.applet.getGameView().getScreen();
		StartTest.await(() -> list().getRowCount() == 6);
	}

	@AfterEach
	void close() throws Exception {
		client.close();
	}

	private static Object field(Object owner, String name) throws Exception {
		for (Class c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			}
			catch (NoSuchFieldException e) {
				// the superclass's
			}
		}
		throw new NoSuchFieldException(name);
	}

	private Object pane() throws Exception {
		return field(lobby, "pane");
	}

	private ListBox list() {
		try {
			return (ListBox) field(lobby, "list");
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private String caption(Object owner, String name) throws Exception {
		return ((CaptionButton) field(owner, name)).getCaption();
	}

	/** The player clicks: a press and a release in the middle of the area (the window's), through the event queue. */
	private void click(int x, int y) {
		ScreenHandler view = client.applet.getGameView();
		long now = System.currentTimeMillis();
		client.applet.getEventQueue().postEvent(new MouseEvent2(view, 501, now, 16, x, y, 1, false));
		client.applet.getEventQueue().postEvent(new MouseEvent2(view, 502, now, 16, x, y, 1, false));
	}

	private void click(UIComponent component) {
		Rect r = component.getRenderBounds();
		click(r.x + r.width / 2, r.y + r.height / 2);
	}

	/** The field once it is set (a dialog's parts are made when it is first shown). */
	private static Object awaitField(Object owner, String name) throws Exception {
		StartTest.await(() -> {
			try {
				return field(owner, name) != null;
			}
			catch (Exception e) {
				return false;
			}
		});
		return field(owner, name);
	}

	/** Clicks the dialog's first button (Yes, OK). */
	private void yes(Object dialog) throws Exception {
		click((UIComponent) awaitField(dialog, "yesButton"));
	}

	/** Selects the tournament in the list and waits for its lobby (its summary) to show it. */
	private void select(int id) throws Exception {
		ListBox list = list();
		int row = list.indexOfItem(Integer.valueOf(id));
		Rect r = list.getRenderBounds();
		click(r.x + 40, r.y + row * 16 + 8);
		StartTest.await(() -> {
			try {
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
		Object entry = ((Object[]) ((java.util.Vector) field(list, "rows")).elementAt(row))[column];
		return field(entry, "text");
	}

	private boolean logged(String line) {
		return client.serverLog.toString().contains(line);
	}

	/** the message panel's text, once it has one */
	private String message() {
		try {
			return caption(field(lobby, "messagePanel"), "messageLabel");
		}
		catch (Exception e) {
			return "";
		}
	}

	@Test
	void theListIsSortedAsTheCodeSortsItAndRingGamesGoesBack() throws Exception {
		String ids = "";
		for (int i = 0; i < 6; i++) ids += list().getItem(i) + " ";
		assertEquals("302 301 306 303 305 304 ", ids);
		click((UIComponent) field(lobby, "ringButton"));
		StartTest.await(() -> !(client.applet.getGameView().getScreen() instanceof TableDialog));
		assertTrue(logged("1402 end of the tournament list"));
	}

	@Test
	void aSelectedTournamentShowsItsDetails() throws Exception {
		select(301);
		assertEquals("Sunday Special (limited entry)", caption(pane(), "headerLabel"));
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
		StartTest.await(() -> logged("balance 1 moved by -1100 to 123950"));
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
		yes(field(pane(), "helpDialog"));
		StartTest.await(() -> logged("balance 1 moved by 1100 to 125050"));
		assertTrue(logged("1413 unregister tournament 301"));
	}

	@Test
	void aShortBalanceIsRefused() throws Exception {
		select(306);
		click((UIComponent) field(pane(), "registerButton"));
		yes(field(pane(), "messageDialog"));
		StartTest.await(() -> logged("refused: 1422 reason 7"));
		StartTest.await(() -> message().length() > 0);
		assertEquals("You do not have enough money to register.", message());

	}

	@Test
	void aPlayerOfARebuyTournamentRebuys() throws Exception {
		select(302);
		app.widgets.ScrollButton rebuy = (app.widgets.ScrollButton) field(pane(), "rebuyButton");
		StartTest.await(() -> rebuy.isActive());
		click(rebuy);
		yes(field(pane(), "rebuyDialog"));
		StartTest.await(() -> logged("balance 1 moved by -500 to 124550"));
		assertTrue(logged("1430 rebuy tournament 302"));
	}
}
