package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This is a class which will be used to represent a basic Long message type.
 */
public class LongMessage implements Streamable
{
    protected long value;
    
    public LongMessage(long value)
    {
        this.value = value;
    }
    
    public final String toString()
    {
        return "< "+value+">";
    }
    
    /**
     * Method that writes our streamable object to the provided outputstream. 
     */
    public final void write(DataOutputStream dos) throws IOException
    {
        dos.writeLong(value);
    }
    
    /**
     * Method that takes a stream that should contain this streamable object and sets the
     * values of the object accordingly.
     */
    public final void read(DataInputStream dis) throws IOException
    {
        value = dis.readLong();
    }
}
