package app.table;

import app.tour.info.RebuyInfo;
import app.tour.info.TournamentRebuyInfo;
import app.tour.info.TournamentRebuyNotification;
import common.MoneyInfo;
import timing.TourClock;

/**
 * The rebuys of a tournament: what the tournament allows (its rebuy info: the number of rebuys, -1 for unlimited, how
 * long rebuys are allowed, their chips and cost), what the server offers the player (packet 1431: rebuys left and
 * the cost) and when the offer ends (packet 1480).
 */
public class RebuyState {

    private int rebuyCount;
    private long rebuyPeriod;
    private MoneyInfo chips = new MoneyInfo();
    private MoneyInfo cost = new MoneyInfo();
    private int rebuysLeft;
    private long expiry = -1;

    public final void load(RebuyInfo info, int tourId) {
        rebuyCount = info.getMaxRebuys();
        rebuyPeriod = info.getDuration();
        chips = info.getRebuyChips();
        cost = info.getRebuyCost();
        rebuysLeft = rebuyCount;
    }

    /** Takes the server's rebuy offer. */
    public final void add(TournamentRebuyInfo info) {
        rebuysLeft = info.getMaxRebuys();
        cost = info.getRebuyCost();
    }

    /** Takes the end of the rebuy offer. */
    public final void add(TournamentRebuyNotification notification) {
        expiry = notification.getExpiry();
    }

    public final MoneyInfo getCost() {
        return cost;
    }

    public final MoneyInfo getChips() {
        return chips;
    }

    /** @return the rebuys the tournament allows, -1 for unlimited */
    public final int getRebuyCount() {
        return rebuyCount;
    }

    /** @return how long rebuys are allowed, ms */
    public final long getRebuyPeriod() {
        return rebuyPeriod;
    }

    public final boolean isUnlimited() {
        return rebuyCount < 0;
    }

    public final int getRebuysLeft() {
        return rebuysLeft;
    }

    public final boolean isExhausted() {
        return !isUnlimited() && rebuysLeft <= 0;
    }

    public final boolean isPeriodOver() {
        return expiry != -1 && TourClock.now() >= expiry;
    }

    /** @return the minutes until the rebuy offer ends */
    public final int getTimeLeft() {
        return expiry == -1 ? 0 : TourneyText.toMinutes(expiry - TourClock.now());
    }

    /** @return whether the player may rebuy now */
    public final boolean isOffered() {
        return expiry != -1 && !isPeriodOver() && !isExhausted();
    }
}
