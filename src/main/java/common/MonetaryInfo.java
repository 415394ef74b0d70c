package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;
import net.talvora.Streamable;

/**
 * The MonetaryInfo class holds information about currencies,
 * monetary types and update details.
 */

public class MonetaryInfo implements Streamable
{
	private CurrencyEntry[] currencies;
	private MonetaryTypeInfo[] types;
	private CurrencyDetails[] details;

	/**
	 * Creates from data input.
	 * @param dis data input
	 */
	public MonetaryInfo(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			System.err.println("Couldn't create MonetaryInfo");
		}
	}


	/**
	 * Enumerates over available currencies.
	 * @return currencies
	 */
	public final Enumeration enumerateCurrencies()
	{
		Vector v = new Vector();
		for (int i = 0; i < currencies.length; i++ )
		{
			v.addElement(currencies[i]);
		}
		return v.elements();
	}


	/**
	 * Finds a monetary type with the specified name.
	 * @param typeName type
	 * @return a monetary type.
	 */
	public final MonetaryTypeInfo findType(String typeName)
	{
		for (int i = 0; i < types.length; i++ )
		{
			if (types[i].getName().equals(typeName))
			{
				return types[i];
			}
		}
		return null;
	}


	/**
	 * Finds a value for the specified name.
	 * @param name name.
	 * @return update detail, null if not found.
	 */
	public final CurrencyDetails findValue(String name)
	{
		for (int i = 0; i < details.length; i++ )
		{
			if (details[i].getName().equals(name))
			{
				return details[i];
			}
		}
		return null;
	}


	/**
	 * Writes the object to data output.
	 * Note: Not supported
	 * @param dos output stream
	 */
	public final void write(DataOutputStream dos)
	{
		throw new RuntimeException("MonetaryInfo.writeObject - Not supported");
	}


	/**
	 * Reads object from data input.
	 * @param dis input stream
	 * @throws IOException on failure
	 */
	public final void read(DataInputStream dis)
		throws IOException
	{
		byte count = dis.readByte();
		currencies = new CurrencyEntry[count];
		for (int i = 0; i < count; i++ )
		{
			currencies[i] = new CurrencyEntry(dis);
		}

		count = dis.readByte();
		types = new MonetaryTypeInfo[count];
		for (int i = 0; i < count; i++ )
		{
			types[i] = new MonetaryTypeInfo(dis);
		}

		count = dis.readByte();
		details = new CurrencyDetails[count];
		for (int i = 0; i < count; i++ )
		{
			details[i] = new CurrencyDetails(dis);
		}
	}
} // MonetaryInfo
