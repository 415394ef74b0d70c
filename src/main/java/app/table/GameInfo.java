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
import protocol.TicketInfo;
import app.tour.info.TourStackInfo;
import protocol.TournamentRecord;
import app.tour.info.TournamentSummary;
import app.tournament.PlayerTable;

import java.util.Vector;

public class GameInfo {
    private int id;
    private int flags;
    private TournamentType kind;
    private int seatCount;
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
    private int playerId = -1;
    private long closeTime = -1;
    private int category = -1;
    private long lastAction = -1;
    private long timeout = -1;
    private int sortOrder = -1;
    private boolean running;
    private boolean muted;
    private int queuePosition;
    private MoneyInfo anteStack;
    private MoneyInfo chipsNeeded;
    private long createdAt = -1;
    private long gameTime;
    private long serverTime;
    private PlayerTable tableLayout;
    private PlayerDirectory playerDirectory;
    private MoneyInfo sidePot;
    private MoneyInfo mainPot;
    private byte tournamentType;
    private int durationMinutes;
    private int tableIndex;
    private PlayerCollection playerList;
    private PlayerCollection spectatorList;
    private TournamentDetails details;
    private RebuyState rebuyState;
    private ChatState chatState;
    private TournamentRules ruleSet;

    private GameInfo(int id) {
        this.tableLayout = new PlayerTable(id);
        this.playerDirectory = new PlayerDirectory();
        this.playerList = new PlayerCollection();
        this.spectatorList = new PlayerCollection();
        this.details = new TournamentDetails();
        this.rebuyState = new RebuyState();
        this.chatState = new ChatState();
    }

    public GameInfo(TournamentSummary summary) {
        this(summary.getId());
        loadFromPacket(summary);
        setSidePot(new MoneyInfo());
        setMainPot(new MoneyInfo());
    }

    public GameInfo(TourneyLocation location) {
        this(location.getId());
        setId(location.getId());
        setSeatCount(location.getSeatCount());
        setExtraFlags(location.getExtraFlags());
    }

    public final void applySummary(SpecificTournamentSummary summary) {
        loadSummary(summary);
    }

    public final void applySummaryUpdate(SpecificTournamentSummaryUpdate update) {
        loadSummaryUpdate(update);
    }

    public final void applyStatus(TournamentStatus update) {
        if (!new Integer(getId()).equals(update.getId())) return;
        setAnteStack(update.getAnteStack());
        this.setBuyIn(update.getBuyIn());
        this.setLevel(update.getLevel());
        setStakes(update.getStakes());
        this.setPlayersJoined(update.getPlayersJoined());
        this.setState(update.getState());
        this.setCategory(update.getCategory());
        this.setTableIndex(update.getTableIndex());
    }

    public final void mergePlayers(PlayerDirectory newRack) {
        this.playerDirectory.merge(newRack);
    }

    public final void mergePlayersAt(PlayerDirectory newRack, int clockTime) {
        this.playerDirectory.setClockTime(clockTime);
        this.playerDirectory.merge(newRack);
    }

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

