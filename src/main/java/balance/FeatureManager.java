package balance;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import disposal.Disposable;

/**
 * Tells whether a {@link Feature} is enabled. An override set by the client itself wins, then the first plug-in
 * that knows the feature, then the feature's default.
 * Must not use assertions.Assert, which asks this class whether it is enabled.
 */
public final class FeatureManager implements Disposable {

	private static FeatureManager instance;

	private final Vector plugins = new Vector();
	private final Hashtable overrides = new Hashtable();

	private FeatureManager() {
	}

	public static final FeatureManager getInstance() {
		if (instance == null) {
			instance = new FeatureManager();
		}
		return instance;
	}

	public final void addPlugin(AppletFeatureReader plugin) {
		plugins.addElement(plugin);
	}

	public final void overrideFeature(Feature feature, boolean enabled) {
		overrides.put(feature, Boolean.valueOf(enabled));
	}

	public final boolean isEnabled(Feature feature) {
		Boolean value = (Boolean) overrides.get(feature);
		for (Enumeration e = plugins.elements(); value == null && e.hasMoreElements();) {
			value = ((AppletFeatureReader) e.nextElement()).lookup(feature);
		}
		return value != null ? value.booleanValue() : feature.isEnabledByDefault();
	}

	/**
	 * Compares the running Java's version ("1.4.2", "17.0.15", ...) with major.minor.
	 */
	public final boolean isJavaVersionAtLeast(int major, int minor) {
		String[] parts = System.getProperty("java.specification.version", "0").split("\\.");
		try {
			int runningMajor = Integer.parseInt(parts[0]);
			int runningMinor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
			return runningMajor > major || (runningMajor == major && runningMinor >= minor);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public final void dispose() {
		instance = null;
	}
}
