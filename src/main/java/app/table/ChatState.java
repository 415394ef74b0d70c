package app.table;

import app.tour.info.RebuyInfo;
import app.tour.info.TournamentRebuyInfo;
import app.tour.info.TournamentRebuyNotification;
import common.MoneyInfo;
import timing.TourClock;

/**
 * The add-on of a tournament: its chips and cost (from the tournament's rebuy info), the server's add-on offer
 * (packet 1431) and when the offer ends (packet 1480); a cancelled notification ends it.
 */
public class ChatState {

    private MoneyInfo chips = new MoneyInfo();
    private MoneyInfo cost = new MoneyInfo();
    private long expiry = -1;

    public final void load(RebuyInfo info, int tourId) {
        chips = info.getAddOnChips();
        cost = info.getAddOnCost();
    }

    /** Takes the server's add-on offer. */
    public final void add(TournamentRebuyInfo info) {
        cost = info.getRebuyCost();
    }

    /** Takes the end of the add-on offer. */
    public final void add(TournamentRebuyNotification notification) {
        expiry = notification.getExpiry();
    }

    /** Takes a cancelled offer: the add-on period is over. */
    public final void replace(TournamentRebuyNotification notification) {
        expiry = TourClock.now();
    }

    public final MoneyInfo getChips() {
        return chips;
    }

    public final MoneyInfo getCost() {
        return cost;
    }

    public final boolean isPeriodOver() {
        return expiry != -1 && TourClock.now() >= expiry;
    }
}
