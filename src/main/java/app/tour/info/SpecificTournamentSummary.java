/*
 * Pairs a tournament summary with its break settings, decoding both in turn from one stream; write
 * always throws.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class SpecificTournamentSummary implements Streamable{

	private TournamentSummary summary;
	private BreakInfo breakInfo;

	public SpecificTournamentSummary(){}

	/**
	 * Any failure is caught and printed, and fields not yet read stay null.
	 */
	public SpecificTournamentSummary(DataInputStream in) {
		try {
			read(in);
		} catch (Exception e){
			System.err.println("Couldn't read SpecificTourSummary.");
		}
	}

	
	/**
	 * @return Returns the breakInfo.
	 * @see BreakInfo
	 */
	public final BreakInfo getBreakInfo() {
		return breakInfo;
	}

	/**
	 * @return Returns the summary.
	 */
	public final TournamentSummary getSummary() {
		return summary;
	}

	public final void write(DataOutputStream out) {
		throw new RuntimeException("Not supported");
	}
	
	public final void read(DataInputStream in) throws IOException {
		// The summary is read first so that the stream is left at the start of the break data.
		summary = new TournamentSummary(in);
		breakInfo = new BreakInfo(in);
	}
}
