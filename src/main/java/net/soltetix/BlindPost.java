/*
 * Carries which player posted which forced bet: the player identifier's own encoding, followed by
 * the blind type's code byte. The stream constructor runs read at once and turns an IOException
 * into a RuntimeException, so a bad stream fails the construction rather than giving a half-filled
 * object.
 */
package net.soltetix;

import common.PlayerIdentifier;
import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A player posted a blind or another forced bet.
 */
public class BlindPost implements Streamable {

    private PlayerIdentifier player;
    private BlindType type;

    public BlindPost(PlayerIdentifier player, BlindType type) {
        this.player = player;
        this.type = type;
    }

    public BlindPost(DataInputStream dis) {
        try {
            read(dis);
        } catch (IOException ex) {
            throw new RuntimeException("Couldn't create BlindPost object from DataInputStream: " + ex);
        }
    }

    public final PlayerIdentifier getPlayerId() {
        return player;
    }

    public final BlindType getType() {
        return type;
    }

    public final void write(DataOutputStream dos) throws IOException {
        player.write(dos);
        type.write(dos);
    }

    public final void read(DataInputStream dis) throws IOException {
        player = new PlayerIdentifier(dis);
        // An unknown code byte makes fromStream throw an IOException, which the stream constructor
        // rethrows unchecked.
        type = BlindType.fromStream(dis);
    }

    public final String toString() {
        return "BlindPost " + type + " player " + player.getPlayerId();
    }
}
