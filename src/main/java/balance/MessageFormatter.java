/*
 * Turns game, hand and tournament event data into display text through static helpers that keep no
 * state of their own. Each helper fills an ArgList with placeholder-to-value pairs and formats a
 * LocalizedString template from GameMessages, TournamentEventStrings, RebuyMessages or
 * GameStrings. Many helpers choose among several templates by a count, a flag or a code. Hand
 * descriptions are built by the private formatHandCards, which both formatHandResult and
 * formatPotWinner call. Indexes that fall outside a message table go to Assert.fail, and the
 * helper then returns a fallback string.
 */
package balance;

import app.table.TableRanking;
import app.table.TournamentBreakInfo;
import app.tour.info.RebuyInfo;
import app.tour.info.TourLevelInfo;

import app.tour.info.TourPlayerNotification;
import app.tour.info.TourPlayerRebuyInfo;

import app.ui.SettingsDefaults;

import assertions.Assert;

import client.text.ArgList;
import client.text.GameMessages;
import client.text.LocalizedString;
import client.text.RebuyMessages;
import client.text.TournamentEventStrings;

import common.HandValueInfo;
import common.MoneyInfo;
import common.PotWinnerInfo;

import net.soltetix.InfoMessage;
import net.soltetix.SlowPlayerStatus;

import timing.TourClock;

import currency.CurrencyFormat;
import currency.CurrencyInfo;

import client.text.GameStrings;


public class MessageFormatter
{
  /**
   * The private constructor blocks instantiation, so callers use only the static methods.
   */
  private MessageFormatter()
  {
    super();
  }

  /**
   * The count i picks the singular or plural template. Reason 2 switches to the disconnect
   * variants, and reason 1 uses the slow template whatever the count. Any other reason keeps the
   * OK variant. For example, i=3 with reason 0 gives DISCARDED_CARDS_OK, and i=1 with reason 2
   * gives DISCARDED_CARD_DISCONNECT.
   */
  public static final String formatDiscardedCards(String playerName, int i, byte reason)
  {
    ArgList ap_ = new ArgList("{PLAYERNAME}", playerName);
    ap_.add("{DISCARDED_CARDS}", new Integer(i));
    LocalizedString text_ = GameMessages.DISCARDED_CARD_OK;
    if (i > 1)
    {
      text_ = GameMessages.DISCARDED_CARDS_OK;
    }
    if (reason == 2)
    {
      text_ = GameMessages.DISCARDED_CARD_DISCONNECT;
      if (i > 1)
      {
        text_ = GameMessages.DISCARDED_CARDS_DISCONNECT;
      }
    }
    else if (reason == 1)
    {
      text_ = GameMessages.DISCARDED_CARDS_SLOW;
    }
    return text_.format(ap_);
  }

  /**
   * getHigh() indexes LOW_FOR_NAMES, so it must lie within that table. {SPACE} gets a single space
   * only when getHigh() is 1 and is empty otherwise.
   */
  public static final String formatHandResult(String playerName, HandValueInfo hand)
  {
    ArgList ap_ = new ArgList();
    ap_.add("{PLAYERNAME}", playerName);
    ap_.add("{HAND}", formatHandCards(hand));
    if (hand.getHigh() == 1)
    {
      ap_.add("{SPACE}", " ");
    }
    else
    {
      ap_.add("{SPACE}", "");
    }
    ap_.add("{HAND_TYPE}", GameMessages.LOW_FOR_NAMES[hand.getHigh()]);
    return GameMessages.SHOWDOWN_VALUE_HAND_TEXT.format(ap_);
  }

