/*
 * Holds three tournament figures decoded from an input stream: a main event id, a player count and
 * a duration. The stream constructor fills them through read, while the no-argument constructor
 * leaves each at -1 until read runs. write always throws, so objects of this class are only ever
 * built from incoming data, and toString gives a multi-line summary of the three values.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class FlightInfo implements Streamable {

    private int playersCount;
    private int mainEventId;
    private long duration;

    public FlightInfo() {
        playersCount = -1;
        mainEventId = -1;
        duration = -1;
    }

    public FlightInfo(DataInputStream in) throws IOException {
        read(in);
    }

    public final int getPlayersCount() {
        return playersCount;
    }

    public final int getMainEventId() {
        return mainEventId;
    }

    public final long getDuration() {
        return duration;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Write not supported.");
    }

    /**
     * The wire order is main event id, then player count (both int), then duration (long), 16
     * bytes in all. Because the first two are both ints, swapping these reads would not fail; it
     * would quietly exchange the two values.
     */
    public final void read(DataInputStream in) throws IOException {
        mainEventId = in.readInt();
        playersCount = in.readInt();
        duration = in.readLong();
    }

    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("FlightInfo [ \n");
        buffer.append("Main event id: ");
        buffer.append(mainEventId);
        buffer.append("\n");
        buffer.append("Players in main event: ");
        buffer.append(playersCount);
        buffer.append("\n");
        buffer.append("Duration: ");
        buffer.append(duration);
        buffer.append("\n");
        buffer.append("]\n");
        return buffer.toString();
    }
}
