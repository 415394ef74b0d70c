package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * Information about a hands value.
 */
public class HandValueInfo implements Streamable
{
	private byte type;
	private byte high;
	private byte kicker;
	private byte[] cards;

	/**
	 * Creates from data input.
	 * @param dis input stream.
	 */
	public HandValueInfo(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			System.err.println(
				"HandValueInfo - couldn't read object.");
		}
	}
	
	/**
	 * Returns the type of hand.
	 * @return type of hand.
	 */
	public final byte getType()
	{ return type; }
	
	/**
	 * Returns the high indicator.
	 * @return indicator value.
	 */
	public final byte getHigh()
	{ return high; }

	/**
	 * Returns the kicker value.
	 * @return kicker
	 */
	public final byte getKicker()
	{ return kicker; }
	
	/**
	 * Returns the number of cards.
	 * @return count
	 * @see #getCards()
	 */
	public final int getCardCount()
	{ return cards.length; }
	
	/**
	 * Returns the cards.
	 * @return cards in array.
	 * @see #getCardCount()
	 */
	public final byte[] getCards()
	{ return cards; }
	
	/**
	 * Writes object to data output.
	 * Note: not supported
	 * @param dos output stream
	 */
	public final void write(DataOutputStream dos)
	{ throw new RuntimeException("HandValueInfo.writeObject - Not supported"); }

	/**
	 * Reads object from data input.
	 * @param dis input stream
	 * @throws IOException on failure
	 */
	public final void read(DataInputStream dis) throws IOException
	{
		type = dis.readByte();
		high = dis.readByte();
		kicker = dis.readByte();
		byte count = dis.readByte();
		cards = new byte[count];
		for (int i = 0; i < count; i++)
		cards[i] = dis.readByte();
	}
}
