/*
 * Turns a GameInfo tournament snapshot into localized display text for lobby and table views.
 * Nearly every public method reads flags and counts from GameInfo, picks one LocalizedString
 * template from TournamentMessages, TournamentStrings, GameStrings or RebuyMessages, fills an
 * ArgList with placeholder values formatted through CurrencyFormat or SettingsDefaults, and
 * returns the formatted string. Several methods chain: getRowValues assembles one lobby row from
 * the name, round, stakes, seat status and count helpers, and getFullDescription joins the time
 * line with getRegistrationInfo. Where several state flags could hold at once, the order of the
 * checks decides which text wins. The class keeps no state; every member is static.
 */
package app.table;

import app.ui.AppContext;
import app.ui.Environment;
import app.ui.SettingsDefaults;
import assertions.Assert;
import client.text.ArgList;
import client.text.GameStrings;
import client.text.LocalizedString;
import client.text.RebuyMessages;
import client.text.TournamentMessages;
import client.text.TournamentStrings;
import currency.CurrencyFormat;
import currency.CurrencyInfo;

public class TourneyText
{
    public final static String gameName(GameInfo info)
    {
        return info.getTitle();
    }

    public final static String getStatusText(GameInfo info)
    {
        return getStateText(info);
    }

    /**
     * Restricted tournaments show only the restricted label instead of the buy-in and fee range.
     */
    public final static String getStakesText(GameInfo info)
    {
        if (info.isRestricted())
        {
            return TournamentMessages.RESTRICTED.toString();
        }
        return formatStakes(
                info.getRoomInfo(), info.getBuyIn(), info.getFee());
    }

    /**
     * Delegates range formatting to the currency itself, so buy-in and fee appear in that
     * currency's style.
     */
    public final static String formatStakes(
            CurrencyInfo curInfo, int buyin, int fee)
    {
        return curInfo.formatRange(buyin, fee);
    }

    /**
     * The short id selects the CurrencyInfo from the application-wide currency registry held by
     * AppContext.
     */
    public final static String formatRangeForType(short id, int buyin, int fee)
    {
        return formatStakes(AppContext.getInstance().getCurrencyRegistry().find(id), buyin, fee);
    }

    /**
     * Shows just the joined count, e.g. "7", or for limited-entry events the count over the cap,
     * e.g. 7 of 10 gives "7/10".
     */
    public final static String getMinMaxText(GameInfo info)
    {
        String value = "" + info.getPlayersJoined();
        if (info.isLimitedEntry())
        {
            value = info.getPlayersJoined() + "/" + info.getMaxPlayers();
        }
        return value;
    }

    /**
     * Checks run in a fixed priority: registering, then seating (split by whether the event is
     * full), paused, cancelled, finished, suspended and closed. Only when none of these holds does
     * it fall back to getSeatStatusText, and by then that method can yield only the announced
     * text, the running text or an empty string.
     */
    public final static String getStateText(GameInfo info)
    {
        if (info.isRegistering())
        {
            return TournamentMessages.OPEN_FOR_REGISTRACTION.toString();
        }
        if (info.isSeating() && !info.isFull())
        {
            return TournamentMessages.STARTING.toString();
        }
        if (info.isSeating() && info.isFull())
        {
            return TournamentMessages.TOURNAMENT_IS_FULL.toString();
        }
        if (info.isPaused())
        {
            return TournamentMessages.TOURAMENT_IS_FROZEN.toString();
        }
        if (info.isCancelled())
        {
            return TournamentMessages.CANCELLED.toString();
        }
        else if (info.isFinished())
        {
            return TournamentMessages.FINISHED.toString();
        }
        else if (info.isSuspended())
        {
            return TournamentMessages.TOURNAMENT_POSTPONED.toString();
        }
        else if (info.isClosed())
        {
            return TournamentMessages.TOURNAMENT_DO_NOT_EXIST.toString();
        }
        else
        {
            return getSeatStatusText(info);
        }
    }

    /**
     * Shorter status labels for the lobby column; the first true flag wins, so an event both
     * announced and registering shows ANNOUNCED. Registering and seating share the OPEN label, and
     * an empty string is returned when no state flag is set.
     */
    public final static String getSeatStatusText(GameInfo info)
    {
        if (info.isAnnounced())
        {
            return TournamentMessages.ANNOUNCED.toString();
        }
        else if (info.isRegistering())
        {
            return TournamentMessages.OPEN.toString();
        }
        else if (info.isSeating())
        {
            return TournamentMessages.OPEN.toString();
        }
        else if (info.isRunning())
        {
            return TournamentMessages.RUNNING.toString();
        }
        else if (info.isPaused())
        {
            return TournamentMessages.FROZEN.toString();
        }
        else if (info.isCancelled())
        {
            return TournamentMessages.CANCELLED.toString();
        }
        else if (info.isFinished())
        {
            return TournamentMessages.FINISHED.toString();
        }
        else if (info.isSuspended())
        {
            return TournamentMessages.POSTPONED.toString();
        }
        else if (info.isClosed())
        {
            return TournamentMessages.REMOVED.toString();
        }
        else
        {
            return "";
        }
    }

