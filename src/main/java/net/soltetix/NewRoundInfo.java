/*
 * Carries a round number and one boolean per player, encoded as the round, a player count, then
 * that many booleans; the stream constructor decodes it and wraps any IOException in a
 * RuntimeException.
 */
package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NewRoundInfo implements Streamable {
    protected int round;
    protected boolean [] players;

    public NewRoundInfo(DataInputStream dis) {
        try {
            read(dis);
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new RuntimeException("Couldn't create NewRoundInfo object from DataInputStream: " + ex);
        }
    }

    public final int getRound() {
        return round;
    }
    
    public final String toString() {
        return  "< " +  round + " Players = " + players + ">";        
    }    

    public final void write(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(round);
        dataOutputStream.writeInt(players.length);

        for (int i = 0; i < players.length; i++) {
            dataOutputStream.writeBoolean(players[i]);
        }
    }

    public final void read(DataInputStream dataInputStream) throws IOException {
        round = dataInputStream.readInt();
        int playersSize = dataInputStream.readInt();
        if (playersSize < 0) {
            throw new IOException("Invalid players count: " + playersSize);
        }
        // The array starts at no more than 64 entries and grows only as booleans actually arrive,
        // so a huge declared count cannot force a large allocation before the stream ends; a short
        // stream ends with EOFException.
        boolean[] values = new boolean[Math.min(playersSize, 64)];

        // For a count of 200 the array grows 64, 128, 200; a count of 0 leaves an empty array and
        // skips the loop.
        for (int i = 0; i < playersSize; i++) {
            if (i == values.length) {
                values = grow(values, playersSize);
            }
            values[i] = dataInputStream.readBoolean();
        }
        players = values;
    }

    private static boolean[] grow(boolean[] values, int max) {
        // Doubling is done in long so a length near the int limit cannot overflow, and the cap
        // makes the last array exactly max long.
        boolean[] larger = new boolean[(int) Math.min((long) max, 2L * values.length)];
        System.arraycopy(values, 0, larger, 0, values.length);
        return larger;
    }
}
