/*
 * Holds a tournament's global attributes and moves them over a stream. write emits seven ints,
 * five bytes and twelve strings in a fixed order, and read consumes them in that same order.
 * equals and hashCode rely on the id alone, and clone gives a field-by-field copy. toString lists
 * most fields, comma-separated, between dash markers.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * Global attributes of a tournament.
 *
 */
public class TournamentGlobalInfo implements Streamable, Cloneable {

	/**
	 * The trailing notes give each field's width on the wire, where var marks a writeUTF string
	 * with a two-byte length prefix.
	 */
	private int id;						// 4 B 
	private byte type;                  // 1 B
	private int version;                // 4 B
	
	private byte format;                // 1 B
	private String name;                // var
	
	private String shortName;           // var
	private String longName;            // var
	private String description;         // var
	private String rules;				// var
	
	private String notes;				// var
	private String ip;                  // var
	private byte mode;                  // 1 B
	private String email;               // var
	
	private String address;             // var
	private String website;             // var
	private int capacity;               // 4 B
	private int maxPlayers;             // 4 B
	
	private String owner;               // var
	private String category;			// var
	private byte visibility = 0;        // 1 B

	private byte priority;				// 1 B
	private int startHour;				// 4B
	private int endHour;				// 4B
	private int round;					// 4B
	
	
	
	/**
	 * Write internal fields to stream
	 */
	public final void write(DataOutputStream out) throws IOException {
		// Every string must be non-null, since writeUTF throws NullPointerException on null, and
		// each must encode to at most 65535 bytes or writeUTF throws UTFDataFormatException. With
		// all strings empty, a record is 28 + 5 + 12*2 = 57 bytes.
		out.writeInt(id);
		out.writeByte(type);
		out.writeInt(version);
		
		out.writeByte(format);
		
		out.writeUTF(name);
		
		out.writeUTF(shortName);
		out.writeUTF(longName);
		out.writeUTF(description);
		out.writeUTF(rules);
		out.writeUTF(notes);
		out.writeUTF(ip);
		out.writeByte(mode);
		out.writeUTF(email);
		out.writeUTF(address);
		out.writeUTF(website);
		out.writeInt(capacity);
		out.writeInt(maxPlayers);
		out.writeUTF(owner);
		out.writeUTF(category);
		out.writeByte(visibility);
		out.writeByte(priority);
		out.writeInt(startHour); 
		out.writeInt(endHour);
		out.writeInt(round);
	}
	
	
	/**
	 * Read external fields from stream
	 * @param in
	 * @throws IOException
	 */
	public final void read(DataInputStream in) throws IOException {
		
		// Fields are read in the same order write emits them. Field position is the only framing,
		// so adding a field means changing both methods together.
		id = in.readInt();
		type = in.readByte();
		version = in.readInt();
		
		format = in.readByte();
		
		name = in.readUTF();
		
		shortName = in.readUTF();
		longName = in.readUTF();
		
		description = in.readUTF();
		rules = in.readUTF();
		notes = in.readUTF();
		
		ip = in.readUTF();
		mode = in.readByte();
		email = in.readUTF();
		
		address = in.readUTF();
		website = in.readUTF();
		capacity = in.readInt();
		maxPlayers = in.readInt();
		
		owner = in.readUTF();
		category = in.readUTF(); 
		visibility = in.readByte();
		priority = in.readByte();
		startHour = in.readInt(); 
		endHour = in.readInt();
		round = in.readInt();
	}
	

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TournamentGlobalInfo)) {
			return false;
		}
		TournamentGlobalInfo other = (TournamentGlobalInfo) obj;

		// Only id is compared, so two infos with the same id but different names are equal;
		// hashCode returns the id to stay consistent with this.
		if (id != other.id) {
			return false;
		}
		
		return true;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public final int hashCode() {
		return id;
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("--- TournamentGlobalInfo: ");
		sb.append(id);
		sb.append(", ");
		sb.append(type);
		sb.append(", ");
		sb.append(version);
		
		sb.append(", ");
		sb.append(format);
		
		sb.append(", ");
		sb.append(name);
		
		sb.append(", ");
		sb.append(shortName);
		sb.append(", ");
		sb.append(longName);
		sb.append(", ");
		sb.append(description);
		sb.append(", ");
		sb.append(rules);
		sb.append(", ");
		sb.append(notes);
		
		sb.append(", ");
		sb.append(ip);
		sb.append(", ");
		sb.append(mode);
		sb.append(", ");
		sb.append(email);
		
		sb.append(", ");
		sb.append(address);
		sb.append(", ");
		sb.append(website);
		sb.append(", ");
		sb.append(capacity);
		sb.append(", ");
		sb.append(maxPlayers);
		
		sb.append(", ");
		sb.append(owner);
		sb.append(", ");
		sb.append(category);
		sb.append(", ");
		sb.append(priority);
		sb.append(", ");
		sb.append(startHour);
		sb.append(", ");
		sb.append(endHour);
		sb.append(", ");
		sb.append(round);		
		
		sb.append("----");

		return sb.toString();
	}
	
	public final Object clone() throws CloneNotSupportedException {
		// Object.clone copies each field. Strings are immutable, so the copy's fields can be
		// reassigned without affecting the original.
		return super.clone();
	}
}
