package zenrilix;

/**
 * An event scheduled for delayed execution.
 */
class DelayedEvent 
{
	/** The event */
	ClientEvent event;
	
	/** The deadline for execution */
	long deadline;
	
	/**
	 * Create a new delayed event with the specified deadline.
	 */
	DelayedEvent(DelayedEventDispatcher dispatcher, ClientEvent event, long deadline)
	{
		this.event = event;
		this.deadline = deadline; 
	}
}
