/*
 * Decodes a PlayerIdentifier and a confirmation flag from a stream and exposes both; instances are
 * built only from a stream, and write always throws.
 */
package net.soltetix;

import common.PlayerIdentifier;
import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SatInInfo implements Streamable {
    PlayerIdentifier player = null;
    boolean confirmed = false;
    
    public SatInInfo(DataInputStream dis) {
        try {
            read(dis);
        } catch(IOException ex) {
            throw new RuntimeException("Faild to create ClientSatInInfo from stream");
        }
    }
    
    public final void write(DataOutputStream dos) {
        throw new RuntimeException("write ClientSatInInfo not supported");
    }
    
    /**
     * Order matches the stream: identifier first, then one boolean byte.
     */
    public final void read(DataInputStream dis) throws IOException {
        player = new PlayerIdentifier(dis);
        confirmed = dis.readBoolean();
    }
    
    public final PlayerIdentifier getPlayer() {
        return player;
    }
    
    public final boolean isConfirmed() {
        return confirmed;
    }
}
