/*
 * A fixed set of status values, each sent as a one-byte code. fromStream maps a code back to the
 * shared instance, so values can be compared with ==.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * What a {@link StatusEvent} says of its player: waiting to sit in, or
 * removed from the table.
 */
public class StatusType
{
	public static final StatusType WAITING = new StatusType(0, "WAITING");
	public static final StatusType REMOVED = new StatusType(1, "REMOVED");

	/**
	 * This table is indexed by code, so each constant's code must equal its position here.
	 */
	private static final StatusType[] ALL = { WAITING, REMOVED };

	private final int code;
	private final String label;


	private StatusType(int code, String label)
	{
		this.code = code;
		this.label = label;
	}


	public static final StatusType fromStream(DataInputStream dis) throws IOException
	{
		int code = dis.readByte();
		// A byte outside 0 to 1, such as 2 or -1, is rejected instead of indexing past the table.
		if (code < 0 || code >= ALL.length)
		{
			throw new IOException("Unknown StatusType " + code);
		}
		return ALL[code];
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeByte(code);
	}


	public final String toString()
	{
		return label;
	}
}
