/*
 * Carries a player's request to join a tournament table over a stream. Both write and read handle
 * five fields in the order player, tournament, table, reply, token. The value constructor leaves
 * reply at zero.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TournamentJoinRequest implements Streamable {
	private int playerId;
	private int tournamentId;
	private int table = 0;
	private byte reply = 0;
	private String token;
	
	public TournamentJoinRequest(int playerId, int tournamentId, int table, String token) {
		this.playerId = playerId;
		this.tournamentId = tournamentId;
		this.table = table;
		this.token = token;
	}
	
	/**
	 * An IOException is rethrown as an unchecked RuntimeException whose message includes the
	 * cause's text, so callers need no checked handling.
	 */
	public TournamentJoinRequest(DataInputStream in) {
		try {
			read(in);
		} catch(IOException e) {
			throw new RuntimeException(new StringBuffer()
					.append("Unable to read TournamentJoiRequest.")
					.append(e)
					.toString());
		}
	}	
	
	/**
	 * @return Returns the tournamentId.
	 */
	public final int getTournamentId() {
		return tournamentId;
	}
	
	public final byte getReply() {
		return reply;
	}
	
	/**
	 * The token must be non-null, since writeUTF throws NullPointerException on null. With an
	 * empty token, the record is 4 + 4 + 4 + 1 + 2 = 15 bytes.
	 */
	public final void write(DataOutputStream out) throws IOException {
		out.writeInt(playerId);
		out.writeInt(tournamentId);
		out.writeInt(table);
		out.writeByte(reply);
		out.writeUTF(token);
	}

	public final void read(DataInputStream in) throws IOException {
		playerId = in.readInt();
		tournamentId = in.readInt();
		table = in.readInt();
		reply = in.readByte();
		token = in.readUTF();
	}
	
	public final String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("-TournamentJoinRequest - ");
		sb.append("player: ");
		sb.append(playerId);
		sb.append(", ");
		sb.append("tournament: ");
		sb.append(tournamentId);
		sb.append(", ");
		sb.append("table: ");
		sb.append(table);
		sb.append(", ");
		sb.append("reply: ");
		sb.append(reply);
		sb.append(" - ");
		return sb.toString();
	}

}
