/*
 * Builds in memory the two archives the widget tests need and puts a WidgetFactory on them. The
 * resource archive holds the skin settings, palette 1 and blank images. The language archive holds
 * a language name and four fonts of the same glyphs. install sets the factory and the localized
 * resources on the shared AppContext, so the widgets a test creates afterwards see this skin.
 */
package factory;

import app.core.ResourceLoader;
import app.core.TestArchives;
import app.ui.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import localization.LocalizedResources;

/**
 * A lobby skin made in the test: a resource archive with the skin settings and blank images, a language archive with
 * a font whose glyphs are all 5 pixels wide and 8 high.
 */
public final class TestSkin {

	/**
	 * Settings in the ConfigStore form, a type prefix before each key. LIST_ROW_HEIGHT 10 gives
	 * the row height ListBoxTest counts with.
	 */
	private static final String SETTINGS = "color.BUTTON_TEXT_COLOR_NORMAL=0\ncolor.BUTTON_TEXT_COLOR_HILITE=0\n"
			+ "color.BUTTON_TEXT_COLOR_DOWN=0\ncolor.BUTTON_TEXT_COLOR_DISABLED=0x808080\ncolor.LABEL_COLOR=0\n"
			+ "color.TAB_TEXT_COLOR=0\ncolor.TAB_SELECTED_TEXT_COLOR=0xFFFFFF\nint.LIST_ROW_HEIGHT=10\n"
			+ "color.LIST_TEXT_COLOR=0\ncolor.LIST_SELECTED_TEXT_COLOR=0xFFFFFF\ncolor.LIST_ROW_COLOR1=0xFFFFFF\n"
			+ "color.LIST_ROW_COLOR2=0xEEEEEE\ncolor.LIST_SELECTED_COLOR=0x000080\ncolor.INPUT_TEXT_COLOR=0\n"
			+ "color.INPUT_SELECTED_TEXT_COLOR=0xFFFFFF\ncolor.INPUT_SELECT_COLOR=0x000080\n"
			+ "color.INPUT_SELECTED_TEXT_COLOR_DIMMED=0\ncolor.INPUT_SELECT_COLOR_DIMMED=0xC0C0C0\n"
			+ "int.COMBO_LIST_HEIGHT=100\nint.SUB_GAME_TAB_Y_OFFSET=20\n";

	/** {id, width of one state, height, number of states} of the skin images */
	private static final int[][] IMAGES = { { 801, 10, 16, 4 }, { 802, 10, 10, 4 }, { 803, 10, 10, 4 },
			{ 804, 10, 10, 2 }, { 805, 10, 10, 2 }, { 806, 10, 10, 3 }, { 807, 10, 16, 4 }, { 808, 10, 16, 4 },
			{ 809, 10, 16, 4 }, { 810, 10, 16, 2 }, { 811, 10, 16, 2 } };

	/**
	 * One archive entry as TestArchives.archive takes it: type, id and raw bytes.
	 */
	private static Object[] entry(int type, int id, byte[] data) {
		return new Object[] { Integer.valueOf(type), Integer.valueOf(id), data };
	}

	/** an image entry: indexed pixels of palette 1, or a one-bit mask when depth is 1 */
	private static void writeImage(DataOutputStream out, int width, int height, int depth) throws IOException {
		out.writeBoolean(false);
		out.writeByte(depth);
		out.writeInt(1);
		out.writeBoolean(false);
		out.writeBoolean(false);
		out.writeShort(width);
		out.writeShort(height);
		// Depth 0 takes one byte per pixel; otherwise the bits are packed eight to a byte, rounded
		// up. A 5 by 8 glyph mask needs (40 + 7) / 8 = 5 bytes.
		out.write(new byte[depth == 0 ? width * height : (width * height + 7) / 8]);
	}

	private static byte[] font(String chars) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeByte(0);
		out.writeBoolean(false);
		// The glyph count comes first, then each glyph's mask followed by the character it draws.
		out.writeInt(chars.length());
		for (int i = 0; i < chars.length(); i++) {
			writeImage(out, 5, 8, 1);
			out.writeInt(chars.charAt(i));
		}
		return bytes.toByteArray();
	}

	public static ResourceLoader language() throws Exception {
		Vector entries = new Vector();
		entries.addElement(entry(0, 110, "string.LANGUAGE_NAME=English".getBytes()));
		for (int id = 0; id < 4; id++) {
			// Four fonts with ids 0 to 3, each built from the same 38 characters.
			entries.addElement(entry(ResourceLoader.TYPE_FONT, id, font("abcdefghijklmnopqrstuvwxyz0123456789 .")));
		}
		Object[][] array = new Object[entries.size()][];
		entries.copyInto(array);
		return TestArchives.load(TestArchives.archive(array, TestArchives.NO_IMAGES));
	}

	public static ResourceLoader resources() throws Exception {
		// Two slots before the images hold the settings and the palette.
		Object[][] entries = new Object[IMAGES.length + 2][];
		entries[0] = entry(0, 800, SETTINGS.getBytes());
		entries[1] = entry(ResourceLoader.TYPE_PALETTE, 1, new byte[] { 0, 0, 0, 1, 0, 0, 0 });
		for (int i = 0; i < IMAGES.length; i++) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Each image holds its states side by side, so its width is one state's width times
			// the number of states: 10 × 4 = 40 for image 801.
			writeImage(new DataOutputStream(bytes), IMAGES[i][1] * IMAGES[i][3], IMAGES[i][2], 0);
			entries[i + 2] = entry(ResourceLoader.TYPE_IMAGE, IMAGES[i][0], bytes.toByteArray());
		}
		return TestArchives.load(TestArchives.archive(entries, TestArchives.NO_IMAGES));
	}

	/** Builds the factory and hands it out through the context, with the language's localization. */
	public static WidgetFactory install() throws Exception {
		ResourceLoader language = language();
		// The one language archive serves both the factory and the localized resources.
		WidgetFactory factory = new WidgetFactory(resources(), language);
		AppContext.getInstance().setWidgetFactory(factory);
		AppContext.getInstance().setLocalizedResources(new LocalizedResources(language));
		return factory;
	}
}
