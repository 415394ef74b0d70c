/*
 * Records who at the table won a jackpot and how much. It is read from the stream as a player
 * identifier followed by a money amount, and written back in the same order.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import common.MoneyInfo;
import common.PlayerIdentifier;
import net.talvora.Streamable;

/**
 * A player at the table has won a jackpot, and the amount won.
 */
public class JackpotWin implements Streamable {
    private PlayerIdentifier playerId;
    private MoneyInfo amount;

    /**
     * A failed read is only logged, so the player, the amount or both may be left null.
     */
    public JackpotWin(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            System.err.println("Couldn't read JackpotWin.");
        }
    }

    public final PlayerIdentifier getPlayerId() {
        return playerId;
    }

    public final MoneyInfo getAmount() {
        return amount;
    }

    public final void write(DataOutputStream out) throws IOException {
        playerId.write(out);
        amount.write(out);
    }

    /**
     * This order must match write: identifier first, then amount.
     */
    public final void read(DataInputStream in) throws IOException {
        playerId = new PlayerIdentifier(in);
        amount = new MoneyInfo(in);
    }
}
