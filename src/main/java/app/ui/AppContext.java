package app.ui;

import disposal.Disposable;

/**
 * The client's one context: the shared services and settings that the client's parts look up, filled by
 * {@link ClientSession} as it starts and logs in.
 */
public final class AppContext implements Disposable {

	private static AppContext instance;

	private int tolerance;
	private Environment environment;
	private String buildNumber;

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

	/** The id the client logs in with. */
	public final int getTolerance() {
		return tolerance;
	}

	public final void setTolerance(int tolerance) {
		this.tolerance = tolerance;
	}

	public final Environment getEnvironment() {
		return environment;
	}

	public final void setEnvironment(Environment environment) {
		this.environment = environment;
	}

	/** The client's build number, sent with the login. */
	public final String getBuildNumber() {
		return buildNumber;
	}

	public final void setBuildNumber(String buildNumber) {
		this.buildNumber = buildNumber;
	}
}
