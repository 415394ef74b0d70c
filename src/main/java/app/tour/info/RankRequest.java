/*
 * A request for a range of ranks. It is serialized as the from rank, the to rank, a type byte, a
 * count and a limit, in that order.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class RankRequest implements Streamable {
	
	private int fromRank;
	private int toRank;
	
	private byte rankType;
	private int count;
	private int limit;
	
	/**
	 * Equality and hashCode look only at the rank range, so requests that differ only in type,
	 * count or limit are equal.
	 */
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RankRequest)) return false;
		RankRequest other = (RankRequest)o;
		if (fromRank != other.fromRank) return false;
		if (toRank != other.toRank) return false;
		return true;
	}
	
	public final int hashCode() {
		// For a from rank of 1 and a to rank of 10, the hash is 29 * 1 + 10 = 39.
		return 29 * fromRank + toRank;
	}
	
	public final void write(DataOutputStream out) throws IOException {
		out.writeInt(fromRank);
		out.writeInt(toRank);
		
		out.writeByte(rankType);
		out.writeInt(count);
		out.writeInt(limit);			
	}
	
	public final void read(DataInputStream in) throws IOException {
		fromRank = in.readInt();
		toRank = in.readInt();
		
		rankType = in.readByte();
		count = in.readInt();
		limit = in.readInt();
	}

	public final String toString() {
		StringBuffer b = new StringBuffer();
		String sep = ", ";
		b.append("RankRequest: ");
		b.append(fromRank);
		b.append(sep);
		b.append(toRank);
		b.append(sep);
		b.append(rankType);
		b.append(sep);
		b.append(count);
		b.append(sep);
		b.append(limit);
		return b.toString();
	}
	
}
