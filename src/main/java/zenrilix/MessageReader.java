/*
 * Decodes message payloads from a DataInputStream for EventProcessor.dispatch(). Most methods
 * construct an empty object, let its read(in) fill it from the stream and return it, while
 * readLong and readShort read primitives directly. The non-final methods (readMessage, readStatus,
 * readWidget, readPayload, readLocation) can be overridden in a subclass returned by
 * createReader(), while the final ones keep their decoding fixed. An IOException from the stream
 * propagates to the caller.
 */
package zenrilix;

import common.AccountStatus;
import common.GameInfo;
import common.IntPair;
import common.LobbyInfo;
import net.soltetix.GameStateInfo;
import common.PlayerList;
import common.RoomList;
import common.ServerInfo;
import common.SessionInfo;
import common.TableTheme;
import common.TextValue;
import common.WaitingEntry;

import app.tour.info.RebuyInfo;

import java.io.DataInputStream;
import java.io.IOException;

public class MessageReader
{
	/**
	 * Delegates to readMessage(), so overriding readMessage() changes both this method and
	 * readEnvelope().
	 */
	public final RebuyInfo read(DataInputStream in) throws IOException
	{
		return readMessage(in);
	}
	
	public RebuyInfo readMessage(DataInputStream in) throws IOException
	{
		RebuyInfo ret = new RebuyInfo();
		ret.read(in);
		return ret;
	}
	
	public final SessionInfo readEnvelope(DataInputStream in) throws IOException
	{
		// Order matters: the RebuyInfo is read first, then the same stream goes to SessionInfo's
		// constructor, which continues from where that read stopped.
		return new SessionInfo(readMessage(in), in);
	}
	
	public GameInfo readStatus(DataInputStream in) throws IOException
	{
		GameInfo message = new GameInfo();
		message.read(in);
		return message;
	}
	
	public final AccountStatus readAddress(DataInputStream in) throws IOException
	{
		AccountStatus message = new AccountStatus();
		message.read(in);
		return message;
	}
	
	public final ServerInfo readSession(DataInputStream in) throws IOException
	{
		ServerInfo message = new ServerInfo();
		message.read(in);
		return message;
	}
	
	public final IntPair readVector(DataInputStream in) throws IOException
	{
		IntPair value = new IntPair();
		value.read(in);
		return value;
	}
	
	public final long readLong(DataInputStream in) throws IOException
	{
		return in.readLong();
	}
	
	public final int readShort(DataInputStream in) throws IOException
	{
		// The short is sign-extended to int, so results range from -32768 to 32767.
		return in.readShort();
	}
	
	public LobbyInfo readWidget(DataInputStream in) throws IOException
	{
		LobbyInfo message = new LobbyInfo();
		message.read(in);
		return message;
	}
	
	public GameStateInfo readPayload(DataInputStream in) throws IOException
	{
		GameStateInfo message = new GameStateInfo();
		message.read(in);
		return message;
	}
	
	public final WaitingEntry readAudio(DataInputStream in) throws IOException
	{
		WaitingEntry message = new WaitingEntry();
		message.read(in);
		return message;
	}
	
	public PlayerList readLocation(DataInputStream in) throws IOException
	{
		PlayerList message = new PlayerList();
		message.read(in);
		return message;
	}
	
	public final RoomList readFile(DataInputStream in) throws IOException
	{
		RoomList message = new RoomList();
		message.read(in);
		return message;
	}
	
	public final TextValue readJoin(DataInputStream in) throws IOException
	{
		TextValue message = new TextValue();
		message.read(in);
		return message;
	}
	
	public final TableTheme readMedia(DataInputStream in) throws IOException
	{
		TableTheme message = new TableTheme();
		message.read(in);
		return message;
	}
}
