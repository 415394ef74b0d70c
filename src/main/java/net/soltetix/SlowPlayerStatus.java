/*
 * Represents a slow-player status code from 0 to 6 as one of seven shared constants, and
 * fromStream maps a single stream byte to the matching constant. The constructor is private, so
 * the constants are the only instances and callers can compare them with ==. The predicate methods
 * test the stored code directly.
 */
package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SlowPlayerStatus implements Streamable {

    public static final SlowPlayerStatus STATUS_0 = new SlowPlayerStatus(0);
    public static final SlowPlayerStatus STATUS_1 = new SlowPlayerStatus(1);
    public static final SlowPlayerStatus STATUS_2 = new SlowPlayerStatus(2);
    public static final SlowPlayerStatus STATUS_3 = new SlowPlayerStatus(3);
    public static final SlowPlayerStatus STATUS_4 = new SlowPlayerStatus(4);
    public static final SlowPlayerStatus STATUS_5 = new SlowPlayerStatus(5);
    public static final SlowPlayerStatus STATUS_6 = new SlowPlayerStatus(6);
    /**
     * Holds the code the constant was built with; only 1, 2 and 3 have a predicate, so codes 0, 4,
     * 5 and 6 answer false to all three.
     */
    int code;
    
    private SlowPlayerStatus(int status) {
        code = status;
    }
    
    public static final SlowPlayerStatus fromStream(DataInputStream dis) {
        try {
        // Any byte outside 0 to 6 throws RuntimeException; a read failure is printed and rethrown
        // as RuntimeException, so callers never see IOException.
        switch(dis.readByte()) {
            case 0: return STATUS_0;
            case 1: return STATUS_1;
            case 2: return STATUS_2;
            case 3: return STATUS_3;
            case 4: return STATUS_4;
            case 5: return STATUS_5;
            case 6: return STATUS_6;
            default: throw new RuntimeException("Unknown status SlowPlayerStatus.");
        }
        } catch(IOException ex) {
            ex.printStackTrace();
            throw new RuntimeException("Could not create SlowPlayerStatus from.");
        }
    }
    
    public final void write(DataOutputStream dos) {
        
    }
    
    public final void read(DataInputStream dis) {
        
    }


    /** The player is out of the tournament. */
    public final boolean isBusted() {
        return code == 1;
    }

    /** The player is sat out and protected while disconnected. */
    public final boolean isSittingOut() {
        return code == 2;
    }

    /** The player is away, protected up to the spread limit. */
    public final boolean isAway() {
        return code == 3;
    }
}
