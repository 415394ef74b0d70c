package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * How amounts of a currency are written: its name, the text before and
 * after the number, the amount from which decimals are dropped in compact
 * text, and its precision.
 */
public class CurrencyDetails implements Streamable
{
	private String name;
	private String prefix;
	private String suffix;
	private short numericCode;
	private byte precision;


	public CurrencyDetails(String name, String prefix, String suffix, short numericCode, byte precision)
	{
		this.name = name;
		this.prefix = prefix;
		this.suffix = suffix;
		this.numericCode = numericCode;
		this.precision = precision;
	}


	public CurrencyDetails(DataInputStream dis) throws IOException
	{
		read(dis);
	}


	public final String getName()
	{
		return name;
	}


	public final String getPrefix()
	{
		return prefix;
	}


	public final String getSuffix()
	{
		return suffix;
	}


	public final short getNumericCode()
	{
		return numericCode;
	}


	public final byte getPrecision()
	{
		return precision;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeUTF(name);
		dos.writeUTF(prefix);
		dos.writeUTF(suffix);
		dos.writeShort(numericCode);
		dos.writeByte(precision);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		name = dis.readUTF();
		prefix = dis.readUTF();
		suffix = dis.readUTF();
		numericCode = dis.readShort();
		precision = dis.readByte();
	}


	public final String toString()
	{
		return name;
	}
}
