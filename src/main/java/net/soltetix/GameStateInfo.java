package net.soltetix;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import common.WaitingEntry;
import net.talvora.Streamable;

/**
 * The whole state of a table, as the server sends it when the client joins:
 * the table's set-up and currency, the hand number, dealer seat, pot and
 * betting round, the betting structure, and for each seat the player (none
 * when empty), the player's bet, and whether the seat is active and has a
 * bet marker, and the cards dealt.
 */
public class GameStateInfo implements Streamable
{
	private TableConfig config;
	private short currencyCode;
	private int handNumber;
	private byte dealerSeat;
	private int pot;
	private byte bettingRound;
	private BettingStructure structure;
	private WaitingEntry[] players;
	private int[] bets;
	private boolean[] active;
	private boolean[] betMarkers;
	private CardsInfo cards;


	public GameStateInfo()
	{
	}


	public GameStateInfo(TableConfig config, short currencyCode, int handNumber, byte dealerSeat, int pot,
		byte bettingRound, BettingStructure structure, WaitingEntry[] players, int[] bets, boolean[] active,
		boolean[] betMarkers, CardsInfo cards)
	{
		this.config = config;
		this.currencyCode = currencyCode;
		this.handNumber = handNumber;
		this.dealerSeat = dealerSeat;
		this.pot = pot;
		this.bettingRound = bettingRound;
		this.structure = structure;
		this.players = players;
		this.bets = bets;
		this.active = active;
		this.betMarkers = betMarkers;
		this.cards = cards;
	}


	public final TableConfig getTableConfig()
	{
		return config;
	}


	public final short getCurrencyCode()
	{
		return currencyCode;
	}


	public final int getHandNumber()
	{
		return handNumber;
	}


	public final int getDealerSeat()
	{
		return dealerSeat;
	}


	public final int getPot()
	{
		return pot;
	}


	public final int getBettingRound()
	{
		return bettingRound;
	}


	public final BettingStructure getBettingStructure()
	{
		return structure;
	}


	/** The player in the seat, null when the seat is empty (the table's window has places for more seats than some tables have). */
	public final WaitingEntry getPlayerInfo(int seat)
	{
		return seat < players.length ? players[seat] : null;
	}


	public final int getSeatBet(int seat)
	{
		return seat < bets.length ? bets[seat] : 0;
	}


	public final boolean isSeatActive(int seat)
	{
		return seat < active.length && active[seat];
	}


	public final boolean hasBet(int seat)
	{
		return seat < betMarkers.length && betMarkers[seat];
	}

	/** The cards on the table and in the players' hands. */
	public final CardsInfo getCards()
	{
		return cards;
	}


	public final void write(DataOutputStream dos) throws IOException
	{
		config.write(dos);
		dos.writeShort(currencyCode);
		dos.writeInt(handNumber);
		dos.writeByte(dealerSeat);
		dos.writeInt(pot);
		dos.writeByte(bettingRound);
		structure.write(dos);
		dos.writeByte(players.length);
		for (int i = 0; i < players.length; i++)
		{
			dos.writeBoolean(players[i] != null);
			if (players[i] != null)
			{
				players[i].write(dos);
			}
			dos.writeInt(bets[i]);
			dos.writeBoolean(active[i]);
			dos.writeBoolean(betMarkers[i]);
		}
		cards.write(dos);
	}


	public final void read(DataInputStream dis) throws IOException
	{
		config = new TableConfig();
		config.read(dis);
		currencyCode = dis.readShort();
		handNumber = dis.readInt();
		dealerSeat = dis.readByte();
		pot = dis.readInt();
		bettingRound = dis.readByte();
		structure = new BettingStructure();
		structure.read(dis);
		int seats = dis.readByte();
		players = new WaitingEntry[seats];
		bets = new int[seats];
		active = new boolean[seats];
		betMarkers = new boolean[seats];
		for (int i = 0; i < seats; i++)
		{
			if (dis.readBoolean())
			{
				players[i] = new WaitingEntry();
				players[i].read(dis);
			}
			bets[i] = dis.readInt();
			active[i] = dis.readBoolean();
			betMarkers[i] = dis.readBoolean();
		}
		cards = new CardsInfo(dis);
	}


	public final String toString()
	{
		String s = "GameStateInfo " + config + " hand " + handNumber + " dealer " + dealerSeat + " pot " + pot;
		for (int i = 0; i < players.length; i++)
		{
			if (players[i] != null)
			{
				s += "\n  seat " + i + ": " + players[i] + " bet " + bets[i];
			}
		}
		return s;
	}
}
