/*
 * Carries an entry count and a flag outbound only: write encodes them, read always throws, and the
 * no-argument constructor gives a count of -1 and false.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TourEntryCount implements Streamable {

    int count;
    boolean flag;

    public TourEntryCount() {
        count = -1;
        flag = false;
    }

    public TourEntryCount(int count, boolean flag) {
        this.count = count;
        this.flag = flag;
    }

    /**
     * Writes 5 bytes: a 4-byte int count, then a 1-byte boolean.
     */
    public final void write(DataOutputStream out) throws IOException {
        out.writeInt(count);
        out.writeBoolean(flag);
    }

    public final void read(DataInputStream in) {
        throw new RuntimeException("Read not supported.");
    }
}
