/*
 * Sends one seat number as a single byte. read overwrites the field in place.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * Asks the server for a seat at the table.
 */
public class TableConfig implements Streamable
{
	private byte seat;


	public TableConfig(byte seat)
	{
		this.seat = seat;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		// The byte field keeps the seat within -128 to 127, so it goes out unchanged as one byte.
		dos.writeByte(seat);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		seat = dis.readByte();
	}


	public final String toString()
	{
		return "TableConfig seat " + seat;
	}
}
