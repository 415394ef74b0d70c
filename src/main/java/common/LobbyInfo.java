package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import net.talvora.Streamable;

/**
 * Information about a lobby.
 * <br>
 * Contains lists of players (current and waiting)
 * an id and a name.
 */
public class LobbyInfo implements Streamable
{
	/**
	 * Id.
	 */
	private int id;
	/**
	 * Players.
	 */
	private Vector players;
	/**
	 * Waiting list.
	 */
	private Vector waitingList;
	/**
	 * Name.
	 */
	private String name;

	public LobbyInfo()
	{
		id = 0;
		this.players = null;
		this.waitingList = null;
		this.name = "Name: "+id;
	}


	public LobbyInfo(int id, Vector players, Vector waitingList, String name)
	{
		this.id = id;
		this.players = players;
		this.waitingList = waitingList;
		this.name = name;
	}

	public final int getId()
	{
		return id;
	}


	public final Vector getPlayers()
	{
		return players;
	}


	public final Vector getWaitingList()
	{
		return waitingList;
	}


	public final String getName()
	{
		return name;
	}


	/**
	 * Reads a PlayerEntry from a DataInputStream.
	 * @param dis stream to read from.
	 * @return a Player entry
	 */
	protected final PlayerEntry readPlayer(DataInputStream dis)
		throws IOException
	{
		PlayerEntry playerEntry = new PlayerEntry();
		playerEntry.read(dis);
		return playerEntry;
	}


	/**
	 * Reads a WaitingEntry from a DataInputStream.
	 * @param dis stream to read from.
	 * @return a waiting entry
	 */
	protected final WaitingEntry readWaitingEntry(DataInputStream dis)
		throws IOException
	{
		WaitingEntry waitingEntry = new WaitingEntry();
		waitingEntry.read(dis);
		return waitingEntry;
	}


	/**
	 * Writes the lobbyinfo to an DataOutputStream.
	 * @param dos stream to write on.
	 */
	public void write(DataOutputStream dos)
		throws IOException
	{
		dos.writeInt(id);
		if (players == null)
		{
			dos.writeByte(0);
		}
		else
		{
			dos.writeByte((byte)players.size());
			for (int i = 0; i < players.size(); i++)
			{
				((WaitingEntry)players.elementAt(i)).write(dos);
			}
		}

		if (waitingList == null)
		{
			dos.writeByte(0);
		}
		else
		{
			dos.writeByte((byte)waitingList.size());

			for (int i = 0; i < waitingList.size(); i++)
			{
				((PlayerEntry)waitingList.elementAt(i)).write(dos);
			}
		}
		dos.writeUTF(name);
	}


	/**
	 * Reads an object of type LobbyInfo from a DataInputStream.
	 * @param dis stream to read from.
	 */
	public void read(DataInputStream dis) throws IOException
	{
		int size;

		id = dis.readInt();

		size = dis.readByte();

		if (size < 0)
		{
			throw new IOException("Invalid data");
		}

		players = new Vector();
		for (int i = 0; i < size; i++)
		{
			players.addElement(readWaitingEntry(dis));
		}

		size = dis.readByte();

		if (size < 0)
		{
			throw new IOException("Invalid data");
		}
		waitingList = new Vector();
		for (int i = 0; i < size; i++)
		{
			waitingList.addElement(readPlayer(dis));
		}

		name = dis.readUTF();
	}


	/**
	 * Returns a representation of this object as a string.
	 * @return string representation of the object.
	 */
	public String toString()
	{
		String mess = "LobbyInfo\n"
			+ "Id: " + this.id + "\n"
			+ " PlayerList";

		for (int i = 0; i < players.size(); i++)
		{
			mess += players.elementAt(i).toString()
				+ "\n";
		}
		mess += " WaitingList \n";
		for (int i = 0; i < waitingList.size(); i++)
		{
			mess += waitingList.elementAt(i).toString()
				+ "\n";
		}

		mess += " Name:"+name;

		return mess;

	}
}
