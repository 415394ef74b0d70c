/*
 * Carries one nick over a stream as a single writeUTF string. It is built either from a nick or
 * straight from a stream, where read errors become unchecked exceptions.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * A notice about a player, naming the player.
 */
public class StakeInfo implements Streamable
{
	private String nick;


	public StakeInfo(String nick)
	{
		this.nick = nick;
	}


	public StakeInfo(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Couldn't create StakeInfo: " + e);
		}
	}


	public final String getNick()
	{
		return nick;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		// The nick must not be null here, because writeUTF rejects null.
		dos.writeUTF(nick);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		nick = dis.readUTF();
	}


	public final String toString()
	{
		return "StakeInfo " + nick;
	}
}
