package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TournamentSummaryUpdate implements Streamable{
	
	private int id;
	private int flags;
	private byte kind;
	private int value1;
	private int value2;
	private TourStackInfo detail;
	private long timestamp;
	private int extra;
	private byte status;
	
	public TournamentSummaryUpdate() {}
	
	public TournamentSummaryUpdate(DataInputStream in) {
		try {
			read(in);
		} catch (Exception e){
			System.out.println("Couldn't create TourSummaryUpdate.");
		}
	}
	
	/**
	 * Id of an entity that relates to this update.
	 */
	public final int getId() {
		return id;
	}
	/**
	 * @return How this message should be interpreted.
	 */
	public final byte getKind() {
		return kind;
	}
	/**
	 * First update value. Depends on operation kind
	 */
	public final int getValue1() {
		return value1;
	}
	/**
	 * Second update value. Depends on operation kind
	 */
	public final int getValue2() {
		return value2;
	}
	/**
	 * Detail information of this update.
	 */
	public final TourStackInfo getDetail() {
		return detail;
	}
	/**
	 * @return When this update happened.
	 */
	public final long getTimestamp() {
		return timestamp;
	}
	/**
	 * @return Status of the message
	 */
	public final byte getStatus() {
		return status;
	}
	
	/**
	 * @return Extra value, only read when flag bit 2 is set.
	 */
	public final long getExtra() {
		return extra;
	}
	
	/* (non-Javadoc)
	 * @see net.talvora.Streamable#write(java.io.DataOutputStream)
	 */
	public final void write(DataOutputStream out) {
		throw new RuntimeException("Write not supported.");
	}

	/* (non-Javadoc)
	 * @see net.talvora.Streamable#read(java.io.DataInputStream)
	 */
	public final void read(DataInputStream in) throws IOException {
		id = in.readInt();
		flags = in.readInt();
		kind = in.readByte();
		value1 = in.readInt();
		value2 = in.readInt();
		detail = new TourStackInfo(in);
		timestamp = in.readLong();
		if((flags & 2) != 0)
			extra = in.readInt();
		status = in.readByte();
	}	
}
