package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import font.Canvas2;
import font.Palette;
import font.Rect;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class ScreenTest {

	/** an applet that builds nothing; the tests build its screen themselves */
	static class TestApplet extends GameApplet {
		protected void setupGame() {
		}

		protected void initResources(ResourceLoader resources) {
		}

		protected Screen createScreen(ResourceLoader resources, ScreenHandler gameView) {
			return null;
		}

		protected Palette createPalette(ResourceLoader resources) {
			return null;
		}

		protected String getBuildInfo() {
			return "test";
		}

		protected String getClientCode() {
			return "test";
		}

		protected String getGameName() {
			return "test";
		}
	}

	/** a button that records what it gets and posts an action when it is clicked */
	static class Button extends UIComponent {
		final Vector events = new Vector();

		Button(int x, int y) {
			super(new Rect(x, y, 20, 20), 0);
			setFocusState(false, true);
		}

		public void handleEvent(GameEvent event) {
			super.handleEvent(event);
			MouseEvent2 mouse = (MouseEvent2) event;
			events.addElement(mouse.getId() + "@" + mouse.getX() + "," + mouse.getY());
			if (mouse.getId() == 502 && mouse.isInside()) {
				postAction(new ObjectHolder("clicked"));
			}
		}

		public void paint(Canvas2 surface) {
		}
	}

	static class Listener implements ActionListener {
		ObjectHolder action;

		public void onAction(ObjectHolder action) {
			this.action = action;
		}
	}

	@Test
	void aClickReachesTheComponentUnderTheCursorAndItsListeners() {
		ScreenHandler handler = new ScreenHandler(100, 80, null, new TestApplet(), false);
		Screen screen = new Screen(handler);
		CompositeComponent panel = new CompositeComponent(10, 10, 0);
		Button button = new Button(5, 5);
		Button other = new Button(60, 40);
		panel.addChild(button);
		panel.addChild(other);
		screen.addComponent(panel);
		handler.setScreen(screen);
		handler.getInputRouter().takeDirtyRegion(); // the first frame: what is drawn can be hit
		Listener first = new Listener();
		Listener second = new Listener();
		button.addActionListener(first);
		button.addActionListener(second);

		long now = System.currentTimeMillis();
		handler.handleEvent(new MouseEvent2(handler, 501, now, 16, 20, 22, 1, false));
		handler.handleEvent(new MouseEvent2(handler, 502, now, 16, 20, 22, 1, false));

		assertEquals("[501@5,7, 502@5,7]", button.events.toString());
		assertTrue(other.events.isEmpty());
		assertSame(button, first.action.getOwnerRef());
		assertSame(first.action, second.action);
		assertEquals("clicked", second.action.getValue());
	}
}