  public static final String formatPotWinner(String playerName, PotWinnerInfo winner, CurrencyInfo currency)
  {
    ArgList ap_ = new ArgList("{PLAYERNAME}", playerName);
    if (winner.getHand() == null)
    {
      // won uncontested: no hand was shown
      ap_.add("{HAND_TYPE_HI_LO}", "");
      ap_.add("{POTTYPE}", GameMessages.POT_NAMES[winner.getPotIndex()]);
      ap_.add("{AMOUNT}", currency.formatCompact(winner.getSeatAmount().getAmount(), false));
      return GameMessages.PLAYER_HIDDEN_HAND_WIN_TEXT.format(ap_);
    }
    // A non-empty low name gets a trailing space, and an empty one stays empty, so the template
    // places {HAND_TYPE_HI_LO} with no stray gap.
    String type_ = GameMessages.LOW_NAMES[winner.getHand().getHigh()].toString();
    if (type_.length() > 0)
    {
      type_ = type_ + " ";
    }
    ap_.add("{HAND_TYPE_HI_LO}", type_);
    ap_.add("{POTTYPE}", GameMessages.POT_NAMES[winner.getPotIndex()]);
    ap_.add("{AMOUNT}", currency.formatCompact(winner.getSeatAmount().getAmount(), false));
    ap_.add("{HAND}", formatHandCards(winner.getHand()));
    // The win text is always formatted first. When the kicker is 12, the hidden-hand template,
    // formatted from the same arguments, replaces it.
    LocalizedString text_ = new LocalizedString(GameMessages.PLAYER_WIN_TEXT.format(ap_));
    if (winner.getHand().getKicker() == 12)
    {
      text_ = new LocalizedString(GameMessages.PLAYER_HIDDEN_HAND_WIN_TEXT.format(ap_));
    }
    return text_.toString();
  }

  /**
   * getKicker() selects the rank template from HAND_RANK_NAMES. Each of the first getCardCount()
   * cards adds three placeholders numbered from 1, and the card byte indexes the name tables. Two
   * cards, for example, give {CARD1}, {CARD1_PLURAL}, {CARD1_ABBR}, {CARD2}, {CARD2_PLURAL} and
   * {CARD2_ABBR}. getCardCount() must not exceed the length of getCards().
   */
  private static String formatHandCards(HandValueInfo hand)
  {
    LocalizedString text_ = GameMessages.HAND_RANK_NAMES[hand.getKicker()];
    ArgList ap_ = new ArgList();
    byte[] args_ = hand.getCards();
    for (int k_ = 0; k_ < hand.getCardCount(); k_++)
    {
      ap_.add("{CARD" + (k_ + 1) + "}", GameMessages.CARD_NAMES[args_[k_]]);
      ap_.add("{CARD" + (k_ + 1) + "_PLURAL}", GameMessages.CARD_PLURAL_NAMES[args_[k_]]);
      ap_.add("{CARD" + (k_ + 1) + "_ABBR}", GameMessages.CARD_ABB_NAMES[args_[k_]]);
    }
    return text_.format(ap_);
  }

  public static final String formatWaitingMessage()
  {
    return TournamentEventStrings.tourWaiting.toString();
  }

  public static final String formatMinutes(TournamentBreakInfo info)
  {
    // This key is lowercase, unlike the other keys in this class, so the tourMinutes template must
    // use the same casing.
    ArgList ap_ = new ArgList("{minutes}", new Integer(info.getRemaining()));
    return TournamentEventStrings.tourMinutes.format(ap_);
  }

  public static final String formatConnecting()
  {
    return TournamentEventStrings.tourConnecting.toString();
  }

  /**
   * The minute-based template is the default. A hand-based level switches to the hands template
   * and fills {HANDS}, and otherwise {MINUTES} gets the duration. {BLINDS} and {ANTE} each carry a
   * leading space when present and are empty otherwise, so the level template joins them with no
   * gaps.
   */
  public static final String formatTourLevel(TourLevelInfo level)
  {
    LocalizedString text_ = TournamentEventStrings.newLevelMinutes;
    ArgList ap_ = new ArgList("{LEVEL}", SettingsDefaults.formatLevel(level.getLevel()));
    if (level.isHandBased())
    {
      text_ = TournamentEventStrings.newLevelHands;
      ap_.add("{HANDS}", new Integer(level.getHandsPerLevel()));
    }
    else
    {
      ap_.add("{MINUTES}", new Long(level.getDuration()));
    }
    if (level.hasBlinds())
    {
      String bigBlind = CurrencyFormat.format(level.getBigBlind());
      String smallBlind = CurrencyFormat.format(level.getSmallBlind());
      ArgList blindArgs = new ArgList("{BIG_BLIND}", bigBlind);
      blindArgs.add("{SMALL_BLIND}", smallBlind);
      ap_.add("{BLINDS}", " " + TournamentEventStrings.levelBlinds.format(blindArgs));
    }
    else
    {
      ap_.add("{BLINDS}", "");
    }
    if (level.hasAnte())
    {
      String ante = CurrencyFormat.format(level.getAnte());
      ArgList anteArgs = new ArgList("{ANTE}", ante);
      ap_.add("{ANTE}", " " + TournamentEventStrings.levelAnte.format(anteArgs));
    }
    else
    {
      ap_.add("{ANTE}", "");
    }
    return text_.format(ap_);
  }

