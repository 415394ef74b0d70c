/*
 * Event sink carrying the name that the dispatcher files it under.
 */
package app.core;

public interface NamedEventSink extends EventSink {

	public abstract String getName();
}
