/*
 * Keeps one tournament's lobby state, filled from server packets and read by the lobby through
 * getters and yes/no checks. The public constructors start either from a full TournamentSummary,
 * through loadFromPacket, or from a TourneyLocation that sets only the id, seat count and currency
 * key. Later packets come in through applySummary, which reloads break figures and the whole
 * summary, and applySummaryUpdate, which loads break figures and then the status fields through
 * applyStatus. Most checks read one of four things: the packed attribute bits in flags, the state
 * byte, the player's regStatus, or the TournamentRules built from the same attributes. Real-money
 * checks depend on a currency-registry lookup keyed by extraFlags.
 */
package app.table;

import app.ui.AppContext;
import timing.TourClock;
import currency.CurrencyInfo;
import common.MoneyInfo;
import app.tour.info.BreakInfo;
import app.tour.info.LevelStructure;
import app.tour.info.PrizeStructure;
import app.tour.info.RebuyInfo;
import app.tour.info.SpecificTournamentSummary;
import app.tour.info.SpecificTournamentSummaryUpdate;
import app.tour.info.TicketInfo;
import app.tour.info.TourStackInfo;
import app.tour.info.TournamentSummaryUpdate;
import app.tour.info.TournamentSummary;
import app.tournament.FlightInfo;

import java.util.Vector;

/**
 * A tournament as the lobby shows it, from its summary (the tournament list, packets 1474 and 1475) and the
 * tournament lobby's packets: its rules, state, entrants, prizes, the player's registration, levels, break clock,
 * rebuys and add-on, players and tables.
 * <p>
 * Status codes: 0 registering, 1 running, 2 seating, 3 finished, 4 announced, 5 cancelled, 10 paused, 11 suspended,
 * 12 closed. The player's registration status: 0 not registered, 1 registered, 2 playing, 3 eliminated, 4 wait-listed,
 * 5 not enough money, 6 not allowed.
 */
public class GameInfo {
    /**
     * Tournament state codes; each is compared against state by a matching isX check, such as
     * isRegistering or isPaused.
     */
    public static final byte REGISTERING = 0;
    public static final byte RUNNING = 1;
    public static final byte SEATING = 2;
    public static final byte FINISHED = 3;
    public static final byte ANNOUNCED = 4;
    public static final byte CANCELLED = 5;
    public static final byte PAUSED = 10;
    public static final byte SUSPENDED = 11;
    public static final byte CLOSED = 12;

    /**
     * Codes for the logged-in player's regStatus, read by canRegister, canUnregister and the
     * isRegistered family.
     */
    public static final byte NOT_REGISTERED = 0;
    public static final byte REGISTERED = 1;
    public static final byte PLAYING = 2;
    public static final byte ELIMINATED = 3;
    public static final byte WAIT_LISTED = 4;
    public static final byte NO_FUNDS = 5;
    public static final byte NOT_ALLOWED = 6;

