/*
 * Decodes the rebuy terms of a tournament: a maximum rebuy count, cost and fee amounts, and
 * whether rebuys are allowed, read in that order. A read error in the constructor becomes a
 * RuntimeException that carries the IOException's text. Write always throws.
 */
package app.tour.info;

import common.MoneyInfo;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

public class TournamentRebuyInfo implements Streamable {
    private int maxRebuys;

    private MoneyInfo rebuyCost;

    private MoneyInfo rebuyFee;

    private boolean allowed;

    public TournamentRebuyInfo(DataInputStream inputStream) {
        try {
            read(inputStream);
        } catch (IOException e) {
            throw new RuntimeException("Failed to read TournamentRebuyInfo" + e);
        }
    }

    public final int getMaxRebuys() {
        return maxRebuys;
    }

    public final MoneyInfo getRebuyCost() {
        return rebuyCost;
    }

    public final MoneyInfo getRebuyFee() {
        return rebuyFee;
    }

    public final boolean isAllowed() {
        return allowed;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Write not supported.");
    }

    public final void read(DataInputStream in) throws IOException {
        maxRebuys = in.readInt();
        // Cost and fee are read as two money blocks back to back, so the sender's layout must
        // match this order.
        rebuyCost = new MoneyInfo(in);
        rebuyFee = new MoneyInfo(in);
        allowed = in.readBoolean();
    }
}
