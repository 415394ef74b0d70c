/*
 * Wraps an integer player id that is streamed as a single int. Equality and hash code depend only
 * on that id, so two instances read separately from a stream match as the same Hashtable key.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class PlayerIdentifier implements Streamable
{
	int playerId;

	public PlayerIdentifier(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			// The trace is printed before the failure is rethrown unchecked, so this constructor
			// needs no throws clause.
			e.printStackTrace();
			throw new RuntimeException(
				"Couldn't create PlayerIdentifier object from " +
				"DataInputStream: " + e);
		}
	}


	public PlayerIdentifier(int _playerId)
	{
		playerId = _playerId;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeInt(playerId);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		playerId = dis.readInt();
	}


	public final int getPlayerId()
	{
		return playerId;
	}


	public final boolean equals(Object o)
	{
		if (o instanceof PlayerIdentifier)
		{
			PlayerIdentifier cmpObj = (PlayerIdentifier)o;
			return cmpObj.getPlayerId() == this.getPlayerId();
		}
		else
		{
			return false;
		}
	}


	public final int hashCode()
	{
		return playerId;
	}

}
