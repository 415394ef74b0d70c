/*
 * Carries one seat's betting choices between server and client, with write and read using one byte
 * order, so a change to either must be made to both. The options byte is a set of the five action
 * bits, which the can methods test one at a time. The limit type tells how the amounts array is to
 * be read.
 */
package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * What the player in one seat may do on a bet request: the seat (the index
 * in {@link BetRequestInfo}), which actions are open, the amount to call,
 * and the amounts a bet or raise may have, as the limit type says: one
 * fixed amount (-11), a range [min, max] (-12) or a list (-13).
 */
public class Action implements Streamable {

    public static final byte FIXED = -11;
    public static final byte RANGE = -12;
    public static final byte LIST = -13;

    /**
     * Each action is its own bit, so options may combine them. For example, 21 is FOLD (1) plus
     * CALL (4) plus RAISE (16), so canFold, canCall and canRaise hold while canCheck and
     * canCallAny do not.
     */
    public static final byte FOLD = 1;
    public static final byte CHECK = 2;
    public static final byte CALL = 4;
    public static final byte CALL_ANY = 8;
    public static final byte RAISE = 16;

    private byte index;
    private byte options;
    private int callAmount;
    private byte limitType;
    private int[] amounts;

    /**
     * Starts with an empty amounts array so that write and toString work before read fills the
     * fields.
     */
    public Action() {
        amounts = new int[0];
    }

    /**
     * The seat is kept in one signed byte, so it must lie in 0 to 127 to come back unchanged from
     * getIndex.
     */
    public Action(int index, byte options, int callAmount, byte limitType, int[] amounts) {
        this.index = (byte) index;
        this.options = options;
        this.callAmount = callAmount;
        this.limitType = limitType;
        this.amounts = amounts;
    }

    public final int getIndex() {
        return index;
    }

    public final boolean canFold() {
        return (options & FOLD) != 0;
    }

    public final boolean canCheck() {
        return (options & CHECK) != 0;
    }

    public final boolean canCall() {
        return (options & CALL) != 0;
    }

    public final boolean canCallAny() {
        return (options & CALL_ANY) != 0;
    }

    public final boolean canRaise() {
        return (options & RAISE) != 0;
    }

    public final int getCallAmount() {
        return callAmount;
    }

    public final int getLimitType() {
        return limitType;
    }

    public final int[] getAmounts() {
        return amounts;
    }

    public final void write(DataOutputStream dos) throws IOException {
        dos.writeByte(index);
        dos.writeByte(options);
        dos.writeInt(callAmount);
        dos.writeByte(limitType);
        // The count goes out as one signed byte, so read can rebuild a list of at most 127
        // amounts.
        dos.writeByte(amounts.length);
        for (int i = 0; i < amounts.length; i++) {
            dos.writeInt(amounts[i]);
        }
    }

    public final void read(DataInputStream dis) throws IOException {
        index = dis.readByte();
        options = dis.readByte();
        callAmount = dis.readInt();
        limitType = dis.readByte();
        // The array is sized by the count byte before the amounts are read, so the ints must
        // follow in the order write put them.
        amounts = new int[dis.readByte()];
        for (int i = 0; i < amounts.length; i++) {
            amounts[i] = dis.readInt();
        }
    }

    public final String toString() {
        // For seat 2, options 5, call 100, limit RANGE and amounts {100, 400} this gives seat 2
        // options 5 call 100 limit -12 [100,400], with a comma before every amount but the first.
        String s = "seat " + index + " options " + options + " call " + callAmount + " limit " + limitType + " [";
        for (int i = 0; i < amounts.length; i++) {
            s += (i > 0 ? "," : "") + amounts[i];
        }
        return s + "]";
    }
}
