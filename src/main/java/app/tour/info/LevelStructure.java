/*
 * Describes a level's timing as read from a stream: a long duration, a hands count and an adaptive
 * flag. read decodes them, toString renders them as multi-line text, and write always throws.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class LevelStructure implements Streamable {
	
	private long duration;
	private int handsPerLevel;
	private boolean adaptive;
	
	public LevelStructure() {}

	public LevelStructure(DataInputStream in) throws IOException {
		read(in);
	}
	
	/**
	 * @return Returns the duration.
	 */
	public final long getDuration() {
		return duration;
	}

	/**
	 * @return Returns the adaptive.
	 */
	public final boolean isAdaptive() {
		return adaptive;
	}
	
	/**
	 * @return Returns the handsPerLevel.
	 */
	public final int getHandsPerLevel() {
		return handsPerLevel;
	}
	
	

	public final String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("LevelStructure [ \n");
		sb.append("Duration: ");
		sb.append(getDuration());
		sb.append("\n");
		sb.append("Hands per level: ");
		sb.append(getHandsPerLevel());
		sb.append("\n");
		sb.append("Is Adaptive: ");
		sb.append(isAdaptive());
		sb.append("\n");
		sb.append("]\n");
		return sb.toString();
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
		duration = in.readLong();
		// The count arrives as a two-byte short and is sign-extended into the int, so it ranges
		// from -32768 to 32767. The whole level record is 8 + 2 + 1 = 11 bytes.
		handsPerLevel = in.readShort();
		adaptive = in.readBoolean();
	}
}
