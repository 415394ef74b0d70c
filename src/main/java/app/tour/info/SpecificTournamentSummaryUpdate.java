/*
 * Reads a summary update followed by break settings from the same stream; write always throws.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class SpecificTournamentSummaryUpdate implements Streamable { 
	private TournamentSummaryUpdate update;
	private BreakInfo breakInfo;
	
	public SpecificTournamentSummaryUpdate(){}
	
	/**
	 * Errors are caught and printed, so the caller gets an object whose unread fields stay null.
	 */
	public SpecificTournamentSummaryUpdate(DataInputStream in) {
		try {
			read(in);
		} catch(Exception e) {
			System.err.println("Couldn't read object SpecifcTourSummaryUpdate.");
		}
	}
	
	public final void write(DataOutputStream out) {
		throw new RuntimeException("Not supported");
	}
	
	public final void read(DataInputStream in) throws IOException {
		// Order matters here, because the break data follows the update in the stream.
		update = new TournamentSummaryUpdate(in);
		breakInfo = new BreakInfo(in);
	}
	
	/**
	 * @return Returns the breakInfo.
	 * @see BreakInfo
	 */
	public final BreakInfo getBreakInfo() {
		return breakInfo;
	}
	/**
	 * @return Returns the update.
	 */
	public final TournamentSummaryUpdate getUpdate() {
		return update;
	}
}
