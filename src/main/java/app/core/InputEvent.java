/*
 * Game event type whose only state is its originating sink.
 */
package app.core;

public class InputEvent extends GameEvent {

	public InputEvent(EventSink source)
	{
		super(source);
		return;
	}
}
