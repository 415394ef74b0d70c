package connection;

/**
 * <p>Thread that periodically wakes up and lets the ConnectionManager
 * clean up the comm handlers scheduled for kill.</p>
 */
class ConnectionKiller extends Thread {

	/**
	 * The delay in milliseconds between two wake-ups.
	 */
	private long delay = 30000;

    public ConnectionKiller() { }

	/** Starts this thread with the specified delay. */
	public final void startWithDelay(long delayMillis) {
		// Delay is set before start() so the first sleep uses it; like any Thread, this can start
		// only once.
		delay = delayMillis;
		start();
	}

	/**
	 * Interrupts this thread.
	 */
	public final void halt() {
		interrupt();
	}

	public final void run() {
		while (!isInterrupted()) {
			// go to sleep
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				System.err.println("CommHandlerTimerTask - interrupted:");
				e.printStackTrace();
			}

			// Any NullPointerException from the cleanup, not only a missing manager, ends the
			// thread.
			try {
				// wake up and clean up
				ConnectionManager.getInstance().cleanUpKilled();
			}
			catch (NullPointerException e) {
				// manager is gone, stop polling
				return;
			}
		}
	}
}
