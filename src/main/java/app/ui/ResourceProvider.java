package app.ui;

import app.core.ResourceLoader;
import app.util.ConfigStore;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The texts of a language archive: its text attributes (entry 100) as typed properties.
 */
public class ResourceProvider {

	private final ConfigStore strings = new ConfigStore();

	public ResourceProvider(ResourceLoader resources) {
		Properties properties = new Properties();
		try {
			properties.load(new ByteArrayInputStream(resources.readBytes(100)));
		} catch (IOException e) {
			throw new Error("failed to read TextAttributes");
		}
		strings.load(properties);
	}

	public final ConfigStore getStrings() {
		return strings;
	}
}
