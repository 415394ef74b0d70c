/*
 * Turns network notifications into one queue of ClientEvent objects that a consumer thread drains
 * with next(). update() receives Observable callbacks: an Integer becomes an event of type -1, and
 * a DataPacket goes to dispatch(), which decodes known packet types through the MessageReader into
 * typed events or passes the rest to the subclass's handleEvent(). Events created here go through
 * enqueue(), where handleRequest() may answer one at once by sending a packet back on the same
 * CommHandler instead of queuing it. Producers and the consumer share the pending vector and the
 * done flag under this object's monitor, and close() stops both the delayed dispatcher and any
 * blocked next().
 */
package zenrilix;

import common.AccountBalanceInfo;
import common.AccountStatus;
import common.ChatInfo;
import common.GameInfo;
import common.IntPair;
import common.LobbyInfo;
import common.LobbyRequest;
import common.MoneyInfo;
import common.MonetaryInfo;
import net.soltetix.GameStateInfo;
import common.PlayerIdentifier;
import common.PlayerList;
import common.ReplyInfo;
import common.RoomList;
import common.ServerInfo;
import common.SessionInfo;
import common.StakeInfo;
import common.TableConfig;
import common.TableTheme;
import common.TextValue;
import common.WaitingEntry;

import app.tour.info.RebuyInfo;

import net.melvalix.CommHandler;
import net.melvalix.DataPacket;
import net.soltetix.Option;
import net.soltetix.ReserveMoneyReply;
import net.soltetix.SeatInfo;
import net.soltetix.SitDownReplyInfo;
import net.soltetix.WelcomeInfo;

import timing.TourClock;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * An event processor.
 */
public abstract class EventProcessor implements Observer
{
	/**
	 * First-in first-out list of events waiting for next(): enqueue() appends at the tail and
	 * next() takes from index 0, both while holding this object's monitor.
	 */
	private Vector pending;
	
	/**
	 * Set by close() and never cleared; once true, next() returns null instead of handing out
	 * events, even ones still pending.
	 */
	private boolean done = false;
	
	/**
	 * Receives events from enqueueDelayed() instead of the pending queue; close() shuts it down.
	 */
	private DelayedEventDispatcher delayedEventDispatcher;

	/**
	 * Decoder used by dispatch(); assigned once in the constructor from createReader().
	 */
	protected MessageReader reader;
	
	/**
	 * Called from the constructor, so a subclass override runs before that subclass's own field
	 * initializers; returning a MessageReader subclass changes how its non-final read methods
	 * decode packets.
	 */
	public MessageReader createReader()
	{
		return new MessageReader();
	}
	
	/** Create a new event processor. */
	public EventProcessor()
	{
		pending = new Vector();

		delayedEventDispatcher = new DelayedEventDispatcher(this);
		
		reader = createReader();
	}
	
	/**
	 * Receive a notification from a network object.
	 */
	public final void update(Observable o, Object arg)
	{
		// The Observable is cast to CommHandler in both branches, so this observer only works when
		// registered on CommHandler instances; any argument other than Integer or DataPacket
		// raises a RuntimeException.
		if (arg instanceof Integer)
		{
			// Event code
			enqueue(new ClientEvent((CommHandler)o, -1, arg));
		}
		else if (arg instanceof DataPacket)
			dispatch((CommHandler)o, (DataPacket)arg);
		else
			throw new RuntimeException("Invalid network event!");
	}
	
	/**
	 * Handle a network request. Derived classes should override this
	 * to handle a specific type of packet.
	 */
	public abstract void handleEvent(CommHandler commHandler, DataPacket packet);

    /**
     * Add an event to the queue.
     */
    public final synchronized void enqueue(ClientEvent c)
    {   
    	// Runs while holding the queue lock: an event that handleRequest() answers by sending a
    	// packet is consumed here and never reaches next().
    	if (handleRequest(c))
    		return;
    		
	// An event whose isValid() is false replaces every earlier pending event of the same type, so
	// the consumer sees only the newest; e.g. pending types [-17, -5, -17] plus a new -17 leaves
	// [-5, -17]. Walking from the end keeps each removal from shifting indices not yet checked.
	if (!c.isValid())
	{
	    int type = c.getType();
		for (int i = pending.size() - 1; i >= 0; --i)
		{
		    ClientEvent d = (ClientEvent)pending.elementAt(i);
		    if (d.getType() == type)
				pending.removeElementAt(i);
		}
	}
	pending.addElement(c);
	
	// Wakes any thread waiting in next() so it rechecks the queue.
	notifyAll();
    } 
    
