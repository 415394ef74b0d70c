package app.core;

/**
 * Keeps the latest mouse motion until the event loop takes it.
 */
public interface MouseEventSource {

	/**
	 * @return the pending motion event, or null; there is none after this call
	 */
	MouseEvent2 takePendingMouseEvent();
}
