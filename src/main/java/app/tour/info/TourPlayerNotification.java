/*
 * Decodes a player identifier and a one-byte result code, exposed as success or failure checks.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import common.PlayerIdentifier;
import net.talvora.Streamable;

public class TourPlayerNotification implements Streamable {

    private PlayerIdentifier player;
    private byte result;

    public TourPlayerNotification(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            System.err.println("Couldn't create TourPlayerNotification.");
        }
    }

    public final PlayerIdentifier getPlayer() {
        return player;
    }

    /**
     * A result of 0 counts as success and 1 as failure; any other value makes both isSuccess and
     * isFailure return false.
     */
    public final boolean isSuccess() {
        return result == 0;
    }

    public final boolean isFailure() {
        return result == 1;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Write not supported.");
    }

    public final void read(DataInputStream in) throws IOException {
        player = new PlayerIdentifier(in);
        result = in.readByte();
    }
}
