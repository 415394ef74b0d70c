/*
 * Carries one tournament lobby entry across a stream, with write and read handling the same
 * sixteen fields in the same order, so a written record reads back field for field. Identity is
 * the lobby id alone. equals and hashCode both use only it, so two entries with equal ids but
 * different names count as equal in sets and maps.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class SingleTournamentLobbyInfo implements Streamable{
	/**
	 * These defaults give a fresh instance non-null strings, so write works before any read;
	 * writeUTF would throw NullPointerException on a null string.
	 */
	private int lobbyId = -1;
	private String name = "";
	private String host = "";
	private String location = "";
	private String schedule = "";
	private String notes = "";
	private String currency = "";
	private String password = "";
	private String tag = "";
	private byte phase = -1;
	private byte flagA = 0;
	private byte flagB = 0;
	private byte flagC = 0;
	private int limit = -1;
	private int count = 0;
	private int rank = 0; 
	
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SingleTournamentLobbyInfo)) {
			return false;
		}
		SingleTournamentLobbyInfo other = (SingleTournamentLobbyInfo) obj;

		if (lobbyId !=other.lobbyId ) {
			return false;
		}
			
		return true;
	}
	
	/**
	 * Returning the id keeps hashCode consistent with equals, which compares only the id.
	 */
	public final int hashCode(){
		return lobbyId;
	}
			
	/* (non-Javadoc)
	 * @see net.talvora.Streamable#write(java.io.DataOutputStream)
	 */
	public final void write(DataOutputStream out) throws IOException {
		// Each writeUTF sends a two-byte length and then the encoded text. A record with every
		// string empty therefore takes 4 + 8*2 + 4 + 12 = 36 bytes.
		out.writeInt(lobbyId);
		out.writeUTF(name);
		out.writeUTF(host);
		out.writeUTF(location);
		out.writeUTF(schedule);
		out.writeUTF(notes);
		out.writeUTF(currency);
		out.writeUTF(password);
		out.writeUTF(tag);
		out.writeByte(phase);
		out.writeByte(flagA);
		out.writeByte(flagB);
		out.writeByte(flagC);
		out.writeInt(limit);
		out.writeInt(count);
		out.writeInt(rank);
		
	}
	/* (non-Javadoc)
	 * @see net.talvora.Streamable#read(java.io.DataInputStream)
	 */
	public final void read(DataInputStream in) throws IOException {
		// This order must match write exactly, since moving one field shifts every later read.
		lobbyId = in.readInt();
		name = in.readUTF();
		host = in.readUTF();
		location = in.readUTF();
		schedule = in.readUTF();
		notes = in.readUTF();
		currency = in.readUTF();
		password = in.readUTF();
		tag = in.readUTF();
		phase = in.readByte();
		flagA = in.readByte();
		flagB = in.readByte();
		flagC = in.readByte();
		limit = in.readInt();
		count = in.readInt();
		rank = in.readInt();
				
	}
	
	public final String toString()
	{
			String SEPARATOR = " | ";
			StringBuffer sb = new StringBuffer();
			
			sb.append("SingleTournamentLobbyInfo: ");

			sb.append(lobbyId);
			sb.append(SEPARATOR);
			sb.append(name);
			sb.append(SEPARATOR);
			sb.append(host);
			sb.append(SEPARATOR);
			sb.append(location);
			sb.append(SEPARATOR);
			sb.append(schedule);
			sb.append(SEPARATOR);
			sb.append(notes);
			sb.append(SEPARATOR);
			sb.append(currency);
			sb.append(SEPARATOR);
			sb.append(password);
			sb.append(SEPARATOR);
			sb.append(tag);
			sb.append(SEPARATOR);
			sb.append(phase);
			sb.append(SEPARATOR);
			sb.append(flagA);
			sb.append(SEPARATOR);
			sb.append(flagB);
			sb.append(SEPARATOR);
	
			return sb.toString();

	}
}
