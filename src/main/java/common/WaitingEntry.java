package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * A player at a table: a row of the table's player list in the lobby, and
 * the player's details at the table. The key is the player's name; value
 * and group are the row's live figures that {@link PingInfo} updates.
 */
public class WaitingEntry implements Streamable
{
	private int id;
	private String key;
	private String location;
	private long balance;
	private int value;
	private int group;
	private byte level;
	private byte avatar;


	public WaitingEntry()
	{
	}


	public WaitingEntry(int id, String key, String location, long balance, int value, int group, byte level, byte avatar)
	{
		this.id = id;
		this.key = key;
		this.location = location;
		this.balance = balance;
		this.value = value;
		this.group = group;
		this.level = level;
		this.avatar = avatar;
	}


	public final int getId()
	{
		return id;
	}


	public final String getKey()
	{
		return key;
	}


	public final String getLocation()
	{
		return location;
	}


	/** The player's money: at the table once seated, else in the account. */
	public final long getBalance()
	{
		return balance;
	}


	public final int getValue()
	{
		return value;
	}


	public final void setValue(int value)
	{
		this.value = value;
	}


	public final int getGroup()
	{
		return group;
	}


	public final void setGroup(int group)
	{
		this.group = group;
	}


	public final byte getLevel()
	{
		return level;
	}


	public final byte getAvatar()
	{
		return avatar;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeInt(id);
		dos.writeUTF(key);
		dos.writeUTF(location);
		dos.writeLong(balance);
		dos.writeInt(value);
		dos.writeInt(group);
		dos.writeByte(level);
		dos.writeByte(avatar);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		id = dis.readInt();
		key = dis.readUTF();
		location = dis.readUTF();
		balance = dis.readLong();
		value = dis.readInt();
		group = dis.readInt();
		level = dis.readByte();
		avatar = dis.readByte();
	}


	public final String toString()
	{
		return key + " (" + id + ", " + location + ") " + balance + " " + value + "/" + group;
	}
}
