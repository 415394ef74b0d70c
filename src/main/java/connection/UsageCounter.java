package connection;

class UsageCounter {

	/*
	 * INSTANCE
	 */

	private final ConnectionRegistry registry;
	private int count = 0;



	/*
	 * PUBLIC INTERFACE
	 */

	UsageCounter(ConnectionRegistry registry) {
		this.registry = registry;
	}

	/** Get the current counter. */
	public final int getCount() {
		return count;
	}

	/** Increment the current counter by one. */
	public final void increment() {
		count++;
	}
}
