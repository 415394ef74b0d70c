package app.core;

/**
 * Sent when the player has done nothing for the applet's timeout.
 */
public class TimeoutEvent extends GameEvent {

	public TimeoutEvent(EventSink source) {
		super(source);
	}
}