    /**
     * Levels either last a fixed time or a fixed number of hands; the timed branch converts the
     * millisecond duration with toMinutes, e.g. 600000 ms becomes 10 minutes.
     */
    public final static String getHandsText(GameInfo info)
    {
        ArgList vars = new ArgList();
        if (info.hasTimedLevels())
        {
            int minutes = toMinutes(info.getLevelDuration());
            vars.add("{MINUTES}", new Integer(minutes));
            return TournamentMessages.LEVEL_INCREASE_DURATION.format(vars);
        }
        else
        {
            vars.add("{HANDS}", new Integer(info.getHandsPerLevel()));
            return TournamentMessages.LEVEL_INCREASE_HANDS.format(vars);
        }
    }

    /**
     * Builds the compact round label as short limit plus short variant. Fixed limit has an empty
     * short name, so the result then starts with a space.
     */
    public final static String getRoundDescription(GameInfo info)
    {
        StringBuffer result = new StringBuffer();
        result.append(getLimitShortName(info));
        result.append(" ");
        result.append(getVariantShortText(info));
        return result.toString();
    }

    /**
     * Long form of the same pair, built from the full limit and variant names.
     */
    public final static String getGameTypeDescription(GameInfo info)
    {
        StringBuffer result = new StringBuffer();
        result.append(getLimitText(info));
        result.append(" ");
        result.append(getVariantText(info));
        return result.toString();
    }

    /**
     * Identity comparison is enough because GameType instances are only its shared constants.
     * GameType.UNKNOWN or null matches no branch and reaches Assert.fail, after which an empty
     * string is returned.
     */
    private static String getVariantText(GameInfo info)
    {
        GameType type = info.getGameType();
        if (type == GameType.FIVE_DRAW)
        {
            return GameStrings.FIVE_CARD_DRAW.toString();
        }
        else if (type == GameType.OMAHA)
        {
            return GameStrings.OMAHA_HI.toString();
        }
        else if (type == GameType.OMAHA_HILO)
        {
            return GameStrings.OMAHA_HI_LO.toString();
        }
        else if (type == GameType.SEVEN_STUD)
        {
            return GameStrings.SEVEN_CARD_STUD_HI.toString();
        }
        else if (type == GameType.SEVEN_STUD_HILO)
        {
            return GameStrings.SEVEN_CARD_STUD_HI_LO.toString();
        }
        else if (type == GameType.HOLDEM)
        {
            return GameStrings.TEXAS_HOLDEM.toString();
        }

        Assert.fail("Invalid game type!");
        return "";
    }

    private static String getVariantShortText(GameInfo info)
    {
        GameType type = info.getGameType();
        if (type == GameType.HOLDEM)
        {
            return GameStrings.TEXAS_HOLDEM_SHORT.toString();
        }
        else if (type == GameType.OMAHA)
        {
            return GameStrings.OMAHA_HI_SHORT.toString();
        }
        else if (type == GameType.OMAHA_HILO)
        {
            return GameStrings.OMAHA_HI_LO_SHORT.toString();
        }
        else if (type == GameType.SEVEN_STUD)
        {
            return GameStrings.SEVEN_CARD_STUD_HI_SHORT.toString();
        }
        else if (type == GameType.SEVEN_STUD_HILO)
        {
            return GameStrings.SEVEN_CARD_STUD_HI_LO_SHORT.toString();
        }
        else if (type == GameType.FIVE_DRAW)
        {
            return GameStrings.FIVE_CARD_DRAW_SHORT.toString();
        }

        Assert.fail("Invalid game type!");
        return "";
    }

    /**
     * The limit type comes from getStatus; any value other than the four known constants,
     * including UNKNOWN, reaches Assert.fail and then yields an empty string.
     */
    private static String getLimitText(GameInfo info)
    {
        LimitType type = info.getStatus();
        if (type == LimitType.FIXED)
        {
            return GameStrings.LIMIT_FLAG.toString();
        }
        else if (type == LimitType.POT_LIMIT)
        {
            return GameStrings.POT_LIMIT.toString();
        }
        else if (type == LimitType.NO_LIMIT)
        {
            return GameStrings.NO_LIMIT.toString();
        }
        else if (type == LimitType.RAISE_FOLD)
        {
            return GameStrings.RAISE_FOLD_LIMIT.toString();
        }

        Assert.fail("Invalid limit type!");
        return "";
    }