    /**
     * Handle a comm request.
     * return true if the event was properly handled.
     */
    public boolean handleRequest(ClientEvent event)
    {
    	CommHandler commHandler = event.getCommHandler();
   		// Each matched type sends one outbound packet on the event's own CommHandler and returns
   		// true; where a payload is needed the arg is cast to it, so an arg of the wrong type
   		// throws ClassCastException. Unmatched types return false, and enqueue() then queues the
   		// event.
   		switch (event.getType())
   		{
			case -85:
				send(commHandler, new DataPacket((short) -81));
				return true;

			case -83:
				send(commHandler, new DataPacket((short) -79));
				return true;

			case -82:
				send(commHandler, new DataPacket((short) -75));
				return true;

			case -77:
				send(commHandler, new DataPacket((short) -67,
					(LobbyRequest)event.getArg()));
				return true;
				
			case -76:
				send(commHandler, new DataPacket(
					(short) -66,
					(LobbyRequest)event.getArg()));
				return true;
									
			case -73:
				send(commHandler, new DataPacket((short) -63));
				return true;
				
			case -72:
				send(commHandler, new DataPacket((short) -48));
				return true;
			    
			case -71:
				send(commHandler, new DataPacket((short) -43));
				return true;
				
			case -67:
				send(commHandler, new DataPacket((short) -38));
				return true;
				
			case -63:
				send(commHandler, new DataPacket((short) -36,
				(TextValue)event.getArg()));
				return true;
					    
			case -61:
			    send(commHandler, createAck());
			    return true;
			    
			case -57:
                send(commHandler, createChat((ChatInfo)event.getArg()));
                return true;

		    case -30:
		        // Type -30 forwards the caller's prebuilt DataPacket unchanged rather than
		        // building one.
		        send(commHandler, (DataPacket)event.getArg());
		        return true;

			case -25:
			    send(commHandler, createRemove());
			    return true;
			
			case -21:
			    send(commHandler, new DataPacket((short) -24,
				(TableConfig)event.getArg()));
			    return true;
							
			case -15:
			    send(commHandler, createNamed((String)event.getArg()));
			    return true;
			    
			case -12:
			    send(commHandler, createNotice());
			    return true;
			    
 			case -9:
			    send(commHandler, new DataPacket((short) -12,
					(IntPair)event.getArg()));
				return true;

			case -8:
			    send(commHandler, new DataPacket(
				    (short) -10,
				(IntPair)event.getArg()));
				return true;			
    		
			default:
				return false;
		}    	
    }
    
	/**
	 * Outbound packet factories used by handleRequest(); they are final, so subclasses can call
	 * them but not change the packet types they build.
	 */
	protected final DataPacket createNotice()
	{
		return new DataPacket((short) -20);
	}

	protected final DataPacket createAck()
	{
		return new DataPacket((short) -35);
	}

	protected final DataPacket createRemove()
	{
		return new DataPacket((short) -29);
	}

	protected final DataPacket createChat(ChatInfo info)
	{
		return new DataPacket((short) -32, info);
	}
	
	protected final DataPacket createNamed(String name)
	{
		// The raw name is wrapped in a TextValue before being attached as the payload.
		return new DataPacket((short) -22,
			new TextValue(name));
	}
	
		
    /** Enqueue the specified event to occur after a specified delay. */
	public final void enqueueDelayed(ClientEvent event, int howlong)
	{
		// Nothing is added to pending by this call itself; the event and howlong go only to the
		// delayed dispatcher.
		delayedEventDispatcher.schedule(event, howlong);
	}
    
