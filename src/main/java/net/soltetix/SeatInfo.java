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
    
    public SeatInfo(int seat, int minBet, int maxBet, int blind) {
        this.seat = seat;
        this.minBet = minBet;
        this.maxBet = maxBet;
        this.blind  = blind;
        this.chips = new Chips(0L); 
    }
    
    public final void write(DataOutputStream dos) throws IOException {
        dos.writeInt(seat);
        dos.writeInt(minBet);
        dos.writeInt(maxBet);
        dos.writeInt(blind);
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
