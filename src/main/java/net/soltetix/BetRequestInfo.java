package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/*
 * When the server requests the client to tell who is made to act, 
 * this contains a vector of the players (ie, table positions) 
 * that are to act, the actions that can be taken, a call amount
 * and a raise limit.
 * 
 */
public class BetRequestInfo implements Streamable
{
    private Vector playersToAct;
    private Action actions[];
    private byte   callAmount  = 0;
	private byte   raiseLimit  = 0;
    
    /*
     * default constructor
     */
    public BetRequestInfo()
    {
        playersToAct = new Vector();
        actions = new Action[10];
    }
    
    public BetRequestInfo(DataInputStream dis)
    {
        playersToAct = new Vector();
        actions = new Action[10];
        
        try
        {
            read(dis);
        }
        catch ( IOException e )
        {
            e.printStackTrace();
            throw new RuntimeException("Couldn't create BetRequestInfo object from DataInputStream: "+e);
        }   
    }

    public final Vector getPlayersToAct() 
    {
        return playersToAct;
    }
    
    public final Action getAction(int index)
    {
        return actions[index];
    }
    
    public final byte getRaiseLimit()
    {
        return raiseLimit;
    }
    
    /**
     * @return Returns the callAmount.
     */
    public final byte getCallAmount()
    {
        return callAmount;
    }
 
    public final String toString()
    {
        String out = "BetRequestInfo < Player(s) to act:";
        
        for (int i = 0; i < playersToAct.size(); i++)
            out += " "+playersToAct.elementAt(i);
        
        out += ", Actions: ";
        
        for(int i = 0; i < actions.length; i++)
        {
            if(actions[i]==null)
                out += ", -";
            else
                out += ", "+actions[i];
        }

        out +=" >";

        return out;
    }
    
    /**
     * Reads the players to act, the available actions, the call amount and the raise limit.
     */
    public final void read(DataInputStream dis) throws IOException
    {
        int i, size;
        byte n;
        

        size = dis.readByte(); // number of players that should act.
        
        for (i = 0; i < size; i++)
        {
            n = dis.readByte();
            playersToAct.addElement(new Integer(n));
        }
        n = dis.readByte(); // number of actions that can be taken.
        for (i = 0; i < n; i++)
        {
            Action a = new Action();
            a.read(dis);
            actions[a.getIndex()]= a;
        }

        callAmount  = dis.readByte();
        raiseLimit = dis.readByte();
    }
    
    public final void write(DataOutputStream dos) throws IOException
    {
        int size = playersToAct.size();
        
        dos.writeByte(size);
        for (int i = 0; i < size; i++)
           dos.writeByte((byte)((Integer)playersToAct.elementAt(i)).byteValue());
        
        // Only send the number of actions that are non-null.
        int counter = 0;
        for(int i = 0; i < actions.length; i++)
            if(actions[i]!=null)
                counter++;
        
        dos.writeByte(counter);
        for(int i = 0; i < actions.length; i++)
            if(actions[i]!=null)
                actions[i].write(dos);
        
        dos.writeByte(callAmount);
        dos.writeByte(raiseLimit);
    }    
}