    /**
     * FIXED maps to an empty string, so short round labels name only the variant for fixed-limit
     * games.
     */
    private static String getLimitShortName(GameInfo info)
    {
        LimitType type = info.getStatus();
        if (type == LimitType.FIXED)
        {
            return "";
        }
        else if (type == LimitType.POT_LIMIT)
        {
            return GameStrings.POT_LIMIT_SHORT.toString();
        }
        else if (type == LimitType.NO_LIMIT)
        {
            return GameStrings.NO_LIMIT_SHORT.toString();
        }
        else if (type == LimitType.RAISE_FOLD)
        {
            return GameStrings.RAISE_FOLD_LIMIT_SHORT.toString();
        }

        Assert.fail("Invalid limit type!");
        return "";
    }

    /**
     * The array order is name, prize icon, round label, stakes, seat status and player count. The
     * second entry is an icon object or an empty string, so the row mixes types, and the status
     * column uses getSeatStatusText rather than getStateText.
     */
    public final static Object[] getRowValues(GameInfo info)
    {

        String name = gameName(info);
        String gameType = getRoundDescription(info);
        String stakes = getStakesText(info);
        String status = getSeatStatusText(info);
        String playerCount = getMinMaxText(info);

        Object prizeValue = getPrizeValue(info);

        return new Object[]{name, prizeValue, gameType, stakes, status,
                            playerCount};
    }

    /**
     * Only one marker is shown, chosen in priority order freeroll, real-money special mode
     * (satellite icon), featured, knockout (bounty icon). With none of these the value stays an
     * empty string rather than null.
     */
    private static Object getPrizeValue(GameInfo info)
    {
        Environment env = AppContext.getInstance().getEnvironment();

        Object prizeValue = "";
        if (info.isFreeroll())
        {
            prizeValue = env.getFreerollIcon();
        }
        else if (info.isRealMoney() && info.isSpecialMode())
        {
            prizeValue = env.getSatelliteIcon();
        }
        else if (info.isFeatured())
        {
            prizeValue = env.getFeaturedIcon();
        }
        else if (info.isKnockout())
        {
            prizeValue = env.getBountyIcon();
        }
        return prizeValue;
    }

    /**
     * Late-registration events always show their formatted timestamp; others show it only when a
     * start date exists and otherwise the generic sit-and-go start text. Both branches format
     * getCreatedAt.
     */
    private static String getTimeText(GameInfo info)
    {
        if (info.isLateRegistration())
        {
            return formatTime(info.getCreatedAt());
        }
        else
        {
            return getTimeOrDefault(info, getDefaultTimeText());
        }

    }

    private final static String getTimeOrDefault(GameInfo info,
                                                  String defaultTime)
    {
        if (info.hasStartDate())
        {
            return formatTime(info.getCreatedAt());
        }
        else
        {
            return defaultTime;
        }
    }

    private static String getDefaultTimeText()
    {
        return TournamentMessages.SNG_START_DATE.toString();
    }

    private static String formatTime(long time)
    {
        return SettingsDefaults.formatDateTime(time);
    }

    /**
     * The start date shown is the creation timestamp from getCreatedAt, formatted as date and
     * time.
     */
    public final static String getStartDate(GameInfo info)
    {
        return formatTime(info.getCreatedAt());
    }

    /**
     * Announced events whose registration is not yet open show the sign-up date if one exists,
     * else the start date; both come from getStartDate. Seating or registering events show seat or
     * late-registration info, running events a countdown, and every other state an empty string.
     */
    public final static String getRegistrationInfo(GameInfo info)
    {
        ArgList vars = new ArgList();
        if (info.isAnnounced() &&
             info.hasRegistrationDate() && !info.isRegistrationOpen())
        {
            vars.add("{DATE}", getStartDate(info));
            return TournamentMessages.ANNOUNCED_CLIENT_SIGNUP.format(vars);
        }
        else if (info.isAnnounced() &&
                  info.hasStartDate() && !info.isRegistrationOpen())
        {
            vars.add("{DATE}", getStartDate(info));
            return TournamentMessages.START_DATE.format(vars);
        }
        else if (info.isSeating() ||
                  info.isRegistering())
        {
            return getPlayersInfo(info);
        }
        else if (info.isRunning())
        {
            return getTimeLeftText(info);
        }
        return "";
    }

