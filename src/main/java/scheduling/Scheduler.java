package scheduling;

/**
 * Hands out the tasks that run periodic clean-ups.
 */
public final class Scheduler {

	private Scheduler() { }

	/** A new, not yet started task. */
	public static final ScheduledTask newTask() {
		return new ScheduledTask();
	}
}
