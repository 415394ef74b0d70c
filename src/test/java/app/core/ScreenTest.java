/*
 * Checks that a click handled by a TestScreen reaches only the component under the cursor, in that
 * component's own coordinates, and that the action it posts reaches each of its listeners. Button
 * records every mouse event it gets and posts an ObjectHolder on a release inside it; Listener
 * keeps the last action it was given.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import font.Canvas2;
import font.Rect;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class ScreenTest {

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
			// Only a release inside the button posts an action; a press, or a release outside it,
			// is recorded but posts nothing.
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
		TestScreen screen = new TestScreen(100, 80);
		CompositeComponent panel = new CompositeComponent(10, 10, 0);
		Button button = new Button(5, 5);
		Button other = new Button(60, 40);
		panel.addChild(button);
		panel.addChild(other);
		screen.addComponent(panel);
		Listener first = new Listener();
		Listener second = new Listener();
		button.addActionListener(first);
		button.addActionListener(second);

		screen.click(20, 22, 1);

		// The panel at 10,10 puts the button at 15,15 on the screen, so the click at 20,22 reaches
		// it as 5,7.
		assertEquals("[501@5,7, 502@5,7]", button.events.toString());
		assertTrue(other.events.isEmpty());
		// Both listeners get the same holder, whose owner is the button.
		assertSame(button, first.action.getOwnerRef());
		assertSame(first.action, second.action);
		assertEquals("clicked", second.action.getValue());
	}
}
