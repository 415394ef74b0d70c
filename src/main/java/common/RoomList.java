/*
 * Streams a list of row updates as a short count followed by each PingInfo's own name, value and
 * group. read always builds a fresh vector, so an earlier list is dropped, not extended.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import net.talvora.Streamable;

/**
 * Updates of rows of a table's player list, one {@link PingInfo} a player.
 */
public class RoomList implements Streamable
{
	private Vector players = new Vector();


	public RoomList()
	{
	}


	public RoomList(PingInfo[] updates)
	{
		for (int i = 0; i < updates.length; i++)
		{
			players.addElement(updates[i]);
		}
	}


	/** The number of updated rows. */
	public final int getTableSize()
	{
		return players.size();
	}


	public final PingInfo getPlayerAt(int index)
	{
		// The cast holds because the constructor and read add only PingInfo elements.
		return (PingInfo)players.elementAt(index);
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeShort(players.size());
		for (int i = 0; i < players.size(); i++)
		{
			getPlayerAt(i).write(dos);
		}
	}


	public final void read(DataInputStream dis) throws IOException
	{
		players = new Vector();
		// The count is a signed short, so at most 32767 rows can be carried.
		int n = dis.readShort();
		for (int i = 0; i < n; i++)
		{
			PingInfo ping = new PingInfo();
			ping.read(dis);
			players.addElement(ping);
		}
	}


	public final String toString()
	{
		return "RoomList " + players;
	}
}
