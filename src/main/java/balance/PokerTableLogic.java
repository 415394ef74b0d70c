/*
 * Keeps one client's model of a poker table and turns server events into view updates, and the
 * player's actions into outgoing messages. Incoming ClientEvents enter through handleEvent, which
 * drops events whose address does not match this table's connection and switches on the numeric
 * type to a private handler. Each handler updates the shared fields (seats, per-seat bet piles,
 * pot, rake, dealer, cards, card selection, tournament data) and reports the change to the
 * ClientListener given to setUpdates, mostly through its command object. Outgoing requests are
 * wrapped as ClientEvents and queued on the EventChannel rather than written to the connection
 * here. setUpdates must be called before events arrive, handleGameStateInfo must run before the
 * stake and seat based methods, and the buy-in methods need a cashier reply first.
 */
package balance;

import app.table.GameMode;
import app.table.HandStrengthMessage;
import app.table.TableRanking;
import app.table.TableRanking;
import app.table.TournamentInfo;

import client.text.ArgList;
import client.text.ButtonStrings;
import client.text.GameMessages;
import client.text.LobbyDialogStrings;
import client.text.TableStrings;
import client.text.TableStrings2;

import net.soltetix.AutoMuckRequest;
import net.soltetix.Action;
import net.soltetix.BetRequestInfo;
import net.soltetix.BettingStructure;
import net.soltetix.BlindPost;
import net.soltetix.BlindType;
import net.soltetix.CardsInfo;
import net.soltetix.GameStateInfo;
import net.soltetix.InfoMessage;
import net.soltetix.JoinRequest;
import net.soltetix.NewRoundInfo;
import net.soltetix.ReserveMoneyReply;
import net.soltetix.RoundAction;
import net.soltetix.SatInInfo;
import net.soltetix.ClientSatOutInfo;
import net.soltetix.SeatAmount;
import common.PlayerList;
import net.soltetix.SitDownReplyInfo;
import net.soltetix.Option;
import net.soltetix.SatOutStatus;
import net.soltetix.TableConfig;
import net.soltetix.VoteCastInfo;
import net.soltetix.VoteResult;

import app.core.TextUtil;
import app.ui.AppContext;
import app.ui.ClientSession;
import counter.SeatCounter;
import net.soltetix.SeatInfo;
import app.ui.Settings;

import app.tour.info.CardPowerInfo;
import app.tour.info.InviteFailure;
import app.tour.info.JackpotWin;
import app.tour.info.TourNotification;
import app.tour.info.RebuyFailInfo;
import app.tour.info.TourPlayerMove;
import app.tour.info.TourBreakInfo;
import app.tour.info.TableNotification;
import app.tour.info.TourLevelInfo;
import app.tour.info.TourPlayerAction;
import app.tour.info.TourPlayerNotification;
import app.tour.info.TourPendingRebuys;
import app.tour.info.TournamentRebuyInfo;
import app.tour.info.KnockoutInfo;
import app.tour.info.ClockTime;
import app.tour.info.TournamentRebuyNotification;
import app.tour.info.TournamentJoinRequest;

import common.ChangeCardsFailure;
import common.ChangeCardsRequest;
import common.TextValue;
import common.DiscardDone;
import common.DiscardRequest;
import common.PgStatus;
import common.AccountStatus;
import common.AllInProbabilityResults;
import common.ChatInfo;
import common.PlayerIdentifier;
import common.StakeInfo;
import common.TableTheme;
import common.WaitingEntry;
import common.SeatRef;
import common.StatusEvent;
import common.StatusType;
import common.WinInfo;
import common.PotWinnerInfo;

import solitaire.SelectionState;
import solitaire.CardStateHandler;
import assertions.Assert;
import net.melvalix.CommHandler;
import connection.ConnectionInfo;
import currency.CurrencyInfo;
import logging.LogTags;
import logging.Logger;
import net.melvalix.DataPacket;
import net.talvora.Streamable;
import zenrilix.ClientEvent;
import zenrilix.EventChannel;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class contains all methods for keeping a players view of the table.
 * <p>
 * Here all game state is published after network events.
 */
public final class PokerTableLogic implements TableState, ValueListener {
    /**
     * Supplies the own player's identity, used by every isMe and getMy* check, and the settings
     * read once in the constructor.
     */
    private ClientSession session;

    /**
     * Set while a reply from the cashier is expected.
     */
    private boolean awaitingCashier;

    /**
     * Named as the source of every queued ClientEvent; close() sets it to null, which is what
     * isTableClosed tests.
     */
    private CommHandler commHandler;

    /**
     * Refers to the same channel as dispatcher after construction; close() closes the channel
     * through this reference and then nulls it, so a second close finds null and does nothing.
     */
    private EventChannel eventHandler;

    /**
     * Receiver of all view notifications; updates() asserts it is set, so it has to be assigned
     * before any handler or notifying setter runs.
     */
    private ClientListener updates;

    /**
     * Receives join requests and their timeouts, but only while this client is host of a
     * persistent table; it must be set before such events can arrive.
     */
    private ObjectListener joinRequestHandler;

    /**
     * The max number of players allowed at this table!
     */
    private int maxSeats;

    /**
     * Starts as the constructor value; handleGameStateInfo replaces it with the id from the
     * received table config and notifies the view when they differ.
     */
    private int tableId;

    /**
     * Tested against 1, 2 and 3 by isMultiTable, isWaitingTable and isSingleTable; any other value
     * makes isPersistent false.
     */
    private int persistenceType;

    /**
     * Null until the first handleGameStateInfo; the stake getters, requestReserve, adjustBuyIn and
     * isSmallStakes all read it.
     */
    private BettingStructure bettingStructure;

    /**
     * Starts at -1 so that the first hand number received, even 0, differs and triggers a
     * notification in setHandNumber.
     */
    private int handNumber;

    /**
     * -1 while no dealer is known; new PlayerSeat objects compare their seat with it to set their
     * dealer flag.
     */
    private int dealerSeat;

    /**
     * Set to a seat's total bet by each bet; zeroed by a new round and by a betting round that
     * follows a bet request.
     */
    private int currentBet;

    /**
     * Zeroed at each new betting round and raised by each call amount in handleClientCallDone.
     */
    private int totalCalled;

    /**
     * Grows with bets, calls and dead bets, shrinks by rake changes, and is overwritten by the
     * server total when bets are collected into the pot.
     */
    private int pot;

    /**
     * Cumulative rake of the current hand as last reported; zeroed by a new round so the first
     * rake report is subtracted from the pot in full.
     */
    private int rake;

    /**
     * Last cards message received; it has an internal cursor, so each reader resets it before and
     * after walking it to leave it at the first card for the next reader.
     */
    private CardsInfo cards;

    /**
     * The player bets. The first index represents the seats, the second the
     * chip piles the bet is split into.
     */
    private int[][] seatBets;

    /**
     * The players at this table, indexed by seat.
     */
    private PlayerSeat[] seats;

    /**
     * One selection handler per seat, each sized to getCardsPerHand; only the own seat's handler
     * is enabled for discarding.
     */
    private CardStateHandler[] cardStates;

    /**
     * Set by the first handleGameStateInfo; requestJoin and handleCloseIfNotLoggedIn treat a
     * missing state as a failed join.
     */
    private boolean gameStateReceived;

    /**
     * Set by requestJoin and cleared by sitOut.
     */
    private boolean active;

    /**
     * True from a next-betting-round event until the next bet request; while true a bet is
     * reported as a plain bet and the following betting round keeps currentBet.
     */
    private boolean roundJustStarted;

    /**
     * True after the first bet of a round so that later bets are reported as raises; cleared when
     * bets go to the pot.
     */
    private boolean betMade;

    /**
     * The current betting round in progress. It is used to decide on which
     * chip pile the bets are put.
     */
    private int currentBettingRound;

    /**
     * The options the server offered the own seat in the last blind, ante or bet request;
     * checkOrCall reads the call amount from it.
     */
    private Action currentLimits;

    /**
     * -1 until a host change arrives, so isHost is false before then.
     */
    private int hostPlayerId;

    /**
     * True between a new round and the win message; while true, requests to remove cards are
     * ignored.
     */
    private boolean handInProgress;

    /**
     * Maps PlayerIdentifier to WaitingEntry; rebuilt from each game state, extended by sit-in
     * requests and trimmed when a player leaves; handleSitDownOk needs the own entry from it.
     */
    private Hashtable playerInfos;

    /**
     * Set by a seated status and cleared by a refusal; it lets isSeatingAllowed pass on a private
     * persistent table when this client is not host.
     */
    private boolean pgSeated;

    private boolean spectating;

    /**
     * Filled when a standings message is flagged invalid or a rank message is not allowed; also
     * asked for auto-post requests by setTableAutoPost.
     */
    private TableRanking tableRanking;

    /**
     * Filled by the other case of the standings and rank messages; setPlayerAutoPost asks it for
     * auto-post requests.
     */
    private TableRanking playerRanking;

    /**
     * Number of threads currently inside handleEvent.
     */
    private int activeHandlers;

    /**
     * Starts from a settings flag and is changed by setAutoPostBlinds, which also tells the
     * server.
     */
    private boolean autoPostBlinds;

    /**
     * Starts from a settings flag and is changed by setAutoShowMuck, which also tells the server.
     */
    private boolean autoShowMuck;

    /**
     * The chip pile limits per betting round.
     */
    private int[] chipPileLimits;

    /**
     * True when the betting structure gives at least one pile limit; otherwise setSeatBet keeps
     * each seat's whole bet in pile 0.
     */
    private boolean useChipPiles;

    /**
     * Only refreshPhase sets it, and only for single tables; nothing in this class clears it, and
     * while set canSitDown is false.
     */
    private boolean tableStarted;

    /**
     * Set once a discard is shown; the next betting round clears the shown discards and resets it.
     */
    private boolean gotDiscardRequest;

    /**
     * Latest full table state; getTableConfig and isRegularGameMode read the table config from it.
     */
    GameStateInfo gameState;

    /**
     * Saves the last cashier info containing buy in max, buy in min etc.
     */
    private SeatInfo cashierInfo;

    /**
     * Looked up once from the state's currency code; getCurrency asserts it was found.
     */
    private CurrencyInfo currency;

    /**
     * Queue that every outgoing event, including server packets, goes through.
     */
    private EventChannel dispatcher;

    /**
     * Built from the connection's host, port and label; handleEvent compares each event with it to
     * ignore other tables' traffic.
     */
    private ConnectionInfo tableAddress;

    /**
     * Counts next-betting-round events since the last new round; reachedLateRound compares it with
     * 2.
     */
    private int bettingRoundCount = 0;

    /**
     * Collects tournament seat, bet and level data; the break info is only published once it
     * reports itself complete.
     */
    private TournamentInfo tournamentInfo;

    /**
     * Seat last asked for with requestSeat; handleSitDownOk places the own player there when the
     * sit-down is accepted.
     */
    private int requestedSeat = -1;

    /**
     * Set when the player asked to leave the table.
     */
    private boolean closeRequested;

    /**
     * The key of the tournament table the player is moved to, null while none.
     */
    private String nextTable;

    /**
     * Per-seat counts set by handleSeatCounts and cleared by tournament results and wins.
     */
    private SeatCounter seatCounter = new SeatCounter();

    /**
     * Any negative count from the counter is reported as -1, so callers only need to test for -1.
     */
    public final int getCounter(int seat) {
        int ret_val = seatCounter.get(seat);
        if (ret_val < 0) {
            return -1;
        } else return ret_val;
    }

    public final SeatCounter getSeatCounter() {
        return seatCounter;
    }

    /**
     * Validates the three required references, builds the table address from the connection, and
     * fills every per-seat array to maxNSeats; li must be non-null because its currency code is
     * read here.
     */
    public PokerTableLogic(
            ClientSession session, CommHandler comms, EventChannel eventHandler, int maxNSeats, int tableId,
            int persistanceType, GameStateInfo li) {

        // Each required reference is checked before any field is set, and the exception names the
        // missing argument.
        if (session == null) {
            throw new NullPointerException("session");
        }
        if (comms == null) {
            throw new NullPointerException("comms");
        }
        if (eventHandler == null) {
            throw new NullPointerException("eventHandler");
        }

        // The same channel is kept twice, once as the outgoing queue and once as the handler that
        // close() shuts down.
        this.dispatcher = eventHandler;
        this.tableAddress = new ConnectionInfo(comms.getHost(), comms.getPort(),
                comms.getLabel());
        this.session = session;
        this.commHandler = comms;
        this.eventHandler = eventHandler;
        this.maxSeats = maxNSeats;
        this.tableId = tableId;
        this.persistenceType = persistanceType;
        // The currency registry lookup happens once; getCurrency later asserts the result is
        // non-null.
        this.currency = AppContext.getInstance().getCurrencyRegistry().find(li.getCurrencyCode());
        // Each player can have 4 piles to bet with.
        this.seatBets = new int[maxNSeats][4];
        this.seats = new PlayerSeat[maxNSeats];
        this.initCardStates(maxNSeats);
        // The -1 starting values matter because the setters notify only on change; a first server
        // value of 0 differs from -1 and is therefore shown.
        this.handNumber = -1;
        this.currentBet = -1;
        this.totalCalled = -1;
        this.pot = -1;
        this.rake = -1;
        this.hostPlayerId = -1;
        this.dealerSeat = -1;
        this.playerInfos = new Hashtable();
        // The two automatic options start from the stored settings; the server is told about them
        // only when the matching setters are called.
        this.autoPostBlinds = getSession().getSettings().isEnabled(6);
        this.autoShowMuck = getSession().getSettings().isEnabled(10);

        this.gotDiscardRequest = false;
        this.gameState = li;
        // Both ranking holders start empty and are filled by tournament messages.
        this.tournamentInfo = new TournamentInfo();
        this.tableRanking = new TableRanking();
        this.playerRanking = new TableRanking();
    }

