package balance;

import app.table.TournamentBreakInfo;
import net.soltetix.CardsInfo;

/**
 * The board of one table: what its logic and its control panel draw on it. The seats and their players, bets and
 * action labels, the cards, the dealer button, the pot, the seating buttons, and the tournament break clock.
 */
public interface TableCommands
{
	// seats and players

	void addPlayer(PlayerSeat seat);

	void removePlayer(PlayerSeat seat);

	void updatePlayer(PlayerSeat seat);

	void clearSeat(int seat);

	void setPlayerActive(boolean active, int seat);

	void highlightSeat(int seat);

	void markActed(int seat);

	void markHurry(int seat);

	void setActionLabel(int seat, String text);

	void setAttentionMark(boolean on);

	boolean isSeatingActive();

	void enableSeating();

	void disableSeating();

	void clearStatus();

	void hideDialogs();

	// bets and pot

	void setPlayerBet(int seat, int amount, int kind);

	void showSeatBet(int seat, int amount);

	void setBetMarker(boolean on, int seat);

	void collectToPot(int amount);

	void setPot(int pot);

	void rakeChanged(int rake);

	void currentBetChanged(int bet);

	void clearPot();

	void clearChips();

	void showWinnings(int[] amounts);

	void setAmount(int amount);

	void setCounter(int count);

	// cards

	void setCards(CardsInfo cards);

	void updateCards(CardsInfo cards);

	void showDealerCards(CardsInfo cards);

	void showAllCards(CardsInfo cards);

	void showCards(int seat, int[] cards);

	void revealHands();

	void removeCards();

	void setCardsSelectable(int seat, boolean selectable);

	void setCardSelected(int seat, int card, boolean selected);

	void changeCard(int seat, int newCard, int oldCard);

	void discardCard(int seat, int card);

	void discardDone(int seat);

	void clearDiscards();

	// the hand and the table

	void moveDealerButton(int from, int to);

	void handNumberChanged(int hand);

	void newRound(int hand);

	void bettingRoundStarted();

	void handFinished();

	void reset();

	void tableIdChanged(int oldId, int newId);

	void setTitle(String title);

	void showTable(int tableId);

	// tournament break

	void showBreak(TournamentBreakInfo info);

	void hideBreak();
}
