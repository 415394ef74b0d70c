package app.table;

import app.ui.AppContext;
import common.MoneyInfo;

/**
 * A player of a tournament: a registered player of the lobby's list, or a player at one of its tables with his rank
 * and chips.
 */
public class TournamentPlayer {

    private final int id;
    private final String name;
    private final int rank;
    private final MoneyInfo chips;
    private final boolean vip;

    public TournamentPlayer(int id, String name, int rank, MoneyInfo chips, boolean vip) {
        this.id = id;
        this.name = name;
        this.rank = rank;
        this.chips = chips;
        this.vip = vip;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final int getRank() {
        return rank;
    }

    /** @return the player's place in the tournament, his rank */
    public final int getPosition() {
        return rank;
    }

    public final MoneyInfo getChips() {
        return chips;
    }

    public final boolean isVip() {
        return vip;
    }

    /** @return whether this is the player himself */
    public final boolean isMarked() {
        return id == AppContext.getInstance().getPlayerId();
    }
}
