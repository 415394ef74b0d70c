/*
 * Streams a list of money entries: write sends a short count and then each entry's own encoding,
 * and read rebuilds the array from that count, creating each MoneyInfo empty and letting it read
 * its own fields.
 */
package common;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.talvora.Streamable;

/**
 * The player's account balances, one {@link MoneyInfo} a monetary type.
 */
public class AccountBalanceInfo implements Streamable
{
	private MoneyInfo[] moneyInfos;


	public AccountBalanceInfo(MoneyInfo[] moneyInfos)
	{
		this.moneyInfos = moneyInfos;
	}


	/**
	 * Prints the trace and rethrows any IOException as a RuntimeException, so callers need no
	 * throws clause, but a truncated stream aborts construction.
	 */
	public AccountBalanceInfo(DataInputStream dis)
	{
		try
		{
			read(dis);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw new RuntimeException("Couldn't create AccountBalanceInfo: " + e);
		}
	}


	public final MoneyInfo[] getMoneyInfos()
	{
		return moneyInfos;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		// The count goes out as a signed short, so the format holds at most 32767 entries.
		dos.writeShort(moneyInfos.length);
		for (int i = 0; i < moneyInfos.length; i++)
		{
			moneyInfos[i].write(dos);
		}
	}


	public final void read(DataInputStream dis) throws IOException
	{
		// Replaces any earlier array outright rather than adding to it.
		moneyInfos = new MoneyInfo[dis.readShort()];
		for (int i = 0; i < moneyInfos.length; i++)
		{
			moneyInfos[i] = new MoneyInfo();
			moneyInfos[i].read(dis);
		}
	}


	public final String toString()
	{
		String s = "AccountBalanceInfo";
		for (int i = 0; i < moneyInfos.length; i++)
		{
			s += " " + moneyInfos[i];
		}
		return s;
	}
}