    /**
     * Remaining seats are the cap minus the joined count, e.g. 10 max and 7 joined gives 3.
     * Late-registration events use the late-registration message instead.
     */
    private static String getPlayersInfo(GameInfo info)
    {
        if (info.isLateRegistration())
        {
            return getLateRegText(info);
        }
        int playersLeft = info.getMaxPlayers() - info.getPlayersJoined();
        LocalizedString vals = TournamentMessages.SEATS_LEFT;
        ArgList varMap = new ArgList("{PLAYERS}",
                new Integer(playersLeft));
        return vals.format(varMap);
    }

    public final static String getTimeLeftText(GameInfo info)
    {
        int min = info.getMinutesToStart();
        LocalizedString vals = TournamentMessages.STARTING_TIME_MINUTES;
        ArgList varMap = new ArgList();
        varMap.add("{TIME}", SettingsDefaults.formatMinutes(min));
        return vals.format(varMap);
    }

    private static String getLateRegText(GameInfo info)
    {
        // Once the start time has passed getMinutesToStart is negative, so negating it gives the
        // minutes of late registration left, e.g. -12 becomes 12.
        int min = -info.getMinutesToStart();
        LocalizedString vals = TournamentMessages.LATE_REG_TIME_LEFT;
        ArgList varMap = new ArgList();
        // Below one minute, including zero or a start still in the future, the ending message is
        // used and no {TIME} value is added.
        if (min < 1)
        {
            vals = TournamentMessages.LATE_REG_ENDING;
        }
        else
        {
            varMap.add("{TIME}", SettingsDefaults.formatMinutes(min));
        }
        return vals.format(varMap);
    }

    /**
     * The state checks are separate ifs, not an else chain, so when several flags hold the last
     * matching block wins, in the order announced, finished, seating or suspended, running or
     * paused, cancelled. Keys from every matching block accumulate in the same ArgList. With no
     * matching state the empty template is formatted.
     */
    public final static String getEntrantsDetail(GameInfo info)
    {
        int maxFish = info.getMaxPlayers();
        int numFish = info.getPlayersJoined();
        int remaining = info.getRemainingPlayers();
        ArgList varMap = new ArgList();

        LocalizedString vals = GameStrings.EMPTY_STRING; 
        if (info.isAnnounced())
        {
            if (info.isRegistrationOpen())
            {
                varMap.add("{PLAYERS}", new Integer(numFish));
                vals = TournamentMessages.REGISTERED_PLAYERS;
            }
            else
            {
                varMap.add("{MAX_ENTRANTS}", new Integer(maxFish));
                vals = TournamentMessages.MAX_PLAYERS;
            }
        }
        if (info.isFinished())
        {
            varMap.add("{PLAYERS}", new Integer(numFish));
            vals = TournamentMessages.REGISTERED_PLAYERS;
        }
        if (info.isSeating() ||
             info.isSuspended())
        {
            varMap.add("{MAX_ENTRANTS}", new Integer(maxFish));
            varMap.add("{PLAYERS}", new Integer(numFish));
            vals = TournamentMessages.MAX_ENTRANTS_REGISTERED_PLAYERS;
            // The singular template is picked from the remaining-player count, not from the joined
            // count.
            if (remaining == 1)
            {
                vals = TournamentMessages.MAX_ENTRANTS_REGISTERED_PLAYER;
            }
        }
        if (info.isRunning() ||
             info.isPaused())
        {
            varMap.add("{PLAYERS}", new Integer(numFish));
            varMap.add("{REMANING_PLAYERS}", new Integer(remaining));
            vals = TournamentMessages.REGISTERED_PLAYERS_REMAINING;
        }
        if (info.isCancelled())
        {
            varMap.add("{PLAYERS}", new Integer(numFish));
            vals = TournamentMessages.REGISTERED_PLAYERS;
        }
        return vals.format(varMap);
    }

    public final static String getPlayerCountText(GameInfo info)
    {
        return getMinMaxText(info);
    }

    /**
     * Uses the real prize pool when known, otherwise the guaranteed amount, together with the
     * number of paid places.
     */
    public final static String getPositionsText(GameInfo info)
    {
        ArgList vars = new ArgList();
        if (info.hasActualPrizePool())
        {
            vars.add("{MONEY}", CurrencyFormat.format(
                    info.getPool()));
        }
        else
        {
            vars.add("{MONEY}", CurrencyFormat.format(
                    info.getGuaranteedCash()));
        }
        vars.add("{POSITIONS}", new Integer(info.getPaidPositions()));
        return TournamentStrings.prizePoolTopPaid.format(vars);
    }

