/*
 * Streams a single seat byte; the stream constructor turns any IOException into a
 * RuntimeException, so a short stream fails construction instead of leaving a default seat.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * The server refused the card change asked for in the seat.
 */
public class ChangeCardsFailure implements Streamable
{
	private byte seat;


	public ChangeCardsFailure(byte seat)
	{
		this.seat = seat;
	}


	public ChangeCardsFailure(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Couldn't create ChangeCardsFailure: " + e);
		}
	}


	public final byte getSeat()
	{
		return seat;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		// Only the low eight bits are written, and read returns them signed.
		dos.writeByte(seat);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		seat = dis.readByte();
	}


	public final String toString()
	{
		return "ChangeCardsFailure seat " + seat;
	}
}
