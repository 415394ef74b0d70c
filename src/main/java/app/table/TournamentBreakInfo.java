package app.table;

/**
 * What a tournament table shows of the break clock: 1 the break starts, 2 a break is planned in the remaining
 * minutes, 3 on the break, counting down the seconds to play, 4 on a break without a countdown, 5 the tournament
 * is over.
 */
public class TournamentBreakInfo {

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