    /**
     * Block until an event is pending.
     */
    public final synchronized ClientEvent next()
    {
    	// Waits in one-second slices and rechecks both conditions each time, so an interrupt or a
    	// missed wakeup only delays the loop; interrupts are swallowed.
    	while (!done && pending.size() == 0)
    	{
    		try
    		{
    			wait(1000);
    		}
    		catch (InterruptedException e)
    		{
    			// Ignore it and continue
    		}
    	}
    	
    	// After close() this returns null even if events remain, which tells the consumer to stop.
    	if (done)
			return null;
    	else
    	{
    		// Taking from index 0 while enqueue() appends at the end gives first-in first-out
    		// order.
    		ClientEvent ret = (ClientEvent)pending.elementAt(0);
    		pending.removeElementAt(0);
    		return ret;
    	}
    }

	/**
	 * Close the event queue.
	 */
	public final void close()
	{
		// The dispatcher is shut down outside the monitor and before done is set; the synchronized
		// block then sets done only once and wakes blocked next() callers.
		delayedEventDispatcher.shutdown();
		
		synchronized (this)
		{
			if (!done)
			{
				done = true;
				notifyAll();
			}
		}
	}
	
	/** Dispatch the specified network event. */
	protected final void dispatch(CommHandler commHandler, DataPacket packet)
	{
        // Maps each known wire type to a ClientEvent whose type code can differ from the wire
        // code, e.g. wire -23 becomes event -14 carrying a TextValue from readJoin(). In
        // reader-based cases a decode IOException closes the whole queue instead of skipping the
        // packet. Cases that construct their payload directly have no catch, so their exceptions
        // propagate to update()'s caller.
        switch (packet.getType())
        {					
	    case -23:
	        try 
	        {
	        	DataInputStream in = packet.getDataStream();
		    	TextValue message = reader.readJoin(in);
		    	enqueue(new ClientEvent(commHandler, -14, message));
		    }
	        catch (IOException e)
	        {
	            close();
	        }
		    break;

	    case -14:
	        try 
	        {
	        	DataInputStream in = packet.getDataStream();
		    	GameStateInfo message = reader.readPayload(in);
		    	enqueue(new ClientEvent(commHandler, -16, message));
		    }
	        catch (IOException e)
	        {
	            close();
	        }
		    break;
		
	    // Wire types -28 and -2 decode the same way and produce the same event type -17, so a
	    // consumer cannot tell which one arrived.
	    case -28:
	        try 
	        {
	        	DataInputStream in = packet.getDataStream();
		    	PlayerList message = reader.readLocation(in);
		    	enqueue(new ClientEvent(commHandler, -17, message));
		    }
	        catch (IOException e)
	        {
	            close();
	        }
		    break;
						
	    case -2:
	        try 
	        {
	        	DataInputStream in = packet.getDataStream();
		    	PlayerList message = reader.readLocation(in);
		    	enqueue(new ClientEvent(commHandler, -17, message));
		    }
	        catch (IOException e)
	        {
	            close();
	        }
		    break;
						
	    // Wire types -30 and -18 both read an AccountStatus but yield distinct event types, -26
	    // and -27.
	    case -30:
	        try 
	        {
	            AccountStatus status = reader.readAddress(packet.getDataStream());
	            enqueue(new ClientEvent(commHandler, -26, status));
	        }
	        catch (IOException e)
	        {
	            close();
	        }
	        break;
	        		    	
	    // This type carries no payload; only the event type is queued.
	    case -200:
	    	enqueue(new ClientEvent(commHandler, -28));
	    	break;
	    		
	    case -34:
	        try 
	        {
	        	WaitingEntry message = reader.readAudio(packet.getDataStream());
	            enqueue(new ClientEvent(commHandler, -56, message));
	        }
	        catch (Exception e)
	        {
	            close();
	        }
	        break;

	    case -33:
	        try 
	        {
	        	WaitingEntry message = reader.readAudio(packet.getDataStream());
	            enqueue(new ClientEvent(commHandler, -55, message));
	        }
	        catch (Exception e)
	        {
	            close();
	        }
	        break;

	    case -37:
			try 
	        {
		    	DataInputStream in = packet.getDataStream();
			    GameInfo message = reader.readStatus(in);
	            enqueue(new ClientEvent(commHandler, -64, message));
	        }
		    catch (IOException e)
	        {
	            close();
	        }
		    break;

    	case -18:
    	    try 
    	    {
			    AccountStatus status = reader.readAddress(packet.getDataStream());
	            enqueue(new ClientEvent(commHandler, -27, status));
	        }
    	    catch (IOException e)
	        {
	            close();
	        }
    	    break;
    
    	case -39:
    		try 
    		{
		    	DataInputStream in = packet.getDataStream();
		    	LobbyInfo message = reader.readWidget(in);
		    	enqueue(new ClientEvent(commHandler, -65, message));
		    }
		    catch (IOException e)
	    	{
	    	    close();
			}
		    break;
    
    	case -27:
    		try 
    		{
		    	ServerInfo message = reader.readSession(packet.getDataStream());
		    	enqueue(new ClientEvent(commHandler, -24, message));
		    }
		    catch (IOException e)
	    	{
	    	    close();
				}
	    break;

        case -21:
            try 
            {
		    	DataInputStream in = packet.getDataStream();
            	TableTheme message = reader.readMedia(in);
	            enqueue(new ClientEvent(commHandler, -13, message));
	        }
            catch (IOException e)
	        {
	            close();
	        }
            break;

    	case -92:
	    	SitDownReplyInfo sitDown = new SitDownReplyInfo(packet.getDataStream());
	    	enqueue (new ClientEvent(commHandler, -97, sitDown));	
		   break;

    	case -15:
			try 
			{
				DataInputStream in = packet.getDataStream();
			    WaitingEntry message = reader.readAudio(in);
	            enqueue(new ClientEvent(commHandler, -22, message));
		    }
		    catch (IOException e)
		    {
				close();
			}
			break;

		case -7:
			try
			{
				DataInputStream in = packet.getDataStream();
				// The payload is a long time followed by a short tick count, read in that order.
				// The server time is pushed to TourClock before any event is queued, then two
				// events are queued back to back: a Date for the same instant, then the tick
				// count.
				long time = reader.readLong(in);				
			    TourClock.setServerTime(time);
				int tickCount = reader.readShort(in);
				
			    enqueue(new ClientEvent(commHandler, -40000,
			    	new Date(time)));
			    enqueue(new ClientEvent(commHandler, -4,
			    	new Integer(tickCount)));
			}
			catch (IOException e)
			{
			    close();
			}
		    break;

	    case -5:
    		try 
    		{
    			DataInputStream in = packet.getDataStream();
		    	LobbyInfo message = reader.readWidget(in);
		    	enqueue(new ClientEvent(commHandler, -5, message));
		    }
	    	catch (IOException e)
		    {
				close();
			}
		    break;

    	case -6:
    		try 
    		{
    			DataInputStream in = packet.getDataStream();
			    RoomList message = reader.readFile(in);
	       		enqueue(new ClientEvent(commHandler, -6, message));
       		}
    		catch (IOException e)
		    {
	    		close();
		    }
    		break;
		
 	    case -11:
		    try
		    {
			    IntPair version = reader.readVector(packet.getDataStream());
        			enqueue(new ClientEvent(commHandler, -7, version));	
			}
		    catch (IOException e)
			{
				close();
			}
			break;

		case -9:
			try 
			{
			    DataInputStream in = packet.getDataStream();
			    RebuyInfo message = reader.read(in);
	            enqueue(new ClientEvent(commHandler, -3, message));
		    }
		    catch (IOException e)
			{
			    // Prints the stack trace before closing; the -42 case does the same.
			    e.printStackTrace();
				close();
			}
			break;

	    case 49:
	    	WelcomeInfo welcome = new WelcomeInfo(packet.getDataStream());
	        enqueue(new ClientEvent(commHandler, -95, welcome));
	        break;

	    case -93:
	    	Option option = new Option(packet.getDataStream());
	    	enqueue(new ClientEvent(commHandler, -96, option));
	    	break;

	    case -40:
	    	try
	    	{
	    		DataInputStream in = packet.getDataStream();
	    		IntPair info = reader.readVector(in);
	    		enqueue(new ClientEvent(commHandler, -66, info));
			}
			catch (IOException e)
			{
				close();
			}
			break;
			
		case -80:
			MonetaryInfo monetary = new MonetaryInfo(packet.getDataStream());
			enqueue(new ClientEvent(commHandler, -84, monetary));
			break;

		case -76:
			SeatInfo seat = new SeatInfo(packet.getDataStream());
			enqueue(new ClientEvent(commHandler, -79, seat));
			break;

		case -77:
			// Reuses the local declared in the -76 case, since all cases of a switch share one
			// scope and declaring seat again would not compile.
			seat = new SeatInfo(packet.getDataStream());
			enqueue(new ClientEvent(commHandler, -80, seat));
			break;
		
		case -78:
			// Wire types -78 and -85 queue an event with an explicit null arg.
			enqueue(new ClientEvent(commHandler, -81, null));
			break;
	
		case -84:
			MoneyInfo money = new MoneyInfo(packet.getDataStream());
			enqueue(new ClientEvent(commHandler, -88, money));
			break;

		case -83:
			money = new MoneyInfo(packet.getDataStream());
			enqueue(new ClientEvent(commHandler, -87, money));
			break;
		
		case -19:
			PlayerIdentifier identifier = new PlayerIdentifier(
				packet.getDataStream());
			enqueue(new ClientEvent(commHandler, -18, identifier));
			break;
							
		case -85:
			enqueue(new ClientEvent(commHandler, -89, null));
			break;

		case -91:
			StakeInfo stake = new StakeInfo(packet.getDataStream());
			enqueue(new ClientEvent(commHandler, -94, stake));
			break;

		case -90:
			// Wire types -90, -88, -87, -86 and -31 use the two-argument ClientEvent constructor,
			// with no payload.
			enqueue(new ClientEvent(commHandler, -93));
			break;
			
		case -36:
			TextValue text = new TextValue(packet.getDataStream());
			enqueue(new ClientEvent(commHandler, -62, text));
			break;

		case -88:
			enqueue(new ClientEvent(commHandler, -92));
			break;
			 
		case -82:
			AccountBalanceInfo balance = new AccountBalanceInfo(
				packet.getDataStream());
			enqueue(new ClientEvent(commHandler, -86, balance));
			break;
					
		case -87:
			enqueue(new ClientEvent(commHandler, -91));
			break;

		case -86:
			enqueue(new ClientEvent(commHandler, -90));
			break;

		case -31:
			enqueue(new ClientEvent(commHandler, -29));
			break;

		case -89:
			ReserveMoneyReply reserve = new ReserveMoneyReply(
				packet.getDataStream());
			enqueue(new ClientEvent(commHandler, -58, reserve));
			break;
						
		case -13:
			try
			{
				IntPair info = reader.readVector(packet.getDataStream());
				enqueue(new ClientEvent(commHandler, -10, info));
			}
			catch (IOException e)
			{
				close();
			}
			break;

		case -68:
			LobbyRequest request = new LobbyRequest(packet.getDataStream());
			enqueue(new ClientEvent(commHandler, -78, request));
			break;

		case -65:
			ReplyInfo reply = new ReplyInfo(packet.getDataStream());
			enqueue(new ClientEvent(commHandler, -75, reply));
			break;

		case -64:
			reply = new ReplyInfo(packet.getDataStream());
			enqueue(new ClientEvent(commHandler, -74, reply));
			break;
			
		case -42:
			// envelope starts as null but is only queued after readEnvelope() returns, so a failed
			// read queues nothing.
			SessionInfo envelope = null;
			try
			{
				DataInputStream in = packet.getDataStream();
				envelope = reader.readEnvelope(in);
				enqueue(new ClientEvent(commHandler, -70, envelope));
			}
			catch (IOException e)
			{
				e.printStackTrace();
				close();
			}
			break;

 		// Any wire type not listed above, including ones a subclass adds, goes to handleEvent()
 		// and is not queued here.
 		default:
        	handleEvent(commHandler, packet);
        	break;	
		}
	}	

	/**
	 * Runs on the calling thread; when reached from enqueue() through handleRequest(), it runs
	 * while the queue lock is held.
	 */
	private void send(CommHandler commHandler, DataPacket packet)
	{
		commHandler.sendPacket(packet);
	}
	
}
