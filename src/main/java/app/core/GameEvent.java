package app.core;

/**
 * Base class of all game events.
 */
public abstract class GameEvent {

    /**
     * The sink that handles this event.
     */
    private EventSink source;

    /**
     * Sets the field {@link #source} to the passed {@link EventSink}.
     *
     * @param source the sources EventSink
     */
    public GameEvent(EventSink source) {
        this.source = source;
    }

    /**
     * Returns the {@link #source}.
     *
     * @return the EventSink
     */
    public final EventSink getSource() {
        return source;
    }

    /**
     * Returns the string "GameEvent" on any call.
     *
     * @return returns "GameEvent"
     */
    public final String toString() {
        return "GameEvent";
    }

}
