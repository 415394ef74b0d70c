/*
 * Carries a title and a body as two writeUTF strings, title first. read must take them in that
 * same order.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * A message from the server with a title and a body.
 */
public class TableTheme implements Streamable
{
	private String title;
	private String body;


	public TableTheme()
	{
	}


	public TableTheme(String title, String body)
	{
		this.title = title;
		this.body = body;
	}


	public TableTheme(String body)
	{
		// Passing an empty title instead of null lets write send it, since writeUTF rejects null.
		this("", body);
	}


	public final String getTitle()
	{
		return title;
	}


	public final String getBody()
	{
		return body;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeUTF(title);
		dos.writeUTF(body);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		title = dis.readUTF();
		body = dis.readUTF();
	}


	public final String toString()
	{
		// With an empty title, the text starts with ": ".
		return title + ": " + body;
	}
}
