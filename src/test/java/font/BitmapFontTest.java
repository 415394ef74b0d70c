package font;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class BitmapFontTest {

	/** a glyph mask of the given width and height 5, one column set */
	private static BitmapMask glyph(int width) {
		// The mask is one bit deep and 5 high; only column 0 is set, so drawn pixels land at the
		// glyph's left edge.
		BitmapMask mask = new BitmapMask(width, 5, 1);
		for (int y = 0; y < 5; y++) {
			mask.getPixels()[y * width] = 1;
		}
		return mask;
	}

	private static BitmapFont font() {
		return new BitmapFont(new BitmapMask[] { glyph(4), glyph(3), new BitmapMask(2, 5, 1) },
				new int[] { 'a', 'b', ' ' }, 0, 0, false);
	}

	@Test
	void measuresAndWrapsAtWords() {
		BitmapFont font = font();
		// 4 + 3 + 2 + 4 = 13.
		assertEquals(13, font.getStringWidth("ab a"));
		assertEquals(5, font.getHeight());
		// "aa " is 10 wide, and adding "bb" makes 16, which exceeds 12, so it wraps. Rows keep
		// their trailing space.
		Vector rows = font.splitIntoRows("aa bb ab", 12, true);
		assertEquals("[aa , bb , ab]", rows.toString());
		font.setBold(true);
		// Bold adds one pixel per glyph: 13 + 4 = 17.
		assertEquals(17, font.getStringWidth("ab a"));
	}

	@Test
	void drawsWrappedRowsInThePaintColour() {
		ColorBitmap canvas = new ColorBitmap(20, 12);
		canvas.setColor(0xFF0000);
		font().drawWrapped(canvas, "aa bb", 1, 1, 12, 10, true);
		int[] pixels = canvas.getPixels();
		assertEquals(0xFFFF0000, pixels[1 * 20 + 1]); // first row, first glyph
		assertEquals(0xFFFF0000, pixels[6 * 20 + 1]); // second row, "bb"
		assertEquals(0, pixels[1 * 20 + 11]); // nothing where "bb" would be without the wrap
	}
}
