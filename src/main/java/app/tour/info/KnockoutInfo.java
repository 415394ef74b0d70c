/*
 * Decodes a knockout tournament description in one pass of read: a player limit, a title, a table
 * size, a list of MoneyInfo round values and a list of player names. write always throws, so the
 * class is read-only on the wire.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import common.MoneyInfo;
import net.talvora.Streamable;

public class KnockoutInfo implements Streamable {

    private int maxPlayers;
    private String title;
    private int tableSize;
    private MoneyInfo[] rounds;
    private String[] playerNames;

    /**
     * Any exception raised during read is caught and printed, including one from a MoneyInfo
     * constructor. The object is still returned, holding the fields read before the failure, with
     * the rest left null or zero.
     */
    public KnockoutInfo(DataInputStream in) {
        try {
            read(in);
        } catch (Exception e) {
            System.err.println("Couldn't read object TourKnockoutInfo.");
        }
    }

    public final int getMaxPlayers() {
        return maxPlayers;
    }

    public final String getTitle() {
        return title;
    }

    public final int getTableSize() {
        return tableSize;
    }

    public final MoneyInfo[] getRounds() {
        return rounds;
    }

    public final String[] getPlayerNames() {
        return playerNames;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("TourKnockoutInfo.writeObject() - Not supported.");
    }

    public final void read(DataInputStream in) throws IOException {
        maxPlayers = in.readInt();
        title = in.readUTF();
        tableSize = in.readInt();
        // Each list starts with a 16-bit count followed by that many entries. For example, a count
        // of 3 followed by three MoneyInfo records gives a rounds array of length 3.
        rounds = new MoneyInfo[in.readShort()];
        for (int i = 0; i < rounds.length; i++) {
            rounds[i] = new MoneyInfo(in);
        }
        playerNames = new String[in.readShort()];
        for (int i = 0; i < playerNames.length; i++) {
            playerNames[i] = in.readUTF();
        }
    }
}
