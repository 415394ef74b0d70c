/*
 * Holds a money value as a long and streams it as eight bytes; equals and hashCode look only at
 * that long, so two Amounts with the same value match as map keys.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * An amount of money in hundredths of its monetary unit.
 */
public class Amount implements Streamable
{
	private long value;


	public Amount()
	{
		value = 0;
	}


	public Amount(long value)
	{
		this.value = value;
	}


	public Amount(Amount other)
	{
		value = other.value;
	}


	public Amount(DataInputStream dis) throws IOException
	{
		read(dis);
	}


	/**
	 * The cast drops the high 32 bits, so a value of 2^32 + 5 comes back as 5; getAmount returns
	 * the full long.
	 */
	public final int getValue()
	{
		return (int)value;
	}


	public final long getAmount()
	{
		return value;
	}


	public final void setValue(int value)
	{
		this.value = value;
	}


	public final void add(int delta)
	{
		// The int delta is widened before adding, so the sum is kept as a long and does not wrap
		// at int range.
		value += delta;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeLong(value);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		value = dis.readLong();
	}


	public final boolean equals(Object o)
	{
		return (o instanceof Amount) && ((Amount)o).value == value;
	}


	public final int hashCode()
	{
		// XORs the high half into the low half before narrowing, so value 1 hashes to 1.
		return (int)(value ^ (value >>> 32));
	}


	public final String toString()
	{
		return "<" + value + ">";
	}
}
