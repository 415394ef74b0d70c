/*
 * Wraps a single tournament id sent as a four-byte int. write and read are symmetric, and read
 * overwrites the id set by the constructor.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TournamentIdReply implements Streamable {
	private int tourId;
	
	public TournamentIdReply(int tourId) {
		this.tourId = tourId;
	}
	public final void write(DataOutputStream out) throws IOException {
		out.writeInt(tourId);
	}

	public final void read(DataInputStream in) throws IOException {
		tourId = in.readInt();
	}
}
