package app.table;

import app.tour.info.TournamentRebuyInfo;
import app.tour.info.TournamentRebuyNotification;
import net.soltetix.LongMessage;
import net.talvora.Streamable;

/**
 * A tournament table's (or its player's) standing in the rebuy period: the rebuy terms last received and the last
 * notice about the rebuy period. While rebuys are allowed the player may have them made automatically.
 */
public class TableRanking
{
    private TournamentRebuyInfo rank;
    private TournamentRebuyNotification standings;

    public TableRanking()
    {
    }

    public final void setRank(TournamentRebuyInfo rank)
    {
        this.rank = rank;
    }

    public final void setStandings(TournamentRebuyNotification standings)
    {
        this.standings = standings;
    }

    public final TournamentRebuyInfo getRank()
    {
        return rank;
    }

    public final TournamentRebuyNotification getStandings()
    {
        return standings;
    }

    /** True while the terms allow rebuys, so that they may be made automatically. */
    public final boolean isAutoPostAvailable()
    {
        return rank != null && rank.isAllowed();
    }

    /** The request that turns automatic rebuys on or off. */
    public final Streamable createAutoPostRequest(boolean on)
    {
        return new LongMessage(on ? 1L : 0L);
    }
}
