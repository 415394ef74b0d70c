package net.soltetix;

import common.MoneyInfo;
import common.WaitingEntry;
import zenrilix.MessageReader;
import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Reply to a reserve money request, read from a stream.
 */
public class ReserveMoneyReply implements Streamable
{
    // the amount of money we have reserved for this player
    MoneyInfo reserveAmount = null;
    // entry read after the reserved amount
    WaitingEntry moneyInfo = null;
    
    /**
     * Constructor which reads the package from a stream. 
     */
    public ReserveMoneyReply(DataInputStream dis)
    {
        try
        {
            read(dis);
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
            throw new RuntimeException("Failed to read the Reserve Money Reply from stream.");
        }
    }
    
    /**
     * Method that takes a stream that should contain this streamable object and sets the
     * values of the object accordingly.
     */
    public final void read(DataInputStream dis) throws IOException
    {
        reserveAmount = new MoneyInfo(dis);
        MessageReader messageReader = new MessageReader();
        moneyInfo = messageReader.readAudio(dis); 
    }
    
    /**
     * Writing does nothing for this reply.
     */
    public final void write(DataOutputStream dos){}

	public final MoneyInfo getReserveAmount()
    {
        return reserveAmount;
    }
    
    public final WaitingEntry getMoneyInfo()
    {
        return moneyInfo;
    }
}
