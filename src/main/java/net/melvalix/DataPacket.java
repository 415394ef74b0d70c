package net.melvalix;

import net.talvora.Streamable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This is an encapsulation of a packet of data to be sent over an open
 * (connected) socket. The structure of the network packet is 2 bytes
 * type and 2 bytes length. The length mentioned can be between 0 and
 * 0xFFFF. It has a type identifier and byte array of data.
 */
public class DataPacket implements Streamable
{
	// internal state flag for the packet read operation
    private boolean readComplete = true;
    
    
    // number of bytes remaining to be read during packet read operation
    private int remaining;
    
    
    // packet type and data
    protected short type;
    protected byte[] data;
    
    public DataPacket(short type, byte[] data)
    {
        this.type = type;
        this.data = data;
    }

    public DataPacket(short type)
    {
        this.type = type;
        this.data = null;
    }
   
    public DataPacket()
    {
        this.type = 0;
        this.data = null;
    }

    public DataPacket(short type, Streamable inside)
    {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try
	    {
		    inside.write(dos);
		    dos.flush();
	    } catch (IOException e)
	    {
	    	logError("IOException : "+e);
	    }
        
        this.type = type;
        
	    this.data = bos.toByteArray();
	    bos = null;
	    dos = null;
    }

    /**
     * Access the type of this packet
     */
    public final short getType()
    {
        return type;
    }

    /**
     * Access the data contents of this packet as a byte array
     */
    public final byte[] getData()
    {
        return data;
    }
    
	/**
	 * Access the data contents of this packet as a data input stream
	 */
	public final DataInputStream getDataStream()
    {
	    return new DataInputStream(new ByteArrayInputStream(data!=null?data:new byte[0]));
    }
	
	/**
	 * Write the data array from this packet raw to a data output stream
	 */
	public final void writeRaw(DataOutputStream dos) throws IOException
    {
	    if (data != null) 
	    {
		    for (int i=0; i < data.length; i++)
		    {
		        dos.writeByte(data[i] & 0xff);
		    }
	    }
    }
	
    public final String toString()
    {
        return "DataPacket type "+type;
    }

    /**
     * Publicly exposed method that is responsible for writing the streamable object to an outputstream
     */
    public final void write(DataOutputStream dos) throws IOException
    {
        dos.writeShort(type);

        if (data == null)
        {
            dos.writeShort(0);
        }
        else
        {
            dos.writeShort(data.length);
        }
        
        if (data != null)
        {
	        for (int i=0; i < data.length; i++)
	        {
	            dos.writeByte(data[i]);
	        }
        }
    }    

    /**
     * Publicly exposed method that is responsible for reading all the information about the Streamable object from input stream
     */
    public final void read(DataInputStream dis) throws IOException 
    {
        if(!readComplete)
        {
            readComplete = false;
            int i = data.length-remaining;
            for(int j=0; remaining>0; j++)
            {
                data[i+j]=dis.readByte();
                remaining--;
            }
            readComplete = true;
        }
        else
        {
            
            type = dis.readShort();
            int length = (((dis.read() << 8) | (dis.read() & 0xff)));
            
	        if (length < 0)
	        {
	            logError("Type: "+type+" len:"+length);
	        }
	        int i;
	        
            if (length > 0)
            {
                readComplete = false;
                data = new byte[length];
                remaining = length;
                for (i=0; i<length; i++)
                {
                    data[i] = dis.readByte();
                    remaining--;
                }
                readComplete = true;
            }
            else
            {
                data = null;
                readComplete = true;
                remaining = 0;
            }
        }
    }
    
    private static void logError(String message)
    {
    }
}
