/*
 * Tests a combo box and its field. Clicking the arrow opens the list, and clicking a row selects
 * it, closes the list and notifies the change listeners. A second test checks that a field drawn
 * left-aligned with a left offset of 3 puts its glyphs at the same heights as when its text is
 * centred.
 */
package app.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.TestScreen;
import factory.TestSkin;
import font.BitmapMask;
import font.IndexedBitmap;
import font.Palette;
import font.Rect;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class ComboBoxTest {

	@Test
	void theArrowOpensTheListWhoseRowIsSelectedAndReported() throws Exception {
		TestScreen screen = new TestScreen(200, 120);
		ComboBox combo = TestSkin.install().createComboBox(new Rect(10, 10, 80, 16));
		combo.addItem("one", new Integer(1));
		combo.addItem("two", new Integer(2));
		combo.addItem("three", new Integer(3));
		// The expected "[, two]" shows two notices: one while nothing is selected, then one after
		// the row is picked.
		final Vector notices = new Vector();
		combo.addChangeListener(new Observer() {
			public void update(Observable source, Object combo) {
				notices.addElement(((ComboBox) combo).getSelectedText());
			}
		});
		screen.addComponent(combo);
		assertNull(combo.getSelectedData()); // nothing is selected at first
		assertEquals("", combo.getSelectedText());

		screen.click(85, 15, 1); // the arrow button
		assertTrue(combo.isOpen());
		// (45 - 25) / 16 gives row 1 counting from zero, which is "two".
		screen.click(20, 45, 1); // the list starts at y 25, rows of 16
		assertFalse(combo.isOpen());
		assertEquals("two", combo.getSelectedText());
		assertEquals(new Integer(2), combo.getSelectedData());
		assertEquals("[, two]", notices.toString());
	}

	/** the heights at which a field's text is drawn */
	private static Vector textHeights(ScrollButton field) {
		final Vector heights = new Vector();
		// Overrides drawMask to record each glyph's y instead of drawing it.
		field.paint(new IndexedBitmap(80, 16, new Palette(new int[] { 0, 0xFFFFFF }, 2)) {
			public void drawMask(BitmapMask glyph, int x, int y) {
				heights.addElement(new Integer(y));
			}
		});
		return heights;
	}

	@Test
	void theFieldsLeftMarginLeavesItsTextAtTheHeightOfACentredText() throws Exception {
		ScrollButton field = TestSkin.install().createButton(new Rect(0, 0, 80, 16), "one");
		Vector centred = textHeights(field);
		field.setAlignment(0); // as the combo box lays out its field
		field.setOffsetX(3);
		// Only the y values are compared, so horizontal placement goes unchecked.
		assertEquals(centred, textHeights(field));
	}
}
