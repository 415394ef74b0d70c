package app.core;

public class ComponentEvent extends GameEvent {

	private MouseEventSource target;
	private MouseEvent2 mouseEvent;

	/**
	 * Call super(EventSink source) with the given source and sets {@link #target} and {@link #mouseEvent}
	 * to given arguments.
	 *
	 * @param source the source of the event
	 * @param target the target of the event
	 * @param mouseEvent the wrapped mouse event
	 */
	public ComponentEvent(EventSink source, MouseEventSource target, MouseEvent2 mouseEvent) {
		super(source);
		this.target = target;
		this.mouseEvent = mouseEvent;
	}

	/**
	 * @return {@link #target}
	 */
	public final MouseEventSource getTarget() {
		return target;
	}

	/**
	 * @return {@link #mouseEvent}
	 * @see MouseEvent2
	 */
	public final MouseEvent2 getMouseEvent() {
		return mouseEvent;
	}
}
