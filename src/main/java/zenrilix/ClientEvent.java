package zenrilix;

import connection.ConnectionInfo;
import net.melvalix.CommHandler;

/**
 * A client event
 */
public class ClientEvent
{
	/** The comm handler. */
	private CommHandler commHandler;
	
	/** The event type. */
	protected int type;
	
	/** The argument. */
	protected Object arg;
	
	/**
	 * Create a new client event..
	 */
	public ClientEvent(CommHandler commHandler, int type, Object arg)
	{
		this.commHandler = commHandler;
		this.type = type;
		this.arg = arg;
	}
	
	/**
	 * Create a new client event triggered by the comm handler.
	 */
	public ClientEvent(CommHandler commHandler, int type)
	{
		this.commHandler = commHandler;
		this.type = type;
		this.arg = null;
	}
	
	/**
	 * Create a new client event without a comm handler.
	 */
	public ClientEvent(int type, Object arg)
	{
		this.commHandler = null;
		this.type = type;
		this.arg = arg;
	}
	
	/**
	 * Return the event type.
	 */
	public final int getType()
	{
		return type;
	}
	
	/**
	 * Return the event data.
	 */
	public final Object getArg()
	{
		return arg;
	}
	
	/**
	 * Get the comm handler. (May be null)
	 */
	public final CommHandler getCommHandler()
	{
		return commHandler;
	}
	
	/**
	 * Return true if this event matches the specified connection info
	 * object.
	 */
	public final boolean matches(ConnectionInfo c)
	{
		if (commHandler == null)
			return false;
		
		return commHandler.getHost().equals(c.getHost()) &&
			commHandler.getPort() == c.getPort() &&
			commHandler.getLabel().equals(c.getKey());
	} 
	
	
	/**
	 * Event description, primarily useful for debugging.
	 */
	public final String toString()
	{
		return "ClientEvent of type " + type + " arg=" + arg +
			" commhandler=" + commHandler;
	}
	
	/**
	 * Return false if queued events of the same type should be
	 * replaced by this one.
	 */
	public final boolean isValid()
	{
		return true;
	}

}
