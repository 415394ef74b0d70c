package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.talvora.Streamable;

/**
 * The strength of the player's hand at the table: the rank of the hand (an index of the hand rank names).
 */
public class CardPowerInfo implements Streamable {
    private byte handRank;

    public CardPowerInfo(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            System.err.println("Couldn't read CardPowerInfo.");
        }
    }

    public final int getHandRank() {
        return handRank;
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeByte(handRank);
    }

    public final void read(DataInputStream in) throws IOException {
        handRank = in.readByte();
    }
}
