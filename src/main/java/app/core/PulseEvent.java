package app.core;

/**
 * Delayed event posted by a {@link UIComponent} when it becomes active.
 */
class PulseEvent extends GameEvent {

	/**
	 * Reference to the component owning this event.
	 */
	private final UIComponent owner;

	public PulseEvent(UIComponent owner, EventSink source) {
		super(source);
		this.owner = owner;
	}
}
