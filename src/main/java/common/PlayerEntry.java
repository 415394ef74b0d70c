/*
 * Writes and reads the id, name and VIP flag as an int, a UTF string and a boolean, in that order;
 * the empty constructor leaves the name null for read to fill.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * A player on a table's waiting list.
 */
public class PlayerEntry implements Streamable
{
	private int id;
	private String name;
	private boolean vip;


	public PlayerEntry()
	{
	}


	public PlayerEntry(int id, String name, boolean vip)
	{
		this.id = id;
		this.name = name;
		this.vip = vip;
	}


	public final int getId()
	{
		return id;
	}


	public final String getName()
	{
		return name;
	}


	public final boolean isVip()
	{
		return vip;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeInt(id);
		dos.writeUTF(name);
		dos.writeBoolean(vip);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		id = dis.readInt();
		name = dis.readUTF();
		vip = dis.readBoolean();
	}


	public final String toString()
	{
		// A VIP player named p1 prints "p1 (vip)"; any other prints the bare name.
		return name + (vip ? " (vip)" : "");
	}
}
