/*
 * Carries a seat number as an int, followed by the seated player's WaitingEntry encoding. The
 * stream constructor runs read at once and turns an IOException into a RuntimeException.
 */
package net.soltetix;

import common.WaitingEntry;
import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A player has sat in at the table: the seat and the player's details.
 */
public class Option implements Streamable {

    private int seat;
    private WaitingEntry player;

    public Option(int seat, WaitingEntry player) {
        this.seat = seat;
        this.player = player;
    }

    public Option(DataInputStream dis) {
        try {
            read(dis);
        } catch (IOException ex) {
            throw new RuntimeException("Couldn't create Option object from DataInputStream: " + ex);
        }
    }

    public final int getSeat() {
        return seat;
    }

    public final WaitingEntry getPlayerInfo() {
        return player;
    }

    public final void write(DataOutputStream dos) throws IOException {
        dos.writeInt(seat);
        // Write needs a player, so an Option built with a null player cannot be written.
        player.write(dos);
    }

    public final void read(DataInputStream dis) throws IOException {
        seat = dis.readInt();
        // A fresh WaitingEntry is made for each read, so an entry returned earlier by
        // getPlayerInfo is left unchanged.
        player = new WaitingEntry();
        player.read(dis);
    }

    public final String toString() {
        return "Option seat " + seat + ": " + player;
    }
}
