/*
 * Carries a table's rake as a long and its description as a UTF string, read back in the order
 * written.
 */
package net.soltetix;

import net.talvora.Streamable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * What the lobby tells of a table besides its players: the rake it takes and its description.
 */
public class TableStatsInfo implements Streamable {

    private long rake;
    /**
     * Starts as an empty string so an instance from the no-argument constructor can be written,
     * since writeUTF cannot write null.
     */
    private String description = "";

    public TableStatsInfo() {
    }

    public TableStatsInfo(long rake, String description) {
        this.rake = rake;
        this.description = description;
    }

    public final long getRake() {
        return rake;
    }

    public final String getDescription() {
        return description;
    }

    public final void write(DataOutputStream dos) throws IOException {
        dos.writeLong(rake);
        dos.writeUTF(description);
    }

    public final void read(DataInputStream dis) throws IOException {
        rake = dis.readLong();
        description = dis.readUTF();
    }
}
