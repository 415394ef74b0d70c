/*
 * Decodes a game type code, a variant code and a list of option bytes. toString reports the two
 * codes and the number of options.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TourGameType implements Streamable {

    private int variant;
    private int gameType;
    private int[] options;

    public TourGameType() {
    }

    public TourGameType(DataInputStream in) throws IOException {
        read(in);
    }

    /**
     * Shows options.length, not the option values. For example, game type 2, variant 1 and three
     * options print as "Game Type 2 1 3".
     */
    public final String toString() {
        return new StringBuffer().append("Game Type ").append(gameType)
                .append(" ").append(variant).append(" ").append(options.length).toString();
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Writing not supported");
    }

    /**
     * Each code is one signed byte. The options follow a 16-bit count, and each option is a single
     * byte widened to int.
     */
    public final void read(DataInputStream in) throws IOException {
        gameType = in.readByte();
        variant = in.readByte();
        options = new int[in.readShort()];
        for (int i = 0; i < options.length; i++)
            options[i] = in.readByte();
    }

    public final int getVariant() {
        return variant;
    }

    public final int getGameType() {
        return gameType;
    }

    public final int[] getOptions() {
        return options;
    }
}
