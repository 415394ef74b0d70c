package balance;

import app.table.TableRanking;
import app.table.TournamentBreakInfo;
import common.TableTheme;
import net.soltetix.BetRequestInfo;
import net.soltetix.SeatInfo;
import net.soltetix.SitDownReplyInfo;

/**
 * The view of one table, as its {@link PokerTableLogic} tells it what happened: seats taken and left, the cashier,
 * bet requests, the players' actions, the end of a hand, messages for the log and tournament events. The table's
 * control panel implements it; the board it draws on is its {@link TableCommands}.
 */
public interface ClientListener
{
	TableCommands getCommands();

	void showInfo(String text);

	void showWarning(String text);

	void showPlainMessage(String text);

	void showStatus(String text, boolean own);

	void showError(Exception e, String context);

	void refreshView();

	/** The host of the private table let the player join: he may sit down. */
	void pgSitDownOk();

	/** The host of the private table declined the player's request to join it. */
	void pgSitDownRefused();

	/** The player's request to join the private table was cancelled: its host did not answer in time. */
	void pgCancelled();

	void updateControls();

	void onTableClosed(int tableId);

	void onPlayerJoined(PlayerSeat seat);

	void onPlayerDone(PlayerSeat seat);

	void onSitDownReply(SitDownReplyInfo reply);

	void onPlayerAllIn(PlayerSeat seat);

	void onBuyInOpen(SeatInfo info);

	void onBuyInConfirm(SeatInfo info);

	void onChipsMoved(BetRequestInfo request);

	void onChipsMovedFinal(BetRequestInfo request);

	void onPotsUpdate(BetRequestInfo request);

	void onBetPresetTwo();

	void onBetPresetThree();

	void onBetPresetFour();

	void onPlayerCheck(PlayerSeat seat);

	void onPlayerFold(PlayerSeat seat);

	void onPlayerBet(PlayerSeat seat);

	void onPlayerRaisedAmount(PlayerSeat seat);

	void onPlayerCalled(PlayerSeat seat);

	void onBetAmount(PlayerSeat seat, int amount);

	void onPlayerTimeoutWarning(PlayerSeat seat);

	void onHandComplete(boolean won);

	void onHandDealt(int handRank);

	void scheduleCardRemoval();

	void onRoundEnd();

	void onPlayerReady(PlayerSeat seat);

	void onPlayerDisconnect(PlayerSeat seat);

	void onPlayerRaised(PlayerSeat seat);

	void setDialogVisible(boolean visible);

	void onRebuyRequest(TableTheme message);

	void onTournamentBreak(TournamentBreakInfo info);

	void onTournamentSeat(TableRanking ranking);

	void onRankingUpdate(RankingEntry entry);

	void showTournamentMessage(int id);
}
