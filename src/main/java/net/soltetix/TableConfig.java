/*
 * Carries a table's set-up in a fixed order: a UTF key, a UTF name, a max players byte, a table id
 * int and a flags byte. The flags byte packs five independent bits that the is methods and
 * getGameMode read.
 */
package net.soltetix;

import app.table.GameMode;
import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * How a table is set up: its key and name, the most players it seats, its
 * id, and whether it is private, persistent (kept when empty, with a host)
 * and shared, and for a tournament table whether it allows rebuys.
 */
public class TableConfig implements Streamable {

    /**
     * Flags combine by adding bits. For example, 13 is PRIVATE (1), SHARED (4) and REBUY (8), so
     * isPrivate and isShared hold and getGameMode gives REBUY.
     */
    public static final byte PRIVATE = 1;
    public static final byte PERSISTENT = 2;
    public static final byte SHARED = 4;
    public static final byte REBUY = 8;
    public static final byte REBUY_WITH_FEES = 16;

    private String key;
    private String name;
    private byte maxPlayers;
    private int tableId;
    private byte flags;

    /**
     * Leaves key and name null, so such an instance must go through read before write, since
     * writeUTF cannot write a null string.
     */
    public TableConfig() {
    }

    public TableConfig(String key, String name, byte maxPlayers, int tableId, byte flags) {
        this.key = key;
        this.name = name;
        this.maxPlayers = maxPlayers;
        this.tableId = tableId;
        this.flags = flags;
    }

    public final String getKey() {
        return key;
    }

    public final String getName() {
        return name;
    }

    public final int getMaxPlayers() {
        return maxPlayers;
    }

    public final int getTableId() {
        return tableId;
    }

    public final boolean isPrivate() {
        return (flags & PRIVATE) != 0;
    }

    public final boolean isPersistent() {
        return (flags & PERSISTENT) != 0;
    }

    public final boolean isShared() {
        return (flags & SHARED) != 0;
    }

    public final GameMode getGameMode() {
        // REBUY_WITH_FEES is checked first, so with both rebuy bits set (flags 24) the mode is
        // REBUY_WITH_FEES, and with neither set it is REGULAR.
        if ((flags & REBUY_WITH_FEES) != 0) {
            return GameMode.REBUY_WITH_FEES;
        }
        return (flags & REBUY) != 0 ? GameMode.REBUY : GameMode.REGULAR;
    }

    public final void write(DataOutputStream dos) throws IOException {
        dos.writeUTF(key);
        dos.writeUTF(name);
        dos.writeByte(maxPlayers);
        dos.writeInt(tableId);
        dos.writeByte(flags);
    }

    public final void read(DataInputStream dis) throws IOException {
        key = dis.readUTF();
        name = dis.readUTF();
        maxPlayers = dis.readByte();
        tableId = dis.readInt();
        flags = dis.readByte();
    }

    public final String toString() {
        return "TableConfig " + tableId + " " + name + " [" + key + "] max " + maxPlayers + " flags " + flags;
    }
}
