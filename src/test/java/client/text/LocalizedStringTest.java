/*
 * Sets up the language the way the loader does. A one-entry archive holds the string table, a
 * resource provider is built on it, and a ConfigStore is read from entry 100. It then checks that
 * a LocalizedString finds its text, fills every placeholder and fails an assertion for an unknown
 * key.
 */
package client.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import app.core.ResourceLoader;
import app.core.TestArchives;
import app.ui.AppContext;
import app.ui.ResourceProvider;
import app.util.ConfigStore;
import assertions.Assert;
import assertions.AssertionException;
import balance.Feature;
import balance.FeatureManager;

import java.io.ByteArrayInputStream;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LocalizedStringTest {

	/** what GameApplet.loadLanguage does with the language archive */
	@BeforeEach
	void loadLanguage() throws Exception {
		// The string uses {PLAYER_NAME} twice, so the format check shows that every occurrence is
		// replaced.
		ResourceLoader resources = TestArchives.load(TestArchives.archive(new Object[][] {
				{ Integer.valueOf(0), Integer.valueOf(100),
						"string.NICK_LOGGED_IN={PLAYER_NAME} logged in, welcome {PLAYER_NAME}\n".getBytes() } },
				TestArchives.NO_IMAGES));
		AppContext context = AppContext.getInstance();
		context.setResourceProvider(new ResourceProvider(resources));
		ConfigStore config = new ConfigStore();
		Properties properties = new Properties();
		// Reads the raw bytes of entry 100 from the same archive as a properties text.
		properties.load(new ByteArrayInputStream(resources.readBytes(100)));
		config.load(properties);
		context.setConfig(config);
		// The ASSERTIONS feature is switched on here so that the missing-key test can expect an
		// AssertionException. Reset disposes the context, the features and an Assert after each
		// test.
		FeatureManager.getInstance().overrideFeature(Feature.ASSERTIONS, true);
		new Assert().dispose();
	}

	@AfterEach
	void reset() {
		AppContext.getInstance().dispose();
		FeatureManager.getInstance().dispose();
		new Assert().dispose();
	}

	@Test
	void resolvesItsKeyAndFillsPlaceholders() {
		assertEquals("Ann logged in, welcome Ann",
				PlayerNameMessages.NICK_LOGGED_IN.format(new ArgList("{PLAYER_NAME}", "Ann")));
		// toString gives the stored text with its placeholders left unfilled.
		assertEquals("{PLAYER_NAME} logged in, welcome {PLAYER_NAME}", PlayerNameMessages.NICK_LOGGED_IN.toString());
	}

	@Test
	void aMissingKeyFailsAnAssertion() {
		// The loaded table has no NO_SUCH_KEY in the common group, so asking for the text fails
		// the assertion.
		assertThrows(AssertionException.class, () -> new LocalizedString(StringGroup.common, "NO_SUCH_KEY").toString());
	}
}
