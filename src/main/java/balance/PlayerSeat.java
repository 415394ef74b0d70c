package balance;

import briromex.BriroMex;

/**
 * A seat at the table.
 */
public final class PlayerSeat
{
  /**
   * The table for this player.
   */
  private PokerTableLogic table;

  /**
   * Index of the seat.
   */
  private int seatIndex;

  /**
   * Total amount of chips for the player.
   */
  private int chips;

  /**
   * Name of the player in this seat.
   */
  private String playerName;

  /**
   * Bet for the current betting round.
   */
  private int bet;

  /**
   * State of the seat.
   */
  private int state;

  /**
   * True if this player is sitting out.
   */
  private boolean sittingOut;

  /**
   * True if the player is all-in.
   */
  private boolean allIn;

  /**
   * True if the player is in the hand.
   */
  private boolean inHand;

  /**
   * True if the player has folded.
   */
  private boolean folded;

  /**
   * True if this seat has the dealer button.
   */
  private boolean dealer;

  /**
   * True if a player is sitting in this seat.
   */
  private boolean sitting;

  /**
   * Second name of the player.
   */
  private String displayName;

  /**
   * Id of the player in this seat.
   */
  private int playerId;

  /**
   * True if the player's chat is not shown.
   */
  private boolean muted;

  /**
   * True if the player's losing hands are mucked without asking.
   */
  private boolean autoMuck;

  /**
   * Create a seat for a player.
   * 
   * @param table_
   *          the table logic
   * @param seatNo
   *          the seat index
   * @param stack
   *          the total of chips
   * @param name
   *          the player name
   * @param betAmount
   *          the bet amount
   * @param sittingIn
   *          true to start sitting in
   * @param isDealer
   *          true if the seat has the dealer button
   * @param isSitting
   *          true if a player is sitting in this seat
   * @param secondName
   *          the second name of the player
   */
  public PlayerSeat(PokerTableLogic table_, int seatNo, int stack, String name, int betAmount, boolean sittingIn, boolean isDealer,
      boolean isSitting, String secondName)
  {
    table = table_;
    chips = stack;
    seatIndex = seatNo;
    playerName = name;
    bet = betAmount;
    // isSittingIn tests for state 2, so the value used here for sitting in must stay the same as
    // the one tested there.
    state = sittingIn ? 2 : 0;
    dealer = isDealer;
    sitting = isSitting;
    displayName = secondName;
  }

  /**
   * Returns the seat index.
   * 
   * @return the seat index
   */
  public final int getSeatIndex()
  {
    return seatIndex;
  }

  /**
   * Returns the player chip total.
   * 
   * @return the stack
   */
  public final int getChips()
  {
    return chips;
  }

  /**
   * Returns the player name.
   * 
   * @return the player name
   */
  public final String getPlayerName()
  {
    return playerName;
  }

  /**
   * Returns the player name or the VIP status depending on players VIP status and the users settings.
   * 
   * @return the name
   */
  public final String getDisplayName()
  {
    Integer key = new Integer(getPlayerId());
    Integer table_ = new Integer(table.getTableId());
    // hasVipName is checked first, so getPlayer is only reached for an id the BriroMex registry
    // reports having. Otherwise this returns the seat's own name, not the second name.
    if (hasVipName()) { return BriroMex.getInstance().getPlayer(key).getName(); }
    return playerName;
  }

  /**
   * Returns true if the VIP name is shown for this player.
   * 
   * @return <code>true</code> if the VIP name is shown
   */
  public final boolean hasVipName()
  {
    Integer key = new Integer(getPlayerId());
    // The VIP name needs both a registered player id and a table that allows it. The id is 0 until
    // setPlayerId is called.
    return BriroMex.getInstance().hasPlayer(key) && table.isVipAllowed();
  }

  /**
   * Returns the bet for the current round.
   * 
   * @return the current bet
   */
  public final int getBet()
  {
    return bet;
  }

