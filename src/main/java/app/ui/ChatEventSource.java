package app.ui;

import app.core.EventSink;
import app.core.GameEvent;
import zenrilix.ClientEvent;

/**
 * A game event that carries an event of the server connection to its sink.
 */
public class ChatEventSource extends GameEvent {

	private final ClientEvent event;

	public ChatEventSource(EventSink source, ClientEvent event) {
		super(source);
		this.event = event;
	}

	public final ClientEvent getEvent() {
		return event;
	}
}