    public final boolean isGameStateReceived() {
        return gameStateReceived;
    }

    public final boolean isTableStarted() {
        return tableStarted;
    }

    /**
     * All five conditions must hold; for example a single table that already had a player sitting
     * in reports false even with free seats.
     */
    public final boolean canSitDown() {
        return isSeatingAllowed() && !isTableStarted() && !isTableFull() && !isWaitingTable() && !isMultiTable();
    }

    /**
     * Marks a single table as started once any player sits in.
     */
    private void refreshPhase() {
        if (!isSingleTable()) {
            return;
        }

        // Writing true when it is already true keeps the flag set even after every player has
        // left.
        if (anyPlayerSittingIn() || tableStarted) {
            tableStarted = true;
        }
    }

    public final boolean isAutoPostBlinds() {
        return autoPostBlinds;
    }

    public final boolean isAutoShowMuck() {
        return autoShowMuck;
    }

    public final ClientSession getSession() {
        return session;
    }

    public final Settings getPreferences() {
        return getSession().getSettings();
    }

    /**
     * Every view notification goes through here, so a missing listener fails the assertion instead
     * of failing later in a handler.
     */
    public final ClientListener updates() {
        Assert.notNull(updates);
        return updates;
    }

    public final void setUpdates(ClientListener updates) {
        this.updates = updates;
    }

    public final ObjectListener getJoinRequestHandler() {
        return joinRequestHandler;
    }

    public final void setJoinRequestHandler(ObjectListener joinRequestHandler) {
        this.joinRequestHandler = joinRequestHandler;
    }

    public final int getTableId() {
        return tableId;
    }

    /**
     * True when the table key from the current config is held by TableViewRegistry.
     */
    public final boolean isRegistered() {
        String string = getTableConfig().getKey();
        return app.ui.TableViewRegistry.contains(string);
    }

    public final byte getPersistenceType() {
        return (byte) persistenceType;
    }

    public final boolean isMultiTable() {
        return getPersistenceType() == 1;
    }

    public final boolean isWaitingTable() {
        return getPersistenceType() == 2;
    }

    public final boolean isSingleTable() {
        return getPersistenceType() == 3;
    }

