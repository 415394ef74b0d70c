/*
 * Loads the properties resource with id 110 from the loader into a ConfigStore at construction,
 * then answers language, font and index lookups from it.
 */
package localization;

import app.ui.LocaleSettings;

import app.core.ResourceLoader;

import app.util.ConfigStore;

import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

public class LocalizedResources implements LocaleSettings {
	ConfigStore store = new ConfigStore();
	
	public LocalizedResources(ResourceLoader loader) {
		store.load(loadProperties(loader, 110));
	}
	
	public final String getLanguageName() {
		return store.getString("LANGUAGE_NAME");
	}  
	
	/**
	 * When the language name is chinese, ignoring case, indices 0, 2 and 4 map to 4, and 1, 3 and
	 * 5 map to 5, so 3 becomes 5; other indices and languages pass through unchanged.
	 */
	public final int mapIndex(int idx) {
		int newIdx = idx;
		if (getLanguageName().equalsIgnoreCase("chinese")) {
			switch (idx) {
			case 0:
			case 2:
			case 4:
				newIdx = 4;
				break;
			case 1:
			case 3:
			case 5:
				newIdx = 5;
				break;
			default:
				break;
			}
		}
		return newIdx;
	}
	
	public final Font getFont() {
		final String name = store.getString("JAVA_FONT_NAME");
		final int size = store.getInt("JAVA_FONT_SIZE");
		return new Font(name, Font.PLAIN, size);
	}

	private Properties loadProperties(final ResourceLoader loader, final int id) {
		ByteArrayInputStream in = new ByteArrayInputStream(loader.readBytes(id));
		Properties properties = new Properties();
		try {
			properties.load(in);
		} catch (IOException e) {
			throw new Error("failed to read properties with id " + id);
		}
		return properties;
	}

}
