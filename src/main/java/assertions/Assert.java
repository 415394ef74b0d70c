/*
 * Static guard checks that throw AssertionException for a null object, a false condition or an
 * explicit failure, but only while checks are enabled. Whether checks are enabled is read from
 * FeatureManager on the first check and cached in static fields. dispose clears that cache, so the
 * next check reads the feature flags again.
 */
package assertions;

import balance.Feature;
import balance.FeatureManager;
import disposal.Disposable;

public class Assert implements Disposable {

	private static boolean configured = false;
	private static boolean enabled = true;

	public static final void notNull(Object testObject) {
		notNull(testObject, "Object is not allowed to be null!");
	}

	public static final void notNull(Object testObject, String message) {
		refreshEnabled();
		if (!enabled) {
			return;
		}
		if (testObject == null) {
			throw new AssertionException(message);
		}
	}

	public static final void isTrue(boolean testCondition) {
		isTrue(testCondition, "Value is not allowed to be false!");
	}

	public static final void isTrue(boolean testCondition, String message) {
		refreshEnabled();
		if (!enabled) {
			return;
		}
		if (!testCondition) {
			throw new AssertionException(message);
		}
	}

	public static final void fail(String msg) {
		refreshEnabled();
		if (!enabled) {
			return;
		}
		throw new AssertionException(msg);
	}

	public final void dispose() {
		configured = false;
		enabled = true;
	}

	private static void refreshEnabled() {
		if (configured) {
			return;
		}
		// Checks stay on if either the debug window feature or the assertions feature is on; with
		// both off every check returns without throwing.
		enabled = FeatureManager.getInstance().isEnabled(Feature.DEBUG_WINDOW_ENABLED) ||
				FeatureManager.getInstance().isEnabled(Feature.ASSERTIONS);
		configured = true;
	}

}
