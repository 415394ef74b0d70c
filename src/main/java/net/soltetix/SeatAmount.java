/*
 * Carries an amount for one seat in nine bytes: the player id int, the seat byte and the amount
 * int. The stream constructor reads them at once and turns an IOException into a RuntimeException.
 */
package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An amount that goes with a player's seat: a bet, a call, chips won or
 * paid as rake.
 */
public class SeatAmount implements Streamable {

    private int playerId;
    /**
     * Kept as a signed byte, so seats above 127 do not come back as written, and getSeat widens
     * the byte to int keeping its sign.
     */
    private byte seat;
    private int amount;

    public SeatAmount(int playerId, byte seat, int amount) {
        this.playerId = playerId;
        this.seat = seat;
        this.amount = amount;
    }

    public SeatAmount(DataInputStream dis) {
        try {
            read(dis);
        } catch (IOException ex) {
            throw new RuntimeException("Couldn't create SeatAmount object from DataInputStream: " + ex);
        }
    }

    public final int getSeat() {
        return seat;
    }

    public final int getAmount() {
        return amount;
    }

    public final void write(DataOutputStream dos) throws IOException {
        dos.writeInt(playerId);
        dos.writeByte(seat);
        dos.writeInt(amount);
    }

    public final void read(DataInputStream dis) throws IOException {
        playerId = dis.readInt();
        seat = dis.readByte();
        amount = dis.readInt();
    }

    public final String toString() {
        // The player id has no getter and shows up only here, as in seat 3 (player 42) 150.
        return "seat " + seat + " (player " + playerId + ") " + amount;
    }
}
