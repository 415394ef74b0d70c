/*
 * Decodes a version number followed by a list of TourBlindPair entries; write always throws.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TourInfoList implements Streamable {

    private short version;
    private TourBlindPair[] entries;

    public TourInfoList() {
    }

    public TourInfoList(DataInputStream in) throws IOException {
        read(in);
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Not supported");
    }

    /**
     * Layout: version (short), count (short), then that many blind pairs. A count of 0 gives an
     * empty array rather than null.
     */
    public final void read(DataInputStream in) throws IOException {
        version = in.readShort();
        entries = new TourBlindPair[in.readShort()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new TourBlindPair(in);
        }
    }

    public final short getVersion() {
        return version;
    }

    public final TourBlindPair[] getEntries() {
        return entries;
    }
}
