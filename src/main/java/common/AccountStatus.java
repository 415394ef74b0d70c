package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * Names a player who is gone: a player who left the table, or a player
 * whose row leaves the lobby list.
 */
public class AccountStatus implements Streamable
{
	private String nick;


	public AccountStatus()
	{
	}


	public AccountStatus(String nick)
	{
		this.nick = nick;
	}


	public final String getNick()
	{
		return nick;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeUTF(nick);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		nick = dis.readUTF();
	}


	public final String toString()
	{
		return "AccountStatus " + nick;
	}
}
