/*
 * Fills the two pixels of a bitmap with white at two alpha levels and checks which palette entry
 * each blend lands on. 0x55 gives the darker 0x555555, and 0xAA gives the lighter 0xAAAAAA. Saving
 * and restoring the alpha must not change the first blend.
 */
package font;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IndexedBitmapTest {

	@Test
	void aLightBlendKeepsMoreOfTheBackground() {
		Palette palette = new Palette(new int[] { 0x000000, 0xFFFFFF, 0x555555, 0xAAAAAA }, 4);
		IndexedBitmap bitmap = new IndexedBitmap(2, 1, palette);
		bitmap.setColor(0xFFFFFF);
		bitmap.setAlpha(0x55);
		bitmap.setAlpha(bitmap.getAlpha()); // saved and restored, as the widgets do
		bitmap.fillRect(0, 0, 1, 1);
		bitmap.setAlpha(0xAA);
		bitmap.fillRect(1, 0, 1, 1);
		assertEquals(0xFF555555, palette.getColor(bitmap.getPixels()[0]));
		assertEquals(0xFFAAAAAA, palette.getColor(bitmap.getPixels()[1]));
	}
}
