package common;

import app.tour.info.TournamentSummary;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * A change in a VIP player's whereabouts, as the VIP list carries them (items of an InfoVector): the player (id -1
 * when none) and name, the action (0 the player logged out), whether he joined or left, and the table (a lobby table
 * row, common.GameInfo) or tournament (its summary) he joined or left, if any.
 * <p>
 * Written as: int player id, UTF name, byte action, boolean joined, byte what follows (0 nothing, 1 a table row, 2 a
 * tournament summary), then the table row or tournament summary.
 */
public class QueuedMessage implements Streamable
{
	private static final byte NOTHING = 0;
	private static final byte TABLE = 1;
	private static final byte TOURNAMENT = 2;

	private int playerId = -1;
	private String playerName = "";
	private byte action;
	private boolean add;
	private Streamable payload;

	public QueuedMessage()
	{
	}

	/**
	 * @param payload a common.GameInfo, a TournamentSummary or null
	 */
	public QueuedMessage(int playerId, String playerName, byte action, boolean add, Streamable payload)
	{
		this.playerId = playerId;
		this.playerName = playerName;
		this.action = action;
		this.add = add;
		this.payload = payload;
	}

	public final int getPlayerId()
	{
		return playerId;
	}

	public final String getPlayerName()
	{
		return playerName;
	}

	/** @return 0 when the player logged out */
	public final byte getAction()
	{
		return action;
	}

	/** @return true when the player joined the table or tournament, false when he left it */
	public final boolean isAdd()
	{
		return add;
	}

	/** @return the table (common.GameInfo) or tournament (TournamentSummary), null when none */
	public final Object getPayload()
	{
		return payload;
	}

	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeInt(playerId);
		dos.writeUTF(playerName);
		dos.writeByte(action);
		dos.writeBoolean(add);
		dos.writeByte(payload instanceof GameInfo ? TABLE : payload instanceof TournamentSummary ? TOURNAMENT : NOTHING);
		if (payload != null)
		{
			payload.write(dos);
		}
	}

	public final void read(DataInputStream dis) throws IOException
	{
		playerId = dis.readInt();
		playerName = dis.readUTF();
		action = dis.readByte();
		add = dis.readBoolean();
		byte kind = dis.readByte();
		if (kind == TABLE)
		{
			GameInfo table = new GameInfo();
			table.read(dis);
			payload = table;
		}
		else if (kind == TOURNAMENT)
		{
			payload = new TournamentSummary(dis);
		}
		else
		{
			payload = null;
		}
	}

	public final String toString()
	{
		return "QueuedMessage[" + playerId + " " + playerName + " action " + action + (add ? " joined " : " left ")
			+ payload + "]";
	}
}
