/*
 * A closed set of five vote event kinds, each a shared instance with a one-byte code. Write sends
 * the code and fromStream returns the matching shared instance, so kinds compare with ==.
 */
package net.soltetix;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The kind of a table vote event.
 */
public class VoteResult {

    public static final VoteResult STARTED = new VoteResult(0, "STARTED");
    public static final VoteResult PASSED = new VoteResult(1, "PASSED");
    public static final VoteResult FAILED = new VoteResult(2, "FAILED");
    public static final VoteResult CAST = new VoteResult(3, "CAST");
    public static final VoteResult CANCELLED = new VoteResult(4, "CANCELLED");

    /**
     * Each kind must sit at the position of its code, since fromStream indexes this array by the
     * byte it reads; for example, 3 gives CAST.
     */
    private static final VoteResult[] ALL = { STARTED, PASSED, FAILED, CAST, CANCELLED };

    private final int code;
    private final String label;

    private VoteResult(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static final VoteResult fromStream(DataInputStream dis) throws IOException {
        int code = dis.readByte();
        // A negative code, or one of 5 or more, raises an IOException rather than an index error.
        if (code < 0 || code >= ALL.length) {
            throw new IOException("Unknown VoteResult " + code);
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
