/*
 * Decodes a list of PlayerIdentifier entries, preceded by a 16-bit count; write always throws.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import common.PlayerIdentifier;
import net.talvora.Streamable;

public class TourPendingRebuys implements Streamable {

    private PlayerIdentifier[] pending;

    /**
     * An IOException is printed and pending is left as it was at the failure, which is null if the
     * count could not be read.
     */
    public TourPendingRebuys(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            System.err.println("Couldn't create TourPendingRebuys.");
        }
    }

    public final PlayerIdentifier[] getPending() {
        return pending;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Write not supported.");
    }

    public final void read(DataInputStream in) throws IOException {
        pending = new PlayerIdentifier[in.readShort()];
        for (int i = 0; i < pending.length; i++) {
            pending[i] = new PlayerIdentifier(in);
        }
    }
}
