package common;

import assertions.Assert;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * The MoneyInfo class represents an amount of money
 * of a monetary type.
 */

public class MoneyInfo implements Streamable
{
	private short typeId;
	private Amount amount;

	/**
	 * Creates a MoneyInfo of the default type with an empty amount.
	 */
	public MoneyInfo()
	{
		typeId = CurrencyEntry.DEFAULT_TYPE_ID;
		amount = new Amount();
	}

	/**
	 * Creates a MoneyInfo holding the specified amount of the specified type id
	 * @param typeId type id
	 * @param value amount.
	 */
	public MoneyInfo(short typeId, long value)
	{
		this.typeId = typeId;
		this.amount = new Amount(value);
	}


	/**
	 * Creates from a data input.
	 * @param dis data input
	 */
	public MoneyInfo(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			System.err.println("Couldn't create MoneyInfo");
		}
	}


	/**
	 * Returns the amount.
	 * @return amount.
	 */
	public final int getAmount()
	{
		return amount.getValue();
	}


	/**
	 * Returns a reference to the amount holder
	 * @return amount holder
	 */
	public final Amount getAmountHolder()
	{
		return amount;
	}


	/**
	 * Adds the value to the amount.
	 * @param value amount
	 */
	public final void addAmount(int value)
	{
		amount.add(value);
	}


	/**
	 * Returns the type id.
	 * @return type id.
	 */
	public final short getTypeId()
	{
		return typeId;
	}


	/**
	 * Writes to data output.
	 * @param dos data output
	 * @throws IOException on failure
	 */
	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeShort(typeId);
		amount.write(dos);
	}


	/**
	 * Reads from data input.
	 * @param dis data input
	 * @throws IOException on failure.
	 */
	public final void read(DataInputStream dis) throws IOException
	{
		typeId = dis.readShort();
		amount = new Amount(dis);
	}


	/**
	 * Equality check
	 * @param o object
	 * @return true if equals.
	 */
	public final boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}

		final MoneyInfo moneyInfo = (MoneyInfo)o;

		if (typeId != moneyInfo.typeId)
		{
			return false;
		}
		if (!amount.equals(moneyInfo.amount))
		{
			return false;
		}

		return true;
	}


	/**
	 * Primitive hash.
	 */
	public final int hashCode()
	{
		int result;
		result = (int)typeId;
		result = 29 * result + amount.hashCode();
		return result;
	}


	/**
	 * Returns an string representation of the object.
	 * @return string representation.
	 */
	public final String toString()
	{
		return ("" + typeId + amount.toString());
	}


	/**
	 * Subtracts the amount of the MoneyInfo parameter from this amount
	 * and returns the result as a new MoneyInfo.
	 * This amount is not affected by the operation.
	 * @param m money
	 * @return info after operation.
	 */
	public final MoneyInfo subtract(MoneyInfo m)
	{
		if (m.getTypeId() != this.getTypeId())
		{
			Assert.fail("Trying to subtract two MoneyInfos with diffrent id:s.");
		}
		return new MoneyInfo(this.getTypeId(), this.getAmount() - m.getAmount());
	}

	/**
	 * Adds the amount of the MoneyInfo parameter to this amount
	 * and returns the result as a new MoneyInfo.
	 * This amount is not affected by the operation.
	 * @param m money
	 * @return info after operation.
	 */
	public final MoneyInfo add(MoneyInfo m)
	{
		if (m.getTypeId() != this.getTypeId())
		{
			Assert.fail("Trying to add two MoneyInfos with diffrent id:s.");
		}
		return new MoneyInfo(this.getTypeId(), this.getAmount() + m.getAmount());
	}

} // MoneyInfo
