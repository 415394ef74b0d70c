package app.table;

import app.tour.info.ClockTime;
import app.tour.info.TourBreakInfo;
import timing.TourClock;

/**
 * The break clock of a running tournament: when the next break starts and how long it lasts (packet 1460), the
 * server's countdown to it (packet 1462), cleared when the clock is reset (packet 1461).
 */
public class TournamentDetails {

    /** No break is planned. */
    public static final int NO_BREAK = 0;
    /** A break is planned. */
    public static final int SCHEDULED = 2;
    /** The players are on a break. */
    public static final int ON_BREAK = 3;

    private long breakStart = -1;
    private long breakLength;

    public final void setBreakInfo(TourBreakInfo info) {
        breakStart = info.getStartTime();
        breakLength = info.getDuration();
    }

    /** Takes the server's countdown to the next break. */
    public final void setTime(ClockTime clock) {
        if (breakStart != -1) {
            breakStart = TourClock.now() + clock.getTime();
        }
    }

    public final void reset() {
        breakStart = -1;
        breakLength = 0;
    }

    /** @return {@link #NO_BREAK}, {@link #SCHEDULED} or {@link #ON_BREAK} */
    public final int getStatus() {
        long now = TourClock.now();
        if (breakStart == -1 || now >= breakStart + breakLength) {
            return NO_BREAK;
        }
        return now < breakStart ? SCHEDULED : ON_BREAK;
    }

    /** @return the minutes until the break starts */
    public final int getMinutesToBreak() {
        return TourneyText.toMinutes(breakStart - TourClock.now());
    }

    /** @return on the break, the seconds until play resumes */
    public final int getSecondsToPlay() {
        return (int) Math.max(0, (breakStart + breakLength - TourClock.now()) / 1000);
    }

    /** @return the minutes the break lasts, or, on the break, the minutes until play resumes */
    public final int getBreakMinutes() {
        if (getStatus() == ON_BREAK) {
            return TourneyText.toMinutes(breakStart + breakLength - TourClock.now());
        }
        return TourneyText.toMinutes(breakLength);
    }
}
