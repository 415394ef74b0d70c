package zenrilix;

import java.util.Vector;

/**
 * A delayed event dispatcher.
 */
public class DelayedEventDispatcher extends Thread
{
	/** A vector of scheduled events */
	private Vector queue;
	
	/** The handler for events. */
	private EventProcessor handler;
	
	/** True if the dispatcher is running. */
	private boolean running;

	/**
	 * Create a new delayed event dispatcher that sends events to the
	 * specified handler.
	 */
	public DelayedEventDispatcher(EventProcessor handler)
	{
		this.handler = handler;
		queue = new Vector();
		running = true;
		start();
	}
	
	/**
	 * Schedule an event.
	 */
	public final synchronized void schedule(ClientEvent event, int delay)
	{
		DelayedEvent e = new DelayedEvent(
			this, event, System.currentTimeMillis() + delay);
		int i = queue.size();
		while (--i >= 0)
		{
			DelayedEvent f = (DelayedEvent)queue.elementAt(i);
			if (f.deadline <= e.deadline)
				break;
		}
		queue.insertElementAt(e, i + 1);
		notifyAll();
	}
	
	/**
	 * Get the next delayed event.
	 */
	private synchronized ClientEvent takeNext()
		throws InterruptedException
	{
		for (;;)
		{
			long howlong;
			if (queue.size() == 0)
			{
				howlong = 1000L;
			}
			else
			{
				DelayedEvent event = (DelayedEvent)queue.elementAt(0);
				howlong = event.deadline - System.currentTimeMillis();
				if (howlong <= 0)
				{
					// Ours!
					queue.removeElementAt(0);
					return event.event;
				}
			}

			if (!running)
				throw new InterruptedException("Killed!");
				
			wait(howlong);
		}
	
	}
	
	/**
	 * Run method.
	 */
	public final void run()
	{
		try
		{
			while (running)
			{
				try
				{
					handler.enqueue(takeNext());
				}
				catch (InterruptedException e)
				{
					// Ignore
				}
			}
		}
		finally
		{
			running = false;
		}
	}
	
	/**
	 * Shutdown the dispatcher.
	 */
	public final synchronized void shutdown()
	{
		if (running)
		{
			running = false;
			notifyAll();
		}
	}
}
