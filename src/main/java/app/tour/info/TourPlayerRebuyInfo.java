/*
 * Decodes one player's rebuy state: rebuys used, a name, MoneyInfo rebuy and add-on costs, and an
 * add-on flag. Only the name, the rebuy cost and the flag have getters.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import common.MoneyInfo;
import net.talvora.Streamable;

public class TourPlayerRebuyInfo implements Streamable {

    private int rebuysUsed;
    private String playerName;
    private MoneyInfo rebuyCost;
    private MoneyInfo addOnCost;
    private boolean addOn;

    public TourPlayerRebuyInfo(DataInputStream in) {
        try {
            read(in);
        } catch (IOException e) {
            System.err.println("Couldn't create TourPlayerRebuyInfo.");
        }
    }

    public final String getPlayerName() {
        return playerName;
    }

    public final MoneyInfo getRebuyCost() {
        return rebuyCost;
    }

    public final boolean isAddOn() {
        return addOn;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Write not supported.");
    }

    /**
     * All five fields must be read in this order even though some have no getter, or every later
     * field would be decoded from the wrong bytes.
     */
    public final void read(DataInputStream in) throws IOException {
        rebuysUsed = in.readInt();
        playerName = in.readUTF();
        rebuyCost = new MoneyInfo(in);
        addOnCost = new MoneyInfo(in);
        addOn = in.readBoolean();
    }
}
