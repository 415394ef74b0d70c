package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import net.talvora.Streamable;

/**
 * A change in a player's status at the table, with the reasons for it. A
 * reason is addressed to one player, or to everyone (player id -1); a
 * reported event is shown to the players.
 */
public class StatusEvent implements Streamable
{
	private StatusType type;
	private PlayerIdentifier subject;
	private boolean reported;
	private int[] addressees;
	private String[] reasons;


	public StatusEvent(StatusType type, PlayerIdentifier subject, boolean reported, int[] addressees, String[] reasons)
	{
		this.type = type;
		this.subject = subject;
		this.reported = reported;
		this.addressees = addressees;
		this.reasons = reasons;
	}


	public StatusEvent(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Couldn't create StatusEvent: " + e);
		}
	}


	public final StatusType getType()
	{
		return type;
	}


	public final PlayerIdentifier getSubject()
	{
		return subject;
	}


	public final boolean isReported()
	{
		return reported;
	}


	/** All reasons (String). */
	public final Vector getReasons()
	{
		Vector all = new Vector();
		for (int i = 0; i < reasons.length; i++)
		{
			all.addElement(reasons[i]);
		}
		return all;
	}


	/** The reasons (String) addressed to the given player alone. */
	public final Vector getReasonsFor(PlayerIdentifier player)
	{
		Vector own = new Vector();
		for (int i = 0; i < reasons.length; i++)
		{
			if (addressees[i] == player.getPlayerId())
			{
				own.addElement(reasons[i]);
			}
		}
		return own;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		type.write(dos);
		subject.write(dos);
		dos.writeBoolean(reported);
		dos.writeByte(reasons.length);
		for (int i = 0; i < reasons.length; i++)
		{
			dos.writeInt(addressees[i]);
			dos.writeUTF(reasons[i]);
		}
	}


	public final void read(DataInputStream dis) throws IOException
	{
		type = StatusType.fromStream(dis);
		subject = new PlayerIdentifier(dis);
		reported = dis.readBoolean();
		int n = dis.readByte();
		addressees = new int[n];
		reasons = new String[n];
		for (int i = 0; i < n; i++)
		{
			addressees[i] = dis.readInt();
			reasons[i] = dis.readUTF();
		}
	}


	public final String toString()
	{
		return "StatusEvent " + type + " player " + subject.getPlayerId() + " " + getReasons();
	}
}
