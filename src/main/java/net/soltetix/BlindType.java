/*
 * A closed set of seven blind kinds, each a shared instance with a one-byte code. Write sends the
 * code and fromStream maps it back to the same instance, so kinds can be compared with ==.
 */
package net.soltetix;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The kind of a blind or forced bet a player posted.
 */
public class BlindType {

    public static final BlindType SMALL = new BlindType(0, "SMALL");
    public static final BlindType BIG = new BlindType(1, "BIG");
    public static final BlindType ANTE = new BlindType(2, "ANTE");
    public static final BlindType DEAD = new BlindType(3, "DEAD");
    public static final BlindType STRADDLE = new BlindType(4, "STRADDLE");
    public static final BlindType BRING_IN = new BlindType(5, "BRING_IN");
    public static final BlindType DEAD_SMALL = new BlindType(6, "DEAD_SMALL");

    /**
     * The position of each kind in this array must equal its code, since fromStream indexes the
     * array by the byte it reads; for example, 4 gives STRADDLE.
     */
    private static final BlindType[] ALL = { SMALL, BIG, ANTE, DEAD, STRADDLE, BRING_IN, DEAD_SMALL };

    private final int code;
    private final String label;

    private BlindType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static final BlindType fromStream(DataInputStream dis) throws IOException {
        int code = dis.readByte();
        // Codes below 0 or past the last kind, such as 7, raise an IOException instead of an array
        // index error.
        if (code < 0 || code >= ALL.length) {
            throw new IOException("Unknown BlindType " + code);
        }
        return ALL[code];
    }

    public final void write(DataOutputStream dos) throws IOException {
        dos.writeByte(code);
    }

    public final String toString() {
        return label;
    }
}
