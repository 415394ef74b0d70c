/*
 * Decodes one ranked tournament entry: chips, a name, a rank, a MoneyInfo prize and an extra int.
 * readArray builds a whole list from a 16-bit count followed by that many entries, each decoded by
 * the stream constructor.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import common.MoneyInfo;
import net.talvora.Streamable;

public class RankedPlayerInfo implements Streamable {

    private int rank;
    private int chips;
    private String playerName;
    private MoneyInfo prize;
    private int extra;

    /**
     * Read errors are printed rather than thrown, so a partly read entry is still returned with
     * the fields it reached.
     */
    public RankedPlayerInfo(DataInputStream in) {
        try {
            read(in);
        } catch (Exception e) {
            System.err.println("rankedPlayerInfo - Couldn't create object.");
        }
    }

    public final int getRank() {
        return rank;
    }

    public final int getChips() {
        return chips;
    }

    public final String getPlayerName() {
        return playerName;
    }

    public final MoneyInfo getPrize() {
        return prize;
    }

    /** @return the player's id */
    public final int getExtra() {
        return extra;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("RankedPlayerInfo.writeObject - Not supported.");
    }

    public final void read(DataInputStream in) throws IOException {
        chips = in.readInt();
        playerName = in.readUTF();
        rank = in.readInt();
        prize = new MoneyInfo(in);
        extra = in.readInt();
    }

    /**
     * Starts from an empty array so that something is returned if reading the count fails. Each
     * element's constructor catches its own errors, so the catch here can only be reached through
     * readShort; a failed element still takes its slot, holding whatever fields it read.
     */
    public static final RankedPlayerInfo[] readArray(DataInputStream in) {
        RankedPlayerInfo[] infos = new RankedPlayerInfo[0];
        try {
            infos = new RankedPlayerInfo[in.readShort()];
            for (int i = 0; i < infos.length; i++) {
                infos[i] = new RankedPlayerInfo(in);
            }
        } catch (IOException e) {
            System.err.println("Couln't read a array of RankedPlayerInfo:s.");
        }
        return infos;
    }
}