    private int id;
    /**
     * Raw attribute bits from the summary. The shown checks test the masks 2, 4, 8, 64, 128 and
     * 256, and setRules also receives the same attribute value.
     */
    private int flags;
    private TournamentType kind;
    private int seatCount;
    /**
     * Key into the currency registry used by getRoomInfo. It is set from the buy-in's type id or
     * from the location's monetary unit id, and it decides isRealMoney and isPlayMoney.
     */
    private short extraFlags;
    private String title;
    private String code;
    private String description;
    private GameType gameType;
    private LimitType limitType;
    private int minBet;
    private int maxBet;
    private int buyIn;
    private int ante;
    private int timer;
    private byte rules;
    private MoneyInfo stakes;
    private int playersJoined;
    private byte state;
    private MoneyInfo pool;
    private int handsPlayed;
    private int level;
    private boolean visible;
    private String localName;
    /**
     * Owner id; -1 means no owner, which is what hasPlayerId and isPlayerAssigned test.
     */
    private int playerId = -1;
    /**
     * -1 until loaded; hasRegistrationDate treats any value of 0 or below as no date.
     */
    private long closeTime = -1;
    private int category = -1;
    private long lastAction = -1;
    private long timeout = -1;
    private int sortOrder = -1;
    private boolean running;
    private boolean muted;
    private int queuePosition;
    /**
     * Starts as an empty MoneyInfo, so hasAnteStack and getAdjustedStakes have an object to read
     * before any setter runs.
     */
    private MoneyInfo anteStack = new MoneyInfo();
    private MoneyInfo chipsNeeded = new MoneyInfo();
    /**
     * Start time on the TourClock scale. It is -1 until loaded, and hasStartDate requires a value
     * above 0.
     */
    private long createdAt = -1;
    private long gameTime;
    private long serverTime;
    private FlightInfo tableLayout;
    private PlayerDirectory playerDirectory;
    private MoneyInfo sidePot;
    private MoneyInfo mainPot;
    private byte tournamentType;
    private int durationMinutes;
    private int tableIndex;
    private BlindLevel playerList;
    private BlindLevel spectatorList;
    private TournamentDetails details;
    private RebuyState rebuyState;
    private ChatState chatState;
    /**
     * Starts with no rule bits set, so every rule check answers before the first setRules;
     * setRules replaces it whenever attributes load.
     */
    private TournamentRules ruleSet = new TournamentRules(0);
    private int fee;
    private boolean restricted;
    private int maxPlayers;
    /**
     * Players still in. Both the summary load and applyStatus overwrite it; playersJoined holds
     * the total entrants.
     */
    private int remainingPlayers;
    private int seatsPerTable;
    private long levelDuration;
    /**
     * A value of 0 or below means levels change by time (levelDuration) instead of by hand count;
     * see hasTimedLevels.
     */
    private int handsPerLevel;
    private int paidPositions;
    private MoneyInfo addedCash = new MoneyInfo();
    private MoneyInfo guaranteedCash = new MoneyInfo();
    private int prizeStructure;
    private MoneyInfo startingChips = new MoneyInfo();
    private long flightDuration;
    /**
     * -1 when the tournament's flight has no main event.
     */
    private int mainEventId = -1;
    /**
     * One of the NOT_REGISTERED to NOT_ALLOWED codes, set from the summary or from applyStatus.
     */
    private byte regStatus;
    private MoneyInfo largestStack = new MoneyInfo();
    private MoneyInfo averageStack = new MoneyInfo();
    private int position;

    /**
     * Builds the owned sub-objects shared by both public constructors. The id goes only to the
     * FlightInfo here, so each public constructor must set the id field itself, either directly or
     * through loadFromPacket.
     */
    private GameInfo(int id) {
        this.tableLayout = new FlightInfo(id);
        this.playerDirectory = new PlayerDirectory();
        this.playerList = new BlindLevel();
        this.spectatorList = new BlindLevel();
        this.details = new TournamentDetails();
        this.rebuyState = new RebuyState();
        this.chatState = new ChatState();
    }

    /**
     * loadFromPacket sets id, state, flags and all summary figures. The side and main pots then
     * start as empty amounts, because no packet supplies them on this path.
     */
    public GameInfo(TournamentSummary summary) {
        this(summary.getTourId());
        loadFromPacket(summary);
        setSidePot(new MoneyInfo());
        setMainPot(new MoneyInfo());
    }

    /**
     * Sets only id, seat count and the currency key. Pool, pots, title and the summary figures
     * stay null or at their defaults until a summary is applied, which is why hasActualPrizePool
     * checks pool for null.
     */
    public GameInfo(TourneyLocation location) {
        this(location.getTourId());
        setId(location.getTourId());
        setSeatCount(location.getServerPort());
        setExtraFlags(location.getMonetaryUnitId());
    }

    /**
     * Break figures are loaded before the full summary; loadSummary shows the order.
     */
    public final void applySummary(SpecificTournamentSummary summary) {
        loadSummary(summary);
    }

    /**
     * Break figures are applied even when applyStatus then ignores the update for carrying another
     * tournament's id.
     */
    public final void applySummaryUpdate(SpecificTournamentSummaryUpdate update) {
        loadSummaryUpdate(update);
    }

    /** Takes an update of the tournament's figures: entrants, players left, the player's status, prize pool. */
    public final void applyStatus(TournamentSummaryUpdate update) {
        // The ids are compared as boxed values, so this equals check matches plain int equality.
        // An update for any other tournament leaves every field unchanged.
        if (!new Integer(getId()).equals(new Integer(update.getId()))) return;
        this.regStatus = update.getKind();
        this.setLevel(update.getDetail().getStartingChips());
        setPool(update.getDetail().getChipStack());
        this.setPlayersJoined(update.getValue1());
        this.remainingPlayers = update.getValue2();
        this.setState(update.getStatus());
    }

