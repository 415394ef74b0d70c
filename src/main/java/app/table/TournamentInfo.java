package app.table;

import app.tour.info.ClockTime;
import app.tour.info.TourBreakInfo;
import app.tour.info.TourLevelInfo;

/**
 * The tournament clock of a tournament table: the break (packet 1460), the server's countdown to it (packet 1462),
 * its reset (packet 1461) and the levels (packets 1464, 1465). It is complete once the break is known, until the
 * clock is reset.
 */
public class TournamentInfo {

    private final TournamentDetails clock = new TournamentDetails();
    private final BlindLevel level = new BlindLevel();
    private final BlindLevel nextLevel = new BlindLevel();
    private boolean complete;
    private boolean wasOnBreak;

    public final void setSeatInfo(ClockTime time) {
        clock.setTime(time);
    }

    public final void setBetInfo(TourBreakInfo info) {
        clock.setBreakInfo(info);
        complete = true;
    }

    public final void reset() {
        clock.reset();
        complete = false;
        wasOnBreak = false;
    }

    /** Takes the level that starts now. */
    public final void setLevel(TourLevelInfo current) {
        level.setLevel(current);
    }

    /** Takes the current and the next level. */
    public final void setLevels(TourLevelInfo[] levels) {
        level.setLevel(levels[0]);
        if (levels.length > 1) {
            nextLevel.setLevel(levels[1]);
        }
    }

    public final boolean isComplete() {
        return complete;
    }

    public final BlindLevel getLevel() {
        return level;
    }

    public final BlindLevel getNextLevel() {
        return nextLevel;
    }

    /**
     * @return the break clock as the table shows it now: the first time it finds the players on the break, the
     *         break starts, then it counts down the seconds to play; before a break the minutes to it; no more
     *         breaks when none is planned
     */
    public final TournamentBreakInfo getBreakInfo() {
        int status = clock.getStatus();
        if (status == TournamentDetails.ON_BREAK) {
            int type = wasOnBreak ? TournamentBreakInfo.COUNTDOWN : TournamentBreakInfo.BREAK_STARTS;
            wasOnBreak = true;
            return new TournamentBreakInfo(type, 0, clock.getSecondsToPlay());
        }
        wasOnBreak = false;
        if (status == TournamentDetails.SCHEDULED) {
            return new TournamentBreakInfo(TournamentBreakInfo.PLANNED, clock.getMinutesToBreak(), 0);
        }
        return new TournamentBreakInfo(TournamentBreakInfo.NO_MORE_BREAKS, 0, 0);
    }
}