    /**
     * String concatenation turns the joined count into plain digits without locale formatting.
     */
    public final static String getCountString(GameInfo info)
    {
        return info.getPlayersJoined() +
                "";
    }

    public final static String getDurationText(GameInfo info)
    {
        // Converts milliseconds to whole minutes by integer division, dropping any partial minute:
        // 150000 ms gives 2.
        int duration = (int) info.getDuration() / 60000;
        return SettingsDefaults.formatMinutes(duration);
    }

    /**
     * The first matching condition decides the message: able to register (with compact buy-in and
     * fee), already registered, registration closed, restricted split by real money into
     * ticket-holder or league text, insufficient funds (with the currency symbol), registration
     * not allowed, wait-listed. If none holds the empty template is formatted.
     */
    public final static String getRegisterStatusText(GameInfo info)
    {

        ArgList vars = new ArgList();
        LocalizedString statusText = GameStrings.EMPTY_STRING;
        if (info.canRegister())
        {
            statusText = TournamentStrings.playerAllowedToRegister;
            CurrencyInfo curInfo = info.getRoomInfo();
            vars.add("{BUY_IN}", curInfo.formatCompact(info.getBuyIn(), false));
            vars.add("{FEE}", curInfo.formatCompact(info.getFee(), false));
        }
        else if (info.isRegistered())
        {
            statusText = TournamentStrings.REGISTERED;
        }
        else if (info.isRegistrationClosed())
        {
            statusText = TournamentMessages.REGISTRATION_CLOSED;
        }
        else if (info.isRestricted() &&
                  info.isRealMoney())
        {
            statusText = TournamentStrings.registerTicketHoldersOnly;
        }
        else if (info.isRestricted() &&
                  !info.isRealMoney())
        {
            statusText = TournamentStrings.registerLeagueTour;
        }
        else if (info.hasInsufficientFunds())
        {
            statusText = TournamentStrings.registerNotMoneyEnabled;
            vars.add("{MONEY}", info.getRoomInfo().getSymbol());
        }
        else if (!info.isRegistrationAllowed())
        {
            statusText = TournamentStrings.registerTourNotOpen;
        }
        else if (info.isWaitListed())
        {
            statusText = TournamentStrings.WAIT_LISTED; 
        }
        return statusText.format(vars);
    }

    public static final String getBuyInChipsText(GameInfo info)
    {
        RebuyState rebuyInfo =
                info.getRebuyState();
        String cost = CurrencyFormat.format(rebuyInfo.getCost());
        ArgList vars = new ArgList("{COST}", cost);
        vars.add("{CHIPS}",
                CurrencyFormat.format(rebuyInfo.getChips()));
        return RebuyMessages.REBUY_OPTION.format(vars);
    }

    public final static String getStackStatsText(GameInfo info)
    {
        LocalizedString vals = TournamentMessages.LARGEST_AVERAGE_STACKS;
        ArgList varMap = new
                                           ArgList("{LARGEST_STACK}",
                CurrencyFormat.format(info.getLargestStack()));
        varMap.add("{AVRAGE_STACK}",
                    CurrencyFormat.format(info.getAverageStack()));
        return vals.format(varMap);
    }

    /**
     * Defaults to the not-registered text; playing wins over eliminated. {POSITION} is added in
     * every case, whichever template is chosen.
     */
    public final static String getPositionText(GameInfo info)
    {
        LocalizedString vals = TournamentStrings.playerPositionNotRegistered;
        ArgList varMap = new ArgList("{POSITION}",
                new Integer(info.getPosition()));
        if (info.isPlaying())
        {
            vals = TournamentStrings.playerPositionPlaying;
        }
        else if (info.isEliminated())
        {
            vals = TournamentStrings.playerPositionFinished; 
        }
        return vals.format(varMap);
    }

    public final static String getBreakText(TournamentDetails level)
    {
        LocalizedString statusText = GameStrings.EMPTY_STRING;
        LocalizedString vals = null;
        ArgList varMap = new ArgList();

        int status = level.getStatus();
        // 2: a break is scheduled, 3 and 4: on break
        switch (status)
        {
            case 2:
            {
                vals =
                        TournamentStrings.nextBreakMinutes;
                // While a break is pending both the time until it and its length are passed.
                varMap.add("{MINUTES}", SettingsDefaults.formatDuration(level.getMinutesToBreak()));
                varMap.add("{DURATION}", SettingsDefaults.formatDuration(level.getBreakMinutes()));
                break;
            }
            case 3:
            case 4:
            {
                vals =
                        TournamentStrings.nextBreakResuming;
                // During a break only getBreakMinutes is passed, the same value used as the break
                // length in the pending case.
                varMap.add("{MINUTES}", SettingsDefaults.formatDuration(level.getBreakMinutes()));
                break;
            }
            // Any other status, including unknown values, reports that no break is planned.
            default:
            {
                vals =
                        TournamentStrings.nextBreakNotPlanned;
                break;
            }
        }

        return vals.format(varMap);
    }

