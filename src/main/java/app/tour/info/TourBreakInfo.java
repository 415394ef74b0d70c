/*
 * Decodes a tournament break schedule: a start time, an interval, a duration and a Chips value,
 * along with the local TourClock time at which decoding began. write always throws.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import timing.TourClock;
import common.Chips;
import net.talvora.Streamable;

public class TourBreakInfo implements Streamable {

    private long startTime;
    private int interval;
    private int duration;
    private Chips schedule;
    private long timestamp;

    public TourBreakInfo(DataInputStream in) {
        try {
            read(in);
        } catch (Exception e) {
            System.err.println("TourBreakinfo - couldn't create object.");
        }
    }

    public final Chips getSchedule() {
        return schedule;
    }

    public final int getInterval() {
        return interval;
    }

    public final int getDuration() {
        return duration;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("TourBreakInfo.writeObjedct - not supported.");
    }

    public final void read(DataInputStream in) throws IOException {
        // The timestamp is taken before any byte is read, so it records the moment of receipt and
        // is set even if the later reads fail. Callers can compare it with TourClock.now() to
        // measure how long ago the data arrived.
        timestamp = TourClock.now();
        startTime = in.readLong();
        interval = in.readInt();
        duration = in.readInt();
        schedule = new Chips(in);
    }
}
