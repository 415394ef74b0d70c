package balance;

import app.table.GameMode;
import app.table.HandStrengthMessage;
import app.table.PlayerRanking;
import app.table.TableRanking;
import app.table.TournamentInfo;

import client.text.ArgList;
import client.text.GameMessages;
import client.text.LobbyDialogStrings;
import client.text.TableStrings;
import client.text.TableStrings2;

import net.soltetix.AutoMuckRequest;
import net.soltetix.BetOptions;
import net.soltetix.BetRequest;
import net.soltetix.BettingStructure;
import net.soltetix.BlindPost;
import net.soltetix.BlindType;
import net.soltetix.CardsInfo;
import net.soltetix.GameStateInfo;
import net.soltetix.InfoMessage;
import net.soltetix.JoinRequest;
import net.soltetix.NewRound;
import net.soltetix.ReserveMoneyReply;
import net.soltetix.ReserveStatus;
import net.soltetix.RoundAction;
import net.soltetix.SatIn;
import net.soltetix.SatOut;
import net.soltetix.SeatAmount;
import net.soltetix.SelfPlayerInfo;
import net.soltetix.SitDownReply;
import net.soltetix.SitInRequest;
import net.soltetix.SitOutReason;
import net.soltetix.TableConfig;
import net.soltetix.VoteResult;
import net.soltetix.VoteType;

import app.core.Application;
import app.core.Preferences;
import app.core.TextUtil;

import app.tour.info.CardPowerInfo;
import app.tour.info.InviteFailure;
import app.tour.info.JackpotWin;
import app.tour.info.RoundUpdate;
import app.tour.info.ShowdownInfo;
import app.tour.info.TableMove;
import app.tour.info.TourBetInfo;
import app.tour.info.TourError;
import app.tour.info.TourLevel;
import app.tour.info.TourMessage;
import app.tour.info.TourPlayerUpdate;
import app.tour.info.TourPlayersMessage;
import app.tour.info.TourRank;
import app.tour.info.TourResult;
import app.tour.info.TourSeatInfo;
import app.tour.info.TourStandings;
import app.tour.info.TourState;

import common.CashierInfo;
import common.ChangeCardsFailure;
import common.ChangeCardsRequest;
import common.ChatMessage;
import common.DiscardDone;
import common.DiscardRequest;
import common.PgStatus;
import common.PlayerId;
import common.PlayerIdentity;
import common.PlayerInfo;
import common.PlayerLeave;
import common.PlayerNotice;
import common.ReserveRequest;
import common.SeatCounts;
import common.SeatRef;
import common.SeatedPlayerInfo;
import common.ServerMessage;
import common.SitDownRequest;
import common.StatusEvent;
import common.StatusType;
import common.WinInfo;
import common.WinResult;

import solitaire.SelectionState;
import solitaire.CardStateHandler;
import assertions.Assert;
import net.melvalix.CommHandler;
import comm.Packet;
import counter.SeatCounter;
import dispatch.Dispatcher;
import event.Event;
import event.EventHandler;
import log.Level;
import log.Log;
import money.Currency;
import protocol.Payload;
import registry.TableRegistry;
import routing.TableAddress;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class contains all methods for keeping a players view of the table.
 * <p>
 * Here all game state is published after network events.
 */
public final class PokerTableLogic implements Logic, GameEventListener {
    private Session session;

    /**
     * Set while a reply from the cashier is expected.
     */
    private boolean awaitingCashier;

    private CommHandler commHandler;

    private EventHandler eventHandler;

    private TableUpdates updates;

    private JoinRequestHandler joinRequestHandler;

    /**
     * The max number of players allowed at this table!
     */
    private int maxSeats;

    private int tableId;

    private int persistenceType;

    private BettingStructure bettingStructure;

    private int handNumber;

    private int dealerSeat;

    private int currentBet;

    private int totalCalled;

    private int pot;

    private int rake;

    private CardsInfo cards;

    /**
     * The player bets. The first index represents the seats, the second the
     * chip piles the bet is split into.
     */
    private int[][] seatBets;

    /**
     * The players at this table, indexed by seat.
     */
    private SeatPlayer[] seats;

    private CardStateHandler[] cardStates;

    private boolean gameStateReceived;

    private boolean active;

    private boolean roundJustStarted;

    private boolean betMade;

    /**
     * The current betting round in progress. It is used to decide on which
     * chip pile the bets are put.
     */
    private int currentBettingRound;

    private BetOptions currentLimits;

    private int hostPlayerId;

    private boolean handInProgress;

    private Hashtable playerInfos;

    private boolean pgSeated;

    private boolean spectating;

    private TableRanking tableRanking;

    private PlayerRanking playerRanking;

    /**
     * Number of threads currently inside handleEvent.
     */
    private int activeHandlers;

    private boolean autoPostBlinds;

    private boolean autoShowMuck;

    /**
     * The chip pile limits per betting round.
     */
    private int[] chipPileLimits;

    private boolean useChipPiles;

    private boolean tableStarted;

    private boolean gotDiscardRequest;

    GameStateInfo gameState;

    /**
     * Saves the last cashier info containing buy in max, buy in min etc.
     */
    private CashierInfo cashierInfo;

    private Currency currency;

    private Dispatcher dispatcher;

    private TableAddress tableAddress;

    private int bettingRoundCount = 0;

    private TournamentInfo tournamentInfo;

    private int requestedSeat = -1;

    private SeatCounter seatCounter = new SeatCounter();

    public final int getCounter(int seat) {
        int ret_val = seatCounter.get(seat);
        if (ret_val < 0) {
            return -1;
        } else return ret_val;
    }

    public final SeatCounter getSeatCounter() {
        return seatCounter;
    }

    public PokerTableLogic(
            Session session, CommHandler comms, EventHandler eventHandler, int maxNSeats, int tableId,
            int persistanceType, GameStateInfo li) {

        if (session == null) {
            throw new NullPointerException("session");
        }
        if (comms == null) {
            throw new NullPointerException("comms");
        }
        if (eventHandler == null) {
            throw new NullPointerException("eventHandler");
        }

        this.dispatcher = Application.getInstance().getDispatcher();
        this.tableAddress = new TableAddress(comms.getServerId(), comms.getGameId(),
                comms.getTableKey());
        this.session = session;
        this.commHandler = comms;
        this.eventHandler = eventHandler;
        this.maxSeats = maxNSeats;
        this.tableId = tableId;
        this.persistenceType = persistanceType;
        this.currency = Application.getInstance().getCurrencies().forCode(li.getCurrencyCode());
        // Each player can have 4 piles to bet with.
        this.seatBets = new int[maxNSeats][4];
        this.seats = new SeatPlayer[maxNSeats];
        this.initCardStates(maxNSeats);
        this.handNumber = -1;
        this.currentBet = -1;
        this.totalCalled = -1;
        this.pot = -1;
        this.rake = -1;
        this.hostPlayerId = -1;
        this.dealerSeat = -1;
        this.playerInfos = new Hashtable();
        this.autoPostBlinds = getSession().getPreferences().isEnabled(6);
        this.autoShowMuck = getSession().getPreferences().isEnabled(10);

        this.gotDiscardRequest = false;
        this.gameState = li;
        this.tournamentInfo = new TournamentInfo();
        this.tableRanking = new TableRanking();
        this.playerRanking = new PlayerRanking();
    }

    public final boolean isGameStateReceived() {
        return gameStateReceived;
    }

    public final boolean isTableStarted() {
        return tableStarted;
    }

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

    public final Session getSession() {
        return session;
    }

    public final Preferences getPreferences() {
        return getSession().getPreferences();
    }

    public final TableUpdates updates() {
        Assert.notNull(updates);
        return updates;
    }

    public final void setUpdates(TableUpdates updates) {
        this.updates = updates;
    }

    public final JoinRequestHandler getJoinRequestHandler() {
        return joinRequestHandler;
    }

    public final void setJoinRequestHandler(JoinRequestHandler joinRequestHandler) {
        this.joinRequestHandler = joinRequestHandler;
    }

