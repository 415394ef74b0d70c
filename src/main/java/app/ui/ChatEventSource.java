package app.ui;

import app.core.EventSink;
import app.core.GameEvent;

/**
 * A game event that carries an event of the server connection to its sink.
 */
public class ChatEventSource extends GameEvent {

	// TODO ClientEvent: the type becomes zenrilix.ClientEvent once the network layer is in the build
	private final Object event;

	public ChatEventSource(EventSink source, Object event) {
		super(source);
		this.event = event;
	}

	public final Object getEvent() {
		return event;
	}
}
