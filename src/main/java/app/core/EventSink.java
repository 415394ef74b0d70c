/*
 * Receiver of game events delivered by the dispatcher.
 */
package app.core;

public interface EventSink {
	public void handleEvent(GameEvent ev);
}
