/*
 * Carries a player id and a seat over a stream as two ints, player id first. The stream
 * constructor builds the object by calling read, so write and read must keep the same order.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * Refers to a player's seat at the table: the player id and the seat.
 */
public class SeatRef implements Streamable
{
	private int playerId;
	private int seat;


	public SeatRef(int playerId, int seat)
	{
		this.playerId = playerId;
		this.seat = seat;
	}


	public SeatRef(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			// The checked IOException is wrapped in an unchecked one, so callers of this
			// constructor need not declare it.
			throw new RuntimeException("Couldn't create SeatRef: " + e);
		}
	}


	public final int getPlayerId()
	{
		return playerId;
	}

	public final int getSeat()
	{
		return seat;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeInt(playerId);
		dos.writeInt(seat);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		playerId = dis.readInt();
		seat = dis.readInt();
	}


	public final String toString()
	{
		return "seat " + seat + " (player " + playerId + ")";
	}
}
