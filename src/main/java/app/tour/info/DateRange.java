/*
 * A pair of millisecond timestamps, start then end, read and written as two longs and returned as
 * Date objects.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import net.talvora.Streamable;

public class DateRange implements Streamable {
    private long start;
    private long end;


    public DateRange(DataInputStream in) throws IOException {
        read(in);
    }

    public final Date getStart() {
        // Builds a new Date on each call from the stored long.
        return new Date(start);
    }

    public final Date getEnd() {
        return new Date(end);
    }

    public final String toString() {
        // Joins the default Date text of both ends with a hyphen.
        return new Date(start) + "-" + new Date(end);
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeLong(start);
        out.writeLong(end);
    }

    public final void read(DataInputStream in) throws IOException {
        start = in.readLong();
        end = in.readLong();
    }



}
