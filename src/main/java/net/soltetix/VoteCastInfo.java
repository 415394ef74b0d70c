/*
 * Decodes one vote from a stream: a PlayerIdentifier, a VoteResult read by VoteResult.fromStream,
 * and an int amount, in that order, exposed through getters.
 */
package net.soltetix;

import common.PlayerIdentifier;
import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class VoteCastInfo implements Streamable {
    PlayerIdentifier player;
    VoteResult vote;
    int amount;
    
    /**
     * An IOException while reading is printed and rethrown as RuntimeException, so the caller
     * never receives a half-read object.
     */
    public VoteCastInfo(DataInputStream dis) {
        try {
            read(dis);
        } catch(IOException ex) {
            ex.printStackTrace();
            throw new RuntimeException("Could not read Vote Cast Info from stream");
        }
    }
    
    public final void write(DataOutputStream dos) {
        
    }
    
    public final void read(DataInputStream dis) throws IOException {
        player = new PlayerIdentifier(dis);
        vote = VoteResult.fromStream(dis);
        amount = dis.readInt();
    }
    
    public final PlayerIdentifier getPlayer() {
        return player;
    }
    
    public final VoteResult getVote() {
        return vote;
    }
    
    public final int getAmount() {
        return amount;
    }
}
