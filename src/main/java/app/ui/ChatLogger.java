/*
 * Prints chat lines and server messages to standard output. The constructor registers the logger
 * with the dispatcher, which then hands it every event; while enabled, it unwraps each
 * ChatEventSource's ClientEvent and formats it by type.
 */
package app.ui;

import app.core.EventDispatcher;
import app.core.GameEvent;
import app.core.NamedEventSink;
import common.TableTheme;
import common.TextValue;
import zenrilix.ClientEvent;

/**
 * Prints the chat lines (lobby -62, table -14) and the server's messages (-13) the client receives to the console,
 * while it is enabled.
 */
public class ChatLogger implements NamedEventSink {

	/**
	 * Starts false, so nothing is printed until setEnabled(true) is called.
	 */
	private boolean enabled;

	public ChatLogger(EventDispatcher dispatcher) {
		dispatcher.register(this);
	}

	public final String getName() {
		return "ChatLogger";
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void handleEvent(GameEvent event) {
		if (!enabled || !(event instanceof ChatEventSource)) {
			return;
		}
		ClientEvent clientEvent = ((ChatEventSource) event).getEvent();
		// Types other than -62, -14 and -13 fall through the switch and print nothing.
		switch (clientEvent.getType()) {
			case -62:
			case -14:
				// Lobby and table chat share one format, so both cases cast the argument to
				// TextValue.
				TextValue line = (TextValue) clientEvent.getArg();
				System.out.println("chat: <" + line.getNick() + "> " + line.getText());
				break;
			case -13:
				TableTheme message = (TableTheme) clientEvent.getArg();
				System.out.println("server message: " + message.getTitle() + ": " + message.getBody());
				break;
		}
	}
}
