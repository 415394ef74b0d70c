/*
 * Lazily created singleton that keeps two name-keyed sink tables and routes each event by its
 * class. Events that are ChatEventSource instances reach every sink added with register, and all
 * others reach those added with registerSink.
 */
package app.core;

import app.ui.ChatEventSource;
import disposal.Disposable;

import java.util.Enumeration;
import java.util.Hashtable;

public class EventDispatcher implements Disposable {

	public static final synchronized EventDispatcher getInstance()
	{
		if (instance == null) {
			instance = new EventDispatcher();
		}
		return instance;
	}

	/**
	 * This clears only the static reference; the next getInstance builds a new dispatcher with
	 * empty tables.
	 */
	public final void dispose()
	{
		instance = null;
	}

	private EventDispatcher() {
		super();
		this.namedSinks = new Hashtable();
		this.registeredSinks = new Hashtable();
		return;
	}

	public final void register(NamedEventSink sink)
	{
		this.putNamed(sink.getName(), sink);
		return;
	}

	public final void registerSink(NamedEventSink sink)
	{
		this.putSink(sink.getName(), sink);
		return;
	}

	/**
	 * A second sink with the same name replaces the first, and a null name or sink makes Hashtable
	 * throw.
	 */
	private void putNamed(String name, NamedEventSink sink)
	{
		this.namedSinks.put(name, sink);
		return;
	}

	private void putSink(String name, NamedEventSink sink)
	{
		this.registeredSinks.put(name, sink);
		return;
	}

	public final void dispatch(GameEvent event)
	{
		Enumeration sinks;
		// Sinks are called in Hashtable enumeration order, which is unspecified, so handlers must
		// not rely on one another's order.
		if ((event instanceof ChatEventSource)) {
			sinks = this.namedSinks.elements();
			while (sinks.hasMoreElements()) {
				((EventSink) sinks.nextElement()).handleEvent(event);
			}
		} else {
			sinks = this.registeredSinks.elements();
			while (sinks.hasMoreElements()) {
				((EventSink) sinks.nextElement()).handleEvent(event);
			}
		}
		return;
	}

	private static EventDispatcher instance = new EventDispatcher();
	private Hashtable namedSinks;
	private Hashtable registeredSinks;
}
