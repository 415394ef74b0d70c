package scheduling;

/**
 * Something a {@link ScheduledTask} cleans up periodically until nothing is left.
 */
public interface Schedulable {

	/** Does one periodic clean-up. */
	void purge();

	/** <code>true</code> when there is nothing left to clean up. */
	boolean isEmpty();
}