    /**
     * Merges into the existing directory rather than replacing it, so other holders of
     * getPlayerDirectory see the new players.
     */
    public final void mergePlayers(PlayerDirectory newRack) {
        this.playerDirectory.merge(newRack);
    }

    /**
     * The directory's table value is set before the merge, so the merge runs with the new value
     * already in place.
     */
    public final void mergePlayersAt(PlayerDirectory newRack, int clockTime) {
        this.playerDirectory.setTable(clockTime);
        this.playerDirectory.merge(newRack);
    }

    /**
     * Needs both bit 2 and bit 4. For example, flags 6 gives locked, flags 2 gives open
     * (isOpenSpecialMode), and flags 4 gives neither, because bit 2 is clear.
     */
    public final boolean isLockedSpecialMode() {
        return this.isSpecialMode() && (this.flags & 4) != 0;
    }

    public final boolean isOpenSpecialMode() {
        return !this.isLockedSpecialMode() && this.isSpecialMode();
    }

    public final boolean isSpecialMode() {
        return (this.flags & 2) != 0;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final long getServerTime() {
        return this.serverTime;
    }

    public final long getCloseTime() {
        return this.closeTime;
    }

    public final int getCategory() {
        return this.category;
    }

    public final long getLastAction() {
        return this.lastAction;
    }

    public final int getId() {
        return this.id;
    }

    public final TournamentType getKind() {
        return this.kind;
    }

    public final int getSeatCount() {
        return this.seatCount;
    }

    public final void setSeatCount(int n) {
        this.seatCount = n;
    }

    public final short getExtraFlags() {
        return this.extraFlags;
    }

    public final void setExtraFlags(short flags) {
        this.extraFlags = flags;
    }

    /**
     * Exact inverse of isRealMoney. It does a fresh registry lookup on each call, through
     * getRoomInfo.
     */
    public final boolean isPlayMoney() {
        return !this.getRoomInfo().hasFlag();
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final int getMinBet() {
        return this.minBet;
    }

    public final void setMinBet(int minBet) {
        this.minBet = minBet;
    }

    public final int getMaxBet() {
        return this.maxBet;
    }

    public final void setMaxBet(int maxBet) {
        this.maxBet = maxBet;
    }

    public final int getBuyIn() {
        return this.buyIn;
    }

    public final void setBuyIn(int buyIn) {
        this.buyIn = buyIn;
    }

    public final int getAnte() {
        return this.ante;
    }

    public final void setAnte(int ante) {
        this.ante = ante;
    }

    public final int getTimer() {
        return this.timer;
    }

    public final void setTimer(int timer) {
        this.timer = timer;
    }

   /**
    * Adds the ante stack to stakes through MoneyInfo.add. With stakes 500 and ante stack 50 the
    * result carries 550, in stakes' currency handling.
    */
   public final MoneyInfo getAdjustedStakes() {
        return stakes.add(this.anteStack);
    }

    public final MoneyInfo getStakesField() {
        return this.stakes;
    }

    public final void setStakes(MoneyInfo stakes) {
        this.stakes = stakes;
    }

    public final int getPlayersJoined() {
        return this.playersJoined;
    }

    public final void setPlayersJoined(int playersJoined) {
        this.playersJoined = playersJoined;
    }

    public final GameType getGameType() {
        return this.gameType;
    }

    public final void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    /**
     * True for state 10, which is the PAUSED code.
     */
    public final boolean isTenPlayerGame() {
        return this.getState() == 10;
    }

    public final boolean isOneState() {
        return this.getTournamentType() == 1;
    }

    public final boolean isTwoState() {
        return this.getTournamentType() == 2;
    }

    public final boolean isFourState() {
        return this.getState() == 4;
    }

    public final LimitType getStatus() {
        return this.limitType;
    }

    public final void setLimitType(LimitType status) {
        this.limitType = status;
    }

    /**
     * Milliseconds elapsed since createdAt, converted by AppContext.toSeconds. Before the start
     * time the difference is negative.
     */
    public final int getTimeLeft() {
        return AppContext.toSeconds(TourClock.now() - this.createdAt);
    }

    private void setQueuePosition(int queuePosition) {
        this.queuePosition = queuePosition;
    }

    public final int getQueuePosition() {
        return this.queuePosition;
    }

    private void setAnteStack(MoneyInfo anteStack) {
        this.anteStack = anteStack;
    }

    public final MoneyInfo getAnteStack() {
        return this.anteStack;
    }

    /**
     * Checks only that the amount is above 0; the currency is not considered.
     */
    public final boolean hasAnteStack() {
        return this.anteStack.getAmount() > 0;
    }

    private void setChipsNeeded(MoneyInfo chipsNeeded) {
        this.chipsNeeded = chipsNeeded;
    }

    public final MoneyInfo getChipsNeeded() {
        return this.chipsNeeded;
    }

    public final boolean hasChipsNeeded() {
        return this.chipsNeeded.getAmount() > 0;
    }

    public final void setMuted(boolean muted) {
        this.muted = muted;
    }

    public final boolean isMuted() {
        return this.muted;
    }

    private void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Reports the running field, which only the private setRunning changes.
     */
    public final boolean isWaiting() {
        return this.running;
    }

    private void setPool(MoneyInfo pool) {
        this.pool = pool;
    }

    public final MoneyInfo getPool() {
        return this.pool;
    }

    public final boolean hasTimeout() {
        return this.getTimeout() != -1;
    }

    private void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    private void setSortOrder(int additionalData) {
        this.sortOrder = additionalData;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final MoneyInfo getSidePot() {
        return this.sidePot;
    }

    public final MoneyInfo getMainPot() {
        return this.mainPot;
    }

    private void setPlayerId(int id) {
        playerId = id;
    }

    private void setLevel(int level) {
        this.level = level;
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getHandsPlayed() {
        return this.handsPlayed;
    }

    private void setHandsPlayed(int handsPlayed) {
        this.handsPlayed = handsPlayed;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    private void setVisible(boolean visible) {
        this.visible = visible;
    }

    private void setLocalName(String localName) {
        this.localName = localName;
    }
   /**
    * State 12 is the CLOSED code, the same test as isClosed.
    */
   public final boolean isStateTwelve() {
        return this.getState() == 12;
    }

    /**
     * Requires the tournament to be listed (bit 64 clear) and in state REGISTERING or SEATING. An
     * unlisted tournament is never reported seated, whatever its state.
     */
    public final boolean isSeated() {
        if (!this.isListed()) {
            return false;
        }
        return this.getState() == 0 || this.isStateTwo();
    }

    /**
     * Checks are made in order: locked special mode, unlisted, and any state other than RUNNING
     * each give false. Only a running, listed tournament with late registration gives true.
     * isRegistrationOpen relies on this for late entry.
     */
    public final boolean isActiveTurn() {
        if (this.isLockedSpecialMode()) {
            return false;
        }
        if (!this.isListed()) {
            return false;
        }
        if (this.getState() != 1) {
            return false;
        }
        if (this.ruleSet.isLateRegistration()) {
            return true;
        }
        return false;
    }

    /**
     * RUNNING or PAUSED.
     */
    public final boolean isStateOneOrTen() {
        return this.getState() == 1 || this.getState() == 10;
    }

    /**
     * FINISHED or CANCELLED.
     */
    public final boolean isWaitingOrBusy() {
        return this.isStateThree() || this.isStateFive();
    }

    /**
     * Tests attribute bit 256.
     */
    public final boolean hasFlagHundred() {
        return (this.flags & 256) != 0;
    }

    public final boolean isClockRunning() {
        return this.ruleSet.isClockRunning();
    }

    public final boolean isHyperTurbo() {
        return this.ruleSet.isHyperTurbo();
    }

    public final boolean isLateRegistration() {
        return this.ruleSet.isLateRegistration();
    }

    public final boolean isStateTwo() {
        return this.getState() == 2;
    }

    public final boolean isRebuy() {
        return this.ruleSet.isRebuy();
    }

    public final boolean isAddon() {
        return this.ruleSet.isAddon();
    }

    public final boolean isPrivate() {
        return this.ruleSet.isPrivate();
    }

    public final boolean isProtected() {
        return this.ruleSet.isProtected();
    }

    public final boolean isKnockout() {
        return this.ruleSet.isKnockout();
    }

    public final boolean isShootout() {
        return this.ruleSet.isShootout();
    }

    public final boolean isHeadsUp() {
        return this.ruleSet.isHeadsUp();
    }

    public final boolean isDeepStack() {
        return this.ruleSet.isDeepStack();
    }

    public final boolean isFreeroll() {
        return this.ruleSet.isFreeroll();
    }

    /**
     * The kind comes from toGameType; loadFromPacket yields only SIT_AND_GO or SCHEDULED, and a
     * location-built object has no kind until a summary loads.
     */
    public final boolean isSitAndGo() {
        return this.getKind() == TournamentType.SIT_AND_GO;
    }

    public final boolean isScheduled() {
        return this.getKind() == TournamentType.SCHEDULED;
    }

    public final boolean isPlayerAssigned() {
        return this.hasPlayerId();
    }

    private boolean hasPlayerId() {
        return playerId != -1;
    }

    public final boolean isOwnPrivateSitAndGo() {
        return this.isOwnedByCurrentPlayer() && this.isPrivate() && this.isSitAndGo();
    }

    public final boolean isOwnPrivate() {
        return this.isOwnedByCurrentPlayer() && this.isPrivate();
    }

    /**
     * Compares the owner id with the logged-in player's id read from AppContext at call time, so
     * the answer can change after a login change without any packet.
     */
    public final boolean isOwnedByCurrentPlayer() {
        return AppContext.getInstance().getPlayerId() == playerId;
    }

    public final FlightInfo getTableLayout() {
        return this.tableLayout;
    }

    public final PlayerDirectory getPlayerDirectory() {
        return this.playerDirectory;
    }

    public final TournamentDetails getDetails() {
        return this.details;
    }

    public final RebuyState getRebuyState() {
        return this.rebuyState;
    }

    public final ChatState getChatState() {
        return this.chatState;
    }

    public final BlindLevel getPlayerList() {
        return this.playerList;
    }

    public final BlindLevel getSpectatorList() {
        return this.spectatorList;
    }

    public final boolean isPrivateOrProtected() {
        return this.isPrivate() || this.isProtected();
    }

    /**
     * Listed while bit 64 is clear; for example, flags 0x40 hides the tournament.
     */
    public final boolean isListed() {
        return (this.flags & 64) == 0;
    }

    /**
     * Joinable while bit 128 is clear.
     */
    public final boolean isJoinable() {
        return (this.flags & 128) == 0;
    }

    /**
     * True in state RUNNING or PAUSED; isTenPlayerGame adds state 10, which isStateOneOrTen
     * already covers.
     */
    public final boolean isInPlay() {
        return this.isStateOneOrTen() || this.isTenPlayerGame();
    }

    public final boolean isProtectedInPlay() {
        return this.isProtected() && this.isInPlay();
    }

    // True when the logged-in player is among the players returned for the given number.
    public final boolean hasSeatOf(int tableNumber) {
        // Asks the directory for every player at that table and scans them linearly. An empty
        // result gives false.
        Vector players = this.playerDirectory.getTablePlayers(tableNumber, PlayerListMode.ALL);
        int n = AppContext.getInstance().getPlayerId();
        for (int i = 0; i < players.size(); ++i) {
            if (((TournamentPlayer) players.elementAt(i)).getId() == n) {
                return true;
            }
        }
        return false;
    }

    public final boolean isFeatured() {
        // Tests attribute bit 8.
        return (this.flags & 8) != 0;
    }

    // The figures, state and registration the lobby's texts tell.

    public final int getFee() {
        return this.fee;
    }

    public final boolean isRestricted() {
        return this.restricted;
    }

    public final int getMaxPlayers() {
        return this.maxPlayers;
    }

    /**
     * A maxPlayers of 0 or less means no cap.
     */
    public final boolean isLimitedEntry() {
        return this.maxPlayers > 0;
    }

    /**
     * With maxPlayers 0 the tournament is never full. With maxPlayers 100 and 100 or more joined,
     * it is full.
     */
    public final boolean isFull() {
        return isLimitedEntry() && this.playersJoined >= this.maxPlayers;
    }

    public final int getRemainingPlayers() {
        return this.remainingPlayers;
    }

    public final int getSeatsPerTable() {
        return this.seatsPerTable;
    }

    public final boolean isRegistering() {
        return this.state == REGISTERING;
    }

    public final boolean isSeating() {
        return this.state == SEATING;
    }

    public final boolean isRunning() {
        return this.state == RUNNING;
    }

    public final boolean isFinished() {
        return this.state == FINISHED;
    }

    public final boolean isAnnounced() {
        return this.state == ANNOUNCED;
    }

    public final boolean isCancelled() {
        return this.state == CANCELLED;
    }

    public final boolean isPaused() {
        return this.state == PAUSED;
    }

    public final boolean isSuspended() {
        return this.state == SUSPENDED;
    }

    public final boolean isClosed() {
        return this.state == CLOSED;
    }

    /** @return whether the tournament is being played */
    public final boolean isStarted() {
        return isInPlay();
    }

    /** @return whether the tournament is a scheduled one being played at its tables */
    public final boolean isTournament() {
        return isInPlay() && isScheduled();
    }

    /** @return whether the tournament lobby can show it */
    public final boolean isValid() {
        return !isClosed();
    }

    /**
     * True when handsPerLevel is 0 or negative, meaning levels are timed by levelDuration instead
     * of counted in hands.
     */
    public final boolean hasTimedLevels() {
        return this.handsPerLevel <= 0;
    }

    public final long getLevelDuration() {
        return this.levelDuration;
    }

    public final int getHandsPerLevel() {
        return this.handsPerLevel;
    }

    public final boolean isRealMoney() {
        return getRoomInfo().hasFlag();
    }

    /**
     * The -1 default and 0 both count as no start date.
     */
    public final boolean hasStartDate() {
        return this.createdAt > 0;
    }

    public final boolean hasRegistrationDate() {
        return this.closeTime > 0;
    }

    /** @return the minutes until the start, negative once started */
    public final int getMinutesToStart() {
        // A start 90,000 ms away gives the minutes TourneyText.toMinutes makes of 90,000.
        return TourneyText.toMinutes(this.createdAt - TourClock.now());
    }

    /** @return whether players may register: before the start, or later with late registration */
    public final boolean isRegistrationOpen() {
        // && binds tighter than ||, so this reads as: registering, or seating and not full, or
        // isActiveTurn (running with late registration). For example, a seating tournament with
        // 100 of 100 seats taken is closed unless isActiveTurn holds.
        return isRegistering() || isSeating() && !isFull() || isActiveTurn();
    }

    public final boolean isRegistrationClosed() {
        // An announced tournament is neither open nor closed.
        return !isRegistrationOpen() && !isAnnounced();
    }

    public final boolean canRegister() {
        // All three must hold. A wait-listed player (code 4) gets false even while registration is
        // open, and isFull is checked again here as well as in the seating branch.
        return isRegistrationOpen() && this.regStatus == NOT_REGISTERED && !isFull();
    }

    public final boolean canUnregister() {
        // Unregistering is allowed only for a plainly registered player, and only before play, in
        // REGISTERING or ANNOUNCED.
        return this.regStatus == REGISTERED && (isRegistering() || isAnnounced());
    }

    public final boolean isRegistered() {
        return this.regStatus == REGISTERED;
    }

    public final boolean isPlaying() {
        return this.regStatus == PLAYING;
    }

    public final boolean isEliminated() {
        return this.regStatus == ELIMINATED;
    }

    public final boolean isWaitListed() {
        return this.regStatus == WAIT_LISTED;
    }

    public final boolean hasInsufficientFunds() {
        return this.regStatus == NO_FUNDS;
    }

    public final boolean isRegistrationAllowed() {
        return this.regStatus != NOT_ALLOWED;
    }

    /**
     * Pool is null on a location-built object until a summary arrives, so this guard is needed
     * before reading the amount.
     */
    public final boolean hasActualPrizePool() {
        return this.pool != null && this.pool.getAmount() > 0;
    }

    public final int getPaidPositions() {
        return this.paidPositions;
    }

    public final int getPrizeStructure() {
        return this.prizeStructure;
    }

    public final boolean hasAddedCash() {
        return this.addedCash.getAmount() > 0;
    }

    public final MoneyInfo getAddedCash() {
        return this.addedCash;
    }

    public final boolean isGuaranteed() {
        return this.guaranteedCash.getAmount() > 0;
    }

    public final MoneyInfo getGuaranteedCash() {
        return this.guaranteedCash;
    }

    public final MoneyInfo getStartingChips() {
        return this.startingChips;
    }

    /** @return how long the flight lasts, ms */
    public final long getDuration() {
        return this.flightDuration;
    }

    public final MoneyInfo getLargestStack() {
        return this.largestStack;
    }

    public final MoneyInfo getAverageStack() {
        return this.averageStack;
    }

    /** @return the main event of the tournament's flight, -1 for none */
    public final int getMainEventId() {
        return this.mainEventId;
    }

    /** @return the player's place in the tournament */
    public final int getPosition() {
        return this.position;
    }

    /** @return whether the player may rebuy now */
    public final boolean canRebuy() {
        // Needs the rebuy rule bit and an offer pending in rebuyState; isRebuyAvailable also
        // requires the player to be playing.
        return isRebuy() && this.rebuyState.isOffered();
    }

    public final boolean isRebuyAvailable() {
        return isPlaying() && canRebuy();
    }

    /**
     * Uses the simple class name. For example, it builds "GameInfo [Main #42 SIT&GO]"; a kind of
     * OTHER leaves only the trailing space before the bracket.
     */
    public final String toString() {
        String className = this.getClass().getName();
        StringBuffer buffer = new StringBuffer(className.substring(className.lastIndexOf(".") + 1));
        buffer.append(" [");
        buffer.append(this.getTitle());
        buffer.append(" #");
        buffer.append(this.getId());
        buffer.append(" ");
        if (this.isSitAndGo()) {
            buffer.append("SIT&GO");
        }
        if (this.isScheduled()) {
            buffer.append("SCHEDULED");
        }
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * Overwrites every summary-derived field in one pass, so applying a summary twice leaves the
     * same state. The buy-in's type id becomes the currency key, and the attributes feed kind,
     * flags and rules alike. rebuyState and chatState both load from the same RebuyInfo and
     * tournament id.
     */
    private void loadFromPacket(TournamentSummary summary) {
        TicketInfo ti = summary.getTicketInfo();
        setBuyIn(ti.getBuyIn().getAmount());
        this.fee = ti.getFee().getAmount();
        this.restricted = ti.isRestricted();
        setExtraFlags(ti.getBuyIn().getTypeId());
        LevelStructure lit = summary.getLevelStructure();
        this.levelDuration = lit.getDuration();
        this.handsPerLevel = lit.getHandsPerLevel();
        PrizeStructure ptit = summary.getPrizeStructure();
        setPool(ptit.getPrizePool());
        this.paidPositions = ptit.getPayingPlayers();
        this.addedCash = ptit.getAddedCash();
        this.guaranteedCash = ptit.getGuaranteedCash();
        this.prizeStructure = ptit.getStructureType();
        RebuyInfo rit = summary.getRebuyInfo();
        setDescription(summary.getDescription());
        setCode(summary.getNameShort());
        setTitle(summary.getNameLong());
        setLimitType(toRoundType(summary.getPokerLimitType()));
        setGameType(toVariant(summary.getPokerGame()));
        // The kind is decided by the TournamentRules.SCHEDULED bit alone: set gives 1 (SCHEDULED),
        // clear gives 0 (SIT_AND_GO).
        setKind((byte) ((summary.getAttributes() & TournamentRules.SCHEDULED) != 0 ? 1 : 0));
        setVisible(summary.getVisibility() == 1);
        setId(summary.getTourId());
        setSeatCount(summary.getServerPort());
        setCreatedAt(summary.getStartingTime());
        setCloseTime(summary.getClientRegTime());
        setState(summary.getStatus());
        setFlags(summary.getAttributes());
        // setRules must run whenever flags change, or ruleSet's checks would describe older
        // attributes than flags does.
        setRules(summary.getAttributes());
        setPlayerId(summary.getOwnerId());
        setPlayersJoined(summary.getEntrants());
        this.remainingPlayers = summary.getCurrentEntrants();
        this.maxPlayers = summary.getMaxEntrants();
        this.seatsPerTable = summary.getSeatsPerTable();
        this.startingChips = summary.getStartingChips();
        this.flightDuration = summary.getFlightInfo().getDuration();
        this.mainEventId = summary.getFlightInfo().getMainEventId();
        this.regStatus = summary.getRegStatus();
        this.rebuyState.load(rit, summary.getTourId());
        this.chatState.load(rit, summary.getTourId());
    }

    /**
     * loadBreakInfo and loadFromPacket write disjoint fields, so swapping these two calls would
     * give the same result.
     */
    private void loadSummary(SpecificTournamentSummary u) {
        loadBreakInfo(u.getBreakInfo());
        loadFromPacket(u.getSummary());
    }

    // The tournament lobby's figures: the largest and the average stack, the player's place and table.
    private void loadBreakInfo(BreakInfo info) {
        // The step byte becomes tournamentType, which isOneState and isTwoState compare with 1 and
        // 2.
        setTournamentType(info.getStep());
        this.largestStack = info.getStartChips();
        this.averageStack = info.getEndChips();
        this.position = info.getRoundsBetween();
        setTableIndex(info.getInterval());
    }

    private void loadSummaryUpdate(SpecificTournamentSummaryUpdate v) {
        loadBreakInfo(v.getBreakInfo());
        applyStatus(v.getUpdate());
    }

    public final int getTableIndex() {
        return this.tableIndex;
    }

    private void setTableIndex(int tableIndex) {
        this.tableIndex = tableIndex;
    }

    private void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    private void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    private void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    private void setCategory(int category) {
        this.category = category;
    }

    private void setLastAction(long lastAction) {
        this.lastAction = lastAction;
    }

    private void setId(int id) {
        this.id = id;
    }

    private void setFlags(int flags) {
        this.flags = flags;
    }

    private void setSidePot(MoneyInfo sidePot) {
        this.sidePot = sidePot;
    }

    private void setMainPot(MoneyInfo mainPot) {
        this.mainPot = mainPot;
    }

    private void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * The byte field keeps only the low 8 bits, so attributes 0x1234 store 0x34, while
     * TournamentRules receives the full int.
     */
    private void setRules(int rules) {
        this.rules = (byte) rules;
        this.ruleSet = new TournamentRules(rules);
    }

    private byte getState() {
        return this.state;
    }

    /**
     * The only writer of state; loadFromPacket and applyStatus both go through it.
     */
    private void setState(byte state) {
        this.state = state;
    }

    private void setTournamentType(byte tournamentType) {
        this.tournamentType = tournamentType;
    }

    public final byte getTournamentType() {
        return this.tournamentType;
    }

    private void setDurationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    public final int getDurationMinutes() {
        return this.durationMinutes;
    }

    /**
     * Codes 0 to 3 map to FIXED, POT_LIMIT, NO_LIMIT and RAISE_FOLD; any other byte, such as 7 or
     * -1, gives UNKNOWN instead of failing.
     */
    private LimitType toRoundType(byte roundType) {
        LimitType status;
        switch (roundType) {
            case 0: {
                status = LimitType.FIXED;
                break;
            }
            case 1: {
                status = LimitType.POT_LIMIT;
                break;
            }
            case 2: {
                status = LimitType.NO_LIMIT;
                break;
            }
            case 3: {
                status = LimitType.RAISE_FOLD;
                break;
            }
            default: {
                status = LimitType.UNKNOWN;
            }
        }
        return status;
    }

    private boolean isStateThree() {
        return this.getState() == 3;
    }

    public final boolean isStateFive() {
        return this.getState() == 5;
    }

    /**
     * True when the chips needed do not exceed the stake amount. With the default empty
     * chipsNeeded (amount 0) and stakes of 200, it gives true; with 300 needed, it gives false.
     */
    public final boolean isChipsCovered() {
        if (this.chipsNeeded.getAmount() <= this.stakes.getAmount()) return true;
        return false;
    }

    /**
     * The byte goes through toGameType, so values other than 0 and 1 give OTHER.
     */
    private void setKind(byte gameType) {
        this.kind = toGameType(gameType);
    }

    /**
     * 0 gives SIT_AND_GO, 1 gives SCHEDULED, and anything else gives OTHER.
     */
    private TournamentType toGameType(byte gameType) {
        TournamentType type;
        switch (gameType) {
            case 0: {
                type = TournamentType.SIT_AND_GO;
                break;
            }
            case 1: {
                type = TournamentType.SCHEDULED;
                break;
            }
            default: {
                type = TournamentType.OTHER;
            }
        }
        return type;
    }

    /**
     * Codes 0 to 5 map to HOLDEM, OMAHA, OMAHA_HILO, SEVEN_STUD, SEVEN_STUD_HILO and FIVE_DRAW;
     * any other value gives UNKNOWN.
     */
    private GameType toVariant(byte variant) {
        GameType type;
        switch (variant) {
            case 0: {
                type = GameType.HOLDEM;
                break;
            }
            case 1: {
                type = GameType.OMAHA;
                break;
            }
            case 2: {
                type = GameType.OMAHA_HILO;
                break;
            }
            case 3: {
                type = GameType.SEVEN_STUD;
                break;
            }
            case 4: {
                type = GameType.SEVEN_STUD_HILO;
                break;
            }
            case 5: {
                type = GameType.FIVE_DRAW;
                break;
            }
            default: {
                type = GameType.UNKNOWN;
            }
        }
        return type;
    }

    // The currency is looked up by the stored short code.
    public final CurrencyInfo getRoomInfo() {
        // The lookup runs on every call, so a change to extraFlags or to the registry shows at
        // once in isRealMoney and isPlayMoney.
        return AppContext.getInstance().getCurrencyRegistry().find(this.extraFlags);
    }
}
