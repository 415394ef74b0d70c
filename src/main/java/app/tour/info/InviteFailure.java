/*
 * Holds the one-byte reason code sent when a tournament table invitation fails, read from the
 * stream on construction and written back as that same single byte.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.talvora.Streamable;

/**
 * A tournament table invitation that failed, with the reason's code.
 */
public class InviteFailure implements Streamable {
    private byte code;

    /**
     * If the read fails, the error is only logged and the code keeps its default of 0.
     */
    public InviteFailure(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            System.err.println("Couldn't read InviteFailure.");
        }
    }

    /**
     * The byte is sign-extended, so codes above 127 come back negative.
     */
    public final int getCode() {
        return code;
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeByte(code);
    }

    public final void read(DataInputStream in) throws IOException {
        code = in.readByte();
    }
}
