package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * The part every game info starts with: the game's id and name.
 */
public class BaseInfo implements Streamable
{
	private int id;
	private String name;


	public BaseInfo()
	{
		name = "";
	}


	public void write(DataOutputStream dos) throws IOException
	{
		dos.writeInt(id);
		dos.writeUTF(name);
	}


	public void read(DataInputStream dis) throws IOException
	{
		id = dis.readInt();
		name = dis.readUTF();
	}


	public String toString()
	{
		return "Game " + id + " " + name;
	}
}
