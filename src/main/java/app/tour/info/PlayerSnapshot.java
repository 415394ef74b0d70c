package app.tour.info;

import common.MoneyInfo;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * One table of a running tournament, a row of the tournament lobby's table list (packet 1418): its name and id, its
 * status, the number of players at it, whether the player sits at it, and its smallest and largest chip stack.
 */
public class PlayerSnapshot implements Streamable {

    private String name;
    private int seat;
    private byte status;
    private int position;
    private boolean active;
    private MoneyInfo minChips;
    private MoneyInfo maxChips;

    public PlayerSnapshot(String name, int seat, byte status, int position, boolean active, MoneyInfo minChips,
            MoneyInfo maxChips) {
        this.name = name;
        this.seat = seat;
        this.status = status;
        this.position = position;
        this.active = active;
        this.minChips = minChips;
        this.maxChips = maxChips;
    }

    public PlayerSnapshot(DataInputStream in) throws IOException {
        read(in);
    }

    public final String getName() {
        return name;
    }

    /** @return the table's id */
    public final int getSeat() {
        return seat;
    }

    public final byte getStatus() {
        return status;
    }

    /** @return the number of players at the table */
    public final int getPosition() {
        return position;
    }

    /** @return whether the player sits at this table */
    public final boolean isActive() {
        return active;
    }

    public final MoneyInfo getMinChips() {
        return minChips;
    }

    public final MoneyInfo getMaxChips() {
        return maxChips;
    }

    public final void write(DataOutputStream out) throws IOException {
        out.writeUTF(name);
        out.writeInt(seat);
        out.writeByte(status);
        out.writeInt(position);
        out.writeBoolean(active);
        minChips.write(out);
        maxChips.write(out);
    }

    public final void read(DataInputStream in) throws IOException {
        name = in.readUTF();
        seat = in.readInt();
        status = in.readByte();
        position = in.readInt();
        active = in.readBoolean();
        minChips = new MoneyInfo(in);
        maxChips = new MoneyInfo(in);
    }
}
