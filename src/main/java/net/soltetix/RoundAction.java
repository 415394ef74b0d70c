/*
 * Carries one betting-round action as four ints, sixteen bytes in all: seat, player id, round and
 * value, read back in the same order they are written.
 */
package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An action of the player for a betting round: seat, player, round and value.
 */
public class RoundAction implements Streamable {

    /**
     * No getters are declared, so these fields are reached only through the stream methods and
     * toString.
     */
    private int seat;
    private int playerId;
    private int round;
    private int value;

    public RoundAction(int seat, int playerId, int round, int value) {
        this.seat = seat;
        this.playerId = playerId;
        this.round = round;
        this.value = value;
    }

    public final void write(DataOutputStream dos) throws IOException {
        dos.writeInt(seat);
        dos.writeInt(playerId);
        dos.writeInt(round);
        dos.writeInt(value);
    }

    public final void read(DataInputStream dis) throws IOException {
        seat = dis.readInt();
        playerId = dis.readInt();
        round = dis.readInt();
        value = dis.readInt();
    }

    public final String toString() {
        // Leaves the player id out of the text.
        return "RoundAction seat " + seat + " round " + round + " value " + value;
    }
}
