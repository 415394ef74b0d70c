/*
 * Decodes a single status byte for a table. If reading fails, the constructor only logs a message,
 * which leaves status at zero. Writing is not supported.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TableNotification implements Streamable {

    private byte status;
    
    public TableNotification(DataInputStream in) {
        try {
            read(in);
        } catch (Exception e) { 
            System.err.println("Couldn't read TableNotification.");
        }
    }

    public final int getStatus() {
        // Widened from a signed byte, so the result lies between -128 and 127.
        return status;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("TableNotification.writeObject() - not supported.");
    }

    public final void read(DataInputStream in) throws IOException {
        status = in.readByte();
    }
}
