/*
 * Decodes a PlayerIdentifier followed by a SatOutStatus from a stream and exposes both through
 * getters; the object can only be read, since write always throws.
 */
package net.soltetix;

import common.PlayerIdentifier;
import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ClientSatOutInfo implements Streamable {
    PlayerIdentifier player = null;
    SatOutStatus info = null;

    public ClientSatOutInfo(DataInputStream dis) {
        try {
            if (false) {
                throw (IOException) null;
            }
            read(dis);
        } catch(IOException ex) {
            throw new RuntimeException("IO Exception reading ClientSatOutInfo from stream");
        }
    }
    
    public final void write(DataOutputStream dis) {
        throw new RuntimeException("write ClientSatOutInfo not supported.");
    }
    
    /**
     * Both parts come from their own stream readers, so the byte layout is set by PlayerIdentifier
     * and SatOutStatus.fromStream.
     */
    public final void read(DataInputStream dis) {
        player = new PlayerIdentifier(dis);
        info = SatOutStatus.fromStream(dis);
    }
    
    public final PlayerIdentifier getPlayer() {
        return player;
    }
    
    public final SatOutStatus getInfo() {
        return info;
    }
}
