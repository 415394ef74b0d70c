package app.table;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * A player at one of a tournament's tables, an item of the lists of a
 * tournament's tables: the player's id, name and chips.
 */
public class TourTablePlayerInfo implements Streamable
{
	private int playerId;
	private String name;
	private long chips;

	public TourTablePlayerInfo()
	{
	}

	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeInt(playerId);
		dos.writeUTF(name);
		dos.writeLong(chips);
	}

	public final void read(DataInputStream dis) throws IOException
	{
		playerId = dis.readInt();
		name = dis.readUTF();
		chips = dis.readLong();
	}

	public final String toString()
	{
		return name + " (" + playerId + ") " + chips;
	}
}