  public static final String formatTourNotice()
  {
    return GameStrings.ABUSIVE_CHAT_WARNING.toString();
  }

  /**
   * An index at or past the end of tourEventMessages goes to Assert.fail, and the method then
   * returns an empty string.
   */
  public static final String formatTourNotification(int i)
  {
    if (i >= TournamentEventStrings.tourEventMessages.length)
    {
      Assert.fail("Got a Tour notification that is not implemented: " + i);
      return "";
    }
    return TournamentEventStrings.tourEventMessages[i].toString();
  }

  /**
   * This works the same way as formatTourNotification, but over finalTableMessages.
   */
  public static final String formatTourTableNotification(int i)
  {
    if (i >= TournamentEventStrings.finalTableMessages.length)
    {
      Assert.fail("Got a TourTable notification that is not implemented: " + i);
      return "";
    }
    return TournamentEventStrings.finalTableMessages[i].toString();
  }

  /**
   * trickle_ set selects the self-finished template without a name, and otherwise the
   * player-finished template gets {PLAYER_NAME}. With prizes, the money amounts are joined by
   * commas, then the tickets are joined, each wrapped in the ticket template. The result goes
   * through the prize template and gets a leading space. For example, prizes [10, 5] and ticket T
   * give "10, 5, <ticket T>" in formatted currency.
   */
  public static final String formatPrizes(RankingEntry entry, boolean trickle_)
  {
    LocalizedString text_ = TournamentEventStrings.tourKnockoutPlayerFinished;
    ArgList ap_ = new ArgList("{RANK}", new Integer(entry.getRank()));
    if (trickle_)
    {
      text_ = TournamentEventStrings.tourKnockoutSelfFinished;
    }
    else
    {
      ap_.add("{PLAYER_NAME}", entry.getPlayerName());
    }
    if (entry.hasPrizes())
    {
      MoneyInfo[] prizes = entry.getPrizes();
      String[] cards_ = entry.getTickets();
      StringBuffer sb_ = new StringBuffer();
      for (int k_ = 0; k_ < prizes.length; k_++)
      {
        String prize = CurrencyFormat.format(prizes[k_]);
        if (k_ > 0)
        {
          sb_.append(", ");
        }
        sb_.append(prize);
      }
      // The separator is added only when both lists are non-empty, so the text never starts or
      // ends with a comma.
      if ((prizes.length > 0) && (cards_.length > 0))
      {
        sb_.append(", ");
      }
      for (int k_ = 0; k_ < cards_.length; k_++)
      {
        ArgList ticketArgs = new ArgList("{TICKET}", cards_[k_]);
        sb_.append(TournamentEventStrings.tourKnockoutPrizeTicket.format(ticketArgs));
        if (k_ < cards_.length - 1)
        {
          sb_.append(", ");
        }
      }
      ArgList prizeArgs = new ArgList("{PRIZE}", sb_.toString());
      String temp_ = TournamentEventStrings.tourKnockoutPlayerFinishedPrize.format(prizeArgs);
      ap_.add("{PRIZE_STRING}", " " + temp_);
    }
    else
    {
      ap_.add("{PRIZE_STRING}", "");
    }
    return text_.format(ap_);
  }

  /**
   * This takes the same arguments as formatTableLeave and differs only in the template it formats.
   */
  public static final String formatTableJoin(String playerName, String table_)
  {
    LocalizedString text_ = TournamentEventStrings.tourPlayerMoveLeave;
    ArgList ap_ = new ArgList("{PLAYER_NAME}", playerName);
    ap_.add("{TABLE_NAME}", table_);
    return text_.format(ap_);
  }

  public static final String formatTableLeave(String playerName, String table_)
  {
    LocalizedString text_ = TournamentEventStrings.tourPlayerMoveArrive;
    ArgList ap_ = new ArgList("{PLAYER_NAME}", playerName);
    ap_.add("{TABLE_NAME}", table_);
    return text_.format(ap_);
  }

  public static final String formatElapsedMinutes(long time)
  {
    // The time is in milliseconds and is divided by 60000 with integer division, so 150000 ms
    // gives 2 minutes.
    int minutes = (int) time / (60 * 1000);
    ArgList ap_ = new ArgList("{MINUTES}", new Integer(minutes));
    return TournamentEventStrings.tourFlightEnd.format(ap_);
  }

