/*
 * Decodes a player identifier followed by an action string. It has read but no write and, unlike
 * the other classes in this package, does not implement Streamable.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.IOException;
import common.PlayerIdentifier;

public class TourPlayerAction {

    private PlayerIdentifier player;
    private String action;

    /**
     * Errors are printed to standard output, not standard error, and the object is still returned
     * with any unread field left null.
     */
    public TourPlayerAction(DataInputStream in) {
        try {
            read(in);
        } catch (Exception e) {
            System.out.println("Couldn't create TourPlayerMoveArraive");
        }
    }

    public final PlayerIdentifier getPlayer() {
        return player;
    }

    public final String getAction() {
        return action;
    }

    public final void read(DataInputStream in) throws IOException {
        player = new PlayerIdentifier(in);
        action = in.readUTF();
    }
}
