/*
 * Game event subclass that only forwards its source to GameEvent.
 */
package app.core;

public class ScreenEvent extends GameEvent {

	public ScreenEvent(EventSink source)
	{
		super(source);
		return;
	}	
}
