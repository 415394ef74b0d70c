package logging;

import disposal.Disposable;

/**
 * The client's log: lines go to the Java console, with their tag when they have one.
 */
public final class Logger implements Disposable {

	private static Logger instance;

	private Logger() {
	}

	public static final Logger getInstance() {
		if (instance == null) {
			instance = new Logger();
		}
		return instance;
	}

	public final void log(String message) {
		System.out.println(message);
	}

	public final void log(String tag, String message) {
		System.out.println("[" + tag + "] " + message);
	}

	public final void dispose() {
		instance = null;
	}
}