    public final int getTableId() {
        return tableId;
    }

    public final boolean isRegistered() {
        String string = getTableConfig().getKey();
        return TableRegistry.getInstance().contains(string);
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

    public final boolean anyPlayerSittingIn() {

        for (int i = 0; i < maxSeats; i++) {
            SeatPlayer seatPlayer = seats[i];
            if (seatPlayer == null) {
                continue;
            }
            if (seatPlayer.isSittingIn()) {
                return true;
            }
        }
        return false;
    }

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

    public final BetOptions getCurrentLimits() {
        return currentLimits;
    }

    public final int getMinBuyIn() {
        Assert.notNull(cashierInfo);
        return cashierInfo.getMinBuyIn();
    }

    public final int getMaxSeats() {
        return maxSeats;
    }

    private int countSeatedPlayers() {

        int count = 0;

        for (int i = 0; i < seats.length; i++) {

            if (seats[i] != null) {

                count++;
            }
        }
        return count;
    }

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

    private void setHandNumber(int hand) {

        int oldHand = this.handNumber;
        this.handNumber = hand;

        if (hand != oldHand) {

            updates().handNumberChanged(hand);

        }

        return;
    }

    private void setDealerSeat(int seatNo) {

        int oldSeatNo = this.dealerSeat;
        this.dealerSeat = seatNo;

        if (seatNo != oldSeatNo) {

            updates().getBoard().moveDealerButton(
                    oldSeatNo, seatNo);

        }

        return;
    }

    private void setCurrentBet(int val) {

        int oldB = this.currentBet;
        this.currentBet = val;

        if (val != oldB) {

            updates().currentBetChanged(this.currentBet);

        }
    }

    public final int getTotalCalled() {

        return this.totalCalled;
    }

    private void setTotalCalled(int val) {

        int old = this.totalCalled;
        this.totalCalled = val;

        if (val != old) {

            updates().totalCalledChanged(this.totalCalled);

        }
    }

    public final int getPot() {

        return this.pot;
    }

    private void setPot(int val) {

        int oldB = this.pot;
        this.pot = val;

        if (val != oldB) {

            updates().potChanged(this.pot);

        }
    }

    public final int getRake() {

        return rake;
    }

    public final void setRake(int newRake) {

        int previousRake = this.rake;
        this.rake = newRake;

        if (newRake != previousRake) {
            updates().rakeChanged(newRake);
        }
    }

    public final int getSeatBet(int seatId) {

        int sum = 0;

        for (int i = 0; i < 4; i++) {

            sum += this.seatBets[seatId][i];
        }

        return sum;
    }

    public final int[] getSeatBetPiles(int seatId) {

        return seatBets[seatId];
    }

    private void setSeatBet(int seatId, int amount) {
        if (useChipPiles) {
            if (amount == 0) {

                for (int i = 0; i < 4; i++) {
                    seatBets[seatId][i] = 0;
                }
                return;
            }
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
            seatBets[seatId][0] = amount;
        }

    }

    public final SeatPlayer getPlayer(int seatNo) {

        return seats[seatNo];
    }

    public final boolean isActive() {

        return active;
    }

    public final boolean isMyHandFolded() {
        SeatPlayer myPlayer = getMyPlayer();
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

    public final SelfPlayerInfo getMyInfo() {

        return (SelfPlayerInfo) getSession().getPlayerInfo();
    }

    public final boolean isMe(SeatPlayer player) {

        if (player == null) {
            return false;
        }

        return isMe(player.getNick());
    }

    public final boolean isMe(String nick) {

        if (nick == null) {

            return false;
        }

        String myNick = getMyInfo().getNick();

        if (myNick == null) {
            return false;
        }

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

    public final SeatPlayer getMyPlayer() {

        return findPlayerByNick(getMyInfo().getNick());
    }

    public final boolean amAtTable() {

        return getMyPlayer() != null;
    }

    public final boolean isHandInProgress() {

        return handInProgress;
    }

    public final boolean isHost() {

        PlayerIdentity li = getMyInfo();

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

    public final boolean isSeatingAllowed() {

        TableConfig r = getTableConfig();

        if (r != null) {

            return !r.isPrivate() || !r.isPersistent()
                    || isHost() || pgSeated;

        } else {

            return false;

        }
    }

    public final int getMySeat() {

        int seatNo = -1;
        SeatPlayer myPlayer = getMyPlayer();

        if (myPlayer != null) {

            seatNo = myPlayer.getSeat();

        }

        return seatNo;
    }

    public final boolean amSittingIn() {

        SeatPlayer myPlayer = getMyPlayer();

        return
                myPlayer != null
                && myPlayer.isSittingIn()
                ;
    }

    /**
     * @return a player by nick.
     */
    public final SeatPlayer findPlayerByNick(String nick) {

        SeatPlayer foundPlayer = null;

        for (int i = 0; i < maxSeats; i++) {

            SeatPlayer seatPlayer = seats[i];

            if (seatPlayer != null) {

                if (seatPlayer.getNick().equals(nick)) {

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
    public final SeatPlayer findPlayer(PlayerId playerId) {

        for (int i = 0; i < maxSeats; i++) {

            SeatPlayer seatPlayer = seats[i];

            if (seatPlayer != null) {

                if (seatPlayer.getPlayerId() == playerId.getValue()) {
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

    public final void setAutoMuck(boolean auto, int seatNo) {
        SeatPlayer player = getPlayer(seatNo);

        if (player == null) {
            return;
        }

        player.setAutoMuck(auto);

        sendPacket(
                auto ? (short) 144 : (short) 145,
                new SeatRef(player.getPlayerId(), player.getSeat())
        );
    }

    public final void setMuted(boolean mute, int seatNo) {
        SeatPlayer player = getPlayer(seatNo);

        if (player == null) {
            return;
        }

        player.setMuted(mute);
        String txt = (mute) ? " muted." : " unmuted.";
        updates().showInfo(player.getDisplayName() + txt);
    }

    public final void setAutoShowMuck(boolean autoShowCards) {
        autoShowMuck = autoShowCards;
        sendPacket(
                autoShowCards
                        ? (short) 146
                        : (short) 147
        );
    }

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

        if (cardStates[seatNo].isSelectionEnabled()) {
            cardStates[seatNo].toggle(cardNo);
            boolean selected = cardStates[seatNo].getState(cardNo) == SelectionState.SELECTED;
            updates().getBoard().setCardSelected(seatNo, cardNo, selected);
            int cardCount = cardStates[seatNo].getSelectedCount();
            updates().selectedCardsChanged(cardCount);
            Log.get().trace(Level.DEBUG,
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
                updates().getBoard().setCardSelected(seatNo, cardNo, false);
                cardStates[seatNo].toggle(cardNo);
            }
        }
    }

    public final boolean isCardSelectionEnabled(int seatNo) {
        return cardStates[seatNo].isSelectionEnabled();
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
    public final void handleEvent(Event aEvent) {
        try {

            activeHandlers++;
            if (activeHandlers > 1) {
                reportError(new Exception(
                                "competative handleEvent!"),
                        "Logic.handleEvent is being called "
                                + "from " + activeHandlers
                                + " threads simultaniously"
                );
            }

            switch (aEvent.getId()) {

                case 1004:
                    handleSetAttentionMark(((Boolean) aEvent.getData()).booleanValue());
                    return;
                /*
                 * The following events are only handled when they belong to
                 * this table.
                 */
                default:
                    if (!aEvent.isFor(tableAddress)) {
                        return;
                    }

                    switch (aEvent.getId()) {
                        case -97:
                            handleSitDownReply((SitDownReply) aEvent.getData());
                            break;
                        case -96:
                            handleSitInRequest((SitInRequest) aEvent.getData());
                            break;
                        case -94:
                            handlePlayerNotice((PlayerNotice) aEvent.getData());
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
                            handleShowCashierFailedMoney((CashierInfo) aEvent.getData());
                            break;
                        case -79:
                            handleShowCashierOk((CashierInfo) aEvent.getData());
                            break;
                        case -58:
                            handleReserveMoneyReply((ReserveMoneyReply) aEvent.getData());
                            break;
                        case -26:
                            handlePlayerLeave((PlayerLeave) aEvent.getData());
                            break;
                        case -18:
                            handlePlayerLeft((PlayerId) aEvent.getData());
                            break;
                        case -17:
                            handleSelfPlayerInfo((SelfPlayerInfo) aEvent.getData());
                            break;
                        case -16:
                            handleGameStateInfo((GameStateInfo) aEvent.getData());
                            break;
                        case -14:
                            handleChatMsg((ChatMessage) aEvent.getData());
                            break;
                        case -13:
                            handleServerMsg((ServerMessage) aEvent.getData());
                            break;
                        case -10:
                            handleJoinGameFailed();
                            break;
                        case -1:
                            handleNetworkStatus(((Integer) aEvent.getData()).intValue());
                            break;
                        case 1:
                            handleClientSatIn((SatIn) aEvent.getData());
                            break;
                        case 2:
                            handleClientSatOut((SatOut) aEvent.getData());
                            break;
                        case 5:
                            handleClientNewRound((NewRound) aEvent.getData());
                            break;
                        case 6:
                            handleClientBetBlindReq((BetRequest) aEvent.getData());
                            break;
                        case 7:
                            handleClientBetReq((BetRequest) aEvent.getData());
                            break;
                        case 8:
                            handleClientFoldDone((SeatRef) aEvent.getData());
                            break;
                        case 9:
                            handleClientCheckDone((SeatRef) aEvent.getData());
                            break;
                        case 10:
                            handleClientMuckCardsReq((SeatRef) aEvent.getData());
                            break;
                        case 11:
                            handleClientShowCardsReq((SeatRef) aEvent.getData());
                            break;
                        case 13:
                            handleBlindCleared((PlayerId) aEvent.getData());
                            break;
                        case 16:
                            handleClientAllInDone((SeatRef) aEvent.getData());
                            break;
                        case 17:
                            handleClientCallDone((SeatAmount) aEvent.getData());
                            break;
                        case 18:
                            handleClientBetsToPot((SeatAmount) aEvent.getData());
                            break;
                        case 19:
                            handleClientBetDone((SeatAmount) aEvent.getData());
                            break;
                        case 20:
                            handleClientWin((WinInfo) aEvent.getData());
                            break;
                        case 21:
                            handleStatusEvent((StatusEvent) aEvent.getData());
                            break;
                        case 22:
                            handleClientPickDealerCards((CardsInfo) aEvent.getData());
                            break;
                        case 23:
                            handleClientShowAllCards((CardsInfo) aEvent.getData());
                            break;
                        case 24:
                            handleClientHurryUp((SeatRef) aEvent.getData());
                            break;
                        case 26:
                            handleClientSetDealerToken((SeatRef) aEvent.getData());
                            break;
                        case 27:
                            handleClientNextBettingRound();
                            break;
                        case 28:
                            handleClientWaitingToSitIn((PlayerId) aEvent.getData());
                            break;
                        case 29:
                            handleClientTotalRake((SeatAmount) aEvent.getData());
                            break;
                        case 30:
                            handleClientBetAnteReq((BetRequest) aEvent.getData());
                            break;
                        case 32:
                            handleClientMuckLoosingCardsReq((SeatRef) aEvent.getData());
                            break;
                        case 33:
                            handleClientDeadBetDone((SeatAmount) aEvent.getData());
                            break;
                        case 36:
                            handleServerBroadcast((ServerMessage) aEvent.getData());
                            break;
                        case 37:
                            handleDiscardEnabled();
                            break;
                        case 38:
                            handleChangeCardsRequest((ChangeCardsRequest) aEvent.getData());
                            break;
                        case 40:
                            handleDiscardDone((DiscardDone) aEvent.getData());
                            break;
                        case 42:
                            handleChangeCardsFailure((ChangeCardsFailure) aEvent.getData());
                            break;
                        case 43:
                            handleTableInfo();
                            break;
                        case 44:
                            handleVoteResult((VoteResult) aEvent.getData());
                            break;
                        case 45:
                            handlePlayerActionNotice((PlayerId) aEvent.getData());
                            break;
                        case 46:
                            handleBlindPosted((BlindPost) aEvent.getData());
                            break;
                        case 48:
                            handleSelfJoined();
                            break;
                        case 49:
                            handleSeatCounts((SeatCounts) aEvent.getData());
                            break;
                        case 51:
                            handleInfoMessage((InfoMessage) aEvent.getData());
                            break;
                        case 502:
                            handlePgPlayerRequestTimedOut((SeatRef) aEvent.getData());
                            break;
                        case 503:
                            handleHostChange((PlayerId) aEvent.getData());
                            break;
                        case 504:
                            handlePgStatus((PgStatus) aEvent.getData());
                            break;
                        case 520:
                            handlePgPlayerReqToJoinGame((JoinRequest) aEvent.getData());
                            break;
                        case 1005:
                            handleRemoveCards();
                            break;
                        case 1007:
                            handleCloseIfNotLoggedIn();
                            break;
                        case 1423:
                            handleTourState((TourState) aEvent.getData());
                            break;
                        case 1431:
                            handleTourRank((TourRank) aEvent.getData());
                            break;
                        case 1460:
                            handleTourBetInfo((TourBetInfo) aEvent.getData());
                            break;
                        case 1461:
                            handleTourReset();
                            break;
                        case 1462:
                            handleTourSeatInfo((TourSeatInfo) aEvent.getData());
                            break;
                        case 1464:
                            handleTourLevel((TourLevel) aEvent.getData());
                            break;
                        case 1465:
                            handleTourLevels((TourLevel[]) aEvent.getData());
                            break;
                        case 1466:
                            handleCardPower((CardPowerInfo) aEvent.getData());
                            break;
                        case 1467:
                            handleRoundUpdate((RoundUpdate) aEvent.getData());
                            break;
                        case 1468:
                            handleInviteFailure((InviteFailure) aEvent.getData());
                            break;
                        case 1469:
                            handleTourResult((TourResult) aEvent.getData());
                            break;
                        case 1471:
                            handleJackpotWin((JackpotWin) aEvent.getData());
                            break;
                        case 1472:
                            handleTableMove((TableMove) aEvent.getData());
                            break;
                        case 1473:
                            handleTourError((TourError) aEvent.getData());
                            break;
                        case 1477:
                            handleTourPlayers((TourPlayersMessage) aEvent.getData());
                            break;
                        case 1478:
                            handleTourPlayerUpdate((TourPlayerUpdate) aEvent.getData());
                            break;
                        case 1479:
                            handleTourMessage((TourMessage) aEvent.getData());
                            break;
                        case 1480:
                            handleTourStandings((TourStandings) aEvent.getData());
                            break;
                        case 1481:
                            handleShowdown((ShowdownInfo) aEvent.getData());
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

    private void handleSeatCounts(SeatCounts ev) {
        getSeatCounter().reset();

        Enumeration seats = ev.getPlayers();

        while (seats.hasMoreElements()) {
            PlayerId pid = (PlayerId) seats.nextElement();
            int count = ev.getCount(pid);
            SeatPlayer p = lookupPlayer(pid);

            if (p != null && count != 0) {
                getSeatCounter().set(p.getSeat(), count);
            }

            updates().refresh();
        }

    }

    private void handleSitDownReply(SitDownReply stat) {

        if (stat.getStatus() == 0) {

            handleSitDownOk(stat);

        } else {

            handleSitDownRefused(stat);

        }

    }


    private void handleSelfJoined() {

        SeatPlayer p = getMyPlayer();

        Assert.check(p != null);

        if (p != null) {

            ArgList ph = new ArgList(
                    "{PLAYER_NAME}",
                    p.getDisplayName());

            updates().showInfo(TableStrings.SELF_JOINED.format(ph));

        }

        return;
    }

    private void handleInfoMessage(InfoMessage iev_inst) {

        SeatPlayer p = getMyPlayer();

        if (p != null) {

            String msg = Messages.infoMessage(iev_inst,
                    p.getDisplayName()
            );

            if (iev_inst.isInfo()) {
                updates().showInfo(msg);
            } else {
                updates().showNotice(msg);
            }
        }

        return;
    }

    private void handlePlayerNotice(PlayerNotice pics_inst) {

        ArgList ph = new ArgList(
                "{PLAYER_NAME}",
                pics_inst.getNick());

        updates().showInfo(LobbyDialogStrings.PLAYER_NOTICE.format(ph));
    }


    private void handleBlindCleared(PlayerId playerId) {
        SeatPlayer player = lookupPlayer(playerId);

        if (player != null) {

            ArgList ph = new ArgList(
                    "{PLAYER_NAME}",
                    player.getDisplayName());

            updates().showInfo(
                    GameMessages.POST_CANCELLED.format(ph)
            );

        }

        if (player != null) {
            player.setPostedBlind(false);
            updates().blindCleared(player);
        }

        return;
    }

    private void handleBlindPosted(BlindPost aBlindPostInstance) {
        SeatPlayer player = lookupPlayer(aBlindPostInstance.getPlayerId());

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

            player.setPostedBlind(true);

            updates().blindPosted(player);

        }

        return;
    }

    private SeatPlayer lookupPlayer(PlayerId playerId) {

        SeatPlayer ret_val = null;

        for (int i = 0; i < seats.length; i++) {

            if (seats[i] != null &&
                    (seats[i].getPlayerId() == playerId.getValue())
                    ) {

                ret_val = seats[i];
                break;
            }

        }

        return ret_val;
    }


    private void handleVoteResult(VoteResult aPassMucImpl) {
        String playerName = "";
        String passCount = "";

        ArgList ph = new ArgList();

        SeatPlayer player = lookupPlayer(aPassMucImpl.getPlayerId());

        if (player != null) {
            playerName = player.getDisplayName();
            passCount = Integer.toString(aPassMucImpl.getVoteCount());
        }

        ph.add("{PLAYER_NAME}",
                playerName
        );

        ph.add("{NUMBER_OF_VOTES}",
                passCount
        );

        if (aPassMucImpl.getType() == VoteType.STARTED) {
            updates().showNotice(
                    GameMessages.VOTE_STARTED.format(ph)
            );
        } else if (aPassMucImpl.getType() == VoteType.PASSED) {
            updates().showNotice(
                    GameMessages.VOTE_PASSED.format(ph)
            );
        } else if (aPassMucImpl.getType() == VoteType.FAILED) {
            updates().showNotice(
                    GameMessages.VOTE_FAILED.format(ph)
            );
        } else if (aPassMucImpl.getType() == VoteType.CAST) {
            updates().showNotice(
                    GameMessages.VOTE_CAST.format(ph)
            );
        } else if (aPassMucImpl.getType() == VoteType.CANCELLED) {
            updates().showNotice(
                    GameMessages.VOTE_CANCELLED.format(ph)
            );
        }

        return;
    }

    private void handleWaitNotice() {

        SeatPlayer player = getMyPlayer();

        if (player != null) {

            ArgList ph = new ArgList(
                    "{PLAYER_NAME}",
                    player.getDisplayName());

            updates().showNotice(
                    GameMessages.WAIT_NOTICE.format(ph)
            );

        }

        return;
    }

    private void handlePlayerActionNotice(PlayerId playerId) {

        SeatPlayer player = lookupPlayer(playerId);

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

        updates().showNotice(
                GameMessages.SERVER_NOTICE.toString()
        );

        return;
    }

    private void handleReserveMoneyReply(ReserveMoneyReply stat) {

        if (stat.getStatus() == ReserveStatus.OK) {

            handleReserveMoneyOk(stat.getPlayerInfo());

        } else {

            handleReserveMoneyFail();

        }

    }

    private void handleOwnActionNotice() {

        SeatPlayer player = getMyPlayer();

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

    private void handleStatusEvent(StatusEvent chatMsg) {

        if (chatMsg.getType() == StatusType.WAITING) {

            handleClientWaitingToSitIn(chatMsg.getSubject());

        } else {

            handlePlayerLeft(chatMsg.getSubject());
            Vector validErrors = chatMsg.getSubject().getReasonsFor(getMyInfo().getPlayerId());

            if (validErrors.size() == 0) {

                validErrors = chatMsg.getSubject().getReasons();

            }

            if (chatMsg.getSubject().isReported()
                    && validErrors.size() > 0) {
                String errorStr =
                        chatMsg.getType().getLabel().toString() +
                                " " + TextUtil.join(validErrors);

                updates().showResult(errorStr);

            }

        }

        return;
    }

    private void handleReserveNotice() {
        updates().showNotice(
                Messages.reserveNotice()
        );
    }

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

    private void handleTourSeatInfo(TourSeatInfo gme_seat_plr_info) {

        tournamentInfo.setSeatInfo(gme_seat_plr_info);

        if (tournamentInfo.isComplete()) {

            updates().tournamentInfoChanged(tournamentInfo);

        }
    }

    private void handleTourBetInfo(TourBetInfo pcp_bet_info) {

        tournamentInfo.setBetInfo(pcp_bet_info);
        updates().tournamentInfoChanged(tournamentInfo);
    }

    private void handleTourReset() {

        tournamentInfo.reset();

        updates().tournamentInfoChanged(tournamentInfo);
    }

    private void handleTourLevel(TourLevel phuad) {

        tournamentInfo.setLevel(phuad);
        updates().tournamentInfoChanged(tournamentInfo);
    }

    private void handleTourLevels(TourLevel[] pea_i) {

        tournamentInfo.setLevels(pea_i);

        updates().tournamentInfoChanged(tournamentInfo);

    }

    private void handleCardPower(CardPowerInfo aPlrCrdPwr) {

        HandStrengthMessage mvrMsg = new HandStrengthMessage(aPlrCrdPwr);

        updates().showHandStrength(mvrMsg);

        return;
    }

    private void handleRoundUpdate(RoundUpdate aUpdateRnd) {

        int arg1 = aUpdateRnd.getRound();

        if (arg1 != 7
                && arg1 != 5) {

            String msgKey = Messages.describe(aUpdateRnd.getRound());

            updates().showNotice(msgKey);

        } else {

            updates().roundChanged(arg1);

        }

    }


    private void handleInviteFailure(InviteFailure aInviteFail) {

        String msgKey = Messages.inviteFailure(aInviteFail.getCode());

        updates().showNotice(msgKey);

        return;
    }

    private void handleTourResult(TourResult endStatus) {

        getSeatCounter().clear();

        ResultGrid evalGrid = new ResultGrid(endStatus);

        updates().refresh();

        updates().showResultGrid(evalGrid);

    }

    private void handleJackpotWin(JackpotWin jackpot_win_plr) {

        SeatPlayer winner = lookupPlayer(jackpot_win_plr.getPlayerId());

        if (winner != null) {

            String nick = winner.getDisplayName();
            updates().showJackpotWin(nick, jackpot_win_plr.getAmount());

        }

    }

    private void handleTableMove(TableMove moveEv) {

        String msgKey = Messages.tableMoved(moveEv.getFrom(), moveEv.getTo());
        updates().showInfo(msgKey);
    }

    private void handleTourError(TourError err) {

        String msgKey = Messages.describe(err.getCode());

        updates().showNotice(msgKey);

        return;
    }

    private void handleTourPlayers(TourPlayersMessage aPop) {

        PlayerId[] pids = aPop.getPlayerIds();
        String[] playerVIds = new String[pids.length];

        for (int i = 0; i < playerVIds.length; i++) {

            SeatPlayer p = findPlayer(pids[i]);

            if (p != null) {

                playerVIds[i] = p.getDisplayName();

            }

        }

        String msgKey = Messages.playerList(playerVIds);
        updates().showNotice(msgKey);

    }

    private void handleTourPlayerUpdate(TourPlayerUpdate apur) {

        SeatPlayer player = lookupPlayer(apur.getPlayerId());

        if (player != null) {

            String msgKey = Messages.playerUpdate(apur, player.getDisplayName());

            updates().showNotice(msgKey);

        }

    }

    private void handleTourMessage(TourMessage aUmm) {

        String msgKey = Messages.tourMessage(aUmm);
        updates().showNotice(msgKey);

    }


    private void handleTourStandings(TourStandings aUam) {

        if (!aUam.isPlayerSpecific()) {

            tableRanking.setStandings(aUam);

            String msgJonin = Messages.tableStandings(tableRanking);
            updates().showNotice(msgJonin);

            String msgJstats = Messages.tableStats(tableRanking);
            updates().showNotice(msgJstats);

        } else {

            playerRanking.setStandings(aUam);

            if (!aUam.isQuiet()) {

                String msgJstats = Messages.playerStandings(playerRanking);
                updates().showNotice(msgJstats);

            }

        }

        return;
    }

    private void handleShowdown(ShowdownInfo aSpb) {

        String sdmsg = Messages.describe(aSpb.getGroup());

        updates().showNotice(sdmsg);

        return;
    }

    private void handleDiscardDone(DiscardDone staevPro) {
        byte seatIndex = staevPro.getSeat();

        updates().getBoard().discardDone(seatIndex);

        if (isMySeat(seatIndex)) {
            setCardSelection(seatIndex, false);
        }

        showDiscardedCards(staevPro);
        gotDiscardRequest = true;

        String numDiscarded = Messages.discarded(
                getPlayer(staevPro.getSeat()).getDisplayName(),
                staevPro.getCount(),
                staevPro.getDrawNumber()
        );
        updates().showInfo(numDiscarded);
        Log.get().info(
                "Receieved discard cards done: " + staevPro);
    }

    private void showDiscardedCards(DiscardDone staevPro) {

        byte count = staevPro.getCount();

        byte seatNo = staevPro.getSeat();

        for (int i = 0; i < count; i++) {

            byte plrCrd = staevPro.getCard(i);
            updates().getBoard().discardCard(seatNo, plrCrd);

        }

        return;
    }

    private void handleChangeCardsRequest(ChangeCardsRequest staeChPro) {
        byte seatNo = staeChPro.getSeat();
        byte exCard = staeChPro.getOldCard();
        byte newCard = staeChPro.getNewCard();

        updates().getBoard().changeCard(seatNo, newCard, exCard);

        updates().getBoard().highlightSeat(seatNo);

        if (isMySeat(seatNo)) {
            Log.get().info("Receieved change cards request");
            updates().changeCardsRequested(
                    cardStates[seatNo].getSelectedCount());
        }

    }

    private boolean isMySeat(int seatNo) {
        return getMySeat() == seatNo;
    }

    private void handleDiscardEnabled() {
        int mySeat = getMySeat();

        if (mySeat != -1) {
            setCardSelection(mySeat, true);
        }

    }

    private void setCardSelection(int seatNo, boolean enabled) {

        if (seatNo >= 0) {
            if (enabled) {
                cardStates[seatNo].enableSelection();
            } else {
                cardStates[seatNo].disableSelection();
            }

            updates().getBoard().setCardsSelectable(seatNo, enabled);
        }


    }

    private void handleServerBroadcast(ServerMessage aJpMsg) {

        updates().showBroadcast(
                aJpMsg);

        return;
    }

    private void handleTourRank(TourRank aGrankinst) {

        if (aGrankinst.isPlayerSpecific()) {

            playerRanking.setRank(aGrankinst);
            String mygRank = Messages.playerRank(playerRanking);
            updates().showOwnRank(mygRank);

        } else {

            tableRanking.setRank(aGrankinst);
            String gRank = Messages.tableRank(tableRanking);
            updates().showRank(gRank);


        }

    }

    private void handleTourState(TourState aTourState) {
        if (aTourState.getState() == 4) {
            updates().tournamentEnded();
        }

    }

    private void initCardStates(int cards) {

        Log.get().trace(Level.DEBUG,
                "Initializing card state handler"
        );

        this.cardStates = new CardStateHandler[cards];

        int size = getCardsPerHand();

        for (int i = 0; i < cards; i++) {

            this.cardStates[i] =
                    new CardStateHandler(size);
        }

    }

    private int getCardsPerHand() {
        int count = 7;
        return 7;
    }

    private void handleSelfPlayerInfo(SelfPlayerInfo aSpi) {

        debug(
                "handleSelfPlayerInfo");

        getSession().setPlayerInfo(aSpi);
        return;
    }

    /**
     * Cashier connect success
     */
    private void handleShowCashierOk(CashierInfo aVmr) {

        debug(
                "handleShowCashierOk");
        if (awaitingCashier) {

            cashierInfo = aVmr;
            awaitingCashier = false;
            updates().cashierOpened(
                    aVmr);

        }

        return;
    }

    /**
     * Cashier connect failed
     */
    private void handleShowCashierFailedMoney(CashierInfo aVmDisc) {

        debug(
                "handleShowCashierFailedMoney");

        cashierInfo = aVmDisc;

        awaitingCashier = false;
        updates().cashierFailedMoney(
                aVmDisc);
    }

    private void handleShowCashierFailedSystem() {

        debug(
                "handleShowCashierFailedSystem");

        awaitingCashier = false;
        updates().cashierFailedSystem();

        return;
    }

    // ------------------ Persistant game event handling ---------- //

    private void handleJoinGameFailed() {

        trace(
                "handleJoinGameFailed"
        );

        updates().joinGameFailed(tableId);

    }

    private void handleCloseIfNotLoggedIn() {
        trace(
                "handleCloseIfNotLoggedIn"
        );

        if (!gameStateReceived) {
            handleJoinGameFailed();
        }

    }

    public final void handleGameStateInfo(GameStateInfo loginOk) {

        gameState = loginOk;

        updates().refresh();

        boolean gameFreqChange =
                (getTableConfig().getTableId() != tableId);

        if (gameFreqChange) {

            updates().tableIdChanged(tableId,
                    getTableConfig().getTableId()
            );
            updates().getBoard().reset();
        }

        tableId = getTableConfig().getTableId();

        updates().setTitle(
                loginOk.getTableName() +
                        " [" + tableId + "] ");

        setHandNumber(loginOk.getHandNumber());
        setDealerSeat(loginOk.getDealerSeat());
        setPot(loginOk.getPot());
        updates().getBoard().setPot(loginOk.getPot());
        setCurrentBet(0);
        setRake(0);
        removeBoardCards();
        clearBoardChips();

        currentBettingRound = loginOk.getBettingRound();

        playerInfos.clear();

        for (int seatNo = 0; seatNo < maxSeats; seatNo++) {
            updates().getBoard().clearSeat(seatNo);
            setSeatBet(seatNo, loginOk.getSeatBet(seatNo));
            updates().getBoard().showSeatBet(seatNo, loginOk.getSeatBet(seatNo));

            SeatedPlayerInfo pi = loginOk.getPlayerInfo(seatNo);

            if (pi == null) {
                seats[seatNo] = null;
                continue;
            }

            trace("handleGameStateInfo : PlayerInfo for : " + pi.getNick());

            putPlayerInfo(pi.getPlayerId(), pi);

            seats[seatNo] = new SeatPlayer(this,
                    seatNo,
                    pi.getId(),
                    pi.getNick(),
                    pi.getMoney(),
                    loginOk.isSeatActive(seatNo),
                    pi.getLevel(),
                    pi.getAvatar(),
                    pi.getLocation());

            updates().getBoard().setPlayer(seats[seatNo]);

            if (isPersistent()) {

                if (loginOk.hasBet(seatNo)) {

                    updates().getBoard().setBetMarker(
                            true, seatNo);

                } else {

                    updates().getBoard().setBetMarker(
                            false, seatNo);

                }

            }

        } // for();

        cards = loginOk.getCards();
        cards.normalize();
        updates().getBoard().setCards(cards);

        bettingStructure = loginOk.getBettingStructure();

        chipPileLimits = bettingStructure.getChipPileLimits();
        useChipPiles = chipPileLimits.length != 0;

        gameStateReceived = true;


        refreshPhase();

        updates().gameStateLoaded();

        return;
    }

    private void removeBoardCards() {
        updates.getBoard().removeCards();
    }

    private void clearBoardChips() {
        updates.getBoard().clearChips();
    }

    private void handleSitInRequest(SitInRequest aShp) {
        putPlayerInfo(
                aShp.getPlayerInfo().getPlayerId(),
                aShp.getPlayerInfo()
        );

        if (!aShp.getPlayerInfo().getPlayerId().equals(
                getMyInfo().getPlayerId())
                ) {

            SeatPlayer p = new SeatPlayer(this,
                    aShp.getSeat(),
                    aShp.getPlayerInfo().getId(),
                    aShp.getPlayerInfo().getNick(),
                    0,
                    false,
                    aShp.getPlayerInfo().getLevel(),
                    aShp.getPlayerInfo().getAvatar(),
                    aShp.getPlayerInfo().getLocation()
            );

            seats[p.getSeat()] = p;
            refreshPhase();
            updates().playerSeated(p);
        }

        awaitingCashier = true;
        SeatPlayer playerObj = lookupPlayer(aShp.getPlayerInfo().getPlayerId());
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

    private void handlePlayerLeft(PlayerId aCpgo) {

        if (aCpgo != null) {

            removePlayerInfo(aCpgo);

            removePlayer(findPlayer(aCpgo));

            if (getMyInfo().getId() == aCpgo.getValue()) {

                updates().closeTable(getTableId());

            } else {

                refreshPhase();

            }

        }

        return;
    }

    private void handlePlayerLeave(PlayerLeave aPsbi) {

        removePlayer(findPlayerByNick(aPsbi.getNick()));

        return;
    }

    private void removePlayer(SeatPlayer aPone) {

        if (aPone != null) {

            refreshPhase();
            seats[aPone.getSeat()] = null;
            updates().playerRemoved(aPone);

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

    private void handleClientWaitingToSitIn(PlayerId aVGo) {

        trace("handleClientWaitingToSitIn");

        SeatPlayer player = lookupPlayer(aVGo);
        if (player != null) {

            ArgList ph = new ArgList(
                    "{PLAYER_NAME}",
                    player.getDisplayName());

            updates().showInfo(TableStrings.sitInAfterBigBlind.format(ph));

            refreshPhase();
            if (isMe(player)) {
                player.setMode(2);
                updates().getBoard().updatePlayer(player);
                updates().playerWaiting(player);
            }
        }

        return;
    }

    private void handleClientSatIn(SatIn aCival) {
        trace(
                "handleClientSatIn");

        SeatPlayer playerObj = lookupPlayer(aCival.getPlayerId());

        if (!aCival.isSilent()) {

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

            playerObj.setMode(2);

            updates().getBoard().updatePlayer(playerObj);

            if (isMe(playerObj)) {

                updates().selfSatIn(playerObj);

            }

        } // end if plr != null

        return;
    }

    private void handleClientSatOut(SatOut aChp) {
        trace(
                "handleClientSatOut");

        SeatPlayer playerObj = lookupPlayer(aChp.getPlayerId());

        if (getMyInfo().getPlayerId().equals(
                aChp.getPlayerId())) {

            if (aChp.getReason() == SitOutReason.BY_SERVER) {

                updates().showNotice(TableStrings.SELF_SAT_OUT.toString());

            }

        } else if (aChp.getReason() == SitOutReason.BY_PLAYER && playerObj != null) {

            ArgList ph = new ArgList(
                    "{PLAYER_NAME}",
                    playerObj.getDisplayName()
            );

            updates().showInfo(TableStrings.playerSitsOut.format(ph));

        }

        if (playerObj != null) {

            refreshPhase();

            playerObj.setMode(0);

            updates().getBoard().updatePlayer(playerObj);

            updates().playerSatOut(playerObj);

        } // end if plr != null

        return;
    }

    private void handleClientNewRound(NewRound aGsrv) {
        this.bettingRoundCount = 0;

        publishTournamentInfo();

        trace(
                "handleClientNewRound");

        currentBettingRound = -1;
        setPot(0);
        setCurrentBet(0);
        setRake(0);
        setHandNumber(aGsrv.getHandNumber());
        for (int i = 0; i < seats.length; i++) {
            SeatPlayer player = seats[i];
            if (player != null) {
                player.setFolded(false);
                updates().getBoard().updatePlayer(player);
            }
        }
        updates().newRound(aGsrv.getHandNumber());
        handInProgress = true;
    }

    private void publishTournamentInfo() {
        if (tournamentInfo.isComplete()) {
            updates().tournamentInfoChanged(tournamentInfo);
        }
    }

    private void handleClientTotalRake(SeatAmount aCca) {
        trace(
                "handleClientTotalRake");

        // Only the change of the rake is taken from the pot.
        setPot(getPot() - (aCca.getAmount() - getRake()));
        setRake(aCca.getAmount());
    }

    private final PlayerInfo getPlayerInfo(PlayerId playerId) {

        PlayerInfo playerInfo = null;
        playerInfo = (PlayerInfo) playerInfos.get(playerId);
        return playerInfo;
    }

    private void putPlayerInfo(
            PlayerId playerId,
            PlayerInfo playerInfo) {
        playerInfos.put(playerId, playerInfo);
    }

    private final void removePlayerInfo(PlayerId playerId) {
        playerInfos.remove(playerId);
    }

    private void handleSitDownOk(SitDownReply aRsa) {
        trace(
                "handleSitDownOk : ");

        debug(
                "handleSitDownOk: ");

        PlayerInfo plrInfo =
                getPlayerInfo(
                        getMyInfo().getPlayerId());
        if (plrInfo == null) {
            reportError(
                    new Exception("No PlayerInfo available"),
                    "Cannot retrieve player ID for ''");

            return;
        }

        SeatPlayer p = new SeatPlayer(this,
                requestedSeat,
                (plrInfo != null ? plrInfo.getId() : -1),
                plrInfo.getNick(),
                0,
                false,
                plrInfo.getLevel(),
                plrInfo.getAvatar(),
                plrInfo.getLocation());

        seats[p.getSeat()] = p;
        refreshPhase();

        awaitingCashier = true;

        updates().playerSeated(p);
    }

    private void handleSitDownRefused(SitDownReply aSdr) {
        trace(
                "handleSitDownRefused");

        debug(
                "handleSitDownRefused");

        updates().sitDownRefused(
                aSdr);
    }

    private void handleReserveMoneyOk(SeatedPlayerInfo aMcc) {

        trace("handleReserveMoneyOk");

        SeatPlayer p = findPlayer(aMcc.getPlayerId());

        if (p != null) {

            p.setMoney(aMcc.getMoney());
            updates().moneyReserved(p);

        } else {

            reportError(new Exception(
                            "Couldn't find player (7555)"),
                    "Reserve money failed could not find "
                            + "player's seat player="
                            + aMcc.getNick()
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

        updates().reserveMoneyFailed();
        return;
    }

    private void handleClientCards(CardsInfo aCat) {

        trace(
                "handleclientCards"
        );

        cards = aCat;

        cards.normalize();

        boolean seatLocked =
                cards.isSeatLocked();

        if (seatLocked) {

            int lockedSeat =
                    cards.getSeat();

            if (lockedSeat == getMySeat()) {
                setCardSelection(lockedSeat, false);
            }

        }

        cards.normalize();
        updates().getBoard().updateCards(cards);

        return;
    }


    private void handleClientPickDealerCards(CardsInfo aCat) {

        trace(
                "handleClientPickDealerCards");

        cards = aCat;
        cards.normalize();

        updates().showInfo(
                GameMessages.HIGHEST_CARD_IS_THE_DEALER.toString()
        );

        updates().dealerCardsPicked();
        updates().getBoard().showDealerCards(cards);

        return;
    }

    private void handleClientShowAllCards(CardsInfo aCat) {

        trace(
                "handleClientShowAllCards"
        );

        cards = aCat;

        cards.normalize();

        updates().getBoard().showAllCards(cards);
        updates().allCardsShown();

        return;
    }


    public final void handleChangeCardsFailure(ChangeCardsFailure evPweRsc) {

        String playerNick =
                getPlayer(
                        evPweRsc.getSeat()
                ).getDisplayName();

        String msg =
                Messages.changeCardsFailed(playerNick, evPweRsc);

        updates().showInfo(msg);
    }

    private void handleClientShowCardsReq(SeatRef aReqShowCards) {

        trace(
                "handleClientShowCardsReq"
        );

        if (aReqShowCards.getSeat() == getMySeat()) {
            updates().showCardsRequested();
        }

        return;
    }

    private void handleClientMuckCardsReq(SeatRef aReqShowCards) {

        trace(
                "handleClientMuckCardsReq"
        );

        if (aReqShowCards.getSeat() == getMySeat()) {
            updates().muckCardsRequested();

        }

        return;
    }

    private void handleClientMuckLoosingCardsReq(SeatRef aReqShowCards) {

        trace(
                "handleClientMuckLoosingCardsReq"
        );

        if (aReqShowCards.getSeat() == getMySeat()) {
            updates().muckLosingCardsRequested();
        }

        return;
    }

    private void handleClientNextBettingRound() {

        bettingRoundCount++;

        trace(
                "handleClientNextBettingRound"
        );

        if (!isRoundJustStarted()) {
            setCurrentBet(0);
        }

        setTotalCalled(0);

        currentBettingRound++;

        roundJustStarted = true;

        updates().bettingRoundStarted();

        if (gotDiscardRequest) {
            updates().getBoard().clearDiscards();
            gotDiscardRequest = false;
        }

        return;
    }

    private void handleClientBetBlindReq(BetRequest aCbb) {

        trace(
                "handleClientBetBlindReq");

        if (amSittingIn()) {
            currentLimits =
                    aCbb.getOptions(getMySeat());
        }

        updates().blindRequested(aCbb);

        return;
    }

    private void handleClientBetAnteReq(BetRequest aCab) {

        trace(
                "handleClientBetAnteReq");

        if (amSittingIn()) {
            currentLimits =
                    aCab.getOptions(getMySeat());
        }

        updates().anteRequested(aCab);

        return;
    }

    private void handleClientBetDone(SeatAmount aCbd) {

        trace(
                "handleClientBetDone");

        SeatPlayer player = getPlayer(aCbd.getSeat());

        if (player != null) {

            int createdStackAmount =
                    player.getMoney() - aCbd.getAmount();

            player.setMoney(createdStackAmount);

            updates().getBoard().updatePlayer(player);

            int total =
                    getSeatBet(aCbd.getSeat()) + aCbd.getAmount();

            setSeatBet(aCbd.getSeat(), total);

            setPot(getPot() + aCbd.getAmount());

            setCurrentBet(total);

            if (!isRoundJustStarted()) {

                if (isBetMade()) {

                    trace("raise");

                    updates().playerRaised(player);

                } else {

                    trace("bet");

                    updates().playerBet(player);

                    betMade = true;

                }

            } else {

                updates().playerOpened(player);
                betMade = false;
            }

        }

    }

    private void handleClientCallDone(SeatAmount aCd) {

        trace(
                "handleClientCallDone");

        SeatPlayer p = getPlayer(aCd.getSeat());

        if (p != null) {

            p.setMoney(p.getMoney() - aCd.getAmount());
            updates().getBoard().updatePlayer(p);
            setSeatBet(aCd.getSeat(), getSeatBet(aCd.getSeat()) + aCd.getAmount());
            setPot(getPot() + aCd.getAmount());
            setTotalCalled(getTotalCalled() + aCd.getAmount());
            updates().playerCalled(p, getSeatBet(aCd.getSeat()));

        }

    }

    private void handleClientCheckDone(SeatRef aCv) {

        trace(
                "handleClientCheckDone");

        SeatPlayer p = getPlayer(aCv.getSeat());

        if (p != null) {
            updates().playerChecked(p);
        }

        return;
    }

    private void handleClientFoldDone(SeatRef aFr) {

        trace(
                "handleClientFoldDone"
        );

        SeatPlayer playerObj =
                getPlayer(aFr.getSeat());

        if (playerObj != null) {

            playerObj.setFolded(true);
            updates().getBoard().updatePlayer(playerObj);
            updates().playerFolded(playerObj);

        }

        return;
    }

    private void handleClientBetsToPot(SeatAmount aCabmsg) {

        trace(
                "handleClientBetsToPot");

        betMade = false;
        for (int i = 0; i < seatBets.length; i++) {
            setSeatBet(i, 0);
        }

        setPot(aCabmsg.getAmount());

        updates().getBoard()
                .collectToPot(aCabmsg.getAmount());

        updates().getBoard().highlightSeat(
                -1);

        updates().betsCollected();

        return;
    }

    private void handleClientBetReq(BetRequest aCbr) {

        trace(
                "handleClientBetReq"
        );

        roundJustStarted = false;

        if (amSittingIn()) {
            BetOptions aLimit =
                    aCbr.getOptions(getMySeat());
            if (aLimit != null) {
                currentLimits = aLimit;
            }
        }

        updates().betRequested(aCbr);

        return;
    }

    private void handleClientDeadBetDone(SeatAmount aDbd) {

        trace(
                "handleClientDeadBetDone"
        );

        SeatPlayer playerObj = getPlayer(aDbd.getSeat());

        if (playerObj != null) {

            playerObj.setMoney(playerObj.getMoney() - aDbd.getAmount());

            setPot(getPot() + aDbd.getAmount());

            updates().deadBetPosted(aDbd.getAmount());
            updates().playerPostedDeadBet(playerObj);

        }

        return;
    }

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

    private void handleClientHurryUp(SeatRef aHua) {

        trace(
                "handleClientHurryUp"
        );

        SeatPlayer player = getPlayer(aHua.getSeat());

        if (player != null) {

            updates().hurryUp(
                    player);

            if (isMe(player)) {

                sendPacket((short) 142);

            }

        }

        return;
    }

    private void handleClientWin(WinInfo aCgw) {

        trace("handleClientWin"
        );

        getSeatCounter().clear();

        WinResult[] resultArr =
                aCgw.getResults();

        try {

            boolean showHandEnded = false;

            SeatPlayer lp = null;

            int[] plrSeatMnyNetGain = new int[maxSeats];

            for (int i = 0; i < resultArr.length; i++) {

                SeatAmount pres =
                        resultArr[i].getSeatAmount();

                if (pres != null) {

                    int mnyChngAmt =
                            pres.getAmount();

                    if (mnyChngAmt != 0) {

                        plrSeatMnyNetGain[pres.getSeat()] +=
                                mnyChngAmt;

                        lp = getPlayer(pres.getSeat());

                        int newMnyBal = lp.getMoney() + mnyChngAmt;
                        lp.setMoney(newMnyBal);

                        if (isMe(lp)) {
                            if (reachedLateRound()) {
                                showHandEnded = true;
                            }
                        }

                    }

                }

                String errStr = Messages.winMessage(lp.getDisplayName(),
                        resultArr[i], getCurrency());

                updates().showResult(errStr);

            }

            updates().handEnded(showHandEnded);

            updates().getBoard().showWinnings(plrSeatMnyNetGain);
            handInProgress = false;
            updates().getBoard().handFinished();

            updates().refresh();

        } catch (Exception exc) {
            reportWinBug(
                    exc, aCgw);
        }

    }

    private boolean reachedLateRound() {
        return bettingRoundCount > 2;
    }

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

                    SeatPlayer tp = getPlayer(pres.getSeat());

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

    private void handleServerMsg(ServerMessage aSvMsg) {

        trace(
                "handleServerMsg");

        updates().showServerMessage(
                aSvMsg.getTitle(),
                aSvMsg.getBody());

        return;
    }

    private void handleChatMsg(ChatMessage aClchm) {

        SeatPlayer pws = null;

        trace(
                "handleChatMsg");

        pws = findPlayerByNick(aClchm.getNick());

        if (pws != null
                && !pws.isMuted()
                ) {

            boolean ownMsg =
                    getMyInfo().getNick().
                            equals(aClchm.getNick());

            updates().showChat(
                    "<" + aClchm.getNick() + "> "
                            + aClchm.getText(),
                    ownMsg);

        } else {

            handleOperatorChat(aClchm);

        }
    }

    /**
     * Messages from nicks starting with '^' are always shown.
     */
    private void handleOperatorChat(ChatMessage aClchm) {

        if (aClchm.getNick().startsWith("^")) {

            updates().showChat(
                    "<" + aClchm.getNick() + "> "
                            + aClchm.getText(),
                    true);

        }

        return;
    }

    private void handleSetAttentionMark(boolean aSam) {

        trace(
                "handleSetAttentionMark");

        updates().getBoard().setAttentionMark(aSam);

        return;
    }

    private void handleRemoveCards() {

        trace(
                "handleRemoveCards"
        );

        if (!handInProgress) {

            updates().getBoard().removeCards();

        }

        return;
    }

    private void handleClientAllInDone(SeatRef ami) {

        trace(
                "handleClientAllInDone"
        );

        SeatPlayer player = getPlayer(ami.getSeat());

        if (player != null) {

            updates().getBoard().updatePlayer(player);

        }

        Object sync = null;

        return;
    }

    private void handleNetworkStatus(int aNwstat) {

        trace(
                "handleNetworkStatus");

        if (aNwstat == -1) {

            updates().connectionLost(getTableId());

        }

    }

    private void handleHostChange(PlayerId aPiec) {

        if (aPiec.getValue() != hostPlayerId) {

            hostPlayerId = aPiec.getValue();
            updates().hostChanged(isHost());

            SeatPlayer nsp = lookupPlayer(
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

    private TableAddress getTableAddress() {
        return tableAddress;
    }

    protected final void dispatch(int value) {
        dispatcher.dispatch(
                getTableAddress(), value, null);
    }

    protected final void dispatch(int aMid, Object aVal) {
        dispatcher.dispatch(
                getTableAddress(), aMid, aVal);
    }

    private void dispatchEvent(Event aVue) {
        dispatcher.dispatch(
                getTableAddress(), aVue.getId(), aVue.getData());
    }

    /* Send a Client -> server message. */
    public final void sendPacket(short aAction, Payload value) {
        dispatchEvent(new Event(
                commHandler, -30,
                new Packet(aAction, value)));

    }

    /* Send a Client -> server message. */
    public final void sendPacket(short aAction) {
        dispatchEvent(new Event(
                commHandler, -30,
                new Packet(aAction)));

    }

    public final void requestJoin() {
        active = true;
        if (!gameStateReceived) {
            updates().closeTable(
                    getTableId());
        } else {
            dispatch(-12);
            updates().showTable(
                    getTableId());
        }
    }

    /* Event response when user presses the 'sitin' button */
    public final void requestSeat(int seatId) {

        debug(
                "Requesting to sit down"
        );

        this.requestedSeat = seatId;
        dispatch(-21,
                new SitDownRequest((byte) seatId));

    }

    public final void openCashier() {

        awaitingCashier = true;
        dispatch(-82, null);

    }

    public final void sitOut() {
        sendPacket((short) 130);
        getMyPlayer().setMode(2);
        updates().getBoard().updatePlayer(getMyPlayer());
        active = false;
    }

    public final void sitOutNextHand() {
        sendPacket((short) 139);
    }

    public final void sendLeave() {
        sendPacket((short) 131);
    }

    public final void fold() {
        sendPacket((short) 133);
        getMyPlayer().setFolded(true);
    }

    public final void checkOrCall() {

        int counterBet =
                getCurrentLimits().getCallAmount();

        if (counterBet >= getMyPlayer().getMoney()
                && counterBet != 0
                ) {

            trace("SERVER_ALL_IN_PACKET");

            sendPacket((short) 135,
                    new SeatAmount(
                            getMyInfo().getId(), (byte) getMySeat(),
                            getMyPlayer().getMoney()));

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

    public final void bet(int bet) {

        if (bet < getMyPlayer().getMoney()) {

            sendPacket((short) 132,
                    new SeatAmount(
                            getMyInfo().getId(), (byte) getMySeat(),
                            bet));

        } else {

            sendPacket((short) 135,
                    new SeatAmount(
                            getMyInfo().getId(), (byte) getMySeat(),
                            getMyPlayer().getMoney()));
        }

    }

    public final void enableAutoStraddle() {
        sendPacket((short) 138);
    }

    public final void disableAutoStraddle() {
        sendPacket((short) 137);
    }

    public final void sendChat(String chatstring) {
        if (chatstring.trim().equals("")) {
            return;
        }

        if (chatstring.equals(".disconnect")) {

            commHandler.disconnect();

        } else {

            dispatchEvent(new Event(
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

        if (
                maxBet != -1 &&
                        initialBet > maxBet) {

            return maxBet;

        }

        int roundedBet =
                initialBet / bettingStructure.getLowStake() * bettingStructure.getLowStake();

        if (initialBet != roundedBet) {

            return Math.min(
                    roundedBet,
                    getAvailableMoney() / bettingStructure.getLowStake() * bettingStructure.getLowStake());

        }

        if (initialBet <= getAvailableMoney()) {

            dispatchEvent(new Event(
                    commHandler, -57,
                    new ReserveRequest(initialBet)));

        } else {

            openCashier();

        }

        return initialBet;
    }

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

    public final boolean isSmallStakes() {
        return bettingStructure.getLowStake() < 100;
    }


    public final int getAvailableMoney() {
        Assert.notNull(cashierInfo);
        return cashierInfo.getAvailable();
    }

    public final void refreshPlayers() {

        for (int i = 0; i < maxSeats; i++) {

            SeatPlayer player = getPlayer(i);

            if (player != null) {

                updates().getBoard().
                        updatePlayer(player);
            }

        }

    }

    public final Currency getCurrency() {
        Assert.notNull(currency, "PokerLogic.getCurrency() - Currency must not be null");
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

        Log.get().info(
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
            comigm.close();
        }

        EventHandler ev =
                eventHandler;

        eventHandler = null;

        if (ev != null) {

            ev.stop();

        }

    }

    public final void disableAutoMuck(int mask) {
        sendPacket((short) 545,
                new AutoMuckRequest(mask, (byte) 1));
    }


    public final void setTableAutoPost(boolean anAutoPostBlind) {
        if (
                tableRanking.isAutoPostAvailable()) {

            sendPacket((short) 209,
                    tableRanking.createAutoPostRequest(anAutoPostBlind));
        }
    }


    public final void setPlayerAutoPost(boolean anAutoPostBlind) {

        if (
                playerRanking.isAutoPostAvailable()) {

            sendPacket((short) 209,
                    playerRanking.createAutoPostRequest(anAutoPostBlind));
        }
    }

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

        updates().reportError(
                angry,
                res + " - " + aContext);

        return;
    }

    private void trace(Object aResource) {

        Object now = null;

        return;
    }

    private void debug(String aPrfx) {
        Log.get().log(Level.INFO, aPrfx);

        Object now = null;

        return;
    }

    /**
     * @return true if the own player has money left.
     */
    public final boolean hasMoney() {
        SeatPlayer p = getMyPlayer();
        if (p != null) {
            return p.getMoney() > 0;
        } else {
            return false;
        }
    }

}
