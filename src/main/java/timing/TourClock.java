package timing;

/**
 * The server's clock as the client sees it: the server tells its time with
 * every ping, and the local clock shifted by the last known difference
 * gives the server time in between.
 */
public final class TourClock {

	/** Server time less local time, in milliseconds. */
	private static long offset = 0;

	private TourClock() { }

	/** Takes the server's current time (milliseconds since the epoch). */
	public static final synchronized void setServerTime(long serverTime) {
		offset = serverTime - System.currentTimeMillis();
	}

	/** The server's current time in milliseconds since the epoch. */
	public static final synchronized long now() {
		return System.currentTimeMillis() + offset;
	}
}