    /**
     * Scans every seat index up to maxSeats and returns on the first seated player that is sitting
     * in; empty seats are skipped.
     */
    public final boolean anyPlayerSittingIn() {

        for (int i = 0; i < maxSeats; i++) {
            PlayerSeat seatPlayer = seats[i];
            if (seatPlayer == null) {
                continue;
            }
            if (seatPlayer.isSittingIn()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for exactly the three persistence types 1, 2 and 3; reportError uses the negation to
     * choose its prefix.
     */
    public final boolean isPersistent() {
        return isMultiTable()
                || isWaitingTable()
                || isSingleTable();
    }

    public final boolean isSpectating() {
        return spectating;
    }

    public final TableConfig getTableConfig() {
        return gameState.getTableConfig();
    }

    public final String getTableName() {
        return getTableConfig().getName();
    }

    public final Action getCurrentLimits() {
        return currentLimits;
    }

    /**
     * Only valid after a cashier reply has stored cashierInfo; before that the assertion fails.
     */
    public final int getMinBuyIn() {
        Assert.notNull(cashierInfo);
        return cashierInfo.getMinBuyIn();
    }

    public final int getMaxSeats() {
        return maxSeats;
    }

    /**
     * Counts occupied seats regardless of whether the players are sitting in.
     */
    private int countSeatedPlayers() {

        int count = 0;

        for (int i = 0; i < seats.length; i++) {

            if (seats[i] != null) {

                count++;
            }
        }
        return count;
    }

    /**
     * A maximum of -1 is treated by requestReserve and adjustBuyIn as no upper limit.
     */
    public final int getMaxBuyIn() {
        Assert.notNull(cashierInfo);
        return cashierInfo.getMaxBuyIn();
    }

    public final int getLowStake() {

        return bettingStructure.getLowStake();
    }

    public final int getHighStake() {

        return bettingStructure.getHighStake();
    }

    /**
     * Falls back to 0 when no table config is present, which isTableFull compares against the
     * seated count.
     */
    public final int getConfiguredSeats() {

        if (getTableConfig() != null) {

            return getTableConfig().getMaxPlayers();

        } else {

            return 0;

        }
    }

    public final int getHandNumber() {

        return handNumber;
    }

    /**
     * Notifies the view only when the value changes; the other private setters below follow the
     * same pattern.
     */
    private void setHandNumber(int hand) {

        int oldHand = this.handNumber;
        this.handNumber = hand;

        if (hand != oldHand) {

            updates().getCommands().handNumberChanged(hand);

        }

        return;
    }

    /**
     * The view gets both old and new seats so it can move the button; the old seat is -1 the first
     * time.
     */
    private void setDealerSeat(int seatNo) {

        int oldSeatNo = this.dealerSeat;
        this.dealerSeat = seatNo;

        if (seatNo != oldSeatNo) {

            updates().getCommands().moveDealerButton(
                    oldSeatNo, seatNo);

        }

        return;
    }

    private void setCurrentBet(int val) {

        int oldB = this.currentBet;
        this.currentBet = val;

        if (val != oldB) {

            updates().getCommands().currentBetChanged(this.currentBet);

        }
    }

    public final int getTotalCalled() {

        return this.totalCalled;
    }

    /**
     * Called with 0 at each betting round and with the running sum after each call; the view hears
     * only of changes.
     */
    private void setTotalCalled(int val) {

        int old = this.totalCalled;
        this.totalCalled = val;

        if (val != old) {

            updates().getCommands().currentBetChanged(this.totalCalled);

        }
    }

    public final int getPot() {

        return this.pot;
    }

    /**
     * Notifies only on change, which is why handleGameStateInfo also sets the pot on the view
     * directly.
     */
    private void setPot(int val) {

        int oldB = this.pot;
        this.pot = val;

        if (val != oldB) {

            updates().getCommands().setPot(this.pot);

        }
    }

    public final int getRake() {

        return rake;
    }

    /**
     * Public so the rake can be reset from outside; the view is told only when the value changes.
     */
    public final void setRake(int newRake) {

        int previousRake = this.rake;
        this.rake = newRake;

        if (newRake != previousRake) {
            updates().getCommands().rakeChanged(newRake);
        }
    }

    /**
     * Adds up all four piles, so for piles 100, 100, 50 and 0 the seat's bet is 250.
     */
    public final int getSeatBet(int seatId) {

        int sum = 0;

        for (int i = 0; i < 4; i++) {

            sum += this.seatBets[seatId][i];
        }

        return sum;
    }

    /**
     * Returns the seat's own array, not a copy, so a caller writing into it changes this table's
     * state.
     */
    public final int[] getSeatBetPiles(int seatId) {

        return seatBets[seatId];
    }

    /**
     * With piles in use, the amount is spread over the four piles in order, each taking at most
     * the current round's limit; for a limit of 100 an amount of 250 becomes piles 100, 100, 50
     * and 0.
     */
    private void setSeatBet(int seatId, int amount) {
        if (useChipPiles) {
            // Zero clears all four piles at once, which is how collecting bets into the pot
            // empties every seat.
            if (amount == 0) {

                for (int i = 0; i < 4; i++) {
                    seatBets[seatId][i] = 0;
                }
                return;
            }
            // An out-of-range round is reported and clamped rather than thrown, so a round of -1
            // uses the first pile limit and a round past the end uses the last.
            int betRound = currentBettingRound;

            if (betRound < 0) {
                reportError(
                        new ArrayIndexOutOfBoundsException(betRound),
                        "setSeatBet():currentBettingRound < 0"
                );
                betRound = 0;
            }

            if (betRound >= chipPileLimits.length) {
                reportError(
                        new ArrayIndexOutOfBoundsException(betRound),
                        "setSeatBet():currentBettingRound >= number of chip piles"
                );
                betRound = chipPileLimits.length - 1;
            }

            // The limit is taken from the current betting round, not from the pile being filled,
            // so all piles share one limit.
            int betLimit = chipPileLimits[betRound];

            int betUsed = 0;

            int chipTyp;
            int betLeft = amount;

            // Each pile takes at most the limit of the current round.
            for (chipTyp = 0; chipTyp < 4; ) {

                if (betLeft <= betLimit) {
                    betUsed = betLeft;
                } else {
                    betUsed = betLimit;
                }

                betLeft -= betUsed;
                seatBets[seatId][chipTyp] = betUsed;
                chipTyp++;
            }
        } else {
            // Without piles only pile 0 is written, so getSeatBet still sums correctly when the
            // other piles stay zero.
            seatBets[seatId][0] = amount;
        }

    }

    /**
     * Returns null for an empty seat; the index must lie between 0 and maxSeats minus 1.
     */
    public final PlayerSeat getPlayer(int seatNo) {

        return seats[seatNo];
    }

    public final boolean isActive() {

        return active;
    }

    /**
     * False when the own player is not seated at all.
     */
    public final boolean isMyHandFolded() {
        PlayerSeat myPlayer = getMyPlayer();
        boolean ret_val = false;

        if (myPlayer != null) {
            ret_val = myPlayer.isFolded();
        }

        return ret_val;
    }

    public final boolean isRoundJustStarted() {

        return roundJustStarted;
    }

    public final boolean isBetMade() {

        return betMade;
    }

    public final int getCurrentBettingRound() {

        return currentBettingRound;
    }

    public final PlayerList getMyInfo() {

        return getSession().getUser();
    }

    /**
     * A null player is never the own player.
     */
    public final boolean isMe(PlayerSeat player) {

        if (player == null) {
            return false;
        }

        return isMe(player.getPlayerName());
    }

    /**
     * Compares the nick with the session user's nick; a null on either side gives false.
     */
    public final boolean isMe(String nick) {

        if (nick == null) {

            return false;
        }

        String myNick = getMyInfo().getNick();

        if (myNick == null) {
            return false;
        }

        // An ArrayIndexOutOfBoundsException from the comparison is reported with both nicks and
        // then rethrown, so callers still see it.
        try {
            return nick.equals(myNick);
        } catch (ArrayIndexOutOfBoundsException e) {

            reportError(
                    e,
                    "isMe() : nick=" + nick + ":myNick=" + myNick
            );

            throw e;

        }

    }

    /**
     * Found by nick rather than id, so it is null until the own nick appears in a seat.
     */
    public final PlayerSeat getMyPlayer() {

        return findPlayerByNick(getMyInfo().getNick());
    }

    public final boolean amAtTable() {

        return getMyPlayer() != null;
    }

    public final boolean isHandInProgress() {

        return handInProgress;
    }

    /**
     * Compares the own id with hostPlayerId; false while no host change has been received or no
     * user is known.
     */
    public final boolean isHost() {

        PlayerList li = getMyInfo();

        if (li != null) {

            if (li.getId() == hostPlayerId) {

                return true;

            } else {

                return false;

            }

        } else {

            return false;

        }
    }

    /**
     * Seating is refused only on a table that is both private and persistent, unless this client
     * is host or got a seated status; with no config it is refused.
     */
    public final boolean isSeatingAllowed() {

        TableConfig r = getTableConfig();

        if (r != null) {

            return !r.isPrivate() || !r.isPersistent()
                    || isHost() || pgSeated;

        } else {

            return false;

        }
    }

    /**
     * -1 when the own player is not seated, a value several callers test before indexing per-seat
     * arrays.
     */
    public final int getMySeat() {

        int seatNo = -1;
        PlayerSeat myPlayer = getMyPlayer();

        if (myPlayer != null) {

            seatNo = myPlayer.getSeatIndex();

        }

        return seatNo;
    }

    public final boolean amSittingIn() {

        PlayerSeat myPlayer = getMyPlayer();

        return
                myPlayer != null
                && myPlayer.isSittingIn()
                ;
    }

    /**
     * @return a player by nick.
     */
    public final PlayerSeat findPlayerByNick(String nick) {

        PlayerSeat foundPlayer = null;

        for (int i = 0; i < maxSeats; i++) {

            PlayerSeat seatPlayer = seats[i];

            if (seatPlayer != null) {

                if (seatPlayer.getPlayerName().equals(nick)) {

                    foundPlayer = seatPlayer;
                    break;

                }
            }
        }

        return foundPlayer;
    }

    /**
     * @return a player by id.
     */
    public final PlayerSeat findPlayer(PlayerIdentifier playerId) {

        for (int i = 0; i < maxSeats; i++) {

            PlayerSeat seatPlayer = seats[i];

            if (seatPlayer != null) {

                if (seatPlayer.getPlayerId() == playerId.getPlayerId()) {
                    return seatPlayer;
                }
            }
        }

        return null;
    }

    public final boolean hasMySeat() {

        return getMySeat() != -1;
    }

    public final boolean isShared() {
        return getTableConfig().isShared();
    }

    /**
     * Sets the flag on the local seat, then sends one packet code for on and another for off,
     * carrying the player id and seat; an empty seat sends nothing.
     */
    public final void setAutoMuck(boolean auto, int seatNo) {
        PlayerSeat player = getPlayer(seatNo);

        if (player == null) {
            return;
        }

        player.setAutoMuck(auto);

        sendPacket(
                auto ? (short) 144 : (short) 145,
                new SeatRef(player.getPlayerId(), player.getSeatIndex())
        );
    }

    /**
     * Muting is local only: nothing is sent, and a muted player's chat is routed to
     * handleOperatorChat in handleChatMsg.
     */
    public final void setMuted(boolean mute, int seatNo) {
        PlayerSeat player = getPlayer(seatNo);

        if (player == null) {
            return;
        }

        player.setMuted(mute);
        String txt = (mute) ? " muted." : " unmuted.";
        updates().showInfo(player.getDisplayName() + txt);
    }

    /**
     * Stores the choice locally and sends one of two packet codes depending on it.
     */
    public final void setAutoShowMuck(boolean autoShowCards) {
        autoShowMuck = autoShowCards;
        sendPacket(
                autoShowCards
                        ? (short) 146
                        : (short) 147
        );
    }

    /**
     * Stores the choice locally and sends one of two packet codes depending on it.
     */
    public final void setAutoPostBlinds(boolean autoPostBlinds) {
        this.autoPostBlinds = autoPostBlinds;
        sendPacket(autoPostBlinds
                ? (short) 148
                : (short) 149);
    }

    /**
     * Toggles the selection of one card of a seat, if selection is enabled.
     */
    public final void toggleCardState(int seatNo, int cardNo) {

        if (cardStates[seatNo].isEnabled()) {
            cardStates[seatNo].updateState(cardNo);
            boolean selected = cardStates[seatNo].getState(cardNo) == SelectionState.SELECTED;
            updates().getCommands().setCardSelected(seatNo, cardNo, selected);
            int cardCount = cardStates[seatNo].countSelected();
            updates().updateControls();
            Logger.getInstance().log(LogTags.DEBUG,
                    "A card changed state: " + cardStates[seatNo]);
        }

    }

    /**
     * Unselects all selected cards of this seat.
     */
    public final void resetCardStates(int seatNo) {
        if (seatNo < 0) {
            return;
        }
        for (int cardNo = 0; cardNo < getCardsPerHand(); cardNo++) {
            if (cardStates[seatNo].getState(cardNo) == SelectionState.SELECTED) {
                updates().getCommands().setCardSelected(seatNo, cardNo, false);
                cardStates[seatNo].updateState(cardNo);
            }
        }
    }

    /**
     * The seat must be a valid index into cardStates.
     */
    public final boolean isCardSelectionEnabled(int seatNo) {
        return cardStates[seatNo].isEnabled();
    }

    /**
     * @return true when the table is full.
     */
    public final boolean isTableFull() {

        if (countSeatedPlayers() == getConfiguredSeats()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles async. occuring events.
     */
    public final void handleEvent(ClientEvent aEvent) {
        try {

            // The count of threads inside is only reported when above one; the event is still
            // handled, and the finally block lowers the count even after an early return.
            activeHandlers++;
            if (activeHandlers > 1) {
                reportError(new Exception(
                                "competative handleEvent!"),
                        "Logic.handleEvent is being called "
                                + "from " + activeHandlers
                                + " threads simultaniously"
                );
            }

            switch (aEvent.getType()) {

                // This type is handled before the address check, so it applies whatever table the
                // event names.
                case 1004:
                    handleSetAttentionMark(((Boolean) aEvent.getArg()).booleanValue());
                    return;
                /*
                 * The following events are only handled when they belong to
                 * this table.
                 */
                default:
                    // Events meant for another table are dropped here without any state change.
                    if (!aEvent.matches(tableAddress)) {
                        return;
                    }

                    // Types without a case fall to the inner default and are ignored.
                    switch (aEvent.getType()) {
                        case -97:
                            handleSitDownReply((SitDownReplyInfo) aEvent.getArg());
                            break;
                        case -96:
                            handleSitInRequest((Option) aEvent.getArg());
                            break;
                        case -94:
                            handlePlayerNotice((StakeInfo) aEvent.getArg());
                            break;
                        case -93:
                            handleWaitNotice();
                            break;
                        case -92:
                            handleServerNotice();
                            break;
                        case -91:
                            handleOwnActionNotice();
                            break;
                        case -90:
                            handleTableNotice();
                            break;
                        case -89:
                            handleReserveNotice();
                            break;
                        case -81:
                            handleShowCashierFailedSystem();
                            break;
                        case -80:
                            handleShowCashierFailedMoney((SeatInfo) aEvent.getArg());
                            break;
                        case -79:
                            handleShowCashierOk((SeatInfo) aEvent.getArg());
                            break;
                        case -58:
                            handleReserveMoneyReply((ReserveMoneyReply) aEvent.getArg());
                            break;
                        case -26:
                            handlePlayerLeave((AccountStatus) aEvent.getArg());
                            break;
                        case -18:
                            handlePlayerLeft((PlayerIdentifier) aEvent.getArg());
                            break;
                        case -17:
                            handleSelfPlayerInfo((PlayerList) aEvent.getArg());
                            break;
                        case -16:
                            handleGameStateInfo((GameStateInfo) aEvent.getArg());
                            break;
                        case -14:
                            handleChatMsg((TextValue) aEvent.getArg());
                            break;
                        case -13:
                            handleServerMsg((TableTheme) aEvent.getArg());
                            break;
                        case -10:
                            handleJoinGameFailed();
                            break;
                        case -1:
                            handleNetworkStatus(((Integer) aEvent.getArg()).intValue());
                            break;
                        case 1:
                            handleClientSatIn((SatInInfo) aEvent.getArg());
                            break;
                        case 2:
                            handleClientSatOut((ClientSatOutInfo) aEvent.getArg());
                            break;
                        case 3:
                            handleClientCards((CardsInfo) aEvent.getArg());
                            break;
                        case 5:
                            handleClientNewRound((NewRoundInfo) aEvent.getArg());
                            break;
                        case 6:
                            handleClientBetBlindReq((BetRequestInfo) aEvent.getArg());
                            break;
                        case 7:
                            handleClientBetReq((BetRequestInfo) aEvent.getArg());
                            break;
                        case 8:
                            handleClientFoldDone((SeatRef) aEvent.getArg());
                            break;
                        case 9:
                            handleClientCheckDone((SeatRef) aEvent.getArg());
                            break;
                        case 10:
                            handleClientMuckCardsReq((SeatRef) aEvent.getArg());
                            break;
                        case 11:
                            handleClientShowCardsReq((SeatRef) aEvent.getArg());
                            break;
                        case 13:
                            handleBlindCleared((PlayerIdentifier) aEvent.getArg());
                            break;
                        case 16:
                            handleClientAllInDone((SeatRef) aEvent.getArg());
                            break;
                        case 17:
                            handleClientCallDone((SeatAmount) aEvent.getArg());
                            break;
                        case 18:
                            handleClientBetsToPot((SeatAmount) aEvent.getArg());
                            break;
                        case 19:
                            handleClientBetDone((SeatAmount) aEvent.getArg());
                            break;
                        case 20:
                            handleClientWin((WinInfo) aEvent.getArg());
                            break;
                        case 21:
                            handleStatusEvent((StatusEvent) aEvent.getArg());
                            break;
                        case 22:
                            handleClientPickDealerCards((CardsInfo) aEvent.getArg());
                            break;
                        case 23:
                            handleClientShowAllCards((CardsInfo) aEvent.getArg());
                            break;
                        case 24:
                            handleClientHurryUp((SeatRef) aEvent.getArg());
                            break;
                        case 26:
                            handleClientSetDealerToken((SeatRef) aEvent.getArg());
                            break;
                        case 27:
                            handleClientNextBettingRound();
                            break;
                        case 28:
                            handleClientWaitingToSitIn((PlayerIdentifier) aEvent.getArg());
                            break;
                        case 29:
                            handleClientTotalRake((SeatAmount) aEvent.getArg());
                            break;
                        case 30:
                            handleClientBetAnteReq((BetRequestInfo) aEvent.getArg());
                            break;
                        case 32:
                            handleClientMuckLoosingCardsReq((SeatRef) aEvent.getArg());
                            break;
                        case 33:
                            handleClientDeadBetDone((SeatAmount) aEvent.getArg());
                            break;
                        case 36:
                            handleServerBroadcast((TableTheme) aEvent.getArg());
                            break;
                        case 37:
                            handleDiscardEnabled();
                            break;
                        case 38:
                            handleChangeCardsRequest((ChangeCardsRequest) aEvent.getArg());
                            break;
                        case 40:
                            handleDiscardDone((DiscardDone) aEvent.getArg());
                            break;
                        case 42:
                            handleChangeCardsFailure((ChangeCardsFailure) aEvent.getArg());
                            break;
                        case 43:
                            handleTableInfo();
                            break;
                        case 44:
                            handleVoteResult((VoteCastInfo) aEvent.getArg());
                            break;
                        case 45:
                            handlePlayerActionNotice((PlayerIdentifier) aEvent.getArg());
                            break;
                        case 46:
                            handleBlindPosted((BlindPost) aEvent.getArg());
                            break;
                        case 48:
                            handleSelfJoined();
                            break;
                        case 49:
                            handleSeatCounts((AllInProbabilityResults) aEvent.getArg());
                            break;
                        case 51:
                            handleInfoMessage((InfoMessage) aEvent.getArg());
                            break;
                        case 502:
                            handlePgPlayerRequestTimedOut((SeatRef) aEvent.getArg());
                            break;
                        case 503:
                            handleHostChange((PlayerIdentifier) aEvent.getArg());
                            break;
                        case 504:
                            handlePgStatus((PgStatus) aEvent.getArg());
                            break;
                        case 520:
                            handlePgPlayerReqToJoinGame((JoinRequest) aEvent.getArg());
                            break;
                        case 1005:
                            handleRemoveCards();
                            break;
                        case 1007:
                            handleCloseIfNotLoggedIn();
                            break;
                        case 1423:
                            handleTourState((TournamentJoinRequest) aEvent.getArg());
                            break;
                        case 1431:
                            handleTourRank((TournamentRebuyInfo) aEvent.getArg());
                            break;
                        case 1460:
                            handleTourBetInfo((TourBreakInfo) aEvent.getArg());
                            break;
                        case 1461:
                            handleTourReset();
                            break;
                        case 1462:
                            handleTourSeatInfo((ClockTime) aEvent.getArg());
                            break;
                        case 1464:
                            handleTourLevel((TourLevelInfo) aEvent.getArg());
                            break;
                        case 1465:
                            handleTourLevels((TourLevelInfo[]) aEvent.getArg());
                            break;
                        case 1466:
                            handleCardPower((CardPowerInfo) aEvent.getArg());
                            break;
                        case 1467:
                            handleRoundUpdate((TourNotification) aEvent.getArg());
                            break;
                        case 1468:
                            handleInviteFailure((InviteFailure) aEvent.getArg());
                            break;
                        case 1469:
                            handleTourResult((KnockoutInfo) aEvent.getArg());
                            break;
                        case 1471:
                            handleJackpotWin((JackpotWin) aEvent.getArg());
                            break;
                        case 1472:
                            handleTableMove((TourPlayerMove) aEvent.getArg());
                            break;
                        case 1473:
                            handleTourError((TableNotification) aEvent.getArg());
                            break;
                        case 1477:
                            handleTourPlayers((TourPendingRebuys) aEvent.getArg());
                            break;
                        case 1478:
                            handleTourPlayerUpdate((TourPlayerNotification) aEvent.getArg());
                            break;
                        case 1479:
                            handleTourMessage((TourPlayerAction) aEvent.getArg());
                            break;
                        case 1480:
                            handleTourStandings((TournamentRebuyNotification) aEvent.getArg());
                            break;
                        case 1481:
                            handleShowdown((RebuyFailInfo) aEvent.getArg());
                            break;
                        default:
                            break;
                    }
                    break;
            }

        } finally {
            activeHandlers--;
        }

    }

    /**
     * Rebuilds the seat counter from scratch: every player in the message who is seated here and
     * has a non-zero count gets it on their seat, the others stay cleared, and the view is
     * refreshed after each entry.
     */
    private void handleSeatCounts(AllInProbabilityResults ev) {
        getSeatCounter().clear();

        Enumeration seats = ev.keys();

        while (seats.hasMoreElements()) {
            PlayerIdentifier pid = (PlayerIdentifier) seats.nextElement();
            int count = ev.getCount(pid);
            PlayerSeat p = lookupPlayer(pid);

            if (p != null && count != 0) {
                getSeatCounter().set(p.getSeatIndex(), count);
            }

            updates().refreshView();
        }

    }

    /**
     * A code of 0 is the accepted case; any other code goes to the refusal handler.
     */
    private void handleSitDownReply(SitDownReplyInfo stat) {

        if (stat.getCode() == 0) {

            handleSitDownOk(stat);

        } else {

            handleSitDownRefused(stat);

        }

    }


    /**
     * Expects the own player to be seated already; if the assertion does not stop execution, a
     * missing seat just skips the message.
     */
    private void handleSelfJoined() {

        PlayerSeat p = getMyPlayer();

        Assert.isTrue(p != null);

        if (p != null) {

            ArgList ph = new ArgList(
                    "{PLAYER_NAME}",
                    p.getDisplayName());

            updates().showInfo(TableStrings.SELF_JOINED.format(ph));

        }

        return;
    }

    /**
     * Only shown while the own player is seated, as an info or a warning depending on the
     * message's flag.
     */
    private void handleInfoMessage(InfoMessage iev_inst) {

        PlayerSeat p = getMyPlayer();

        if (p != null) {

            String msg = MessageFormatter.formatInfoMessage(iev_inst,
                    p.getDisplayName()
            );

            if (iev_inst.isInfo()) {
                updates().showInfo(msg);
            } else {
                updates().showWarning(msg);
            }
        }

        return;
    }

    private void handlePlayerNotice(StakeInfo pics_inst) {

        ArgList ph = new ArgList(
                "{PLAYER_NAME}",
                pics_inst.getNick());

        updates().showInfo(LobbyDialogStrings.PLAYER_NOTICE.format(ph));
    }


    /**
     * After the message, the player is marked as not in the hand, which isWaitingForBlinds reads.
     */
    private void handleBlindCleared(PlayerIdentifier playerId) {
        PlayerSeat player = lookupPlayer(playerId);

        if (player != null) {

            ArgList ph = new ArgList(
                    "{PLAYER_NAME}",
                    player.getDisplayName());

            updates().showInfo(
                    GameMessages.POST_CANCELLED.format(ph)
            );

        }

        if (player != null) {
            player.setInHand(false);
            updates().getCommands().updatePlayer(player);
        }

        return;
    }

    /**
     * Shows the message for the blind type posted, then marks the player as in the hand; a player
     * not seated here gets neither.
     */
    private void handleBlindPosted(BlindPost aBlindPostInstance) {
        PlayerSeat player = lookupPlayer(aBlindPostInstance.getPlayerId());

        if (player != null) {

            ArgList ph = new ArgList(
                    "{PLAYER_NAME}",
                    player.getDisplayName());

            if (aBlindPostInstance.getType() == BlindType.SMALL) {

                updates().showInfo(GameMessages.POSTED_SMALL.format(ph));

            }

            if (aBlindPostInstance.getType() == BlindType.BIG) {

                updates().showInfo(GameMessages.POSTED_BIG.format(ph));

            }

            if (aBlindPostInstance.getType() == BlindType.ANTE) {

                updates().showInfo(GameMessages.POSTED_ANTE.format(ph));

            }

            if (aBlindPostInstance.getType() == BlindType.DEAD) {

                updates().showInfo(GameMessages.POSTED_DEAD.format(ph));

            }

            if (aBlindPostInstance.getType() == BlindType.STRADDLE) {

                updates().showInfo(GameMessages.POSTED_STRADDLE.format(ph));

            }

            if (aBlindPostInstance.getType() == BlindType.BRING_IN) {

                updates().showInfo(GameMessages.POSTED_BRING_IN.format(ph));

            }

            if (aBlindPostInstance.getType() == BlindType.DEAD_SMALL) {

                updates().showInfo(GameMessages.POSTED_DEAD_SMALL.format(ph));

            }

        }// end if player != null

        if (player != null) {

            player.setInHand(true);

            updates().getCommands().updatePlayer(player);

        }

        return;
    }

    /**
     * Same search as findPlayer but bounded by the array length; null when the id is not seated
     * here.
     */
    private PlayerSeat lookupPlayer(PlayerIdentifier playerId) {

        PlayerSeat ret_val = null;

        for (int i = 0; i < seats.length; i++) {

            if (seats[i] != null &&
                    (seats[i].getPlayerId() == playerId.getPlayerId())
                    ) {

                ret_val = seats[i];
                break;
            }

        }

        return ret_val;
    }


    /**
     * A voter not seated here leaves the name and count as empty strings, yet the message for the
     * vote outcome is still shown; an outcome not listed shows nothing.
     */
    private void handleVoteResult(VoteCastInfo aPassMucImpl) {
        String playerName = "";
        String passCount = "";

        ArgList ph = new ArgList();

        PlayerSeat player = lookupPlayer(aPassMucImpl.getPlayer());

        if (player != null) {
            playerName = player.getDisplayName();
            passCount = Integer.toString(aPassMucImpl.getAmount());
        }

        ph.add("{PLAYER_NAME}",
                playerName
        );

        ph.add("{NUMBER_OF_VOTES}",
                passCount
        );

        if (aPassMucImpl.getVote() == VoteResult.STARTED) {
            updates().showWarning(
                    GameMessages.VOTE_STARTED.format(ph)
            );
        } else if (aPassMucImpl.getVote() == VoteResult.PASSED) {
            updates().showWarning(
                    GameMessages.VOTE_PASSED.format(ph)
            );
        } else if (aPassMucImpl.getVote() == VoteResult.FAILED) {
            updates().showWarning(
                    GameMessages.VOTE_FAILED.format(ph)
            );
        } else if (aPassMucImpl.getVote() == VoteResult.CAST) {
            updates().showWarning(
                    GameMessages.VOTE_CAST.format(ph)
            );
        } else if (aPassMucImpl.getVote() == VoteResult.CANCELLED) {
            updates().showWarning(
                    GameMessages.VOTE_CANCELLED.format(ph)
            );
        }

        return;
    }

    private void handleWaitNotice() {

        PlayerSeat player = getMyPlayer();

        if (player != null) {

            ArgList ph = new ArgList(
                    "{PLAYER_NAME}",
                    player.getDisplayName());

            updates().showWarning(
                    GameMessages.WAIT_NOTICE.format(ph)
            );

        }

        return;
    }

    private void handlePlayerActionNotice(PlayerIdentifier playerId) {

        PlayerSeat player = lookupPlayer(playerId);

        if (player != null) {

            ArgList ph = new ArgList(
                    "{PLAYER_NAME}",
                    player.getDisplayName());

            updates().showInfo(
                    GameMessages.PLAYER_ACTION_NOTICE.format(ph)
            );

        }

    }

    private void handleServerNotice() {

        updates().showWarning(
                GameMessages.SERVER_NOTICE.toString()
        );

        return;
    }

    /**
     * A positive reserved amount counts as success; zero or less is a failure.
     */
    private void handleReserveMoneyReply(ReserveMoneyReply stat) {

        if (stat.getReserveAmount().getAmount() > 0) {

            handleReserveMoneyOk(stat.getMoneyInfo());

        } else {

            handleReserveMoneyFail();

        }

    }

    private void handleOwnActionNotice() {

        PlayerSeat player = getMyPlayer();

        if (player != null) {

            ArgList ph = new ArgList(
                    "{PLAYER_NAME}",
                    player.getDisplayName());

            updates().showInfo(
                    GameMessages.OWN_ACTION_NOTICE.format(ph)
            );

        }

        return;
    }

    private void handleTableNotice() {


        updates().showInfo(
                TableStrings.NOTICE.toString()
        );

        return;
    }

    /**
     * A waiting status goes to the waiting handler; any other status removes the subject, then
     * reasons addressed to the own id are preferred over the general ones, and they are shown only
     * when the event is reported and at least one reason exists.
     */
    private void handleStatusEvent(StatusEvent chatMsg) {

        if (chatMsg.getType() == StatusType.WAITING) {

            handleClientWaitingToSitIn(chatMsg.getSubject());

        } else {

            handlePlayerLeft(chatMsg.getSubject());
            Vector validErrors = chatMsg.getReasonsFor(new PlayerIdentifier(getMyInfo().getId()));

            if (validErrors.size() == 0) {

                validErrors = chatMsg.getReasons();

            }

            if (chatMsg.isReported()
                    && validErrors.size() > 0) {
                String errorStr =
                        chatMsg.getType().toString() +
                                " " + TextUtil.join(validErrors);

                updates().showPlainMessage(errorStr);

            }

        }

        return;
    }

    private void handleReserveNotice() {
        updates().showWarning(
                MessageFormatter.formatTourNotice()
        );
    }

    /**
     * Seated is tested first, then refused, then cancelled; a status with none of these does
     * nothing.
     */
    private void handlePgStatus(PgStatus aGameStatus) {

        if (aGameStatus.isSeated()) {

            handlePgSitDownOk();

        } else if (aGameStatus.isRefused()) {

            handlePgSitDownRefused();

        } else if (aGameStatus.isCancelled()) {

            handlePgCancelled();

        }

    }

    private void handlePgCancelled() {

        updates().pgCancelled();

    }

    private void handleTableInfo() {

        updates().showInfo(
                GameMessages.TABLE_INFO.toString()
        );

    }

    /**
     * Seat data alone is shown only once the tournament info reports itself complete.
     */
    private void handleTourSeatInfo(ClockTime gme_seat_plr_info) {

        tournamentInfo.setSeatInfo(gme_seat_plr_info);

        if (tournamentInfo.isComplete()) {

            updates().onTournamentBreak(tournamentInfo.getBreakInfo());

        }
    }

    /**
     * Unlike seat data, bet data is published at once, complete or not.
     */
    private void handleTourBetInfo(TourBreakInfo pcp_bet_info) {

        tournamentInfo.setBetInfo(pcp_bet_info);
        updates().onTournamentBreak(tournamentInfo.getBreakInfo());
    }

    /**
     * After a reset the now empty break info is published so the view clears it.
     */
    private void handleTourReset() {

        tournamentInfo.reset();

        updates().onTournamentBreak(tournamentInfo.getBreakInfo());
    }

    private void handleTourLevel(TourLevelInfo phuad) {

        tournamentInfo.setLevel(phuad);
        publishTournamentInfo();
    }

    private void handleTourLevels(TourLevelInfo[] pea_i) {

        tournamentInfo.setLevels(pea_i);

        publishTournamentInfo();

    }

    private void handleCardPower(CardPowerInfo aPlrCrdPwr) {

        HandStrengthMessage mvrMsg = new HandStrengthMessage(aPlrCrdPwr);

        updates().onHandDealt(mvrMsg.getHandRank());

        return;
    }

    /**
     * Notification types 7 and 5 go to the view by type; every other type is turned into a warning
     * text first.
     */
    private void handleRoundUpdate(TourNotification aUpdateRnd) {

        int arg1 = aUpdateRnd.getNotificationType();

        if (arg1 != 7
                && arg1 != 5) {

            String msgKey = MessageFormatter.formatTourNotification(aUpdateRnd.getNotificationType());

            updates().showWarning(msgKey);

        } else {

            updates().showTournamentMessage(arg1);

        }

    }


    private void handleInviteFailure(InviteFailure aInviteFail) {

        String msgKey = MessageFormatter.formatRebuyFailReason((byte) aInviteFail.getCode());

        updates().showWarning(msgKey);

        return;
    }

    /**
     * Seat counters are cleared before the view refresh so they disappear together with the
     * result.
     */
    private void handleTourResult(KnockoutInfo endStatus) {

        getSeatCounter().clear();

        RankingEntry evalGrid = new RankingEntry(endStatus);

        updates().refreshView();

        updates().onRankingUpdate(evalGrid);

    }

    private void handleJackpotWin(JackpotWin jackpot_win_plr) {

        PlayerSeat winner = lookupPlayer(jackpot_win_plr.getPlayerId());

        if (winner != null) {

            String nick = winner.getDisplayName();
            updates().showInfo(MessageFormatter.jackpotMessage(nick, jackpot_win_plr.getAmount()));

        }

    }

    /**
     * Every player's move is announced; when it names the own player, its action string is kept as
     * the next table key read by hasNextTable and getJoinParameter.
     */
    private void handleTableMove(TourPlayerMove moveEv) {

        String msgKey = MessageFormatter.formatTableJoin(moveEv.getPlayerName(), moveEv.getAction());
        updates().showInfo(msgKey);

        if (isMe(moveEv.getPlayerName())) {
            nextTable = moveEv.getAction();
        }
    }

    private void handleTourError(TableNotification err) {

        String msgKey = MessageFormatter.formatTourTableNotification(err.getStatus());

        updates().showWarning(msgKey);

        return;
    }

    /**
     * Players not seated here leave a null in the name array handed to the formatter.
     */
    private void handleTourPlayers(TourPendingRebuys aPop) {

        PlayerIdentifier[] pids = aPop.getPending();
        String[] playerVIds = new String[pids.length];

        for (int i = 0; i < playerVIds.length; i++) {

            PlayerSeat p = findPlayer(pids[i]);

            if (p != null) {

                playerVIds[i] = p.getDisplayName();

            }

        }

        String msgKey = MessageFormatter.formatRebuyWaitingList(playerVIds);
        updates().showWarning(msgKey);

    }

    private void handleTourPlayerUpdate(TourPlayerNotification apur) {

        PlayerSeat player = lookupPlayer(apur.getPlayer());

        if (player != null) {

            String msgKey = MessageFormatter.formatRebuyStatus(apur, player.getDisplayName());

            updates().showWarning(msgKey);

        }

    }

    private void handleTourMessage(TourPlayerAction aUmm) {

        String msgKey = aUmm.getAction();
        updates().showWarning(msgKey);

    }


    /**
     * A message flagged invalid updates tableRanking and shows two texts; any other updates
     * playerRanking and shows the standings unless it is cancelled.
     */
    private void handleTourStandings(TournamentRebuyNotification aUam) {

        if (aUam.isInvalid()) {

            tableRanking.setStandings(aUam);

            String msgJonin = MessageFormatter.standingsMessage(tableRanking);
            updates().showWarning(msgJonin);

            String msgJstats = MessageFormatter.seatMessage(tableRanking);
            updates().showWarning(msgJstats);

        } else {

            playerRanking.setStandings(aUam);

            if (!aUam.isCancelled()) {

                String msgJstats = MessageFormatter.standingsMessage(playerRanking);
                updates().showWarning(msgJstats);

            }

        }

        return;
    }

    private void handleShowdown(RebuyFailInfo aSpb) {

        String sdmsg = MessageFormatter.formatRebuyFailReason(aSpb.getReason());

        updates().showWarning(sdmsg);

        return;
    }

    /**
     * Marks the seat done, turns off selection when it is the own seat, shows each discarded card,
     * and sets the flag that makes the next betting round clear them; the seat must be occupied
     * for the message.
     */
    private void handleDiscardDone(DiscardDone staevPro) {
        byte seatIndex = staevPro.getSeat();

        updates().getCommands().discardDone(seatIndex);

        if (isMySeat(seatIndex)) {
            setCardSelection(seatIndex, false);
        }

        showDiscardedCards(staevPro);
        gotDiscardRequest = true;

        String numDiscarded = MessageFormatter.formatDiscardedCards(
                getPlayer(staevPro.getSeat()).getDisplayName(),
                staevPro.getCount(),
                staevPro.getDrawNumber()
        );
        updates().showInfo(numDiscarded);
        Logger.getInstance().log(
                "Receieved discard cards done: " + staevPro);
    }

    /**
     * Shows exactly the count of cards the message states, reading them by index.
     */
    private void showDiscardedCards(DiscardDone staevPro) {

        byte count = staevPro.getCount();

        byte seatNo = staevPro.getSeat();

        for (int i = 0; i < count; i++) {

            byte plrCrd = staevPro.getCard(i);
            updates().getCommands().discardCard(seatNo, plrCrd);

        }

        return;
    }

    /**
     * The view swaps the old card for the new one and highlights the seat; for the own seat the
     * controls are refreshed as well.
     */
    private void handleChangeCardsRequest(ChangeCardsRequest staeChPro) {
        byte seatNo = staeChPro.getSeat();
        byte exCard = staeChPro.getOldCard();
        byte newCard = staeChPro.getNewCard();

        updates().getCommands().changeCard(seatNo, newCard, exCard);

        updates().getCommands().highlightSeat(seatNo);

        if (isMySeat(seatNo)) {
            Logger.getInstance().log("Receieved change cards request");
            updates().updateControls();
        }

    }

    private boolean isMySeat(int seatNo) {
        return getMySeat() == seatNo;
    }

    /**
     * Enables discarding only when the own player is seated.
     */
    private void handleDiscardEnabled() {
        int mySeat = getMySeat();

        if (mySeat != -1) {
            setCardSelection(mySeat, true);
        }

    }

    /**
     * A negative seat is ignored; otherwise the handler, the view and the controls are switched
     * together so they stay consistent.
     */
    private void setCardSelection(int seatNo, boolean enabled) {

        if (seatNo >= 0) {
            if (enabled) {
                cardStates[seatNo].enable();
            } else {
                cardStates[seatNo].disable();
            }

            updates().getCommands().setCardsSelectable(seatNo, enabled);
            updates().updateControls();
        }


    }

    private void handleServerBroadcast(TableTheme aJpMsg) {

        updates().onRebuyRequest(
                aJpMsg);

        return;
    }

    /**
     * An allowed rank updates playerRanking and reports the seat; otherwise tableRanking is
     * updated and a seat message shown.
     */
    private void handleTourRank(TournamentRebuyInfo aGrankinst) {

        if (aGrankinst.isAllowed()) {

            playerRanking.setRank(aGrankinst);
            updates().onTournamentSeat(playerRanking);

        } else {

            tableRanking.setRank(aGrankinst);
            String gRank = MessageFormatter.seatMessage(tableRanking);
            updates().showInfo(gRank);


        }

    }

    /**
     * Only reply value 4 shows the finished text; other replies are ignored.
     */
    private void handleTourState(TournamentJoinRequest aTourState) {
        if (aTourState.getReply() == 4) {
            updates().showInfo(MessageFormatter.gameFinished());
        }

    }

    /**
     * The argument is the seat count the constructor passes; each handler is sized to the cards of
     * one hand.
     */
    private void initCardStates(int cards) {

        Logger.getInstance().log(LogTags.DEBUG,
                "Initializing card state handler"
        );

        this.cardStates = new CardStateHandler[cards];

        int size = getCardsPerHand();

        for (int i = 0; i < cards; i++) {

            this.cardStates[i] =
                    new CardStateHandler(size);
        }

    }

    /**
     * A fixed hand size of 7, used to size each selection handler and bound every card index loop,
     * so indexes 0 to 6 are checked.
     */
    private int getCardsPerHand() {
        int count = 7;
        return 7;
    }

    /**
     * Only logs the event; no state changes.
     */
    private void handleSelfPlayerInfo(PlayerList aSpi) {

        debug(
                "handleSelfPlayerInfo");

        // the same player the lobby's login reply gave the session (ClientSession.handleNotice)
        return;
    }

    /**
     * Cashier connect success
     */
    private void handleShowCashierOk(SeatInfo aVmr) {

        debug(
                "handleShowCashierOk");
        if (awaitingCashier) {

            cashierInfo = aVmr;
            awaitingCashier = false;
            updates().onBuyInOpen(
                    aVmr);

        }

        return;
    }

    /**
     * Cashier connect failed
     */
    private void handleShowCashierFailedMoney(SeatInfo aVmDisc) {

        debug(
                "handleShowCashierFailedMoney");

        cashierInfo = aVmDisc;

        awaitingCashier = false;
        updates().onBuyInConfirm(
                aVmDisc);
    }

    /**
     * Leaves cashierInfo as it was, clears the waiting flag and warns with the own nick.
     */
    private void handleShowCashierFailedSystem() {

        debug(
                "handleShowCashierFailedSystem");

        awaitingCashier = false;
        updates().showWarning(ButtonStrings.refusedSystem.format(new ArgList("{PLAYER_NAME}", getMyInfo().getNick())));

        return;
    }

    // ------------------ Persistant game event handling ---------- //

    private void handleJoinGameFailed() {

        trace(
                "handleJoinGameFailed"
        );

        updates().onTableClosed(tableId);

    }

    /**
     * Only closes when no game state was received, so once a state has arrived this event has no
     * effect.
     */
    private void handleCloseIfNotLoggedIn() {
        trace(
                "handleCloseIfNotLoggedIn"
        );

        if (!gameStateReceived) {
            handleJoinGameFailed();
        }

    }

    /**
     * Replaces the whole table view: stores the state, refreshes, handles a changed table id,
     * resets the scalars and board, rebuilds every seat from the per-seat entries, and finally
     * marks the state as received.
     */
    public final void handleGameStateInfo(GameStateInfo loginOk) {

        gameState = loginOk;
        // first: the debug options window's chip piles, drawn while the state is applied, read the stakes
        bettingStructure = loginOk.getBettingStructure();

        updates().refreshView();

        // Compares the id in the new config with the id currently held, before tableId is
        // overwritten.
        boolean gameFreqChange =
                (getTableConfig().getTableId() != tableId);

        if (gameFreqChange) {

            updates().getCommands().tableIdChanged(tableId,
                    getTableConfig().getTableId()
            );
            // A different table id resets the view so nothing from the previous table stays shown.
            updates().getCommands().reset();
        }

        tableId = getTableConfig().getTableId();

        updates().getCommands().setTitle(
                loginOk.getTableConfig().getName() +
                        " [" + tableId + "] ");

        setHandNumber(loginOk.getHandNumber());
        setDealerSeat(loginOk.getDealerSeat());
        setPot(loginOk.getPot());
        // setPot notifies only on change, so the pot is also set on the view directly to show it
        // when the value is unchanged.
        updates().getCommands().setPot(loginOk.getPot());
        // Current bet and rake start at zero for the received state.
        setCurrentBet(0);
        setRake(0);
        removeBoardCards();
        clearBoardChips();

        // Set before the seat loop because setSeatBet reads the betting round when piles are in
        // use.
        currentBettingRound = loginOk.getBettingRound();

        // Cleared so the map holds only players present in this state.
        playerInfos.clear();

        // Every seat is cleared on the view first, so an empty seat in the state becomes empty on
        // screen too.
        for (int seatNo = 0; seatNo < maxSeats; seatNo++) {
            updates().getCommands().clearSeat(seatNo);
            setSeatBet(seatNo, loginOk.getSeatBet(seatNo));
            updates().getCommands().showSeatBet(seatNo, loginOk.getSeatBet(seatNo));

            WaitingEntry pi = loginOk.getPlayerInfo(seatNo);

            if (pi == null) {
                seats[seatNo] = null;
                continue;
            }

            trace("handleGameStateInfo : WaitingEntry for : " + pi.getKey());

            putPlayerInfo(new PlayerIdentifier(pi.getId()), pi);

            // The balance is cast to int, and the seat is marked as dealer when it matches the
            // state's dealer seat.
            seats[seatNo] = new PlayerSeat(this,
                    seatNo,
                    (int) pi.getBalance(),
                    pi.getKey(),
                    loginOk.getSeatBet(seatNo),
                    loginOk.isSeatActive(seatNo),
                    seatNo == loginOk.getDealerSeat(),
                    true,
                    pi.getLocation());
            seats[seatNo].setPlayerId(pi.getId());

            updates().getCommands().addPlayer(seats[seatNo]);

            // Bet markers are set only on persistent tables, true or false per seat.
            if (isPersistent()) {

                if (loginOk.hasBet(seatNo)) {

                    updates().getCommands().setBetMarker(
                            true, seatNo);

                } else {

                    updates().getCommands().setBetMarker(
                            false, seatNo);

                }

            }

        } // for();

        cards = loginOk.getCards();
        // The cursor is reset so the view reads the cards from the first one.
        cards.reset();
        updates().getCommands().setCards(cards);

        // Pile limits are taken from the betting structure of this state.
        chipPileLimits = bettingStructure.getChipPileLimits();
        useChipPiles = chipPileLimits.length != 0;

        gameStateReceived = true;


        // Runs after the seats are rebuilt so players sitting in count toward starting the table.
        refreshPhase();

        updates().onRoundEnd();

        return;
    }

    /**
     * Uses the listener field directly, so it skips the assertion in updates().
     */
    private void removeBoardCards() {
        updates.getCommands().removeCards();
    }

    private void clearBoardChips() {
        updates.getCommands().clearChips();
    }

    /**
     * Stores the player's entry, seats another player at once with no chips and not active, and
     * leaves the own player to handleSitDownOk; the cashier flag is set in both cases and the join
     * message needs the player to be seated.
     */
    private void handleSitInRequest(Option aShp) {
        putPlayerInfo(
                new PlayerIdentifier(aShp.getPlayerInfo().getId()),
                aShp.getPlayerInfo()
        );

        if (!new PlayerIdentifier(aShp.getPlayerInfo().getId()).equals(
                new PlayerIdentifier(getMyInfo().getId()))
                ) {

            PlayerSeat p = new PlayerSeat(this,
                    aShp.getSeat(),
                    0,
                    aShp.getPlayerInfo().getKey(),
                    0,
                    false,
                    aShp.getSeat() == dealerSeat,
                    true,
                    aShp.getPlayerInfo().getLocation()
            );
            p.setPlayerId(aShp.getPlayerInfo().getId());

            seats[p.getSeatIndex()] = p;
            refreshPhase();
            updates().onPlayerJoined(p);
        }

        awaitingCashier = true;
        PlayerSeat playerObj = lookupPlayer(new PlayerIdentifier(aShp.getPlayerInfo().getId()));
        if (playerObj != null) {

            ArgList ph = new ArgList(
                    "{PLAYER_NAME}",
                    playerObj.getDisplayName()
            );

            updates().showInfo(
                    GameMessages.PLAYER_JOINS_TABLE.format(ph)
            );
        }

        refreshPhase();
        return;
    }

    /**
     * Removes the entry and the seat; when it is the own id the table is closed, otherwise the
     * phase is refreshed.
     */
    private void handlePlayerLeft(PlayerIdentifier aCpgo) {

        if (aCpgo != null) {

            removePlayerInfo(aCpgo);

            removePlayer(findPlayer(aCpgo));

            if (getMyInfo().getId() == aCpgo.getPlayerId()) {

                updates().onTableClosed(getTableId());

            } else {

                refreshPhase();

            }

        }

        return;
    }

    /**
     * Looks the leaving player up by nick; an unknown nick removes nothing.
     */
    private void handlePlayerLeave(AccountStatus aPsbi) {

        removePlayer(findPlayerByNick(aPsbi.getNick()));

        return;
    }

    /**
     * The phase is refreshed while the player still occupies the seat, so on a single table a
     * player who was sitting in still marks it started.
     */
    private void removePlayer(PlayerSeat aPone) {

        if (aPone != null) {

            refreshPhase();
            seats[aPone.getSeatIndex()] = null;
            updates().onPlayerDone(aPone);

            ArgList ph = new ArgList(
                    "{PLAYER_NAME}",
                    aPone.getDisplayName()
            );

            updates().showInfo(
                    GameMessages.PLAYER_LEFT_TABLE.format(ph)
            );
        }

        return;
    }

    /**
     * The message is shown for any seated player, but only the own player is set to the same state
     * a sit-in sets and reported as ready.
     */
    private void handleClientWaitingToSitIn(PlayerIdentifier aVGo) {

        trace("handleClientWaitingToSitIn");

        PlayerSeat player = lookupPlayer(aVGo);
        if (player != null) {

            ArgList ph = new ArgList(
                    "{PLAYER_NAME}",
                    player.getDisplayName());

            updates().showInfo(TableStrings.sitInAfterBigBlind.format(ph));

            refreshPhase();
            if (isMe(player)) {
                player.setState(2);
                updates().getCommands().updatePlayer(player);
                updates().onPlayerReady(player);
            }
        }

        return;
    }

    /**
     * The message needs a confirmed sit-in, while the state change applies to any seated player,
     * and only the own player is passed on to the view's disconnect call.
     */
    private void handleClientSatIn(SatInInfo aCival) {
        trace(
                "handleClientSatIn");

        PlayerSeat playerObj = lookupPlayer(aCival.getPlayer());

        if (aCival.isConfirmed()) {

            if (playerObj != null) {

                String nick = playerObj.getDisplayName();

                ArgList ph = new ArgList(
                        "{PLAYER_NAME}",
                        nick);

                updates().showInfo(TableStrings.playerSitsIn.format(ph));

            }

        }

        if (playerObj != null) {

            refreshPhase();

            playerObj.setState(2);

            updates().getCommands().updatePlayer(playerObj);

            if (isMe(playerObj)) {

                updates().onPlayerDisconnect(playerObj);

            }

        } // end if plr != null

        return;
    }

    /**
     * For the own player a warning appears only when the server sat them out; for others a message
     * appears only when they sat out themselves; then the seat gets state 0, the same value sitOut
     * sets.
     */
    private void handleClientSatOut(ClientSatOutInfo aChp) {
        trace(
                "handleClientSatOut");

        PlayerSeat playerObj = lookupPlayer(aChp.getPlayer());

        if (new PlayerIdentifier(getMyInfo().getId()).equals(
                aChp.getPlayer())) {

            if (aChp.getInfo() == SatOutStatus.BY_SERVER) {

                updates().showWarning(TableStrings.SELF_SAT_OUT.toString());

            }

        } else if (aChp.getInfo() == SatOutStatus.BY_PLAYER && playerObj != null) {

            ArgList ph = new ArgList(
                    "{PLAYER_NAME}",
                    playerObj.getDisplayName()
            );

            updates().showInfo(TableStrings.playerSitsOut.format(ph));

        }

        if (playerObj != null) {

            refreshPhase();

            playerObj.setState(0);

            updates().getCommands().updatePlayer(playerObj);

            updates().onPlayerRaised(playerObj);

        } // end if plr != null

        return;
    }

    /**
     * Starts a hand: the round counter is zeroed, pot, bet and rake go to zero, everybody is
     * unfolded and handInProgress is set until the win message.
     */
    private void handleClientNewRound(NewRoundInfo aGsrv) {
        this.bettingRoundCount = 0;

        publishTournamentInfo();

        trace(
                "handleClientNewRound");

        // -1 so that the first next-betting-round event raises it to 0, the first pile limit.
        currentBettingRound = -1;
        setPot(0);
        setCurrentBet(0);
        setRake(0);
        setHandNumber(aGsrv.getRound());
        for (int i = 0; i < seats.length; i++) {
            PlayerSeat player = seats[i];
            if (player != null) {
                player.setFolded(false);
                updates().getCommands().updatePlayer(player);
            }
        }
        updates().getCommands().newRound(aGsrv.getRound());
        handInProgress = true;
    }

    private void publishTournamentInfo() {
        if (tournamentInfo.isComplete()) {
            updates().onTournamentBreak(tournamentInfo.getBreakInfo());
        }
    }

    /**
     * For example with pot 1000 and rake 20, a new total rake of 30 takes only the difference of
     * 10, leaving pot 990 and rake 30.
     */
    private void handleClientTotalRake(SeatAmount aCca) {
        trace(
                "handleClientTotalRake");

        // Only the change of the rake is taken from the pot.
        setPot(getPot() - (aCca.getAmount() - getRake()));
        setRake(aCca.getAmount());
    }

    /**
     * Null when no entry was stored for the id.
     */
    private final WaitingEntry getPlayerInfo(PlayerIdentifier playerId) {

        WaitingEntry playerInfo = null;
        playerInfo = (WaitingEntry) playerInfos.get(playerId);
        return playerInfo;
    }

    private void putPlayerInfo(
            PlayerIdentifier playerId,
            WaitingEntry playerInfo) {
        playerInfos.put(playerId, playerInfo);
    }

    private final void removePlayerInfo(PlayerIdentifier playerId) {
        playerInfos.remove(playerId);
    }

    /**
     * Needs the own entry stored by the sit-in request; without it an error is reported and
     * nothing is seated, otherwise the own player is placed at requestedSeat with no chips and the
     * cashier flag is set.
     */
    private void handleSitDownOk(SitDownReplyInfo aRsa) {
        trace(
                "handleSitDownOk : ");

        debug(
                "handleSitDownOk: ");

        WaitingEntry plrInfo =
                getPlayerInfo(
                        new PlayerIdentifier(getMyInfo().getId()));
        if (plrInfo == null) {
            reportError(
                    new Exception("No WaitingEntry available"),
                    "Cannot retrieve player ID for ''");

            return;
        }

        PlayerSeat p = new PlayerSeat(this,
                requestedSeat,
                0,
                plrInfo.getKey(),
                0,
                false,
                requestedSeat == dealerSeat,
                true,
                plrInfo.getLocation());
        p.setPlayerId(plrInfo != null ? plrInfo.getId() : -1);

        seats[p.getSeatIndex()] = p;
        refreshPhase();

        awaitingCashier = true;

        updates().onPlayerJoined(p);
        updates().onSitDownReply(aRsa);
    }

    private void handleSitDownRefused(SitDownReplyInfo aSdr) {
        trace(
                "handleSitDownRefused");

        debug(
                "handleSitDownRefused");

        updates().onSitDownReply(
                aSdr);
    }

    /**
     * The player's stack is set to the balance from the reply; an unknown player is reported with
     * the key, hand number and own nick.
     */
    private void handleReserveMoneyOk(WaitingEntry aMcc) {

        trace("handleReserveMoneyOk");

        PlayerSeat p = findPlayer(new PlayerIdentifier(aMcc.getId()));

        if (p != null) {

            p.setChips((int) aMcc.getBalance());
            updates().onPlayerAllIn(p);

        } else {

            reportError(new Exception(
                            "Couldn't find player (7555)"),
                    "Reserve money failed could not find "
                            + "player's seat player="
                            + aMcc.getKey()
                            + " hand=#" + getHandNumber()
                            + " reporter=" + getMyInfo().getNick()
            );

        }

        return;
    }

    private void handleReserveMoneyFail() {

        trace(
                "handleReserveMoneyFail"
        );

        updates().showWarning(GameMessages.RESERVE_MONEY_FAILED.toString());
        return;
    }

    /**
     * Replaces the stored cards; when the message has flags and at least one card, the seat of its
     * first card is taken, and if it is the own seat selection is turned off.
     */
    private void handleClientCards(CardsInfo aCat) {

        trace(
                "handleclientCards"
        );

        cards = aCat;

        cards.reset();

        boolean seatLocked =
                cards.hasFlags() && cards.next();

        if (seatLocked) {

            int lockedSeat =
                    cards.getCurrentSeat();

            if (lockedSeat == getMySeat()) {
                setCardSelection(lockedSeat, false);
            }

        }

        // Reset again because the check above advanced the cursor, so the view reads from the
        // first card.
        cards.reset();
        updates().getCommands().updateCards(cards);

        return;
    }


    /**
     * Shows the dealer cards and schedules their removal.
     */
    private void handleClientPickDealerCards(CardsInfo aCat) {

        trace(
                "handleClientPickDealerCards");

        cards = aCat;
        cards.reset();

        updates().showInfo(
                GameMessages.HIGHEST_CARD_IS_THE_DEALER.toString()
        );

        updates().scheduleCardRemoval();
        updates().getCommands().showDealerCards(cards);

        return;
    }

    /**
     * The cards are shown and every hand is revealed on the view.
     */
    private void handleClientShowAllCards(CardsInfo aCat) {

        trace(
                "handleClientShowAllCards"
        );

        cards = aCat;

        cards.reset();

        updates().getCommands().showAllCards(cards);
        updates().getCommands().revealHands();

        return;
    }


    /**
     * The seat in the message must be occupied, as its display name is read directly.
     */
    public final void handleChangeCardsFailure(ChangeCardsFailure evPweRsc) {

        String playerNick =
                getPlayer(
                        evPweRsc.getSeat()
                ).getDisplayName();

        String msg =
                MessageFormatter.changeCardsFailed(playerNick);

        updates().showInfo(msg);
    }

    /**
     * Only a request for the own seat reaches the view.
     */
    private void handleClientShowCardsReq(SeatRef aReqShowCards) {

        trace(
                "handleClientShowCardsReq"
        );

        if (aReqShowCards.getSeat() == getMySeat()) {
            updates().onBetPresetTwo();
        }

        return;
    }

    /**
     * Only a request for the own seat reaches the view.
     */
    private void handleClientMuckCardsReq(SeatRef aReqShowCards) {

        trace(
                "handleClientMuckCardsReq"
        );

        if (aReqShowCards.getSeat() == getMySeat()) {
            updates().onBetPresetThree();

        }

        return;
    }

    /**
     * Only a request for the own seat reaches the view.
     */
    private void handleClientMuckLoosingCardsReq(SeatRef aReqShowCards) {

        trace(
                "handleClientMuckLoosingCardsReq"
        );

        if (aReqShowCards.getSeat() == getMySeat()) {
            updates().onBetPresetFour();
        }

        return;
    }

    /**
     * Starts the next betting round; currentBet is kept when no bet request came since the
     * previous round start, and the shown discards are cleared once.
     */
    private void handleClientNextBettingRound() {

        bettingRoundCount++;

        trace(
                "handleClientNextBettingRound"
        );

        if (!isRoundJustStarted()) {
            setCurrentBet(0);
        }

        setTotalCalled(0);

        // Raising the round moves later bets onto the next pile limit in setSeatBet.
        currentBettingRound++;

        roundJustStarted = true;

        updates().getCommands().bettingRoundStarted();

        if (gotDiscardRequest) {
            updates().getCommands().clearDiscards();
            gotDiscardRequest = false;
        }

        return;
    }

    /**
     * The offered options are kept only when the own player is sitting in.
     */
    private void handleClientBetBlindReq(BetRequestInfo aCbb) {

        trace(
                "handleClientBetBlindReq");

        if (amSittingIn()) {
            currentLimits =
                    aCbb.getAction(getMySeat());
        }

        updates().onChipsMoved(aCbb);

        return;
    }

    /**
     * Same as the blind request, but the view gets the final chip move.
     */
    private void handleClientBetAnteReq(BetRequestInfo aCab) {

        trace(
                "handleClientBetAnteReq");

        if (amSittingIn()) {
            currentLimits =
                    aCab.getAction(getMySeat());
        }

        updates().onChipsMovedFinal(aCab);

        return;
    }

    /**
     * Moves the amount from the stack to the seat bet and the pot and makes the seat total the
     * current bet; a seat holding 50 that bets 100 gets 150, and currentBet becomes 150.
     */
    private void handleClientBetDone(SeatAmount aCbd) {

        trace(
                "handleClientBetDone");

        PlayerSeat player = getPlayer(aCbd.getSeat());

        if (player != null) {

            int createdStackAmount =
                    player.getChips() - aCbd.getAmount();

            player.setChips(createdStackAmount);

            updates().getCommands().updatePlayer(player);

            int total =
                    getSeatBet(aCbd.getSeat()) + aCbd.getAmount();

            setSeatBet(aCbd.getSeat(), total);

            setPot(getPot() + aCbd.getAmount());

            setCurrentBet(total);

            // While the round has just started the bet is reported as a bet and betMade stays
            // false; after a bet request the first bet sets betMade and later ones count as
            // raises.
            if (!isRoundJustStarted()) {

                if (isBetMade()) {

                    trace("raise");

                    updates().onPlayerRaisedAmount(player);

                } else {

                    trace("bet");

                    updates().onPlayerBet(player);

                    betMade = true;

                }

            } else {

                updates().onPlayerBet(player);
                betMade = false;
            }

        }

    }

    /**
     * Moves the amount from the stack to the seat bet and the pot and adds it to the running
     * called total.
     */
    private void handleClientCallDone(SeatAmount aCd) {

        trace(
                "handleClientCallDone");

        PlayerSeat p = getPlayer(aCd.getSeat());

        if (p != null) {

            p.setChips(p.getChips() - aCd.getAmount());
            updates().getCommands().updatePlayer(p);
            setSeatBet(aCd.getSeat(), getSeatBet(aCd.getSeat()) + aCd.getAmount());
            setPot(getPot() + aCd.getAmount());
            setTotalCalled(getTotalCalled() + aCd.getAmount());
            updates().onPlayerCalled(p);

        }

    }

    private void handleClientCheckDone(SeatRef aCv) {

        trace(
                "handleClientCheckDone");

        PlayerSeat p = getPlayer(aCv.getSeat());

        if (p != null) {
            updates().onPlayerCheck(p);
        }

        return;
    }

    /**
     * Marks the seat folded until the next new round unfolds everyone.
     */
    private void handleClientFoldDone(SeatRef aFr) {

        trace(
                "handleClientFoldDone"
        );

        PlayerSeat playerObj =
                getPlayer(aFr.getSeat());

        if (playerObj != null) {

            playerObj.setFolded(true);
            updates().getCommands().updatePlayer(playerObj);
            updates().onPlayerFold(playerObj);

        }

        return;
    }

    /**
     * Clears every seat's piles and takes the pot total from the server instead of summing
     * locally, then removes the seat highlight with -1.
     */
    private void handleClientBetsToPot(SeatAmount aCabmsg) {

        trace(
                "handleClientBetsToPot");

        betMade = false;
        for (int i = 0; i < seatBets.length; i++) {
            setSeatBet(i, 0);
        }

        setPot(aCabmsg.getAmount());

        updates().getCommands()
                .collectToPot(aCabmsg.getAmount());

        updates().getCommands().highlightSeat(
                -1);

        updates().onRoundEnd();

        return;
    }

    /**
     * Any bet request ends the just-started state; an action of null for the own seat keeps the
     * previous options.
     */
    private void handleClientBetReq(BetRequestInfo aCbr) {

        trace(
                "handleClientBetReq"
        );

        roundJustStarted = false;

        if (amSittingIn()) {
            Action aLimit =
                    aCbr.getAction(getMySeat());
            if (aLimit != null) {
                currentLimits = aLimit;
            }
        }

        updates().onPotsUpdate(aCbr);

        return;
    }

    /**
     * A dead bet goes from the stack straight into the pot, without touching the seat bet or
     * currentBet.
     */
    private void handleClientDeadBetDone(SeatAmount aDbd) {

        trace(
                "handleClientDeadBetDone"
        );

        PlayerSeat playerObj = getPlayer(aDbd.getSeat());

        if (playerObj != null) {

            playerObj.setChips(playerObj.getChips() - aDbd.getAmount());

            setPot(getPot() + aDbd.getAmount());

            updates().getCommands().updatePlayer(playerObj);
            updates().onBetAmount(playerObj, aDbd.getAmount());

        }

        return;
    }

    /**
     * The message needs an occupied seat, but the dealer seat is moved in either case.
     */
    private void handleClientSetDealerToken(SeatRef aStk) {

        trace(
                "handleClientSetDealerToken");

        if (isSeatTaken(aStk.getSeat())) {

            ArgList ph = new ArgList(
                    "{PLAYERNAME}",
                    getPlayer(aStk.getSeat()).getDisplayName());

            updates().showInfo(
                    GameMessages.NICK_IS_THE_DEALER.format(ph));

        }

        setDealerSeat(aStk.getSeat());

        return;
    }

    private boolean isSeatTaken(int anum) {
        return getPlayer(anum) != null;
    }

    /**
     * Every seated player's warning is shown; for the own player a packet is also sent.
     */
    private void handleClientHurryUp(SeatRef aHua) {

        trace(
                "handleClientHurryUp"
        );

        PlayerSeat player = getPlayer(aHua.getSeat());

        if (player != null) {

            updates().onPlayerTimeoutWarning(
                    player);

            if (isMe(player)) {

                sendPacket((short) 142);

            }

        }

        return;
    }

    /**
     * Clears the seat counters, adds each result's amount to the player's stack and to a per-seat
     * sum, announces each winner, then ends the hand; any exception goes to reportWinBug.
     */
    private void handleClientWin(WinInfo aCgw) {

        trace("handleClientWin"
        );

        getSeatCounter().clear();

        PotWinnerInfo[] resultArr =
                aCgw.getResults();

        try {

            boolean showHandEnded = false;

            PlayerSeat lp = null;

            // Several results for one seat are summed, so two pots of 100 and 40 won from seat 3
            // show 140 there.
            int[] plrSeatMnyNetGain = new int[maxSeats];

            for (int i = 0; i < resultArr.length; i++) {

                SeatAmount pres =
                        resultArr[i].getSeatAmount();

                lp = (pres != null) ? getPlayer(pres.getSeat()) : null;

                if (pres != null) {

                    int mnyChngAmt =
                            pres.getAmount();

                    if (mnyChngAmt != 0) {

                        plrSeatMnyNetGain[pres.getSeat()] +=
                                mnyChngAmt;

                        int newMnyBal = lp.getChips() + mnyChngAmt;
                        lp.setChips(newMnyBal);

                        // The hand-ended flag is raised only for the own player with a non-zero
                        // result after more than two betting rounds.
                        if (isMe(lp)) {
                            if (reachedLateRound()) {
                                showHandEnded = true;
                            }
                        }

                    }

                }

                // The winner message needs a seated player for the result.
                if (lp != null) {
                    String errStr = MessageFormatter.formatPotWinner(lp.getDisplayName(),
                            resultArr[i], getCurrency());

                    updates().showPlainMessage(errStr);
                }

            }

            // The hand stays in progress until this point, so card removal is ignored while the
            // results are shown.
            updates().onHandComplete(showHandEnded);

            updates().getCommands().showWinnings(plrSeatMnyNetGain);
            handInProgress = false;
            updates().getCommands().handFinished();

            updates().refreshView();

        } catch (Exception exc) {
            reportWinBug(
                    exc, aCgw);
        }

    }

    /**
     * For example the third next-betting-round event of a hand makes the count 3, which counts as
     * late.
     */
    private boolean reachedLateRound() {
        return bettingRoundCount > 2;
    }

    /**
     * Writes each result's amount, seat player and seat id to the error stream, reports the
     * original exception in the finally block even if the dump fails, then fails an assertion.
     */
    private void reportWinBug(Exception aExc,
                              WinInfo aCgw) {

        String serMsg =
                "Encountered ClientWinBug. Dumping state: \n";

        try {

            String ledStr = "";
            String pidStr = "";
            String plrSid = "";

            SeatAmount[] result = aCgw.getAmounts();

            for (int i = 0; i < result.length; i++) {

                SeatAmount pres = result[i];

                if (pres != null) {

                    int timm =
                            pres.getAmount();

                    PlayerSeat tp = getPlayer(pres.getSeat());

                    ledStr += "amount[" + i + "] = " + timm + " ";
                    pidStr += "seatPlayer[" + i + "] = " + tp + " ";
                    plrSid += "seatId[" + i + "] = " + pres.getSeat() + " ";

                }

            } // done serializing status info..

            serMsg = serMsg + ledStr + "\n" + pidStr + "\n" + plrSid;

            System.err.println(serMsg);

        } catch (Exception use) {

        } finally {

            reportError(aExc, serMsg);

        }

        Assert.fail("Encountered ClientWinBug");

    }

    private void handleServerMsg(TableTheme aSvMsg) {

        trace(
                "handleServerMsg");

        updates().onRebuyRequest(aSvMsg);

        return;
    }

    /**
     * Chat from a seated, unmuted player is shown with a flag for own messages; anything else goes
     * to the operator check.
     */
    private void handleChatMsg(TextValue aClchm) {

        PlayerSeat pws = null;

        trace(
                "handleChatMsg");

        pws = findPlayerByNick(aClchm.getNick());

        if (pws != null
                && !pws.isMuted()
                ) {

            boolean ownMsg =
                    getMyInfo().getNick().
                            equals(aClchm.getNick());

            updates().showStatus(
                    "<" + aClchm.getNick() + "> "
                            + aClchm.getText(),
                    ownMsg);

        } else {

            handleOperatorChat(aClchm);

        }
    }

    /**
     * MessageFormatter from nicks starting with '^' are always shown.
     */
    private void handleOperatorChat(TextValue aClchm) {

        if (aClchm.getNick().startsWith("^")) {

            updates().showStatus(
                    "<" + aClchm.getNick() + "> "
                            + aClchm.getText(),
                    true);

        }

        return;
    }

    private void handleSetAttentionMark(boolean aSam) {

        trace(
                "handleSetAttentionMark");

        updates().getCommands().setAttentionMark(aSam);

        return;
    }

    /**
     * Ignored while a hand is in progress.
     */
    private void handleRemoveCards() {

        trace(
                "handleRemoveCards"
        );

        if (!handInProgress) {

            updates().getCommands().removeCards();

        }

        return;
    }

    private void handleClientAllInDone(SeatRef ami) {

        trace(
                "handleClientAllInDone"
        );

        PlayerSeat player = getPlayer(ami.getSeat());

        if (player != null) {

            updates().getCommands().updatePlayer(player);

        }

        Object sync = null;

        return;
    }

    /**
     * Only status -1 produces a warning.
     */
    private void handleNetworkStatus(int aNwstat) {

        trace(
                "handleNetworkStatus");

        if (aNwstat == -1) {

            updates().showWarning(GameMessages.CONNECTION_TO_SERVER_WAS_BROKEN.toString());

        }

    }

    /**
     * Acts only when the host changes; the dialog follows isHost and the promotion message needs
     * the new host to be seated.
     */
    private void handleHostChange(PlayerIdentifier aPiec) {

        if (aPiec.getPlayerId() != hostPlayerId) {

            hostPlayerId = aPiec.getPlayerId();
            updates().setDialogVisible(isHost());

            PlayerSeat nsp = lookupPlayer(
                    aPiec);

            if (nsp != null) {

                ArgList ph = new ArgList(
                        "{PLAYER_NAME}",
                        nsp.getDisplayName()
                );

                updates().showInfo(TableStrings2.MODERATOR_PROMOTED.format(ph));

            }

        }

        return;
    }

    /**
     * Passed on only when this client is host and the config is persistent.
     */
    private void handlePgPlayerReqToJoinGame(JoinRequest plr_req_to_join_pers_game_inst) {
        trace(
                "handlePgPlayerReqToJoinGame");

        if (isHost()) {

            if (getTableConfig().isPersistent()) {

                getJoinRequestHandler().onJoinRequest(
                        plr_req_to_join_pers_game_inst);

            }

        }

    }

    /**
     * Passed on only when this client is host and the config is persistent.
     */
    private void handlePgPlayerRequestTimedOut(SeatRef wo) {

        trace(
                "handlePgPlayerRequestTimedOut");

        if (isHost()) {

            if (getTableConfig().isPersistent()) {

                getJoinRequestHandler().onJoinRequestTimedOut(
                        wo);

            }

        }

    }

    /**
     * Allows seating on a private persistent table through pgSeated.
     */
    private void handlePgSitDownOk() {

        trace(
                "handlePgSitDownOk");

        pgSeated = true;

        updates().pgSitDownOk();

    }

    private void handlePgSitDownRefused() {

        trace(
                "handlePgSitDownRefused");

        pgSeated = false;

        updates().pgSitDownRefused();

    }

    private ConnectionInfo getTableAddress() {
        return tableAddress;
    }

    /**
     * Builds an event with the connection as source and queues it; nothing is sent directly.
     */
    protected final void dispatch(int value) {
        dispatcher.enqueue(new ClientEvent(
                commHandler, value, null));
    }

    protected final void dispatch(int aMid, Object aVal) {
        dispatcher.enqueue(new ClientEvent(
                commHandler, aMid, aVal));
    }

    private void dispatchEvent(ClientEvent aVue) {
        dispatcher.enqueue(aVue);
    }

    /* Send a Client -> server message. */
    public final void sendPacket(short aAction, Streamable value) {
        dispatchEvent(new ClientEvent(
                commHandler, -30,
                new DataPacket(aAction, value)));

    }

    /* Send a Client -> server message. */
    public final void sendPacket(short aAction) {
        dispatchEvent(new ClientEvent(
                commHandler, -30,
                new DataPacket(aAction)));

    }

    /**
     * Marks the table active; without a received state the table is closed, otherwise an event is
     * queued and the view shows the table.
     */
    public final void requestJoin() {
        active = true;
        if (!gameStateReceived) {
            updates().onTableClosed(
                    getTableId());
        } else {
            dispatch(-12);
            updates().getCommands().showTable(
                    getTableId());
        }
    }

    /* ClientEvent response when user presses the 'sitin' button */
    public final void requestSeat(int seatId) {

        debug(
                "Requesting to sit down"
        );

        this.requestedSeat = seatId;
        dispatch(-21,
                new common.TableConfig((byte) seatId));

    }

    /**
     * The flag lets handleShowCashierOk accept the reply.
     */
    public final void openCashier() {

        awaitingCashier = true;
        dispatch(-82, null);

    }

    /**
     * Sends the packet, then changes the local state without waiting; the own player must be
     * seated.
     */
    public final void sitOut() {
        sendPacket((short) 130);
        getMyPlayer().setState(0);
        updates().getCommands().updatePlayer(getMyPlayer());
        active = false;
    }

    public final void sitOutNextHand() {
        sendPacket((short) 139);
    }

    /**
     * Sits the player in again after sitting out or being away.
     */
    public final void sitIn() {
        sendPacket((short) 136);
    }

    /**
     * Records the request before the packet is queued, so isCloseRequested is true at once.
     */
    public final void sendLeave() {
        closeRequested = true;
        sendPacket((short) 131);
    }

    /**
     * The own seat is marked folded immediately; the own player must be seated.
     */
    public final void fold() {
        sendPacket((short) 133);
        getMyPlayer().setFolded(true);
    }

    /**
     * A non-zero call of at least the stack becomes an all-in with the whole stack, e.g. a call of
     * 500 with 300 chips sends an all-in of 300; a call of 0 sends a check-call with 0.
     */
    public final void checkOrCall() {

        int counterBet =
                getCurrentLimits().getCallAmount();

        if (counterBet >= getMyPlayer().getChips()
                && counterBet != 0
                ) {

            trace("SERVER_ALL_IN_PACKET");

            sendPacket((short) 135,
                    new SeatAmount(
                            getMyInfo().getId(), (byte) getMySeat(),
                            getMyPlayer().getChips()));

        } else {

            trace("SERVER_CHECK_CALL_PACKET");

            sendPacket((short) 134,
                    new SeatAmount(
                            getMyInfo().getId(), (byte) getMySeat(),
                            counterBet));

        }
    }

    public final void call() {
        checkOrCall();
    }

    /**
     * An amount below the stack is sent as a bet; the full stack or more becomes an all-in of the
     * stack, so betting 300 with 300 chips goes all-in.
     */
    public final void bet(int bet) {

        if (bet < getMyPlayer().getChips()) {

            sendPacket((short) 132,
                    new SeatAmount(
                            getMyInfo().getId(), (byte) getMySeat(),
                            bet));

        } else {

            sendPacket((short) 135,
                    new SeatAmount(
                            getMyInfo().getId(), (byte) getMySeat(),
                            getMyPlayer().getChips()));
        }

    }

    public final void enableAutoStraddle() {
        sendPacket((short) 138);
    }

    public final void disableAutoStraddle() {
        sendPacket((short) 137);
    }

    /**
     * Blank text is dropped; the exact text .disconnect closes the connection instead of chatting.
     */
    public final void sendChat(String chatstring) {
        if (chatstring.trim().equals("")) {
            return;
        }

        if (chatstring.equals(".disconnect")) {

            commHandler.disconnect();

        } else {

            dispatchEvent(new ClientEvent(
                    commHandler, -15, chatstring));

        }
    }

    /**
     * Clamps the amount to the buy in limits and the stake unit. A valid
     * amount is reserved, or the cashier is opened when it exceeds the
     * available money.
     */
    public final int requestReserve(int initialBet) {

        int minBet = getMinBuyIn();

        int maxBet = getMaxBuyIn();

        if (initialBet < minBet) {

            return minBet;

        }

        // A maximum of -1 means no upper bound.
        if (
                maxBet != -1 &&
                        initialBet > maxBet) {

            return maxBet;

        }

        // Integer division rounds down to a multiple of the low stake, which must not be zero.
        int roundedBet =
                initialBet / bettingStructure.getLowStake() * bettingStructure.getLowStake();

        // An unrounded amount only returns the suggestion, capped by the available money rounded
        // down the same way; nothing is reserved.
        if (initialBet != roundedBet) {

            return Math.min(
                    roundedBet,
                    getAvailableMoney() / bettingStructure.getLowStake() * bettingStructure.getLowStake());

        }

        // Only an amount that passed every check above is reserved or sends the player to the
        // cashier, so callers can tell by getting their own value back.
        if (initialBet <= getAvailableMoney()) {

            dispatchEvent(new ClientEvent(
                    commHandler, -57,
                    new ChatInfo(initialBet)));

        } else {

            openCashier();

        }

        return initialBet;
    }

    /**
     * Same clamping and rounding as requestReserve but without side effects; for example 410 with
     * low stake 25 gives 400.
     */
    public final int adjustBuyIn(int initialBet) {

        int minBet = getMinBuyIn();

        int maxBet = getMaxBuyIn();

        if (initialBet < minBet) {
            return minBet;
        }

        if (
                maxBet != -1 &&
                        initialBet > maxBet) {

            return maxBet;
        }

        int roundedBet =
                initialBet / bettingStructure.getLowStake() * bettingStructure.getLowStake();

        if (initialBet != roundedBet) {

            return roundedBet;
        }

        return initialBet;
    }

    /**
     * The threshold is a low stake under 100.
     */
    public final boolean isSmallStakes() {
        return bettingStructure.getLowStake() < 100;
    }


    public final int getAvailableMoney() {
        Assert.notNull(cashierInfo);
        return cashierInfo.getAvailable();
    }

    /**
     * Pushes every seated player to the view again.
     */
    public final void refreshPlayers() {

        for (int i = 0; i < maxSeats; i++) {

            PlayerSeat player = getPlayer(i);

            if (player != null) {

                updates().getCommands().
                        updatePlayer(player);
            }

        }

    }

    public final CurrencyInfo getCurrency() {
        Assert.notNull(currency, "PokerLogic.getCurrency() - CurrencyInfo must not be null");
        return currency;
    }

    /**
     * @return false for rebuy game modes.
     */
    public final boolean isRegularGameMode() {
        GameMode game_mode = gameState.getTableConfig().getGameMode();
        GameMode game_mode_rebuy = GameMode.REBUY;
        GameMode game_mode_rebuy_with_fees = GameMode.REBUY_WITH_FEES;

        return ((game_mode == game_mode_rebuy) || (game_mode == game_mode_rebuy_with_fees)) ? false : true;
    }

    /**
     * Discards the selected cards locally and on the server.
     */
    public final void discardSelectedCards() {

        Vector selected = getSelectedCards();

        setCardSelection(getMySeat(), false);

        sendDiscard(selected);
    }

    /**
     * Sends discards cards request to server
     */
    private void sendDiscard(Vector discardVector) {

        DiscardRequest discard =
                new DiscardRequest(getMySeat(),
                        discardVector);

        Logger.getInstance().log(
                "Sending discarded cards to server: " + discard);
        sendPacket((short) 150,
                discard);
    }

    /**
     * Returns a Vector containing the indexes of the selected cards of
     * the own seat.
     */
    private Vector getSelectedCards() {
        int player = getMySeat();
        int cardNo = getCardsPerHand();
        Vector cards = new Vector();

        for (int j = 0; j < cardNo; j++) {

            if (cardStates[player].getState(j) == SelectionState.SELECTED) {
                cards.addElement(new Integer(j));
            }

        }

        return cards;
    }

    /* Send a Client -> server message. */
    public final void sendJoinRequest(String aMessage) {
        String trmd_mess =
                aMessage.trim();

        sendPacket((short) 520,
                new JoinRequest(
                        trmd_mess));

        return;

    }

    /**
     * Enabling and disabling send the same packet code and mask, differing only in the flag byte 0
     * or 1.
     */
    public final void enableAutoMuck(int mask) {
        sendPacket((short) 545,
                new AutoMuckRequest(mask, (byte) 0));
    }

    /**
     * Closes the connection and stops the event handler.
     */
    public final void close() {

        CommHandler comigm = commHandler;
        commHandler = null;

        if (comigm != null) {
            comigm.disconnect();
        }

        EventChannel ev =
                eventHandler;

        eventHandler = null;

        if (ev != null) {

            ev.close();

        }

    }

    public final void disableAutoMuck(int mask) {
        sendPacket((short) 545,
                new AutoMuckRequest(mask, (byte) 1));
    }


    /**
     * Sends only when tableRanking reports auto-post as available.
     */
    public final void setTableAutoPost(boolean anAutoPostBlind) {
        if (
                tableRanking.isAutoPostAvailable()) {

            sendPacket((short) 209,
                    tableRanking.createAutoPostRequest(anAutoPostBlind));
        }
    }


    /**
     * Sends only when playerRanking reports auto-post as available.
     */
    public final void setPlayerAutoPost(boolean anAutoPostBlind) {

        if (
                playerRanking.isAutoPostAvailable()) {

            sendPacket((short) 209,
                    playerRanking.createAutoPostRequest(anAutoPostBlind));
        }
    }

    /**
     * The request carries the own seat, own id and the current betting round with the value.
     */
    public final void sendRoundAction(int value) {
        int seatNo = getMySeat();
        int playerId = getMyInfo().getId();
        int round = getCurrentBettingRound();
        sendPacket((short) 141,
                new RoundAction(seatNo, playerId, round, value));
    }


    /**
     * Reports an error, prefixed with the kind of table.
     */
    final void reportError(Exception angry, String aContext) {

        String res = null;

        if (isMultiTable()) {

            res = "(mt)";

        } else if (isWaitingTable()) {

            res = "(wt)";

        } else if (isSingleTable()) {

            res = "(st)";

        } else if (!isPersistent()) {

            res = "(rg)";

        } else {

            res = "(??)";

        }

        updates().showError(
                angry,
                res + " - " + aContext);

        return;
    }

    private void trace(Object aResource) {

        Object now = null;

        return;
    }

    /**
     * Logs the prefix through Logger; nothing else.
     */
    private void debug(String aPrfx) {
        Logger.getInstance().log(aPrfx);

        Object now = null;

        return;
    }

    /**
     * @return true if the own player has money left.
     */
    public final boolean hasMoney() {
        PlayerSeat p = getMyPlayer();
        if (p != null) {
            return p.getChips() > 0;
        } else {
            return false;
        }
    }

    // ------------------ members the table's views call ---------- //

    /**
     * @return true when VIP players are shown by their alias at this table.
     */
    public final boolean isVipAllowed() {
        return briromex.BriroMex.getInstance().hasTable(new Integer(getTableId()));
    }

    /**
     * The host accepts a player's request to join this private table.
     */
    public final void onNext(int playerId) {
        // The player's id is sent as a PlayerIdentifier.
        sendPacket((short) 521, new PlayerIdentifier(playerId));
    }

    /**
     * The host declines a player's request to join this private table.
     */
    public final void onOther(int playerId) {
        // The player's id is sent as a PlayerIdentifier.
        sendPacket((short) 522, new PlayerIdentifier(playerId));
    }

    /**
     * The cards of a seat (-1: the community cards) in the last cards the table received, each as
     * {@link #cardCode(int, int)}, -1 for a card not shown.
     */
    public final int[] getCards(int seat) {
        Vector found = new Vector();
        if (cards != null) {
            cards.reset();
            while (cards.next()) {
                if (cards.getCurrentSeat() == seat) {
                    found.addElement(new Integer(cards.isCurrentHidden()
                            ? -1 : cardCode(cards.getCurrentCardSuit(), cards.getCurrentCardValue())));
                }
            }
            cards.reset();
        }
        int[] codes = new int[found.size()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = ((Integer) found.elementAt(i)).intValue();
        }
        return codes;
    }

    /**
     * @return a card as one number: its suit (0-3) times 13 plus its rank (1 ace .. 13 king) less one
     */
    public static int cardCode(int suit, int rank) {
        return suit * 13 + rank - 1;
    }

    /**
     * Integer division undoes cardCode, so 37 gives suit 2.
     */
    public static int suitOf(int code) {
        return code / 13;
    }

    /**
     * For example 37 modulo 13 is 11, plus 1 gives rank 12.
     */
    public static int rankOf(int code) {
        return code % 13 + 1;
    }

    /**
     * @return true while the player sits in but has posted no blind to play the hand
     */
    public final boolean isWaitingForBlinds() {
        return amSittingIn() && !getMyPlayer().isInHand();
    }

    /**
     * @return true while the player waits for the cashier to buy in
     */
    public final boolean isBuyInPending() {
        return awaitingCashier;
    }

    /**
     * @return true when the player's money allows the table's minimum buy-in
     */
    public final boolean isBuyInAllowed() {
        return cashierInfo != null && getAvailableMoney() >= getMinBuyIn();
    }

    /**
     * @return true once the table's connection is closed
     */
    public final boolean isTableClosed() {
        // close() nulls the connection, so this turns true once close has run.
        return commHandler == null;
    }

    /**
     * @return true once the player asked to leave the table
     */
    public final boolean isCloseRequested() {
        return closeRequested;
    }

    /**
     * @return true when the tournament moves the player to another table
     */
    public final boolean hasNextTable() {
        return nextTable != null;
    }

    /**
     * @return the key of the tournament table the player is moved to
     */
    public final String getJoinParameter() {
        return nextTable;
    }

    /**
     * @return the number of cards of the own hand chosen to discard
     */
    public final int getSelectedCardCount() {
        int seat = getMySeat();
        return seat == -1 ? 0 : cardStates[seat].countSelected();
    }

}
