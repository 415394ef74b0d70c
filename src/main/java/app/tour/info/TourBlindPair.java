/*
 * Decodes one blind level: a level number and small and big blinds stored as Chips. The getters
 * return the blinds as plain ints through Chips.intValue.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import common.Chips;
import net.talvora.Streamable;

public class TourBlindPair implements Streamable {

    private int level;
    private Chips smallBlind;
    private Chips bigBlind;

    public TourBlindPair() {
        smallBlind = new Chips();
        bigBlind = new Chips();
    }

    public TourBlindPair(DataInputStream in) throws IOException {
        read(in);
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Not supported");
    }

    public final void read(DataInputStream in) throws IOException {
        // The level is a single signed byte widened to int, so it can only be in the range -128 to
        // 127.
        level = in.readByte();
        smallBlind = new Chips(in);
        bigBlind = new Chips(in);
    }

    public final int getLevel() {
        return level;
    }

    /**
     * A default-constructed pair returns whatever a fresh Chips reports, since the constructor
     * creates empty Chips objects rather than nulls.
     */
    public final int getSmallBlind() {
        return smallBlind.intValue();
    }

    public final int getBigBlind() {
        return bigBlind.intValue();
    }
}