  /**
   * A single player goes straight into {PLAYERS}. For several players, every name but the last is
   * followed by ", ", and the last name is passed separately to AND_PLAYER. For example,
   * ["A","B","C"] gives {PLAYERS}="A, B, " and {LAST_PLAYER}="C". The combined text then fills the
   * waiting template.
   */
  public static final String formatRebuyWaitingList(String[] players_)
  {
    if (players_.length == 0)
    {
      Assert.fail("No players in rebuy waiting list?");
      return "";
    }
    ArgList ap_ = new ArgList();
    if (players_.length == 1)
    {
      ap_.add("{PLAYERS}", players_[0]);
      return RebuyMessages.REBUY_WAITING_FOR_PLAYERS.format(ap_);
    }
    StringBuffer sb_ = new StringBuffer();
    for (int k_ = 0; k_ < players_.length - 1; k_++)
    {
      sb_.append(players_[k_]);
      sb_.append(", ");
    }
    ArgList lastArgs = new ArgList("{PLAYERS}", sb_.toString());
    lastArgs.add("{LAST_PLAYER}", players_[players_.length - 1]);
    ap_.add("{PLAYERS}", RebuyMessages.AND_PLAYER.format(lastArgs));
    return RebuyMessages.REBUY_WAITING_FOR_PLAYERS.format(ap_);
  }

  /**
   * isSuccess() is checked before isFailure(). When neither holds, the result is an empty string.
   */
  public static final String formatRebuyStatus(TourPlayerNotification notification, String playerName)
  {
    ArgList ap_ = new ArgList("{PLAYER_NAME}", playerName);
    if (notification.isSuccess())
    {
      return RebuyMessages.REBUY_DECLINE.format(ap_);
    }
    if (notification.isFailure())
    {
      return RebuyMessages.ADDON_DECLINE.format(ap_);
    }
    return "";
  }

  /**
   * The add-on flag picks ADDON_DONE or REBUY_DONE, and {CHIPS} is filled from getRebuyCost() in
   * both cases.
   */
  public static final String formatChipUpdate(TourPlayerRebuyInfo rebuyInfo)
  {
    ArgList ap_ = new ArgList("{PLAYER_NAME}", rebuyInfo.getPlayerName());
    ap_.add("{CHIPS}", CurrencyFormat.format(rebuyInfo.getRebuyCost()));
    if (rebuyInfo.isAddOn())
    {
      return RebuyMessages.ADDON_DONE.format(ap_);
    }
    return RebuyMessages.REBUY_DONE.format(ap_);
  }

  public static final String formatBuyCost(RebuyInfo cost)
  {
    ArgList ap_ = new ArgList();
    ap_.add("{COST}", CurrencyFormat.format(cost.getAddOnCost()));
    ap_.add("{CHIPS}", CurrencyFormat.format(cost.getAddOnChips()));
    return RebuyMessages.ADDON_OFFER.format(ap_);
  }

  public static final String formatRebuyCost(RebuyInfo rebuy)
  {
    ArgList ap_ = new ArgList();
    ap_.add("{COST}", CurrencyFormat.format(rebuy.getRebuyCost()));
    ap_.add("{CHIPS}", CurrencyFormat.format(rebuy.getRebuyChips()));
    return RebuyMessages.REBUY_OPTION.format(ap_);
  }

  /**
   * The duration is cast to int before formatMinutes. formatTime does the same but fills {TIME} in
   * the add-on template.
   */
  public static final String formatMinutesCost(RebuyInfo rebuy)
  {
    ArgList ap_ = new ArgList();
    ap_.add("{MINUTES}", SettingsDefaults.formatMinutes((int) rebuy.getDuration()));
    return RebuyMessages.REBUY_PERIOD_ENDS.format(ap_);
  }

  /**
   * Unlimited takes precedence over the count. A maximum of exactly 1 gives the singular template,
   * and any other count, 0 included, gives the plural one. {REBUYS} is added even for unlimited.
   */
  public static final String formatRebuyCount(RebuyInfo rebuy)
  {
    ArgList ap_ = new ArgList();
    LocalizedString text_ = RebuyMessages.REBUY_REMANING_PLURAL;
    if (rebuy.isUnlimited())
    {
      text_ = RebuyMessages.REBUY_REMANING_UNLIMITED;
    }
    else if (rebuy.getMaxRebuys() == 1)
    {
      text_ = RebuyMessages.REBUY_REMANING;
    }
    ap_.add("{REBUYS}", new Integer(rebuy.getMaxRebuys()));
    return text_.format(ap_);
  }

