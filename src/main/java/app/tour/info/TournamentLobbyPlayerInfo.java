/*
 * Decodes one tournament-lobby player from a binary stream as an int id, a modified-UTF name and a
 * status byte. The constructor reads it at once, and write always throws, so instances are only
 * read.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TournamentLobbyPlayerInfo implements Streamable{

	
	private int playerId;
	private String playerName;
	/**
	 * isReady tests only bit 0, so a byte of 3 reads as ready and 2 as not ready.
	 */
	private byte ready;

	
	public TournamentLobbyPlayerInfo(DataInputStream in) {
		try {
			read(in);
		} catch (Exception e){
			// A failed read is only logged, so fields read before the failure keep their values
			// and the rest stay 0 or null.
			System.err.println("Couldn't create TourLobbyPlayerInfo.");
		}
	}
	
	/**
	 * @return Returns the playerId.
	 */
	public final int getPlayerId() {
		return playerId;
	}
	/**
	 * @return Returns the playerName.
	 */
	public final String getPlayerName() {
		return playerName;
	}
	/**
	 * @return Whether the ready bit (bit 1) is set.
	 */
	public final boolean isReady() {
		return (ready & 1) != 0 ? true:false;
	}
	
	/* (non-Javadoc)
	 * @see net.talvora.Streamable#write(java.io.DataOutputStream)
	 */
	public final void write(DataOutputStream out) {
		throw new RuntimeException("Not supported.");
		
	}
	/* (non-Javadoc)
	 * @see net.talvora.Streamable#read(java.io.DataInputStream)
	 */
	public final void read(DataInputStream in) throws IOException {
		// The fields must be read in this order and with these widths to match the stream layout.
		playerId = in.readInt();
		playerName = in.readUTF();
		ready = in.readByte();
		
	}

}
