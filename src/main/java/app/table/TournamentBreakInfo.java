package app.table;

/**
 * What a tournament table shows of the break clock: 1 the break starts, 2 a break is planned in the remaining
 * minutes, 3 on the break, counting down the seconds to play, 4 on the break without a countdown, 5 no more breaks
 * are planned.
 */
public class TournamentBreakInfo {

    public static final int BREAK_STARTS = 1;
    public static final int PLANNED = 2;
    public static final int COUNTDOWN = 3;
    public static final int ON_BREAK = 4;
    public static final int NO_MORE_BREAKS = 5;

    private final int type;
    private final int remaining;
    private final int countdown;

    public TournamentBreakInfo(int type, int remaining, int countdown) {
        this.type = type;
        this.remaining = remaining;
        this.countdown = countdown;
    }

    public final int getType() {
        return type;
    }

    /** @return the minutes until the break */
    public final int getRemaining() {
        return remaining;
    }

    /** @return the seconds until play resumes */
    public final int getCountdown() {
        return countdown;
    }
}
