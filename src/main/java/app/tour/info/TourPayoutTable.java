/*
 * Decodes two independent lists: PlayerSnapshot entries and int ranks, each preceded by its own
 * 16-bit count.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TourPayoutTable implements Streamable {

    PlayerSnapshot[] payouts;
    int[] ranks;


    // Constructor
    public TourPayoutTable(DataInputStream in) {
        try {
            read(in);
        } catch (Exception e) {
            System.err.println("Couldn't create Object.");
        }
    }


    //
    // Query methods

    public final PlayerSnapshot[] getPayouts() {
        return payouts;
    }

    public final int[] getRanks() {
        return ranks;
    }


    //
    // Streamable interface

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Not supported.");
    }

    /**
     * The two lists are counted separately, so their lengths can differ. For example, counts of 2
     * and 3 give 2 snapshots and 3 ranks. A failure leaves the list being read null or partly
     * filled.
     */
    public final void read(DataInputStream in) throws IOException {
        payouts = new PlayerSnapshot[in.readShort()];
        for (int i = 0; i < payouts.length; i++)
            payouts[i] = new PlayerSnapshot(in);
        ranks = new int[in.readShort()];
        for (int i = 0; i < ranks.length; i++)
            ranks[i] = in.readInt();
    }

}