    public final static String getFullDescription(GameInfo info)
    {
        String timeText = getTimeText(info);
        String infoText = getRegistrationInfo(info);
        // Info text is wrapped in parentheses only when non-empty, so an empty registration state
        // adds no "()".
        if (!infoText.equals(""))
        {
            infoText = new StringBuffer().append("(").append(infoText).
                       append(")").toString();
        }

        return joinLines(timeText, infoText);
    }

    /**
     * The newline is dropped when the time text is blank after trimming, so a lone info line has
     * no leading break; an empty info text after a non-blank time text still leaves a trailing
     * newline.
     */
    private static String joinLines(
            String timeText, String infoText)
    {
        String lineFeed = "\n";
        if (timeText.trim().equals(""))
        {
            lineFeed = "";
        }
        return timeText + lineFeed + infoText;
    }

    public final static String appendCount(String str, int number)
    {
        return str + " - " + SettingsDefaults.formatNumber(number);
    }

    /**
     * Rounds to the nearest minute rather than truncating: 90000 ms gives 2, 89999 ms gives 1.
     */
    public final static int toMinutes(long milis)
    {
        return (int) Math.round(milis / (double) 60000);
    }

    public final static String getChipsText(GameInfo info)
    {
        String chips = CurrencyFormat.format(info.getStartingChips());
        ArgList vars = new ArgList("{CHIPS}", chips);
        return TournamentMessages.STARTING_STACK.format(vars);
    }

    /**
     * Count 1 picks the singular text, above 1 the plural, -1 the unlimited text; zero or any
     * other negative keeps NO_REBUYS. All three placeholders are filled regardless, with the rebuy
     * period rounded through toMinutes.
     */
    public final static String getRebuyText(GameInfo info)
    {
        LocalizedString vals = TournamentMessages.NO_REBUYS;
        ArgList varMap = null;
        RebuyState rebuyInfo = info.getRebuyState();

        if (rebuyInfo.getRebuyCount() == 1)
        {
            vals = TournamentMessages.REBUY_INFO;
        }
        else if (rebuyInfo.getRebuyCount() > 1)
        {
            vals = TournamentMessages.REBUY_INFO_PLURAL;
        }
        else if (rebuyInfo.getRebuyCount() == -1)
        {
            vals = TournamentMessages.UNLIMITED_REBUY_INFO;
        }
        varMap = new ArgList("{REBUYS}",
                                                   new Integer(rebuyInfo.
                getRebuyCount()));
        varMap.add("{CHIPS}",
                    CurrencyFormat.format(rebuyInfo.getChips()));
        varMap.add("{TIME}",
                    SettingsDefaults.formatMinutes(toMinutes(rebuyInfo.getRebuyPeriod())));
        return vals.format(varMap);
    }

    /**
     * Non-rebuy events return the no-rebuys text. For a playing player with rebuys not exhausted,
     * a closed period with no rebuy right shows the ended message; otherwise the remaining count
     * and time left are shown in the unlimited or limited form. Any other case yields an empty
     * string.
     */
    public final static String getAddOnText(GameInfo info)
    {
        LocalizedString vals = TournamentMessages.NO_REBUYS;
        ArgList varMap = null;
        RebuyState rebuyInfo = info.getRebuyState();

        if (!info.isRebuy()) return vals.toString();
        if (info.isPlaying() && !rebuyInfo.isExhausted())
        {
            if (!info.canRebuy() &&
                 rebuyInfo.isPeriodOver())
            {
                return RebuyMessages.REBUY_PERIOD_ENDED.toString();
            }
            varMap = new ArgList();
            varMap.add("{REBUYS}", new Integer(rebuyInfo.getRebuysLeft()));
            varMap.add("{TIME_LEFT}", SettingsDefaults.formatDuration(
                    rebuyInfo.getTimeLeft()));

            LocalizedString rebuyText = null;
            if (rebuyInfo.isUnlimited())
            {
                rebuyText = RebuyMessages.REBUY_RUNNING_UNLIMITED;
            }
            else
            {
                rebuyText = RebuyMessages.REBUY_RUNNING;
            }
            return rebuyText.format(varMap);
        }

        return "";
    }

