/*
 * Builds a ten-row list with a vertical scroll bar on a test screen. It checks that a click
 * selects the row under the cursor counted from the scrolled top, that row clicks reach the action
 * listener, and that a key moves the selection.
 */
package app.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.core.ActionListener;
import app.core.ObjectHolder;
import app.core.TestScreen;
import factory.TestSkin;
import factory.WidgetFactory;
import font.Rect;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class ListBoxTest {

	@Test
	void aClickSelectsTheRowUnderTheCursorOfTheScrolledList() throws Exception {
		WidgetFactory factory = TestSkin.install();
		TestScreen screen = new TestScreen(200, 100);
		ScrollBar bar = factory.createScrollBar(100, 0, 40, false); // arrows at y 0-9 and 30-39
		ListBox list = factory.createList(new Rect(0, 0, 100, 30), new int[] { 50, 50 }, bar); // rows of 10
		list.setSelectable(true, true); // and it takes keys
		for (int i = 0; i < 10; i++) {
			list.addRow(new Object[] { "row " + i, "x" }, new Integer(i));
		}
		screen.addComponent(list);
		screen.addComponent(bar);
		final Vector actions = new Vector();
		list.addActionListener(new ActionListener() {
			public void onAction(ObjectHolder action) {
				actions.addElement(action.getValue());
			}
		});

		// With rows 10 high and no scrolling, y 15 falls in row 1.
		screen.click(10, 15, 1);
		assertEquals(new Integer(1), list.getSelectedItem());
		// Ten rows with three visible in the 30-pixel list leave a largest scroll value of 10 - 3
		// = 7.
		assertEquals(7, bar.getMax());
		screen.click(105, 35, 1); // the down arrow scrolls by one row
		screen.click(105, 35, 1);
		assertEquals(2, bar.getValue());
		// After scrolling by two rows, y 5 is in the top visible row, which is row 2. The click
		// count of 2 makes it a double click.
		screen.click(10, 5, 2);
		assertEquals(new Integer(2), list.getSelectedItem());
		// Two actions reached the listener, false and then true.
		assertEquals("[false, true]", actions.toString());

		screen.press(40); // a key moves the selection too
		// Key code 40 is the down arrow in AWT key codes, so the selection moves from row 2 to row
		// 3.
		assertEquals(3, list.getSelectedIndex());
	}
}
