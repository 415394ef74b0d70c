/*
 * Describes a tournament's rebuy and add-on terms: a maximum rebuy count, a duration, whether an
 * add-on exists, and MoneyInfo chip and cost values for both. The stream constructor fills it
 * through read, while the no-argument constructor gives zeroed values. write always throws,
 * toString lists every field, and isUnlimited reads meaning from the sign of the maximum.
 */
package app.tour.info;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import common.MoneyInfo;
import net.talvora.Streamable;

public class RebuyInfo implements Streamable {

    private int maxRebuys;
    private long duration;
    private boolean addOn;
    private MoneyInfo rebuyChips;
    private MoneyInfo rebuyCost;
    private MoneyInfo addOnChips;
    private MoneyInfo addOnCost;

    public RebuyInfo(DataInputStream in) throws IOException {
        read(in);
    }

    /**
     * Builds empty MoneyInfo objects rather than leaving nulls, so the getters and toString can be
     * used on a default instance without a null check.
     */
    public RebuyInfo() {
        maxRebuys = 0;
        duration = 0;
        addOn = false;
        addOnChips = new MoneyInfo();
        rebuyChips = new MoneyInfo();
        rebuyCost = new MoneyInfo();
        addOnCost = new MoneyInfo();
    }

    public final boolean isAddOn() {
        return addOn;
    }

    public final MoneyInfo getAddOnChips() {
        return addOnChips;
    }

    public final MoneyInfo getRebuyChips() {
        return rebuyChips;
    }

    public final int getMaxRebuys() {
        return maxRebuys;
    }

    public final long getDuration() {
        return duration;
    }

    public final MoneyInfo getRebuyCost() {
        return rebuyCost;
    }

    public final MoneyInfo getAddOnCost() {
        return addOnCost;
    }

    public final void write(DataOutputStream out) {
        throw new RuntimeException("Write not supported.");
    }

    /**
     * Wire order: max rebuys (int), duration (long), add-on flag (boolean), then rebuy chips,
     * rebuy cost, add-on chips and add-on cost as four consecutive MoneyInfo records.
     */
    public final void read(DataInputStream in) throws IOException {
        maxRebuys = in.readInt();
        duration = in.readLong();
        addOn = in.readBoolean();
        rebuyChips = new MoneyInfo(in);
        rebuyCost = new MoneyInfo(in);
        addOnChips = new MoneyInfo(in);
        addOnCost = new MoneyInfo(in);
    }

    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("RebuyInfo [ \n");
        buffer.append("Max number of rebuys: ");
        buffer.append(maxRebuys);
        buffer.append("\n");
        buffer.append("Duration: ");
        buffer.append(duration);
        buffer.append("\n");
        buffer.append("Has Add-on: ");
        buffer.append(addOn);
        buffer.append("\n");
        buffer.append("Rebuy chipstack: ");
        buffer.append(rebuyChips);
        buffer.append("\n");
        buffer.append("Rebuy cost: ");
        buffer.append(rebuyCost);
        buffer.append("\n");
        buffer.append("Add-on chipstack: ");
        buffer.append(addOnChips);
        buffer.append("\n");
        buffer.append("Add-on cost: ");
        buffer.append(addOnCost);
        buffer.append("\n");
        buffer.append("]\n");
        return buffer.toString();
    }

    /** True when a player may rebuy any number of times (no maximum is set). */
    public final boolean isUnlimited() {
        // Only a negative maximum counts as unlimited. For example, -1 gives true, while 0 and 3
        // both give false.
        return getMaxRebuys() < 0;
    }
}
