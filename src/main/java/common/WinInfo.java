/*
 * Sends a hand's pot winners and per-seat amounts as two counted lists. Each list is a byte count
 * followed by each element written by its own write method. read rebuilds both lists in the same
 * order, so the two sides' layouts must match.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.soltetix.SeatAmount;
import net.talvora.Streamable;

/**
 * The end of a hand: the winners of the pots and the amounts that went
 * back to the seats.
 */
public class WinInfo implements Streamable
{
	private PotWinnerInfo[] results;
	private SeatAmount[] amounts;


	public WinInfo(PotWinnerInfo[] results, SeatAmount[] amounts)
	{
		this.results = results;
		this.amounts = amounts;
	}


	public WinInfo(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			throw new RuntimeException("Couldn't create WinInfo: " + e);
		}
	}


	public final PotWinnerInfo[] getResults()
	{
		return results;
	}


	public final SeatAmount[] getAmounts()
	{
		return amounts;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		// Counts go out as one byte and are read back signed, so each list must stay at or under
		// 127 entries.
		dos.writeByte(results.length);
		for (int i = 0; i < results.length; i++)
		{
			results[i].write(dos);
		}
		dos.writeByte(amounts.length);
		for (int i = 0; i < amounts.length; i++)
		{
			amounts[i].write(dos);
		}
	}


	public final void read(DataInputStream dis) throws IOException
	{
		results = new PotWinnerInfo[dis.readByte()];
		for (int i = 0; i < results.length; i++)
		{
			results[i] = new PotWinnerInfo(dis);
		}
		amounts = new SeatAmount[dis.readByte()];
		for (int i = 0; i < amounts.length; i++)
		{
			amounts[i] = new SeatAmount(dis);
		}
	}


	public final String toString()
	{
		String s = "WinInfo";
		for (int i = 0; i < results.length; i++)
		{
			// Only the pot results appear in the text; the amounts are left out.
			s += " [" + results[i] + "]";
		}
		return s;
	}
}
