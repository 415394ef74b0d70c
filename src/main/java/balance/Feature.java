package balance;

import disposal.Disposable;

/**
 * A feature switch of the client. Each feature has a name, which is also the name of the applet parameter that
 * turns it on or off (see {@link AppletFeatureReader}), and a default that applies when nothing says otherwise.
 */
public final class Feature implements Disposable {

	private static Feature instance;

	public static final Feature DEBUG_WINDOW_ENABLED = new Feature("DEBUG_WINDOW_ENABLED", false);
	public static final Feature ASSERTIONS = new Feature("ASSERTIONS", false);
	public static final Feature PLAYER_NOTES_ENABLED = new Feature("PLAYER_NOTES_ENABLED", true);
	public static final Feature REAL_MONEY = new Feature("REAL_MONEY", false);
	public static final Feature SIGNED_APPLET = new Feature("SIGNED_APPLET", false);
	public static final Feature TEMP_CONNECTION_DELAY_ENABLED = new Feature("TEMP_CONNECTION_DELAY_ENABLED", false);
	public static final Feature VIP_ENABLED = new Feature("VIP_ENABLED", true);

	private final String name;
	private final boolean enabledByDefault;

	private Feature(String name, boolean enabledByDefault) {
		this.name = name;
		this.enabledByDefault = enabledByDefault;
	}

	/**
	 * The set of features as a whole, registered for disposal with the other singletons.
	 */
	public static final Feature getInstance() {
		if (instance == null) {
			instance = new Feature("FEATURES", false);
		}
		return instance;
	}

	public final String getName() {
		return name;
	}

	public final boolean isEnabledByDefault() {
		return enabledByDefault;
	}

	public final void dispose() {
		instance = null;
	}

	public final String toString() {
		return name;
	}
}
