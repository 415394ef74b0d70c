package app.ui;

import disposal.Disposable;

/**
 * The client's one context: the shared services and settings that the client's parts look up, filled by
 * {@link ClientSession} as it starts and logs in.
 */
public final class AppContext implements Disposable {

	private static AppContext instance;

	private AppContext() {
	}

	public static final AppContext getInstance() {
		if (instance == null) {
			instance = new AppContext();
		}
		return instance;
	}

	public final void dispose() {
		instance = null;
	}
}
