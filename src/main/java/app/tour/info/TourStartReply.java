/*
 * Wraps the server's result code for the owner's start request. It is built either from a known
 * code or by reading one byte from the stream.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * Reply to the owner's request to start a tournament (0 = started).
 */
public class TourStartReply implements Streamable {

    private int result;

    public TourStartReply(int result) {
        this.result = result;
    }

    /**
     * A failed read is rethrown unchecked, so no reply with a default result is ever built.
     */
    public TourStartReply(DataInputStream inputStream) {
        try {
            read(inputStream);
        } catch (IOException e) {
            throw new RuntimeException("failed to read TourStartReply " + e);
        }
    }

    public final void write(DataOutputStream out) throws IOException {
        // writeByte keeps only the low eight bits and readByte sign-extends them, so a code of 200
        // reads back as -56.
        out.writeByte(result);
    }

    public final void read(DataInputStream in) throws IOException {
        result = in.readByte();
    }

    public final int getResult() {
        return result;
    }
}
