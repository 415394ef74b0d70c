package app.core;

/**
 * An entry of the {@link EventQueue}'s delayed events: the event and the time it is due.
 */
class DelayedEvent {

	private final GameEvent event;
	private final long dueTime;

	/**
	 * @param queue the queue that holds the entry
	 */
	DelayedEvent(EventQueue queue, GameEvent event, long dueTime) {
		this.event = event;
		this.dueTime = dueTime;
	}

	static long getDueTime(DelayedEvent delayed) {
		return delayed.dueTime;
	}

	static GameEvent getEvent(DelayedEvent delayed) {
		return delayed.event;
	}

	final EventSink getTarget() {
		return event.getSource();
	}
}
