/*
 * Decodes a single reason byte explaining a refused rebuy; write always throws.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class RebuyFailInfo implements Streamable {

    private byte reason;

    /**
     * If the byte cannot be read, the error is printed and reason stays 0.
     */
    public RebuyFailInfo(DataInputStream in) {
        try {
            read(in);
        } catch (Exception e) {
            System.err.println("Couldn't create RebuyFailInfo.");
        }
    }

    public final byte getReason() {
        return reason;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Write not supported.");
    }

    public final void read(DataInputStream in) throws IOException {
        reason = in.readByte();
    }
}
