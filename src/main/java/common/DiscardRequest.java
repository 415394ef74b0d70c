/*
 * Streams the seat and a vector of card positions as bytes: seat, count, then one byte each. write
 * casts every element to Integer, so the vector must hold only Integers; read builds a new Vector
 * of boxed values.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;
import net.talvora.Streamable;

/**
 * The player's discard: the seat and the positions (Integer) of the cards
 * in the hand to change.
 */
public class DiscardRequest implements Streamable
{
	private int seat;
	private Vector cards;


	public DiscardRequest(int seat, Vector cards)
	{
		this.seat = seat;
		this.cards = cards;
	}


	public DiscardRequest(DataInputStream dis) throws IOException
	{
		read(dis);
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		dos.writeByte(seat);
		dos.writeByte(cards.size());
		for (int i = 0; i < cards.size(); i++)
		{
			// A non-Integer element throws ClassCastException here, after the earlier bytes are
			// already written.
			dos.writeByte(((Integer)cards.elementAt(i)).intValue());
		}
	}


	public final void read(DataInputStream dis) throws IOException
	{
		seat = dis.readByte();
		int n = dis.readByte();
		cards = new Vector();
		for (int i = 0; i < n; i++)
		{
			// Each byte is read signed and boxed, so byte 4 becomes Integer 4.
			cards.addElement(new Integer(dis.readByte()));
		}
	}


	public final String toString()
	{
		return "DiscardRequest seat " + seat + " cards " + cards;
	}
}
