/*
 * Holds where a tournament table is, read from a stream when built and written back in the same
 * field order: three 4-byte ints, then two 2-byte shorts, 16 bytes in all.
 */
package app.table;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * Where a tournament table is: the tournament, the table, the server node, the port of the tournament's server and
 * the tournament's currency.
 */
public class LocationRequest implements Streamable
{
    private int tourId;
    private int table;
    private int node;
    private int serverPort;
    private short monetaryUnitId;

    public LocationRequest(DataInputStream in) throws IOException
    {
        read(in);
    }

    public final int getTourId()
    {
        return tourId;
    }

    public final int getTable()
    {
        return table;
    }

    public final int getNode()
    {
        return node;
    }

    public final int getServerPort()
    {
        return serverPort;
    }

    public final short getMonetaryUnitId()
    {
        return monetaryUnitId;
    }

    public final void write(DataOutputStream out) throws IOException
    {
        out.writeInt(tourId);
        out.writeInt(table);
        out.writeInt(node);
        out.writeShort(serverPort);
        out.writeShort(monetaryUnitId);
    }

    /**
     * The order must match write's, or every later field is read from the wrong bytes.
     */
    public final void read(DataInputStream in) throws IOException
    {
        tourId = in.readInt();
        table = in.readInt();
        node = in.readInt();
        // Read unsigned to match writeShort, which keeps the port's low 16 bits, so a port such as
        // 50000 comes back as 50000 and not as a negative number.
        serverPort = in.readUnsignedShort();
        monetaryUnitId = in.readShort();
    }
}
