/*
 * Streams the seat and draw number as one byte each, then a one-byte card count, then the raw card
 * bytes. read sizes a new array from that count and fills it with readFully, which reads every
 * byte or fails at end of stream.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * The player in the seat has discarded cards: the draw it happened in
 * (0 in time, 1 too slow, 2 disconnected) and the cards discarded.
 */
public class DiscardDone implements Streamable
{
	private byte seat;
	private byte drawNumber;
	private byte[] cards;


	public DiscardDone(byte seat, byte drawNumber, byte[] cards)
	{
		this.seat = seat;
		this.drawNumber = drawNumber;
		this.cards = cards;
	}


	public DiscardDone(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Couldn't create DiscardDone: " + e);
		}
	}


	public final byte getSeat()
	{
		return seat;
	}


	public final byte getDrawNumber()
	{
		return drawNumber;
	}


	public final byte getCount()
	{
		// The array length is cast to byte, matching the single byte that write sends.
		return (byte)cards.length;
	}


	public final byte getCard(int index)
	{
		return cards[index];
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeByte(seat);
		dos.writeByte(drawNumber);
		// One signed byte carries the length, so the format holds up to 127 cards.
		dos.writeByte(cards.length);
		dos.write(cards);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		seat = dis.readByte();
		drawNumber = dis.readByte();
		// A count of 3 here makes readFully take the next three bytes as the cards.
		cards = new byte[dis.readByte()];
		dis.readFully(cards);
	}


	public final String toString()
	{
		return "DiscardDone seat " + seat + " draw " + drawNumber + " cards " + cards.length;
	}
}
