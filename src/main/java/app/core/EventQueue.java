package app.core;

import java.util.Vector;

/**
 * Holds immediate events in arrival order and delayed events sorted by due time. Every public
 * method synchronizes on this object, which is also the monitor the consumer waits on.
 */
public class EventQueue implements ActionHandler
{
    private Vector events;
    private Vector delayedEvents;

    public EventQueue()
    {
        events = new Vector();
        delayedEvents = new Vector();
    }

    /** Waits until there is an event in the queue and returns first in the queue. */
    public final synchronized GameEvent waitNextEvent()
    {
        while (true)
        {
            // Due delayed events are moved into the immediate queue on every pass, so they are
            // delivered without a separate timer thread.
            deliverDueEvents();

            if (events.size() != 0)
               break;

            try
            {
                long delay = nextDelay();
                // A zero delay skips the wait, because wait(0) would block until notified. The
                // loop then delivers the event that just fell due.
                if (delay > 0) wait(delay);
            }
            catch (InterruptedException e)
            {
                // The interrupt is only logged, and the loop keeps waiting.
                System.err.println("waitNextEvent - interrupted:");
                e.printStackTrace();
            }
        }

        GameEvent evt = (GameEvent)events.elementAt(0);
        events.removeElementAt(0);
        return evt;
    }

    public final synchronized void postEvent(GameEvent event)
    {
        events.addElement(event);
        this.notifyAll();
    }

    /**
     * Posting delayed event must guarantee that the event will be posted to the
     * queue sooner or later.
     */
    public final synchronized void postDelayedEvent(GameEvent event, int delay)
    {
        if (event == null)
        { // Sanity check.
            try { throw new Exception("posted null as delayed event"); }
            catch (Exception e) { e.printStackTrace(); }
            return;
        }

        // A negative delay gives a past due time, so the event is delivered on the next pass.
        long dueTime = System.currentTimeMillis() + delay;

        // Insert it into sorted queue.
        int index = delayedEvents.size();
        // Scans from the end and stops at the last entry due no later than the new one. Equal due
        // times therefore keep posting order: with [10,20,20,30] and a new 20, index stops at 2
        // and the insert goes to 3.
        while (--index >= 0)
        {
            DelayedEvent evt = (DelayedEvent)delayedEvents.elementAt(index);
            if (DelayedEvent.getDueTime(evt) <= dueTime) break;
        }

        // Insert the event here.
        DelayedEvent delayedEvent = new DelayedEvent(this, event, dueTime);
        delayedEvents.insertElementAt(delayedEvent, index + 1);
        this.notifyAll();
    }

    // Posts all events that are due into events queue.
    private void deliverDueEvents()
    {
        long time = System.currentTimeMillis();
        while (delayedEvents.size() > 0)
        {
            DelayedEvent dEvt = (DelayedEvent)delayedEvents.elementAt(0);

            // Still not due.
            if (DelayedEvent.getDueTime(dEvt) > time) break;

            // Due, post and remove from queue.
            delayedEvents.removeElementAt(0);
            // The lock is already held here, so this reentrant call also runs notifyAll.
            postEvent(DelayedEvent.getEvent(dEvt));
        }
    }

    // Returns how much time till next event is due.
    private long nextDelay()
    {
        if (delayedEvents.isEmpty())
        {
            // With nothing delayed, the wait is capped at 60 seconds. Posting notifies the waiter
            // sooner.
            return 60000;
        }

        long now = System.currentTimeMillis();
        long delay = DelayedEvent.getDueTime((DelayedEvent)delayedEvents.elementAt(0)) - now;
        if (delay < 0) delay = 0;
        return delay;
    }

    public final synchronized void removeTarget(EventSink removedSink)
    {
        // Remove all events to be sent to removedSink, from delayed events and immediate events
        int index;
        index = events.size();

        // Delete from immediate events list
        while (0 < index--)
        {
            // Immediate events are matched by getSource() and delayed ones by getTarget(), both by
            // identity.
            if( ((GameEvent)events.elementAt(index)).getSource()== removedSink)
            {
                events.removeElementAt(index);
            }
        }

        // Delete from delayed events list
        index = delayedEvents.size();

        while (0 < index--)
        {
            if(((DelayedEvent)delayedEvents.elementAt(index)).getTarget()==removedSink)
            {
                delayedEvents.removeElementAt(index);
            }
        }
    }
}
