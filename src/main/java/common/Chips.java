/*
 * A chip count is kept as a long and streamed as eight bytes; unlike the byte messages, the stream
 * constructor passes any IOException on to the caller.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * A number of chips (table or tournament money).
 */
public class Chips implements Streamable
{
	private long count;


	public Chips()
	{
		count = 0;
	}


	public Chips(long count)
	{
		this.count = count;
	}


	public Chips(DataInputStream dis) throws IOException
	{
		read(dis);
	}


	public final int intValue()
	{
		// The cast drops the high 32 bits, so counts beyond int range come back changed; longValue
		// gives the full count.
		return (int)count;
	}


	public final long longValue()
	{
		return count;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeLong(count);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		count = dis.readLong();
	}


	public final String toString()
	{
		return "" + count;
	}
}
