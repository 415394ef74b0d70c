/*
 * Decodes a reply to a tournament-cancel request, holding one reason code stored in a single byte.
 * A read failure during construction is rethrown as an unchecked RuntimeException.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * Reply to a request to cancel tournament
 */
public class ClientCancelTourReply implements Streamable {

    private int reason;
        
    public ClientCancelTourReply(DataInputStream inputStream) {
        try {
            read(inputStream);
        } catch (IOException e) {
            throw new RuntimeException("failed to read ClientCancelTourReply " + e);
        }
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeByte(reason);
    }

    public final void read(DataInputStream in) throws IOException {
        // readByte is signed, so wire values 128 to 255 arrive as negative reasons.
        reason = in.readByte();
    }    
    
    public final int getReason() {
        return reason;        
    }
}
