import static org.junit.jupiter.api.Assertions.assertEquals;

import app.core.CompositeComponent;
import app.core.GameApplet;
import app.core.UIComponent;
import app.ui.ConnectingDialog;
import app.ui.TableFixture;
import app.widgets.CaptionButton;
import app.widgets.ListBox;
import app.widgets.NodeButton;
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
 * and tables; a wrong login key is refused in the connecting dialog.
 */
@Timeout(90)
class StartTest {

	private TableFixture.AppletStart run;
	private GameApplet applet;

	/** Opens the applet with the tag's keys replaced by these. */
	private void start(String keys) throws Exception {
		run = new TableFixture.AppletStart("stubs/scenario.txt", keys);
		applet = run.applet;
	}

	@AfterEach
	void close() throws Exception {
		run.close();
	}

	/** Waits for the condition, 20 seconds at most. */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
	}

	/** The components of the lobby, waiting until it is shown. */
	private Vector lobby() throws InterruptedException {
		await(() -> applet.getGameView() != null && applet.getGameView().getScreen() != null);
		return applet.getGameView().getScreen().getComponents();
	}

	private static Object find(Vector components, Class type) {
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
		start("1108,2216,3324,4432");
		ListBox tables = (ListBox) find(lobby(), ListBox.class);
		await(() -> tables.getRowCount() == 3);
		assertEquals("[201, 202, 203]", "[" + tables.getItem(0) + ", " + tables.getItem(1) + ", " + tables.getItem(2) + "]");

		Field text = NodeButton.class.getDeclaredField("text");
		text.setAccessible(true);
		Vector tabs = ((TreePanel) find(lobby(), TreePanel.class)).getChildren();
		String names = "";
		for (int i = 0; i < tabs.size(); i++) {
			names += text.get(tabs.elementAt(i)) + (((UIComponent) tabs.elementAt(i)).isVisible() ? "+ " : "- ");
		}
		assertEquals("Hold'em+ Limit+ No limit+ Omaha+ Pot limit- Draw+ ", names);
	}

	@Test
	void aWrongKeyIsRefusedInTheConnectingDialog() throws Exception {
		start("1108,2216,3324,4433");
		ConnectingDialog dialog = (ConnectingDialog) find(lobby(), ConnectingDialog.class);
		CaptionButton message = (CaptionButton) ((CompositeComponent) dialog).getChildren().elementAt(1);
		await(() -> message.getCaption().equals("Wrong user name or password."));
		assertEquals("Wrong user name or password.", message.getCaption());
		assertEquals(true, dialog.isShowing());
	}
}
