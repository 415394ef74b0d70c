/*
 * Carries a request to set automatic mucking as five bytes, the mask int and then the mode byte,
 * and read must take them in the order write puts them.
 */
package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Turns automatic mucking on (0) or off (1) for the hands the mask names.
 */
public class AutoMuckRequest implements Streamable {

    /**
     * Written as a full int, so all 32 bits of the mask reach the stream.
     */
    private int mask;
    private byte mode;

    public AutoMuckRequest(int mask, byte mode) {
        this.mask = mask;
        this.mode = mode;
    }

    public final void write(DataOutputStream dos) throws IOException {
        dos.writeInt(mask);
        dos.writeByte(mode);
    }

    public final void read(DataInputStream dis) throws IOException {
        mask = dis.readInt();
        mode = dis.readByte();
    }

    public final String toString() {
        return "AutoMuckRequest mask " + mask + " mode " + mode;
    }
}