    public final static String getLateEntryText(GameInfo info)
    {
        if (!info.isPlaying())
        {
            return TournamentStrings.NOT_PLAYING.toString();
        }

        return "";
    }

    /**
     * The add-on chip amount is read from getChatState, not from the rebuy state.
     */
    public final static String getStackText(GameInfo info)
    {
        if (info.isAddon())
        {
            String chips = CurrencyFormat.format(
                    info.getChatState().getChips());
            ArgList vars = new ArgList("{CHIPS}", chips);
            return TournamentMessages.ADDON_INFO.format(vars);
        }
        else
        {
            return TournamentMessages.NO_ADDON.toString();
        }
    }

    /**
     * Add-on events show the period-ended text or, through getStackText, the add-on chip offer
     * only while playing; non-players get an empty string and events without add-ons the no-addon
     * text.
     */
    public final static String getReentryText(GameInfo info)
    {
        ChatState chats = info.getChatState();
        if (info.isAddon())
        {
            if (info.isPlaying())
            {
                if (chats.isPeriodOver())
                {
                    return RebuyMessages.ADDON_PERIOD_ENDED.toString();
                }
                return getStackText(info);
            }
            else
            {
                return "";
            }
        }
        else
        {
            return TournamentMessages.NO_ADDON.toString();
        }
    }

    /**
     * getPrizeStructure is used directly as an index into PRIZE_STRUCT_NAMES, so it must lie
     * between zero and the array length minus one, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public final static String getPositionsForTable(GameInfo info)
    {
        return TournamentMessages.PRIZE_STRUCT_NAMES[info.getPrizeStructure()].format(
                new ArgList("{POSITIONS}",
                                new Integer(info.getPaidPositions())));
    }

    /**
     * Added cash switches to a template with an extra placeholder. The {GURANTEED} key is always
     * added, holding either a nested formatted guarantee sentence or an empty string.
     */
    public final static String getPrizePoolText(GameInfo info)
    {
        LocalizedString vals = TournamentMessages.PRIZE_POOL;
        String cash = CurrencyFormat.format(info.getPool());
        ArgList varMap = new ArgList("{CASH}", cash);
        if (info.hasAddedCash())
        {
            vals = TournamentMessages.PRIZE_POOL_ADDED_CASH;
            varMap.add("{ADDED_CASH}", CurrencyFormat.format(info.getAddedCash()));
        }
        if (info.isGuaranteed())
        {
            String guaranteed = CurrencyFormat.format(info.getGuaranteedCash());
            ArgList subMap = new ArgList("{GURANTEED_CASH}", guaranteed);
            varMap.add("{GURANTEED}", TournamentMessages.PRIZE_POOL_GUARANTEED.format(subMap));
        }
        else
        {
            varMap.add("{GURANTEED}", "");
        }
        return vals.format(varMap);
    }

    /**
     * next comes from getSpectatorList and current from getPlayerList. With no next level the
     * result is empty. A final next level takes priority; otherwise the current level's hands or
     * minutes tell when the next starts. If current is neither hands- nor time-based the empty
     * template is formatted, though blind and ante values are still added.
     */
    public final static String getBlindLevelText(GameInfo info)
    {

        BlindLevel next = info.getSpectatorList();
        BlindLevel current = info.getPlayerList();

        LocalizedString thelevel = GameStrings.EMPTY_STRING;
        ArgList varMap = new ArgList();

        if (next.isNone())
        {
            return GameStrings.EMPTY_STRING.toString();
        }

        if (next.isFinal())
        {
            thelevel = TournamentStrings.nextLevelFinal;
        }
        else if (current.isHandsBased())
        {
            thelevel = TournamentStrings.nextLevelHands;
            varMap.add("{HANDS}", new Integer(current.getHands()));
        }
        else if (current.isTimeBased())
        {
            thelevel = TournamentStrings.nextLevelMinutes;
            varMap.add("{MINUTES}", SettingsDefaults.formatDuration(current.getMinutes()));
        }

        addBlindsAndAnte(next, varMap);
        return thelevel.format(varMap);
    }

