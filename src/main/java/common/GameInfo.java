/*
 * One lobby table row is streamed field by field. write and read visit the twelve fields in the
 * same order and widths: int id, two UTF strings, three bytes, a short currency, two long stakes,
 * then player count, maximum and flags. Any new field must go into both methods at the same place.
 * The flags byte packs independent bits, which the flag getters test. QueuedMessage builds an
 * empty one and then calls read.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * One table of the lobby's table list: its id and name, the key of its
 * connection, the lobby category, game variant and limit type, currency,
 * stakes, the seats taken and available, and its private/turbo/adaptive
 * flags.
 */
public class GameInfo implements Streamable
{
	/** Flag bits. */
	public static final byte PRIVATE = 1;
	/**
	 * Each flag owns its own bit (1, 2, 4), so they combine by OR; flags 5 means private and
	 * adaptive but not turbo.
	 */
	public static final byte TURBO = 2;
	public static final byte ADAPTIVE = 4;

	private int tableId;
	private String name;
	private String tableKey;
	private byte category;
	private byte gameVariant;
	private byte limitType;
	private short currencyId;
	private long stakeLow;
	private long stakeHigh;
	private byte playerCount;
	private byte maxPlayers;
	private byte flags;


	/**
	 * Leaves name and tableKey null, so the instance must be filled by read before write; writeUTF
	 * fails on a null string.
	 */
	public GameInfo()
	{
	}


	public GameInfo(int tableId, String name, String tableKey, byte category, byte gameVariant, byte limitType,
		short currencyId, long stakeLow, long stakeHigh, byte playerCount, byte maxPlayers, byte flags)
	{
		this.tableId = tableId;
		this.name = name;
		this.tableKey = tableKey;
		this.category = category;
		this.gameVariant = gameVariant;
		this.limitType = limitType;
		this.currencyId = currencyId;
		this.stakeLow = stakeLow;
		this.stakeHigh = stakeHigh;
		this.playerCount = playerCount;
		this.maxPlayers = maxPlayers;
		this.flags = flags;
	}


	public final int getTableId()
	{
		return tableId;
	}


	public final String getName()
	{
		return name;
	}


	public final String getTableKey()
	{
		return tableKey;
	}


	public final byte getCategory()
	{
		return category;
	}


	public final byte getGameVariant()
	{
		return gameVariant;
	}


	public final byte getLimitType()
	{
		return limitType;
	}


	public final short getCurrencyId()
	{
		return currencyId;
	}


	public final long getStakeLow()
	{
		return stakeLow;
	}


	public final long getStakeHigh()
	{
		return stakeHigh;
	}


	public final int getPlayerCount()
	{
		return playerCount;
	}


	public final int getMaxPlayers()
	{
		return maxPlayers;
	}


	/** Seven card stud (variant 3), a game with no flop: its statistics count the players who see the fourth street. */
	public final boolean isTournamentStyle()
	{
		return gameVariant == 3;
	}


	/** Seven card stud hi/lo (variant 4). */
	public final boolean isSitAndGo()
	{
		return gameVariant == 4;
	}


	public final boolean isPrivate()
	{
		// Masks out the one bit and ignores the others, so flags 3 gives 3 & 1 = 1 and returns
		// true.
		return (flags & PRIVATE) != 0;
	}


	public final boolean isTurbo()
	{
		return (flags & TURBO) != 0;
	}


	public final boolean isAdaptive()
	{
		return (flags & ADAPTIVE) != 0;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeInt(tableId);
		// writeUTF adds a two-byte length before the text, and read's readUTF depends on it.
		dos.writeUTF(name);
		dos.writeUTF(tableKey);
		dos.writeByte(category);
		dos.writeByte(gameVariant);
		dos.writeByte(limitType);
		dos.writeShort(currencyId);
		dos.writeLong(stakeLow);
		dos.writeLong(stakeHigh);
		dos.writeByte(playerCount);
		dos.writeByte(maxPlayers);
		dos.writeByte(flags);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		tableId = dis.readInt();
		name = dis.readUTF();
		tableKey = dis.readUTF();
		category = dis.readByte();
		gameVariant = dis.readByte();
		limitType = dis.readByte();
		currencyId = dis.readShort();
		stakeLow = dis.readLong();
		stakeHigh = dis.readLong();
		playerCount = dis.readByte();
		maxPlayers = dis.readByte();
		flags = dis.readByte();
	}


	public final String toString()
	{
		// Table 7 named "Oak" with key "k", stakes 50/100 and 3 of 6 seated prints "GameInfo 7 Oak
		// [k] 50/100 3/6".
		return "GameInfo " + tableId + " " + name + " [" + tableKey + "] " + stakeLow + "/" + stakeHigh + " "
			+ playerCount + "/" + maxPlayers;
	}
}
