/*
 * Reads a tournament id followed by an array of ranked players from a stream. write always throws,
 * and the only constructor takes a stream.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TournamentList implements Streamable {
	private int id;
	RankedPlayerInfo[] entries;
	
	/**
	 * Read errors are printed rather than thrown, so entries may be null afterwards.
	 */
	public TournamentList(DataInputStream in) {
		try {
			read(in);
		} catch(Exception e) {
			System.err.println("Couldn't create object.");
		}
	}
	
	/**
	 * @return Returns the id.
	 */
	public final int getId() {
		return id;
	}
	/**
	 * @return Returns the entries.
	 */
	public final RankedPlayerInfo[] getEntries() {
		return entries;
	}

	public final void write(DataOutputStream out) {
		throw new RuntimeException("Not supported.");

	}

	public final void read(DataInputStream in) throws IOException {
		id = in.readInt();
		entries = RankedPlayerInfo.readArray(in);
	}

}
