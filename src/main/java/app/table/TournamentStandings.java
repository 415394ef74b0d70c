package app.table;

import app.tour.info.RankedPlayerInfo;
import app.tour.info.TournamentList;
import app.ui.AppContext;

/**
 * The standings a tournament table shows at a break: the three best ranked players of the table's ranking (packet
 * 1451), the player's own place, the average stack, and the players left of the entrants.
 */
public class TournamentStandings {

    private final RankedPlayerInfo[] ranking;
    private final int playersLeft;
    private final int entrants;

    public TournamentStandings(TournamentList ranking, int playersLeft, int entrants) {
        this.ranking = ranking.getEntries();
        this.playersLeft = playersLeft;
        this.entrants = entrants;
    }

    /** @return the best ranked players, at most three, best first */
    public final RankedPlayerInfo[] getRankedPlayers() {
        RankedPlayerInfo[] best = new RankedPlayerInfo[Math.min(3, ranking.length)];
        for (int i = 0; i < best.length; i++) {
            for (int j = 0; j < ranking.length; j++) {
                if (ranking[j].getRank() == i + 1) {
                    best[i] = ranking[j];
                }
            }
        }
        return best;
    }

    /** @return the player's own entry, null if he is not ranked */
    public final RankedPlayerInfo getWinner() {
        int self = AppContext.getInstance().getPlayerId();
        for (int i = 0; i < ranking.length; i++) {
            if (ranking[i].getExtra() == self) {
                return ranking[i];
            }
        }
        return null;
    }

    /** @return the average stack of the ranked players */
    public final long getAverageChips() {
        long total = 0;
        for (int i = 0; i < ranking.length; i++) {
            total += ranking[i].getChips();
        }
        return ranking.length == 0 ? 0 : total / ranking.length;
    }

    public final int getPlayersLeft() {
        return playersLeft;
    }

    public final int getEntrants() {
        return entrants;
    }
}
