/*
 * Decodes a player name and an action as two UTF strings; write always throws.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TourPlayerMove implements Streamable {

    private String playerName;
    private String action;

    public TourPlayerMove(DataInputStream in) {
        try {
            read(in);
        } catch (Exception e) {
            System.out.println("Couldn't create TourPlayerMoveArraive");
        }
    }

    public final String getPlayerName() {
        return playerName;
    }

    public final String getAction() {
        return action;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Write not supported");
    }

    /**
     * Each readUTF takes a 2-byte length and then that many bytes of modified UTF-8, so the action
     * starts right after the name's last byte.
     */
    public final void read(DataInputStream in) throws IOException {
        playerName = in.readUTF();
        action = in.readUTF();
    }
}
