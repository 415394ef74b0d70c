/*
 * Decodes a single notification type byte; write always throws.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TourNotification implements Streamable {

    private byte notificationType;

    public TourNotification(DataInputStream in) {
        try {
            read(in);
        } catch (Exception e) {
            System.err.println("Couldn't read TourNotification.");
        }
    }

    /**
     * The stored byte is widened to int on return, so negative byte values come back negative.
     */
    public final int getNotificationType() {
        return notificationType;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("TourNotification.writeObject() - not supported");
    }

    public final void read(DataInputStream in) throws IOException {
        notificationType = in.readByte();
    }
}
