package app.ui;

import app.core.EventQueue;
import app.core.EventSink;

public interface ConnectionProvider
    extends EventSink {

	/**
	 * Returns the queue that incoming events are posted to.
	 */
       EventQueue getConnectionHandle();

}
