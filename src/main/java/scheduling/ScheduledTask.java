package scheduling;

/**
 * A thread that purges a {@link Schedulable} at a fixed interval for as long
 * as it is not empty, then ends.
 */
public class ScheduledTask extends Thread {

	private Schedulable target;
	private long intervalMillis;
	private volatile boolean active;

	ScheduledTask() {
		super("ScheduledTask");
		setDaemon(true);
	}

	/** Sets what to purge and how often; takes effect at {@link #start()}. */
	public final void schedule(Schedulable target, long intervalMillis) {
		this.target = target;
		this.intervalMillis = intervalMillis;
	}

	public final synchronized void start() {
		active = true;
		super.start();
	}

	/** <code>true</code> from the start until the target is found empty. */
	public final boolean isActive() {
		return active;
	}

	public final void run() {
		try {
			do {
				Thread.sleep(intervalMillis);
				target.purge();
			} while (!target.isEmpty());
		}
		catch (InterruptedException e) {
			// stop purging
		}
		finally {
			active = false;
		}
	}
}
