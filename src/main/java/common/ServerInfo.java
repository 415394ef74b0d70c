/*
 * Sends one text over a stream with writeUTF. The no-argument constructor leaves the text null
 * until read fills it.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * A text about the server the client is connected to.
 */
public class ServerInfo implements Streamable
{
	private String text;


	public ServerInfo()
	{
	}


	public ServerInfo(String text)
	{
		this.text = text;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		// writeUTF throws on a null text, so the text must be set before writing.
		dos.writeUTF(text);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		text = dis.readUTF();
	}


	public final String toString()
	{
		return "ServerInfo " + text;
	}
}
