package connection;

import assertions.Assert;
import scheduling.Schedulable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <p>A trackable object that knows about the current expiration policy.</p>
 */
class ConnectionRegistry implements Schedulable {

	/*
	 * INSTANCE
	 */

	/** Tracked connection infos mapped to their usage counters. */
	private Hashtable entries;

	/** Access to the expiration strategy. */
	private ConnectionPolicy policy;




	/*
	 * PUBLIC INTERFACE
	 */

	/** Constructor with custom expiration policy. */
	public ConnectionRegistry(ConnectionPolicy policy) {
		this.entries = new Hashtable();
		this.policy = policy;
	}

	/** Calls {@link #purgeExpired()}. */
	public synchronized final void purge() {
		purgeExpired();
	}

	/** Returns <code>true</code> if there are currently no more tracked entries. */
	public synchronized final boolean isEmpty() {
		return entries.size() == 0;
	}

	/** Starts tracking the given connection unless it is scheduled for kill. */
	public synchronized final void track(ConnectionInfo info) {
		if (isKeptAlive(info)) return;
		if (!entries.containsKey(info)) entries.put(info, newCounter());
	}


	

	/*
	 * INTERNAL
	 */

	/** Check all registered communication handlers for their death status. */
	private void purgeExpired() {
		if (isEmpty()) return;
		removeAll(collectExpired());
	}

	/* Remove all given infos from the registry. */
	private void removeAll(Enumeration infos) {
		while (infos.hasMoreElements()) {
			ConnectionInfo info = (ConnectionInfo) infos.nextElement();
			entries.remove(info);
		}
	}

	/** Notifies idle connections and returns the infos that are in use or scheduled for kill. */
	private Enumeration collectExpired() {
		Hashtable infos = new Hashtable();
		ConnectionInfo info;

		// test all objects in the hash table
		Enumeration keys = entries.keys();
		while (keys.hasMoreElements()) {
			info = (ConnectionInfo) keys.nextElement();

			// comm handlers in use are not idle
			if (isInUse(info)) {
				retain(infos, info);
				continue;
			}

			// retain objects that are scheduled for kill
			if (isKeptAlive(info)) {
				retain(infos, info);
				continue;
			}

			// at this point the comm handler is no more active
			incrementUsage(info);
			onIdle(info);
		}

		return infos.elements();
	}

	/** If the specified comm handler is scheduled for kill. */
	private boolean isKeptAlive(ConnectionInfo info) {
		return policy.isKeptAlive(info);
	}

	private void onIdle(ConnectionInfo info) {
		policy.onIdle(info);
	}

	/** If the specified comm handler is currently in use. */
	private boolean isInUse(ConnectionInfo info) {
		return policy.isInUse(info);
	}

	private void retain(Hashtable infos, ConnectionInfo info) {
		infos.put(info, info);
	}

	/** Get how often the specified comm handler was found idle. */
	public final int getUsage(ConnectionInfo info) {
		if (!entries.containsKey(info)) return 0;
    	return counterFor(info).getCount();
	}

	private UsageCounter counterFor(ConnectionInfo info) {
		return (UsageCounter) entries.get(info);
	}

	private void incrementUsage(ConnectionInfo info) {
		UsageCounter counter = counterFor(info);
		Assert.notNull(counter);
		if (counter != null) counter.increment();
	}

	private UsageCounter newCounter() {
		return new UsageCounter(this);
	}
}
