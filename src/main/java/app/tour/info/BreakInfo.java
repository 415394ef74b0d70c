/*
 * Holds break settings decoded from a stream. read fills all six fields in a fixed order, and
 * write always throws, so instances come only from the stream constructor or the empty default.
 */
package app.tour.info;

import common.MoneyInfo;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class BreakInfo implements Streamable {
	private MoneyInfo startChips;
	private MoneyInfo endChips;
	private byte step;
	private int roundsBetween;
	private MoneyInfo reserve;
	private int interval;
	
	public BreakInfo() {}
	
	public BreakInfo(DataInputStream in) throws IOException {
		read(in);
	}
	
	/**
	 * @return Returns the endChips.
	 */
	public final MoneyInfo getEndChips() {
		return endChips;
	}
	/**
	 * @return Returns the interval.
	 */
	public final int getInterval() {
		return interval;
	}
	
	public final MoneyInfo getStartChips() {
		return startChips;
	}
	/**
	 * @return Returns the roundsBetween.
	 */
	public final int getRoundsBetween() {
		return roundsBetween;
	}
	
	
	
	/**
	 * @return Returns the step.
	 */
	public final byte getStep() {
		return step;
	}

	/* (non-Javadoc)
	 * @see net.talvora.Streamable#write(java.io.DataOutputStream)
	 */
	public final void write(DataOutputStream out) {
		throw new RuntimeException("Not supported");
	}

	/* (non-Javadoc)
	 * @see net.talvora.Streamable#read(java.io.DataInputStream)
	 */
	public final void read(DataInputStream in) throws IOException {
		// The fields must be read in exactly this order, because each MoneyInfo and each primitive
		// consumes its own bytes from the shared stream. Reading reserve advances the position so
		// that interval is taken from the right bytes.
		startChips = new MoneyInfo(in);
		endChips = new  MoneyInfo(in);
		step = in.readByte();
		roundsBetween = in.readInt();
		reserve = new MoneyInfo(in);
		interval = in.readInt();

	}
}
