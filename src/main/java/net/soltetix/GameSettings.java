/*
 * Carries one private table kind between server and client. Write and read handle the seven fields
 * in one fixed order: an int id, a UTF name, a short currency id, two long stakes, and two bytes
 * for limit type and seat count. The no-argument constructor leaves every field at its default for
 * read to fill.
 */
package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A kind of table a player may create as a private table: its id and name,
 * currency, stakes, limit type and the most seats it has.
 */
public class GameSettings implements Streamable {

    private int id;
    private String name;
    private short currencyId;
    /**
     * Stakes are longs here, while BettingStructure sends its stakes as ints, so the two types do
     * not share a wire format for stakes.
     */
    private long stakeLow;
    private long stakeHigh;
    private byte limitType;
    private byte maxSeats;

    public GameSettings() {
    }

    public GameSettings(int id, String name, short currencyId, long stakeLow, long stakeHigh, byte limitType, byte maxSeats) {
        this.id = id;
        this.name = name;
        this.currencyId = currencyId;
        this.stakeLow = stakeLow;
        this.stakeHigh = stakeHigh;
        this.limitType = limitType;
        this.maxSeats = maxSeats;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final short getCurrencyId() {
        return currencyId;
    }

    public final long getStakeLow() {
        return stakeLow;
    }

    public final long getStakeHigh() {
        return stakeHigh;
    }

    public final byte getLimitType() {
        return limitType;
    }

    public final byte getMaxSeats() {
        return maxSeats;
    }

    public final void write(DataOutputStream dos) throws IOException {
        dos.writeInt(id);
        // writeUTF needs a non-null name, and it fails with a UTFDataFormatException when the
        // name's modified UTF-8 form is longer than 65535 bytes.
        dos.writeUTF(name);
        dos.writeShort(currencyId);
        dos.writeLong(stakeLow);
        dos.writeLong(stakeHigh);
        dos.writeByte(limitType);
        dos.writeByte(maxSeats);
    }

    public final void read(DataInputStream dis) throws IOException {
        id = dis.readInt();
        name = dis.readUTF();
        currencyId = dis.readShort();
        stakeLow = dis.readLong();
        stakeHigh = dis.readLong();
        limitType = dis.readByte();
        maxSeats = dis.readByte();
    }

    /**
     * Shows only the id and name, such as GameSettings 3 followed by the name.
     */
    public final String toString() {
        return "GameSettings " + id + " " + name;
    }
}
