package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.soltetix.SeatAmount;
import net.talvora.Streamable;

/**
 * A winner of a pot: the seat and the amount won, the pot, and the winning
 * hand when it was shown (null when the pot was won uncontested).
 */
public class PotWinnerInfo implements Streamable
{
	private SeatAmount seatAmount;
	private byte potIndex;
	private HandValueInfo hand;


	public PotWinnerInfo(SeatAmount seatAmount, byte potIndex, HandValueInfo hand)
	{
		this.seatAmount = seatAmount;
		this.potIndex = potIndex;
		this.hand = hand;
	}


	public PotWinnerInfo(DataInputStream dis) throws IOException
	{
		read(dis);
	}


	public final SeatAmount getSeatAmount()
	{
		return seatAmount;
	}


	public final int getPotIndex()
	{
		return potIndex;
	}


	public final HandValueInfo getHand()
	{
		return hand;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		seatAmount.write(dos);
		dos.writeByte(potIndex);
		dos.writeBoolean(hand != null);
		if (hand != null)
		{
			// the hand in HandValueInfo's read order: it writes none itself
			dos.writeByte(hand.getType());
			dos.writeByte(hand.getHigh());
			dos.writeByte(hand.getKicker());
			dos.writeByte(hand.getCardCount());
			dos.write(hand.getCards(), 0, hand.getCardCount());
		}
	}


	public final void read(DataInputStream dis) throws IOException
	{
		seatAmount = new SeatAmount(dis);
		potIndex = dis.readByte();
		hand = dis.readBoolean() ? new HandValueInfo(dis) : null;
	}


	public final String toString()
	{
		return "pot " + potIndex + ": " + seatAmount + (hand == null ? "" : " " + hand);
	}
}
