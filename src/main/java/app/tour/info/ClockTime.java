/*
 * Holds a server time converted to local clock terms, plus a sequence number, both decoded from
 * two longs. Writing is not supported.
 */
package app.tour.info;

import timing.TourClock;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class ClockTime implements Streamable {
    private long serverStamp;
    private long sequence;

    public ClockTime(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            System.err.println("Couldn't create ");
        }
    }
    
    public final long getTime() {
        // Returns the time remaining until the stamp. With a delta of 5000 read when now is 1000,
        // serverStamp is 6000, so when now is 4000 this returns 2000.
        return serverStamp - TourClock.now();
    }

    public final long getSequence() {
        return sequence;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Write not supported.");
    }

    public final void read(DataInputStream in) throws IOException {
        // The stream carries a delta that is turned into a local time stamp.
        long delta = in.readLong();
        serverStamp = TourClock.now() + delta;
        sequence = in.readLong();
    }
}
