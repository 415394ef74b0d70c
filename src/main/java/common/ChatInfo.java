package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * Asks the server to reserve an amount of money for the seat the player takes.
 */
public class ChatInfo implements Streamable
{
	private int amount;


	public ChatInfo(int amount)
	{
		this.amount = amount;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeInt(amount);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		amount = dis.readInt();
	}


	public final String toString()
	{
		return "ChatInfo " + amount;
	}
}