  /**
   * Set the bet of the player.
   * 
   * @param value
   *          the bet amount
   */
  final void setBet(int value)
  {
    // The value is stored even when negative. The check below only reports it and does not reject
    // the bet.
    bet = value;
    // verify bet amount
    if (value < 0)
    {
      StringBuffer sb_ = new StringBuffer();
      // This builds one "[index, bet]" entry per occupied seat, with "*" marking the reporting
      // seat. For example: "seat[0-10, money] '*=reporter' := [0, 20][*3, -5]hand #17".
      sb_.append("seat[0-10, money] '*=reporter' := ");
      // Seats from 0 to getMaxSeats() - 1 are walked, and seats the table returns as null are
      // skipped.
      for (int k_ = 0; k_ < table.getMaxSeats(); k_++)
      {
        PlayerSeat seat = table.getPlayer(k_);
        if (seat != null)
        {
          sb_.append("[");
          if (seat == this)
          {
            sb_.append("*");
          }
          sb_.append(k_ + ", " + seat.getBet() + "]");
        }
      }
      // No separator is written before the hand number, so it follows the last seat entry
      // directly.
      sb_.append("hand #");
      sb_.append(table.getHandNumber());
      table.reportError(new Exception("negative money"), sb_.toString());
    }
  }

  /**
   * Set the status.
   * 
   * @param st
   *          the new state
   */
  final void setState(int st)
  {
    state = st;
  }

  /**
   * Returns true if the player is sitting out.
   * 
   * @return player sit out state
   */
  public final boolean isSittingOut()
  {
    return sittingOut;
  }

  /**
   * Set the sit out state of the player.
   * 
   * @param value
   *          player sit out state
   */
  final void setSittingOut(boolean value)
  {
    sittingOut = value;
  }

  /**
   * Set the player to an all-in status.
   * 
   * @param value
   *          all-in state
   */
  final void setAllIn(boolean value)
  {
    allIn = value;
  }

  /**
   * Returns true if the seat state is the sitting-in state.
   * 
   * @return true if the player sits in
   */
  public final boolean isSittingIn()
  {
    // Only the constructor maps sitting in to 2. setState can store any value, and any value other
    // than 2 reads as not sitting in.
    return state == 2;
  }

  /**
   * Returns true if the player is in the current hand.
   * 
   * @return true if currently in a hand
   */
  public final boolean isInHand()
  {
    return inHand;
  }

  /**
   * Set if the player is in the hand.
   * 
   * @param value
   *          the current hand state
   */
  final void setInHand(boolean value)
  {
    inHand = value;
  }

  /**
   * Set the fold state.
   * 
   * @param value
   *          the fold state
   */
  final void setFolded(boolean value)
  {
    folded = value;
  }

  /**
   * Returns a value indicating whether this seat is the dealer seat.
   * 
   * @return <code>true</code> value indicating whether this seat is the dealer seat
   */
  public final boolean isDealerSeat()
  {
    return dealer;
  }

  /**
   * Returns a value indicating whether this seat has a player sitting in it.
   * 
   * @return <code>true</code> value indicating whether this seat has a player sitting in it
   */
  public final boolean isSitting()
  {
    return sitting;
  }

  /**
   * Returns whether this player has a second name.
   * 
   * @return <code>true</code> if the player has a second name
   */
  public final boolean hasDisplayName()
  {
    // The second name is stored unchanged by the constructor, so a null one makes this throw
    // NullPointerException.
    return !displayName.equals("");
  }

  /**
   * Second name of the player.
   * 
   * @return second name of the player
   */
  public final String getDisplayNameText()
  {
    return displayName;
  }

  // members the table logic calls

  /**
   * Returns the id of the player in this seat.
   *
   * @return the player id
   */
  public final int getPlayerId()
  {
    return playerId;
  }

  /**
   * Until this is called the id stays 0, and the VIP lookups use that id.
   */
  final void setPlayerId(int id)
  {
    playerId = id;
  }

  /**
   * Set the player's chip total.
   *
   * @param stack
   *          the total of chips
   */
  final void setChips(int stack)
  {
    chips = stack;
  }

  /**
   * Returns true if the player has folded.
   *
   * @return the fold state
   */
  public final boolean isFolded()
  {
    return folded;
  }

  final void setMuted(boolean value)
  {
    muted = value;
  }

  /**
   * Returns true if the player's chat is not shown.
   *
   * @return the mute state
   */
  public final boolean isMuted()
  {
    return muted;
  }

  final void setAutoMuck(boolean value)
  {
    autoMuck = value;
  }

  /**
   * Returns true if the player's losing hands are mucked without asking.
   *
   * @return the auto-muck state
   */
  public final boolean isAutoMuck()
  {
    return autoMuck;
  }
}
