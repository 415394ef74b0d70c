/*
 * Streams a single status byte as is. Each of the three tests matches one exact value, so any
 * other byte makes all three return false. The stream constructor turns a read failure into a
 * RuntimeException.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * The state of a request to join a private table: 0 seated, 1 refused by
 * the host, 2 cancelled.
 */
public class PgStatus implements Streamable
{
	private byte status;


	public PgStatus(byte status)
	{
		this.status = status;
	}


	public PgStatus(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Couldn't create PgStatus: " + e);
		}
	}


	public final boolean isSeated()
	{
		return status == 0;
	}


	public final boolean isRefused()
	{
		return status == 1;
	}


	public final boolean isCancelled()
	{
		return status == 2;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeByte(status);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		status = dis.readByte();
	}


	public final String toString()
	{
		return "PgStatus " + status;
	}
}
