package balance;

import app.tour.info.KnockoutInfo;

import common.MoneyInfo;

/**
 * Entry in the Tour rankings.
 */
public class RankingEntry
{
  private int maxPlayers;

  /**
   * Name of the player.
   */
  private String playerName;

  /**
   * Rank of this player.
   */
  private int rank;

  /**
   * Money prizes for this rank.
   */
  private MoneyInfo[] prizes;

  /**
   * Ticket prizes for this rank.
   */
  private String[] tickets;

  /**
   * Create a ranking entry.
   * 
   * @param info
   *          the finish information
   */
  public RankingEntry(KnockoutInfo info)
  {
    super();
    maxPlayers = info.getMaxPlayers();
    playerName = info.getTitle();
    rank = info.getTableSize();
    prizes = info.getRounds();
    tickets = info.getPlayerNames();
  }

  /**
   * Returns the player name.
   * 
   * @return the name
   */
  public final String getPlayerName()
  {
    return playerName;
  }

  /**
   * Returns a value indicating whether this ranking entry has prizes.
   * 
   * @return <code>true</code> value indicating whether this ranking entry has prizes
   */
  public final boolean hasPrizes()
  {
    return prizes.length > 0 || tickets.length > 0;
  }

  /**
   * Returns the rank.
   * 
   * @return the rank
   */
  public final int getRank()
  {
    return rank;
  }

  /**
   * Returns the money prizes.
   * 
   * @return the prizes
   */
  public final MoneyInfo[] getPrizes()
  {
    return prizes;
  }

  /**
   * Returns the ticket prizes.
   * 
   * @return the tickets
   */
  public final String[] getTickets()
  {
    return tickets;
  }
}
