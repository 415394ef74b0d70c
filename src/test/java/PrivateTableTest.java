import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.TestInput;
import app.core.UIComponent;
import app.ui.RingGameLobbyScreen;
import app.ui.TableFixture;
import app.ui.WindowManager;
import app.widgets.ListBox;
import balance.TablePresenter;
import font.Rect;
import java.awt.Component;
import java.lang.reflect.Field;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Private ring tables, from the lobby the applet shows against the stand-in server and its scenario, clicked as the
 * player clicks.
 */
@Timeout(120)
class PrivateTableTest {

	private TableFixture.AppletStart run;
	private RingGameLobbyScreen lobby;

	@AfterEach
	void close() throws Exception {
		if (run != null) run.close();
	}

	private Object field(String name) throws Exception {
		Field field = RingGameLobbyScreen.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(lobby);
	}

	/** A click on the lobby's component (the row of a list, when one is given). */
	private void click(Object component, int row) {
		Component canvas = run.applet.getComponent(0);
		TestInput.click(canvas, (UIComponent) component, row < 0 ? null : new Rect(0, row * 16, 100, 16));
	}

	/**
	 * Job 6: "Create private table" in the open category Limit opens the create pane; "Cancel" goes back to the table
	 * list. The pane lists the stand-in's game settings (its answer to 540); a private, adaptive table of five seats
	 * of the six-seat game, created with "Create" (541), is added to the category's list, flagged private, and opened.
	 */
	@Test
	void aPrivateTableCreatedInAnOpenCategoryIsListedAndOpened() throws Exception {
		run = new TableFixture.AppletStart(StartTest.KEYS, "");
		StartTest.await(() -> run.applet.getGameView() != null && run.applet.getGameView().getScreen() instanceof RingGameLobbyScreen);
		lobby = (RingGameLobbyScreen) run.applet.getGameView().getScreen();
		ListBox tables = (ListBox) field("gameList");
		StartTest.await(() -> tables.getRowCount() == 3);
		UIComponent lobbyPanel = (UIComponent) field("lobbyPanel");
		click(field("createPrivateButton"), -1);
		StartTest.await(() -> !lobbyPanel.isVisible());
		click(field("cancelButton"), -1);
		StartTest.await(() -> lobbyPanel.isVisible());
		assertTrue(lobbyPanel.isVisible());

		click(field("createPrivateButton"), -1);
		ListBox settings = (ListBox) field("gameSettingsList");
		StartTest.await(() -> settings.getRowCount() == 4);
		click(settings, 2);
		UIComponent[] seats = (UIComponent[]) field("seatCheckboxes");
		StartTest.await(() -> !seats[5].isVisible());
		click(seats[3], -1);
		click(field("speedAdaptiveRadio"), -1);
		click(field("createButton"), -1);

		StartTest.await(() -> tables.getRowCount() == 4);
		assertTrue(run.serverLog.toString().contains("541 create a table of settings 303, 5 seats, restriction 1, speed 1"),
			run.serverLog.toString());
		int id = 0;
		for (int row = 0; row < tables.getRowCount(); row++) {
			id = Math.max(id, ((Integer) tables.getItem(row)).intValue());
		}
		TablePresenter presenter = (TablePresenter) lobby.getTableController();
		assertEquals("alice private adaptive 0/5", presenter.getSeat(id).getName() + (presenter.getSeat(id).isPrivate()
			? " private" : "") + (presenter.getSeat(id).isAdaptive() ? " adaptive " : " ") + presenter.getSeat(id).getPlayerCount()
			+ "/" + presenter.getSeat(id).getMaxPlayers());
		int created = id;
		StartTest.await(() -> WindowManager.getInstance().hasWindow(created));
		assertTrue(WindowManager.getInstance().hasWindow(created));
	}
}
