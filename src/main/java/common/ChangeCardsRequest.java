/*
 * Three bytes are written and read in one fixed order: seat, card given up, then card offered. A
 * change to write needs the same change to read. The stream constructor reports read failures as a
 * RuntimeException.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * The server asks the player in the seat to change a card: the card to give
 * up and the card offered.
 */
public class ChangeCardsRequest implements Streamable
{
	private byte seat;
	private byte oldCard;
	private byte newCard;


	public ChangeCardsRequest(byte seat, byte oldCard, byte newCard)
	{
		this.seat = seat;
		this.oldCard = oldCard;
		this.newCard = newCard;
	}


	public ChangeCardsRequest(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Couldn't create ChangeCardsRequest: " + e);
		}
	}


	public final byte getSeat()
	{
		return seat;
	}


	public final byte getOldCard()
	{
		return oldCard;
	}


	public final byte getNewCard()
	{
		return newCard;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeByte(seat);
		dos.writeByte(oldCard);
		dos.writeByte(newCard);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		seat = dis.readByte();
		oldCard = dis.readByte();
		newCard = dis.readByte();
	}


	public final String toString()
	{
		// For seat 2 giving up card 10 for card 35 this prints "ChangeCardsRequest seat 2 10->35".
		return "ChangeCardsRequest seat " + seat + " " + oldCard + "->" + newCard;
	}
}
