/*
 * Loads property text into a ConfigStore and checks each typed getter. Each key's type is the
 * prefix before its dot. Colours come in two forms. ${NAME} refers to another key of the same
 * type. A reference to a different type, or a key with no type prefix, throws an Error during
 * load.
 */
package app.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import font.Point;
import font.Rect;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class ConfigStoreTest {

	/**
	 * The text is parsed by java.util.Properties first, so line breaks and key=value lines follow
	 * that format before the store sees the entries.
	 */
	private static ConfigStore load(String text) throws IOException {
		Properties properties = new Properties();
		properties.load(new StringReader(text));
		ConfigStore store = new ConfigStore();
		store.load(properties);
		return store;
	}

	@Test
	void readsEachTypeAndReferences() throws IOException {
		ConfigStore store = load("int.COUNT=12\nstring.TITLE=Lobby\npoint.POS=3,4\nrect.AREA=1,2,30,40\n"
				+ "color.BACK=0x102030\ncolor.FRONT=16,32,255\nstring.CAPTION=${TITLE}\nint.ALIAS=${COUNT}\n");
		assertEquals(12, store.getInt("COUNT"));
		assertEquals("Lobby", store.getString("TITLE"));
		assertEquals(new Point(3, 4), store.getPoint("POS"));
		Rect area = store.getRect("AREA");
		assertEquals("1,2,30,40", area.x + "," + area.y + "," + area.width + "," + area.height);
		assertEquals(0x102030, store.getCount("BACK"));
		// The three numbers 16,32,255 are the red, green and blue bytes 0x10, 0x20 and 0xFF, so
		// they pack to 0x1020FF.
		assertEquals(0x1020FF, store.getCount("FRONT"));
		assertEquals("Lobby", store.getString("CAPTION"));
		assertEquals(12, store.getInt("ALIAS"));
	}

	@Test
	void aReferenceMustHaveTheSameType() {
		// COUNT is an int, so referring to it from a string key is refused.
		assertThrows(Error.class, () -> load("int.COUNT=12\nstring.TITLE=${COUNT}\n"));
		assertThrows(Error.class, () -> load("TITLE=Lobby\n"));
	}
}