  public static final String formatTime(RebuyInfo cost)
  {
    ArgList ap_ = new ArgList();
    ap_.add("{TIME}", SettingsDefaults.formatMinutes((int) cost.getDuration()));
    return RebuyMessages.ADDON_PERIOD_ACTIVE.format(ap_);
  }

  /**
   * The checks run in order: busted, sitting out, then away. The first that holds wins, and if
   * none holds the not-available text is returned.
   */
  public static final String formatPlayerStatus(SlowPlayerStatus status, String playerName)
  {
    ArgList ap_ = new ArgList("{PLAYER_NAME}", playerName);
    if (status.isBusted())
    {
      return GameMessages.PROTECTION_TOURNAMENT.format(ap_);
    }
    if (status.isSittingOut())
    {
      return GameMessages.PROTECTION_AVAILABLE.format(ap_);
    }
    if (status.isAway())
    {
      return GameMessages.PROTECTION_SPREAD_LIMIT.format(ap_);
    }
    return GameMessages.PROTECTION_NOT_AVAILABLE.format(ap_);
  }

  public static final String formatRebuyFailReason(byte code_)
  {
    // Valid codes run from 0 to length minus 1. Any other code is reported through Assert.fail and
    // yields the generic system error text.
    if (code_ < 0 || code_ >= RebuyMessages.REBUY_ERRORS.length)
    {
      Assert.fail("Got a rebuy fail reason that was not valid.");
      return RebuyMessages.SYSTEM_ERROR.toString();
    }
    return RebuyMessages.REBUY_ERRORS[code_].toString();
  }

  // the table's messages

  public static final String formatInfoMessage(InfoMessage message, String playerName)
  {
    // The message's own text serves as the template, and only {PLAYER_NAME} is substituted.
    return new LocalizedString(message.getText()).format(new ArgList("{PLAYER_NAME}", playerName));
  }

  public static final String jackpotMessage(String playerName, MoneyInfo amount)
  {
    ArgList ap_ = new ArgList("{PLAYER_NAME}", playerName);
    ap_.add("{AMOUNT}", CurrencyFormat.format(amount));
    return GameMessages.JACKPOT_WIN.format(ap_);
  }

  public static final String changeCardsFailed(String playerName)
  {
    return GameMessages.CHANGE_CARDS_FAILED.format(new ArgList("{PLAYER_NAME}", playerName));
  }

  /** The rebuy terms of a tournament table (or of its player). */
  public static final String seatMessage(TableRanking ranking)
  {
    // A missing rank and a rank that does not allow rebuys both give the period-ended text.
    // Otherwise 1 selects the singular template and any other count the plural one.
    if (ranking.getRank() == null || !ranking.getRank().isAllowed())
    {
      return RebuyMessages.REBUY_PERIOD_ENDED.toString();
    }
    int rebuys = ranking.getRank().getMaxRebuys();
    ArgList ap_ = new ArgList("{REBUYS}", new Integer(rebuys));
    return (rebuys == 1 ? RebuyMessages.REBUY_REMANING : RebuyMessages.REBUY_REMANING_PLURAL).format(ap_);
  }

  /** The last notice about the rebuy period of a tournament table (or of its player). */
  public static final String standingsMessage(TableRanking ranking)
  {
    if (ranking.getStandings() == null || ranking.getStandings().isCancelled())
    {
      return RebuyMessages.REBUY_PERIOD_ENDED.toString();
    }
    // The time left until expiry is clamped at zero, so a past expiry shows 0 minutes, and the
    // division truncates. For example, 150000 ms left gives 2.
    long minutes = Math.max(0L, ranking.getStandings().getExpiry() - TourClock.now()) / 60000L;
    return RebuyMessages.REBUY_PERIOD_ENDS.format(new ArgList("{MINUTES}", SettingsDefaults.formatMinutes((int) minutes)));
  }

  public static final String breakStarted()
  {
    return TournamentEventStrings.breakLabel.toString();
  }

  public static final String breakMessage(TournamentBreakInfo info)
  {
    // The text is built by concatenating three pieces with spaces rather than by a placeholder
    // template, so the word order is fixed. A remaining value of 5 gives "<resuming> 5 <minutes>".
    return TournamentEventStrings.breakResumingPlay.toString() + " " + info.getRemaining() + " "
        + TournamentEventStrings.breakMinutes.toString();
  }

  public static final String gameFinished()
  {
    return TournamentEventStrings.noMoreBreaks.toString();
  }
}
