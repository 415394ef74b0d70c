/*
 * Decodes a rebuy notice made of an expiry long, a cancelled flag and a rebuy number. If reading
 * fails, the constructor only logs, which leaves the fields at zero and false.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TournamentRebuyNotification implements Streamable {
	private long expiry;
	private boolean cancelled;               
	private int rebuyNumber;
	
	public TournamentRebuyNotification(DataInputStream in) {
		try {
			read(in);
		} catch (IOException e) {
			System.err.println("Couldn't create TournamentRebuyNotification.");
		}
	}
	
    public final long getExpiry() {
        return expiry;
    }

    public final boolean isCancelled() {
    	return cancelled;
    }

    public final int getRebuyNumber() {
    	return rebuyNumber;
    }

    public final boolean isInvalid() {
    	// Both conditions are required: expiry -1 with cancelled true is invalid, while expiry -1
    	// with cancelled false is not.
    	return (expiry < 0 && cancelled);
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Write not supported.");
    }

    public final void read(DataInputStream in) throws IOException {
        expiry = in.readLong();
        cancelled = in.readBoolean();
        rebuyNumber = in.readInt();
    }
}
