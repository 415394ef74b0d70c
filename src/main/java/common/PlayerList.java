package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * The logged-in player, as the server sends it with the login reply: the
 * player id, the nick and the permission bits.
 */
public class PlayerList implements Streamable
{
	private int id;
	private String nick;
	private int permissions;


	public PlayerList()
	{
	}


	public PlayerList(int id, String nick, int permissions)
	{
		this.id = id;
		this.nick = nick;
		this.permissions = permissions;
	}


	public final int getId()
	{
		return id;
	}


	public final String getNick()
	{
		return nick;
	}


	public final int getPermissions()
	{
		return permissions;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeInt(id);
		dos.writeUTF(nick);
		dos.writeInt(permissions);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		id = dis.readInt();
		nick = dis.readUTF();
		permissions = dis.readInt();
	}


	public final String toString()
	{
		return "PlayerList " + id + " " + nick + " " + permissions;
	}
}
