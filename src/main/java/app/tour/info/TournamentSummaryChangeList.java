/*
 * Decodes a batch of tournament summary changes: a two-byte change list id, then new summaries,
 * updates and deleted ids, each section prefixed by a two-byte count. The no-argument constructor
 * starts with empty arrays, while the stream constructor fills them through read; write always
 * throws.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TournamentSummaryChangeList implements Streamable {
	
	private TournamentSummary[] newSummaries;
	private TournamentSummaryUpdate[] updatedSummaries;
	private int[] deletedIds;
	private short changeListId;

	
	public TournamentSummaryChangeList() {
		newSummaries = new TournamentSummary[0];
		updatedSummaries = new TournamentSummaryUpdate[0];
		deletedIds = new int[0];
	}
	
	/**
	 * Any exception, including a negative count rejected by array creation, is caught and printed.
	 * Arrays not reached before the failure stay null.
	 */
	public TournamentSummaryChangeList(DataInputStream in) {
		try {
			read(in);
		} catch (Exception e) {
			System.err.println("Couldn't create TourSummarChangeList.");
		}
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
		setChangeListId(in.readShort());			
		// Counts come from readShort, so they are at most 32767, and a negative value makes array
		// creation throw NegativeArraySizeException.
		newSummaries = new TournamentSummary[in.readShort()];
		for (int i = 0; i < newSummaries.length; i++)
			newSummaries[i] = new TournamentSummary(in);
		
		updatedSummaries = new TournamentSummaryUpdate[in.readShort()];
		for (int i = 0; i < updatedSummaries.length; i++)
			updatedSummaries[i] = new TournamentSummaryUpdate(in);
		
		// Deleted ids are plain ints, so a section with a count of 2 takes 2 + 2*4 = 10 bytes.
		deletedIds = new int[in.readShort()];
		for (int i = 0; i < deletedIds.length; i++)
			deletedIds[i] = in.readInt();
	}
	
	/**
	 * @return Returns the deletedIds.
	 */
	public final int[] getDeletedIds() {
		return deletedIds;
	}
	/**
	 * @return Returns the newSummaries.
	 */
	public final TournamentSummary[] getNewSummaries() {
		return newSummaries;
	}
	/**
	 * @return Returns the updatedSummaries.
	 */
	public final TournamentSummaryUpdate[] getUpdatedSummaries() {
		return updatedSummaries;
	}
	
	public final short getChangeListId() {
		return changeListId;
	}

	/**
	 * read calls this setter first, so the id is set before any summary is decoded.
	 */
	public final void setChangeListId(short changeListId) {
		this.changeListId = changeListId;
	}

	public final String toString() {
		return new StringBuffer()
				.append("TourSummaryChangeList #")
				.append(changeListId)
				.append(" [")
				.append("New: ")
				.append(getNewSummaries())
				.append(" Updated: ")
				.append(getUpdatedSummaries())
				.append(" Deleted: ")
				.append(getDeletedIds())
				.append("]").toString();
	}
}
