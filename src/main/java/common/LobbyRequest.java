/*
 * Streams one player name as a UTF string. The stream constructor turns a read failure into a
 * RuntimeException, while read itself still throws IOException for callers that refill an existing
 * instance.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * A request that names a player, passed between the lobby and the server.
 */
public class LobbyRequest implements Streamable
{
	private String playerName;


	public LobbyRequest(String playerName)
	{
		this.playerName = playerName;
	}


	public LobbyRequest(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Couldn't create LobbyRequest: " + e);
		}
	}


	public final String getPlayerName()
	{
		return playerName;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		// writeUTF fails on a null name and on a name whose encoding exceeds 65535 bytes.
		dos.writeUTF(playerName);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		playerName = dis.readUTF();
	}


	public final String toString()
	{
		return "LobbyRequest " + playerName;
	}
}
