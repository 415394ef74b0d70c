/*
 * Decodes one tournament level: its number, a duration, a hands-per-level count and MoneyInfo
 * small blind, big blind and ante. The query methods derive whether the level is hand-based and
 * whether blinds or an ante apply.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import common.MoneyInfo;
import net.talvora.Streamable;

public class TourLevelInfo implements Streamable {

    private short level;
    private long duration;
    private short handsPerLevel;
    private MoneyInfo smallBlind;
    private MoneyInfo bigBlind;
    private MoneyInfo ante;

    public TourLevelInfo(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            System.err.println("Error reading TourLevelInfo object.");
        }
    }

    public final int getLevel() {
        return level;
    }

    public final long getDuration() {
        return duration;
    }

    public final int getHandsPerLevel() {
        return handsPerLevel;
    }

    public final MoneyInfo getSmallBlind() {
        return smallBlind;
    }

    public final MoneyInfo getBigBlind() {
        return bigBlind;
    }

    public final MoneyInfo getAnte() {
        return ante;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("TourLevelInfo.writeObject() - Not supported.");
    }

    public final void read(DataInputStream in) throws IOException {
        level = in.readShort();
        duration = in.readLong();
        handsPerLevel = in.readShort();
        smallBlind = new MoneyInfo(in);
        bigBlind = new MoneyInfo(in);
        ante = new MoneyInfo(in);
    }

    /**
     * Always reads exactly two consecutive levels; no count is read from the stream. A failed read
     * leaves a partly filled level in its slot instead of stopping.
     */
    public static final TourLevelInfo[] readLevels(DataInputStream in) {
        TourLevelInfo[] levels = new TourLevelInfo[2];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = new TourLevelInfo(in);
        }
        return levels;
    }

    /** True when the level lasts a number of hands rather than minutes. */
    public final boolean isHandBased() {
        // A hands-per-level value of 0 or below means the level is not hand-based. For example, 10
        // gives true and 0 gives false.
        return handsPerLevel > 0;
    }

    /**
     * These checks call getAmount on MoneyInfo fields that are only set if read reached them.
     */
    public final boolean hasBlinds() {
        return bigBlind.getAmount() > 0;
    }

    public final boolean hasAnte() {
        return ante.getAmount() > 0;
    }
}
