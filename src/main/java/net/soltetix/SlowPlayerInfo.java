/*
 * Decodes a PlayerIdentifier followed by a one-byte SlowPlayerStatus from a stream and exposes
 * both through getters.
 */
package net.soltetix;

import common.PlayerIdentifier;
import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SlowPlayerInfo implements Streamable {
    PlayerIdentifier player;
    SlowPlayerStatus status;

    public SlowPlayerInfo(DataInputStream dis) {
        try {
            if (false) {
                throw (IOException) null;
            }
            read(dis);
        } catch(IOException ex) {
            ex.printStackTrace();
            throw new RuntimeException("Could not create slow player info from the stream.");
        }
    }

    public final void write(DataOutputStream dos) {
        
    }

    /**
     * An unknown status byte makes SlowPlayerStatus.fromStream throw RuntimeException, which
     * passes out of the constructor unwrapped because only IOException is caught there.
     */
    public final void read(DataInputStream dis) {
        player = new PlayerIdentifier(dis);
        status = SlowPlayerStatus.fromStream(dis);
    }

    public final PlayerIdentifier getPlayer() {
        return player;
    }

    public final SlowPlayerStatus getStatus() {
        return status;
    }

}
