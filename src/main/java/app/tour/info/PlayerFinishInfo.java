package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import common.MoneyInfo;
import net.talvora.Streamable;

/**
 * A player has finished the tournament: the number of entrants, the player's name and place, the money prizes and
 * the names of the tickets won.
 */
public class PlayerFinishInfo implements Streamable {
    private int maxPlayers;
    private String title;
    private int tableSize;
    private MoneyInfo[] rounds;
    private String[] playerNames;

    public PlayerFinishInfo(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            System.err.println("Couldn't read PlayerFinishInfo.");
        }
    }

    /** The number of entrants. */
    public final int getMaxPlayers() {
        return maxPlayers;
    }

    /** The name of the player who finished. */
    public final String getTitle() {
        return title;
    }

    /** The place the player finished in. */
    public final int getTableSize() {
        return tableSize;
    }

    /** The money prizes. */
    public final MoneyInfo[] getRounds() {
        return rounds;
    }

    /** The names of the tickets won. */
    public final String[] getPlayerNames() {
        return playerNames;
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeInt(maxPlayers);
        out.writeUTF(title);
        out.writeInt(tableSize);
        out.writeShort(rounds.length);
        for (int i = 0; i < rounds.length; i++) {
            rounds[i].write(out);
        }
        out.writeShort(playerNames.length);
        for (int i = 0; i < playerNames.length; i++) {
            out.writeUTF(playerNames[i]);
        }
    }

    public final void read(DataInputStream in) throws IOException {
        maxPlayers = in.readInt();
        title = in.readUTF();
        tableSize = in.readInt();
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