    /**
     * Always adds both {BLINDS_STR} and {ANTE_STR}, with an empty string for a missing part. Each
     * present part is a sub-template formatted first and inserted as text.
     */
    private static void addBlindsAndAnte(BlindLevel next,
                                          ArgList varMap)
    {
        if (next.hasBlinds())
        {
            ArgList subMap = new ArgList();
            subMap.add("{SMALL_BLIND}", CurrencyFormat.format(next.getSmallBlind()));
            subMap.add("{BIG_BLIND}", CurrencyFormat.format(next.getBigBlind()));
            String val = TournamentStrings.blindsStr.format(subMap);
            varMap.add("{BLINDS_STR}", val);
        }
        else
        {
            varMap.add("{BLINDS_STR}", "");
        }

        if (next.hasAnte())
        {
            ArgList subMap = new ArgList();
            subMap.add("{ANTE}", CurrencyFormat.format(next.getAnte()));
            String val = TournamentStrings.anteStr.format(subMap);
            varMap.add("{ANTE_STR}", val);
        }
        else
        {
            varMap.add("{ANTE_STR}", "");
        }
    }

    /**
     * Wraps the limited-entry label in parentheses; events without limited entry get an empty
     * string.
     */
    public final static String getTypeSuffix(GameInfo info)
    {
        if ( info.isLimitedEntry())
        {
            return new StringBuffer().append("(").append(TournamentMessages.LIMITED_ENTRY.
                    toString()).append(")").toString();
        }
        return "";
    }

    
    /**
     * Shown only while in play for limited-entry events, reporting the remaining player count.
     */
    public final static String getPlayerCountSuffix(GameInfo info)
    {
        if (info.isInPlay() && info.isLimitedEntry())
        {
            ArgList vars = new ArgList("{PLAYERS}", new Integer(
                    info.getRemainingPlayers()));
            return TournamentStrings.SEATED_PLAYERS.format(vars);
        }

        return "";
    }

    /**
     * Passes getMinutesToStart unchanged; unlike getLateRegText it does not negate the value.
     */
    public final static String getTimeOnlyText(GameInfo info)
    {
        String time = SettingsDefaults.formatMinutes(info.getMinutesToStart());
        ArgList varMap = new ArgList("{TIME}", time);
        return TournamentStrings.tournamentStartTime.format(varMap);
    }

    /**
     * Table count rounds up: 19 joined with 9 seats per table gives ceil(2.11) = 3. Zero joined
     * gives 0 tables, which keeps the plural template; exactly one table uses the singular.
     */
    public final static String getTablesText(GameInfo info)
    {
        int seats = info.getSeatsPerTable();
        int tablesCount = (int) Math.ceil(info.getPlayersJoined() / (double) seats);
        ArgList varMap = new ArgList("{TABLES}",
                new Integer(tablesCount));
        varMap.add("{SEATS}", new Integer(seats));
        LocalizedString vals = TournamentStrings.tablesSeats;
        if (tablesCount <= 1 &&
             tablesCount != 0)
        {
            vals = TournamentStrings.tableSeats;
        }
        return vals.format(varMap);
    }

    public final static String getRemainingText(GameInfo info)
    {
        LocalizedString vals = TournamentStrings.playersLeftInTour;
        ArgList varMap = new ArgList("{REMAINING}",
                new Integer(info.getRemainingPlayers()));
        varMap.add("{TOTAL}", new Integer(info.getPlayersJoined()));
        return vals.format(varMap);
    }

    /**
     * Uses the current level from getPlayerList; no level gives an empty string.
     */
    public final static String getLevelText(GameInfo info)
    {
        ArgList varMap = new ArgList();

        BlindLevel level = info.getPlayerList();
        if (level.isNone()) return "";
        varMap.add("{LEVEL}", SettingsDefaults.formatLevel(level.getNumber()));
        addBlindsAndAnte(level, varMap);

        return TournamentStrings.levelBlindsAnte.format(varMap);
    }

    /**
     * Only the owner's own private sit-and-go, while registering, gets the may-start hint.
     */
    public final static String getOwnerStartText(GameInfo info)
    {
        if (info.isOwnPrivateSitAndGo() && info.isRegistering())
        {
            return TournamentStrings.ownerMayStartTour.toString();
        }
        return "";
    }

    /**
     * Valid codes index RebuyMessages.REBUY_ERRORS directly, from 0 to its length minus one.
     * Negative or too-large codes reach Assert.fail and then return the SYSTEM_ERROR text.
     */
    public final static String getRebuyFailReason(byte reason)
    {
        LocalizedString[] errorStrs = RebuyMessages.REBUY_ERRORS;
        if (reason >= 0 && reason < errorStrs.length)
        {
            return errorStrs[reason].toString();
        }
        else
        {
            Assert.fail("Got a rebuy fail reason that was not valid.");
            return RebuyMessages.SYSTEM_ERROR.toString();
        }
    }
}
