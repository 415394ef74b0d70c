/*
 * Describes a seat's buy-in terms as four ints, for seat, minimum, maximum and blind, followed by
 * a Chips amount, either built from values with zero chips or decoded from a stream.
 */
package net.soltetix;

import common.Chips;
import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SeatInfo implements Streamable {
    private int seat;
    private int minBet;
    private int maxBet;
    private int blind;
    private Chips chips;
    
    /**
     * Starts with zero chips so write and getAvailable have a Chips object to use.
     */
    public SeatInfo(int seat, int minBet, int maxBet, int blind) {
        this.seat = seat;
        this.minBet = minBet;
        this.maxBet = maxBet;
        this.blind  = blind;
        this.chips = new Chips(0L); 
    }
    
    public SeatInfo(DataInputStream dis) {
        try {
            read(dis);
        } catch (IOException ex) {
            throw new RuntimeException("Couldn't create SeatInfo object from DataInputStream: " + ex);
        }
    }

    /** The least the player may bring to the table. */
    public final int getMinBuyIn() {
        return minBet;
    }

    /** The most the player may bring to the table (-1: no limit). */
    public final int getMaxBuyIn() {
        return maxBet;
    }

    /** The player's money available for the buy-in. */
    public final int getAvailable() {
        return chips.intValue();
    }

    /**
     * Field order here must match read: seat, minBet, maxBet, blind, then chips.
     */
    public final void write(DataOutputStream dos) throws IOException {
        dos.writeInt(seat);
        dos.writeInt(minBet);
        dos.writeInt(maxBet);
        dos.writeInt(blind);
        // A missing chips value is sent as zero and kept as zero afterwards.
        if (chips == null)
            chips = new Chips(0L);
        chips.write(dos);
    }
    
    public final void read(DataInputStream dis) throws IOException {
        seat = dis.readInt();
        minBet = dis.readInt();
        maxBet = dis.readInt();
        blind = dis.readInt();
        chips = new Chips(dis);
    }
    
}
