package connection;

import scheduling.Schedulable;
import scheduling.ScheduledTask;
import scheduling.Scheduler;
import java.util.Observable;
import java.util.Observer;

/**
 * <p>Observes comm handlers and uses the {@link scheduling.Scheduler} class
 * for time-based cleanups of the reported connections.</p>
 */
public class ConnectionObserver implements Observer {

	/*
	 * FIELDS
	 */

	/** Scheduler handle for the registry cleanup. */
	ScheduledTask handle = null;

	/** Stores connection usage statistics. */
	ConnectionRegistry registry = null;

	/** The delay in milliseconds between two scheduled cleanups. */
	private long timeoutMillis = 5000; // currently fix



	/*
	 * PUBLIC INTERFACE
	 */

	/** Constructor with custom ConnectionPolicy implementation. */
	public ConnectionObserver(ConnectionPolicy policy) {
		registry = new ConnectionRegistry(policy);
	}

	public final void update(Observable source, Object arg) {
		if (!(arg instanceof ConnectionInfo)) return;

		ConnectionInfo info = (ConnectionInfo) arg;
		registry.track(info);
		scheduleKill(registry, timeoutMillis);
    }

	/** Returns how often the specified comm handler was used. */
	public final int getUsage(ConnectionInfo info) {
		return registry.getUsage(info);
	}

	/** Get the time to wait until a connection will be killed. */
	public final int getTimeoutFor(ConnectionInfo info) {
		return 5000; // currently fix
	}



	/*
	 * INTERNAL
	 */

	/** (Re-)start the task that periodically removes references. */
	private void scheduleKill(Schedulable reaper, long millis) {
		// prevent restarting an existing scheduler
		if (isHandleActive()) return;

		handle = Scheduler.newTask();
		handle.schedule(reaper, millis);
		handle.start();
	}

	private boolean isHandleActive() {
		if (handle == null) return false;
		return handle.isActive();
	}
}
