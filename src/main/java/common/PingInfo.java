package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * An update of one row of a table's player list: the player's name and the
 * new value and group of the row.
 */
public class PingInfo implements Streamable
{
	private String name;
	private int value;
	private int group;


	public PingInfo()
	{
	}


	public PingInfo(String name, int value, int group)
	{
		this.name = name;
		this.value = value;
		this.group = group;
	}


	public final String getName()
	{
		return name;
	}


	public final int getValue()
	{
		return value;
	}


	public final int getGroup()
	{
		return group;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeUTF(name);
		dos.writeInt(value);
		dos.writeInt(group);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		name = dis.readUTF();
		value = dis.readInt();
		group = dis.readInt();
	}


	public final String toString()
	{
		return name + " " + value + " " + group;
	}
}
