package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * A line of chat: who wrote it and what. The client sends only the text;
 * the server fills in the sender when it passes the line on.
 */
public class TextValue implements Streamable
{
	private String nick;
	private String text;


	public TextValue()
	{
	}


	public TextValue(String nick, String text)
	{
		this.nick = nick;
		this.text = text;
	}


	public TextValue(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Couldn't create TextValue: " + e);
		}
	}


	public TextValue(String text)
	{
		this("", text);
	}


	public final String getNick()
	{
		return nick;
	}


	public final String getText()
	{
		return text;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeUTF(nick);
		dos.writeUTF(text);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		nick = dis.readUTF();
		text = dis.readUTF();
	}


	public final String toString()
	{
		return nick + ": " + text;
	}
}
