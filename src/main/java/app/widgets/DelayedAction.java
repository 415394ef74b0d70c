/*
 * A GameEvent tagged with a StackPanel; that panel hides itself when the event reaches it.
 */
package app.widgets;

import app.core.EventSink;
import app.core.GameEvent;

class DelayedAction extends GameEvent {        
    private final StackPanel owner;
    
    public DelayedAction(StackPanel owner, EventSink sink) {
        super(sink);
        this.owner = owner;
    }
    
}
