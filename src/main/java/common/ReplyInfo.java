/*
 * Streams a single int reply code as four bytes. There is no getter, so the code is visible only
 * through toString. The stream constructor turns a read failure into a RuntimeException.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * The server's reply code to a lobby request (0 = done).
 */
public class ReplyInfo implements Streamable
{
	private int code;


	public ReplyInfo(int code)
	{
		this.code = code;
	}


	public ReplyInfo(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Couldn't create ReplyInfo: " + e);
		}
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeInt(code);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		code = dis.readInt();
	}


	public final String toString()
	{
		return "ReplyInfo " + code;
	}
}
