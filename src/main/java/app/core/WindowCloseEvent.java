package app.core;

/**
 * Sent to a {@link ScreenHandler} when the player closes its window.
 */
public class WindowCloseEvent extends GameEvent {

	public WindowCloseEvent(EventSink source) {
		super(source);
	}
}
