package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * A class to store information about a monetary type
 */

public class MonetaryTypeInfo implements Streamable
{
	private String name;
	private String description;
	private byte precision;
	private byte scale;


	/**
	 * Creates from a data input.
	 * @param dis data input
	 */
	public MonetaryTypeInfo(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			System.out.println("Couldn't create MonertatyTypeInfo");
		}
	}


	/**
	 * Returns the name
	 * @return name
	 */
	public final String getName()
	{
		return name;
	}


	/**
	 * Returns the precision
	 * @return precision
	 */
	public final byte getPrecision()
	{
		return (byte)precision;
	}


	/**
	 * Returns the scale
	 * @return scale.
	 */
	public final byte getScale()
	{
		return (byte)scale;
	}


	/**
	 * Returns the decription
	 * @return description
	 */
	public final String getDescription()
	{
		return description;
	}


	/**
	 * Writes to data output.
	 * Note: Not supported
	 * @param dos data output
	 */
	public final void write(DataOutputStream dos)
	{
		throw new RuntimeException("MonetaryTypeInfo.writeObject - Not supported");
	}


	/**
	 * Reads from data input.
	 * @param dis data input
	 */
	public final void read(DataInputStream dis)
        throws IOException
	{
		name = dis.readUTF();
		description = dis.readUTF();
		precision = dis.readByte();
		scale = dis.readByte();
	}


	/**
	 * Equality check
	 */
	public final boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (!(o instanceof MonetaryTypeInfo))
		{
			return false;
		}

		final MonetaryTypeInfo monetaryTypeInfo =  (MonetaryTypeInfo)o;

		if (precision != monetaryTypeInfo.precision)
		{
			return false;
		}
		if (scale != monetaryTypeInfo.scale)
		{
			return false;
		}
		if (name != null ? !name.equals(monetaryTypeInfo.name) : monetaryTypeInfo.name != null)
		{
			return false;
		}
		if (description != null ? !description.equals(monetaryTypeInfo.description) : monetaryTypeInfo.description != null)
		{
			return false;
		}

		return true;
	}

	/**
	 * Primitive hash
	 */
	public final int hashCode()
	{
		int result;
		result = (name != null ? name.hashCode() : 0);
		result = 29 * result + (description != null ? description.hashCode() : 0);
		result = 29 * result + (int)precision;
		result = 29 * result + (int)scale;
		return result;
	}


	/**
	 * Returns an string representation of the object.
	 * @return string representation.
	 */
	public final String toString()
	{
		return name;
	}


} // MonetaryTypeInfo
