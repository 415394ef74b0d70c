package app.core;

/**
 * Interface for classes which can post {@link GameEvent GameEvents} with a delay.
 */
public interface ActionHandler {

	/**
	 * Posts a new {@link GameEvent event} after a delay.
	 *
	 * @param event the new GameEvent to post
	 * @param defer the time to wait until posting the event
	 */
	void postDelayedEvent(GameEvent event, int defer);

}
