package app.table;

import balance.Feature;
import balance.FeatureManager;

/**
 * Supplies the server host of this session and the keys that tell the
 * client's connections apart. A key is its kind flags, a colon and a name;
 * the flags say which login keys and protocol a connection uses:
 * <code>p</code> plain, <code>s</code> signed, <code>x</code> secure,
 * <code>e</code> encrypted. A signed applet's connections are signed, any
 * other applet's are plain.
 */
public final class IdGenerator {

	private static String host;

	private IdGenerator() { }

	/** Sets the server host of this session. */
	public static final void init(String serverHost) {
		host = serverHost;
	}

	/** The server host of this session. */
	public static final String nextId() {
		return host;
	}

	/** The key of the session's lobby connection. */
	public static final String next() {
		return keyFor("lobby");
	}

	/** The key of the connection to the given table. */
	public static final String tableKey(int tableId) {
		return keyFor("table" + tableId);
	}

	/** The key of the connection to the lobby of the given tournament. */
	public static final String nameFor(int tournamentId) {
		return keyFor("tournament" + tournamentId);
	}

	public static final boolean isPlainKey(String key) {
		return hasFlag(key, 'p');
	}

	public static final boolean isSignedKey(String key) {
		return hasFlag(key, 's');
	}

	public static final boolean isSecureKey(String key) {
		return hasFlag(key, 'x');
	}

	public static final boolean isEncryptedKey(String key) {
		return hasFlag(key, 'e');
	}

	private static String keyFor(String name) {
		boolean signed = FeatureManager.getInstance().isEnabled(Feature.SIGNED_APPLET);
		return (signed ? "s:" : "p:") + name;
	}

	private static boolean hasFlag(String key, char flag) {
		int end = key.indexOf(':');
		return end > 0 && key.substring(0, end).indexOf(flag) >= 0;
	}
}
