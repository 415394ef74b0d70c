package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * What the server allows a player to create as a private tournament (the reply to the request of the private
 * tournament dialog): the games with their limits and table sizes, the currencies with their buy-ins, the level
 * structures, prize structures and rebuy options; the window in which a scheduled tournament may start and the
 * ranges in it that are taken; the player bounds: most and fewest players of a sit&go (player count, phase) and of a
 * scheduled tournament (group count, round count).
 * <p>
 * Wire: each list a short count and its items; start and duration longs; then the four bounds as ints.
 */
public class RoundData implements Streamable {

    private TourGameType[] gameTypes;
    private TourInfoList[] tourInfos;
    private AnnotationData[] annotations;
    private TourStructureType[] structures;
    private TourPayoutType[] payouts;
    private long start;
    private long duration;
    private DateRange[] ranges;
    private int playerCount;
    private int groupCount;
    private int phase;
    private int roundCount;

    public RoundData(DataInputStream in) throws IOException {
        read(in);
    }

    public final TourGameType[] getGameTypes() {
        return gameTypes;
    }

    public final TourInfoList[] getTourInfos() {
        return tourInfos;
    }

    public final AnnotationData[] getAnnotations() {
        return annotations;
    }

    public final TourStructureType[] getStructures() {
        return structures;
    }

    public final TourPayoutType[] getPayouts() {
        return payouts;
    }

    /** @return when the window for a scheduled tournament's start opens, ms */
    public final long getStart() {
        return start;
    }

    /** @return how long the window for a scheduled tournament's start stays open, ms */
    public final long getDuration() {
        return duration;
    }

    /** @return the ranges of the window in which no tournament may start */
    public final DateRange[] getRanges() {
        return ranges;
    }

    /** @return the most players of a sit&go */
    public final int getPlayerCount() {
        return playerCount;
    }

    /** @return the most players of a scheduled tournament */
    public final int getGroupCount() {
        return groupCount;
    }

    /** @return the fewest players of a sit&go */
    public final int getPhase() {
        return phase;
    }

    /** @return the fewest players of a scheduled tournament */
    public final int getRoundCount() {
        return roundCount;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Not supported");
    }

    public final void read(DataInputStream in) throws IOException {
        gameTypes = new TourGameType[in.readShort()];
        for (int i = 0; i < gameTypes.length; i++)
            gameTypes[i] = new TourGameType(in);
        tourInfos = new TourInfoList[in.readShort()];
        for (int i = 0; i < tourInfos.length; i++)
            tourInfos[i] = new TourInfoList(in);
        annotations = new AnnotationData[in.readShort()];
        for (int i = 0; i < annotations.length; i++)
            annotations[i] = new AnnotationData(in);
        structures = new TourStructureType[in.readShort()];
        for (int i = 0; i < structures.length; i++)
            structures[i] = new TourStructureType(in);
        payouts = new TourPayoutType[in.readShort()];
        for (int i = 0; i < payouts.length; i++)
            payouts[i] = new TourPayoutType(in);
        start = in.readLong();
        duration = in.readLong();
        ranges = new DateRange[in.readShort()];
        for (int i = 0; i < ranges.length; i++)
            ranges[i] = new DateRange(in);
        playerCount = in.readInt();
        groupCount = in.readInt();
        phase = in.readInt();
        roundCount = in.readInt();
    }
}
