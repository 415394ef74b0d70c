package app.table;

import app.tour.info.TourLevelInfo;
import common.MoneyInfo;

/**
 * A blind level of a running tournament (the current or the next one, packet 1470): its number, how long it lasts
 * (minutes or hands) and its blinds and ante. A level that never ends is the final one.
 */
public class BlindLevel {

    private TourLevelInfo level;

    public final void setLevel(TourLevelInfo level) {
        this.level = level;
    }

    /** @return whether no level has been received */
    public final boolean isNone() {
        return level == null;
    }

    public final boolean isFinal() {
        return level.getDuration() <= 0 && level.getHandsPerLevel() <= 0;
    }

    public final boolean isHandsBased() {
        return level.getHandsPerLevel() > 0;
    }

    public final boolean isTimeBased() {
        return !isHandsBased() && level.getDuration() > 0;
    }

    public final int getHands() {
        return level.getHandsPerLevel();
    }

    public final int getMinutes() {
        return TourneyText.toMinutes(level.getDuration());
    }

    public final int getNumber() {
        return level.getLevel();
    }

    public final boolean hasBlinds() {
        return level.getBigBlind().getAmount() > 0;
    }

    public final MoneyInfo getSmallBlind() {
        return level.getSmallBlind();
    }

    public final MoneyInfo getBigBlind() {
        return level.getBigBlind();
    }

    public final boolean hasAnte() {
        return level.getAnte().getAmount() > 0;
    }

    public final MoneyInfo getAnte() {
        return level.getAnte();
    }
}
