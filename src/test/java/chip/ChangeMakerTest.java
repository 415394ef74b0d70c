/*
 * Builds a ChangeMaker over given chip values, with a blank 10 by 4 board for each value. It
 * checks that amounts are split greedily into the largest chips, that a remainder no chip fits is
 * left out, and how tall the drawn pile image is.
 */
package chip;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.ui.Settings;
import font.Canvas2;
import font.ColorBitmap;
import font.Point;

import org.junit.jupiter.api.Test;

class ChangeMakerTest {

	private static ChangeMaker maker(int[] denominations) {
		Canvas2[] boards = new Canvas2[denominations.length];
		for (int i = 0; i < boards.length; i++) {
			boards[i] = new ColorBitmap(10, 4);
		}
		Point[] positions = { new Point(0, 0), new Point(12, 0), new Point(0, 0), new Point(12, 0) };
		// The four positions are reused for each value list; the second test uses only two values.
		return new ChangeMaker(denominations, new ChipRenderer(denominations, boards, 2, new Settings(0), null, positions, null));
	}

	private static String values(ChipStack stack) {
		String s = "";
		for (int i = 0; i < stack.chipCount(); i++) {
			s += " " + stack.chipAt(i).getValue();
		}
		return s.trim();
	}

	@Test
	void anAmountIsSplitIntoTheLargestChipsFirst() {
		ChangeMaker maker = maker(new int[] { 1, 5, 25, 100 });
		ChipPile pile = maker.makePile(new int[] { 137, 30 });
		ChipStack[] stacks = pile.stacksArray();
		// 137 is taken as 100, 25, 5, 5, 1 and 1, each time the largest chip that still fits. 30
		// is taken as 25 and 5.
		assertEquals("100 25 5 5 1 1", values(stacks[0]));
		assertEquals("25 5", values(stacks[1]));
		// totalChips sums the amounts, 137 + 30 = 167, not the eight chips.
		assertEquals(167, pile.totalChips());
		Canvas2 image = maker.drawPileFor(3, new int[] { 137, 30 });
		assertEquals(4 + 2 * 2 + 4 + 6 * 2, image.getHeight()); // board, margin, the tallest stack of 6 chips
	}

	@Test
	void aRestNoChipMatchesIsLeftOut() {
		ChipPile pile = maker(new int[] { 5, 25 }).makeAmountPile(37);
		// 37 minus 25, 5 and 5 leaves 2, smaller than any chip, so the 2 is not in the pile.
		assertEquals("25 5 5", values(pile.stacksArray()[0]));
	}
}
