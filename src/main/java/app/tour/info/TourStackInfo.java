/*
 * Decodes a starting chip count followed by a MoneyInfo chip stack; write always throws.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import common.MoneyInfo;
import net.talvora.Streamable;

public class TourStackInfo implements Streamable {

    private int startingChips;
    private MoneyInfo chipStack;

    public TourStackInfo(DataInputStream in) throws IOException {
        read(in);
    }

    public final int getStartingChips() {
        return startingChips;
    }

    public final MoneyInfo getChipStack() {
        return chipStack;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Write not supported.");
    }

    /**
     * An int is read first, then a MoneyInfo record; the constructor passes any IOException on to
     * the caller.
     */
    public final void read(DataInputStream in) throws IOException {
        startingChips = in.readInt();
        chipStack = new MoneyInfo(in);
    }
}