    public final boolean isPlayMoney() {
        return this.getRoomInfo().isPlayMoney();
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

    public final int getTimeLeft() {
        return UiContext.toSeconds(TourClock.now() - this.createdAt);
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
   public final boolean isStateTwelve() {
        return this.getState() == 12;
    }

    public final boolean isSeated() {
        if (!this.isListed()) {
            return false;
        }
        return this.getState() == 0 || this.isStateTwo();
    }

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

    public final boolean isStateOneOrTen() {
        return this.getState() == 1 || this.getState() == 10;
    }

    public final boolean isWaitingOrBusy() {
        return this.isStateThree() || this.isStateFive();
    }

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

    public final boolean isOwnedByCurrentPlayer() {
        return AppContext.getInstance().getPlayerId() == playerId;
    }

    public final PlayerTable getTableLayout() {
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

    public final PlayerCollection getPlayerList() {
        return this.playerList;
    }

    public final PlayerCollection getSpectatorList() {
        return this.spectatorList;
    }

    public final boolean isPrivateOrProtected() {
        return this.isPrivate() || this.isProtected();
    }

    public final boolean isListed() {
        return (this.flags & 64) == 0;
    }

    public final boolean isJoinable() {
        return (this.flags & 128) == 0;
    }

    public final boolean isInPlay() {
        return this.isStateOneOrTen() || this.isTenPlayerGame();
    }

    public final boolean isProtectedInPlay() {
        return this.isProtected() && this.isInPlay();
    }

    // True when the logged-in player is among the players returned for the given number.
    public final boolean hasSeatOf(int tableNumber) {
        Vector players = this.playerDirectory.getPlayers(tableNumber, PlayerFilter.ALL);
        int n = AppContext.getInstance().getPlayerId();
        for (int i = 0; i < players.size(); ++i) {
            if (((TournamentPlayer) players.elementAt(i)).getId() == n) {
                return true;
            }
        }
        return false;
    }

    public final boolean isFeatured() {
        return (this.flags & 8) != 0;
    }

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

    private void loadFromPacket(TournamentSummary summary) {
        TicketInfo ti = summary.getTicketInfo();
        setAnte(ti.getAnte().getValue());
        setTimer(ti.getTimer().getValue());
        setRules(ti.getRules());
        setLocalName(ti.getLocalName());
        LevelStructure lit = summary.getLevelStructure();
        setStakes(lit.getStakes());
        setSortOrder(lit.getSortOrder());
        setCloseTime(summary.getCloseTime());
        setCreatedAt(summary.getCreatedAt());
        setLastAction(summary.getLastAction());
        PrizeStructure ptit = summary.getPrizeStructure();
        setQueuePosition(ptit.getQueuePosition());
        setPlayersJoined(ptit.getPlayersJoined());
        setSeatCount(ptit.getSeatCount());
        setAnteStack(ptit.getAnteStack());
        setChipsNeeded(ptit.getChipsNeeded());
        RebuyInfo rit = summary.getRebuyInfo();
        setRunning(rit.isRunning());
        setBuyIn(summary.getBuyIn());
        setMuted(summary.isMuted());
        setDescription(summary.getDescription());
        setMaxBet(summary.getMaxBet());
        setCode(summary.getCode());
        setTitle(summary.getTitle());
        setMinBet(summary.getMinBet());
        setHandsPlayed(summary.getHandsPlayed());
        setLimitType(toRoundType(summary.getLimitTypeCode()));
        setGameType(toVariant(summary.getGameTypeCode()));
        setKind(summary.getKindCode());
        setTimeout(summary.getTimeout());
        setVisible(summary.isVisible());
        setId(summary.getId());
        setCategory(summary.getCategory());
        setGameTime(summary.getGameTime());
        setServerTime(summary.getServerTime());
        setState(summary.getState());
        setFlags(summary.getFlags());
        setPool(summary.getPool());
        setPlayerId(summary.getPlayerId());
        setLevel(summary.getLevel());
        setExtraFlags(summary.getExtraFlags());
        this.rebuyState.load(rit, summary.getId());
        this.chatState.load(rit, summary.getId());
    }

    private void loadFromRecord(TournamentRecord record) {
        if (this.getId() != record.getId()) {
            return;
        }
        setAnteStack(record.getAnteStack());
        setBuyIn(record.getBuyIn());
        setLevel(record.getLevel());
        setState(record.getState());
        setCategory(record.getCategory());
        TourStackInfo stack = record.getStackInfo();
        setStakes(stack.getStakes());
        setPlayersJoined(stack.getPlayersJoined());
        setTableIndex(record.getTableIndex());
    }

    private void loadSummary(SpecificTournamentSummary u) {
        loadBreakInfo(u.getBreakInfo());
        loadFromRecord(u.getRecord());
    }

    private void loadBreakInfo(BreakInfo info) {
        setTournamentType(info.getTournamentType());
        setDurationMinutes(info.getDurationMinutes());
        setHandsPlayed(info.getHandsPlayed());
        setGameTime(info.getGameTime());
        setTableIndex(info.getTableIndex());
    }

    private void loadSummaryUpdate(SpecificTournamentSummaryUpdate v) {
        loadBreakInfo(v.getBreakInfo());
        applyStatus(v.getStatus());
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

    private void setRules(byte rules) {
        this.rules = rules;
        this.ruleSet = new TournamentRules(rules);
    }

    private byte getState() {
        return this.state;
    }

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

    private LimitType toRoundType(byte roundType) {
        LimitType status;
        switch (roundType) {
            case 0: {
                status = LimitType.NO_LIMIT;
                break;
            }
            case 1: {
                status = LimitType.POT_LIMIT;
                break;
            }
            case 2: {
                status = LimitType.FIXED_LIMIT;
                break;
            }
            case 3: {
                status = LimitType.MIXED_LIMIT;
                break;
            }
            default: {
                status = LimitType.OTHER;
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

    public final boolean isChipsCovered() {
        if (this.chipsNeeded.getAmount() <= this.stakes.getAmount()) return true;
        return false;
    }

    private void setKind(byte gameType) {
        this.kind = toGameType(gameType);
    }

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

    private GameType toVariant(byte variant) {
        GameType type;
        switch (variant) {
            case 0: {
                type = GameType.TEXAS_HOLDEM;
                break;
            }
            case 1: {
                type = GameType.OMAHA;
                break;
            }
            case 2: {
                type = GameType.OMAHA_HI_LO;
                break;
            }
            case 3: {
                type = GameType.SEVEN_CARD_STUD;
                break;
            }
            case 4: {
                type = GameType.SEVEN_CARD_STUD_HI_LO;
                break;
            }
            case 5: {
                type = GameType.RAZZ;
                break;
            }
            default: {
                type = GameType.OTHER;
            }
        }
        return type;
    }

    // The currency is looked up by the stored short code.
    public final CurrencyInfo getRoomInfo() {
        return AppContext.getInstance().getCurrencies().byId(this.extraFlags);
    }
}
