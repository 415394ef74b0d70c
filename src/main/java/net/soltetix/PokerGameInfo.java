/*
 * Holds a game description made of the BaseInfo fields plus one long of settings, built directly
 * from a stream. The constructor delegates to read, which lets the base class consume its fields
 * first and then reads the eight settings bytes; write emits them in the same order.
 */
package net.soltetix;

import common.BaseInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PokerGameInfo extends BaseInfo
{
    private long settings;
    
    /**
     * Constructs a PokerGameInfo object from a data input stream
     * 
     * @param dis the DataInputStream containing the information
     */
    public PokerGameInfo(DataInputStream dis)
    {
        super();
        
        try
        {
            read(dis);
        }
        catch ( IOException e )
        {
            e.printStackTrace();
            // The constructor declares no checked exception, so a stream failure becomes unchecked
            // rather than leaving a half-read object.
            throw new RuntimeException("Couldn't create PokerGameInfo object from DataInputStream: "+e);
        }   
    }

    public final long getSettings()
    {
        return settings;
    }
    
    public final void write(DataOutputStream dos) throws IOException
    {
        super.write(dos);
        dos.writeLong(settings);
    }
    
    public final void read(DataInputStream dis) throws IOException
    {
        super.read(dis);
        settings = dis.readLong();
    }

    public final String toString()
    {
        String s = super.toString()+" Settings:"+settings;
        return s;
    }
}
