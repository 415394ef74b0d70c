/*
 * A closed set of two sit-out reasons, each a shared instance with a one-byte code that write
 * sends and fromStream maps back to the same instance.
 */
package net.soltetix;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Why a player sat out: by the player's choice, or by the server.
 */
public class SatOutStatus {

    public static final SatOutStatus BY_PLAYER = new SatOutStatus(0, "BY_PLAYER");
    public static final SatOutStatus BY_SERVER = new SatOutStatus(1, "BY_SERVER");

    private static final SatOutStatus[] ALL = { BY_PLAYER, BY_SERVER };

    private final int code;
    private final String label;

    private SatOutStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Unlike the other code lookups in this package, fromStream declares no IOException: a failed
     * read and an unknown code both come out as a RuntimeException.
     */
    public static final SatOutStatus fromStream(DataInputStream dis) {
        int code;
        try {
            code = dis.readByte();
        } catch (IOException ex) {
            throw new RuntimeException("Could not read SatOutStatus: " + ex);
        }
        // The code indexes ALL, so each reason must sit at the position of its code, and a byte of
        // 2 or a negative byte is refused.
        if (code < 0 || code >= ALL.length) {
            throw new RuntimeException("Unknown SatOutStatus " + code);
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
