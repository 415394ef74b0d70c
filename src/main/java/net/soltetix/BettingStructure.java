/*
 * Carries a table's low and high stake and a list of chip pile limits. Write puts the two stakes
 * as ints, then a count byte and the limits, and read rebuilds them in the same order into a fresh
 * array.
 */
package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A table's stakes and the chip amounts at which bets are drawn as piles
 * (none: bets are drawn as stacks).
 */
public class BettingStructure implements Streamable {

    private int lowStake;
    private int highStake;
    private int[] chipPileLimits;

    /**
     * Starts with an empty limit list so write and toString work before read, and an empty list is
     * the case where bets are drawn as stacks.
     */
    public BettingStructure() {
        chipPileLimits = new int[0];
    }

    public BettingStructure(int lowStake, int highStake, int[] chipPileLimits) {
        this.lowStake = lowStake;
        this.highStake = highStake;
        this.chipPileLimits = chipPileLimits;
    }

    public final int getLowStake() {
        return lowStake;
    }

    public final int getHighStake() {
        return highStake;
    }

    public final int[] getChipPileLimits() {
        return chipPileLimits;
    }

    public final void write(DataOutputStream dos) throws IOException {
        dos.writeInt(lowStake);
        dos.writeInt(highStake);
        // One signed byte holds the count, so at most 127 limits survive a round trip.
        dos.writeByte(chipPileLimits.length);
        for (int i = 0; i < chipPileLimits.length; i++) {
            dos.writeInt(chipPileLimits[i]);
        }
    }

    public final void read(DataInputStream dis) throws IOException {
        lowStake = dis.readInt();
        highStake = dis.readInt();
        chipPileLimits = new int[dis.readByte()];
        for (int i = 0; i < chipPileLimits.length; i++) {
            chipPileLimits[i] = dis.readInt();
        }
    }

    /**
     * Shows only the stakes, such as BettingStructure 5/10 for stakes 5 and 10, and leaves the
     * limits out.
     */
    public final String toString() {
        return "BettingStructure " + lowStake + "/" + highStake;
    }
}
