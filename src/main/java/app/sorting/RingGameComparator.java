/*
 * Orders ring-game GameInfo entries for sorting by computing several field comparisons up front
 * and returning the first one that differs. Each game's CurrencyInfo is looked up through the
 * application context's currency registry, and that record decides the first key (scale) and the
 * fourth (precision). Name, player count, maximum players and the two stakes decide the rest. Any
 * pair that is not both GameInfo compares as equal.
 */
package app.sorting;

import app.ui.AppContext;
import currency.CurrencyInfo;
import currency.CurrencyRegistry;
import currency.NullCurrency;
import common.GameInfo;
import sorting.TripleComparator;

class RingGameComparator implements TripleComparator
{
    public final int compare(Object data, Object o1, Object o2)
    {
        if (o1 instanceof GameInfo && o2 instanceof GameInfo) {
            GameInfo g1 = (GameInfo)o1;
            GameInfo g2 = (GameInfo)o2;
            
            CurrencyInfo ci1 = lookupRanking(g1);
            CurrencyInfo ci2 = lookupRanking(g2);
            
            int cScale = SortComparators.compareByScore(ci1, ci2);
            int cName = SortComparators.compareNames(g1.getName(), g2.getName());
            
            int cPlayerCnt = SortComparators.compareInts(g1.getPlayerCount(), g2.getPlayerCount());
            int cRank = SortComparators.compareByRank(ci1, ci2);
            // Arguments are swapped here and on the next line, so larger maximum player counts and
            // higher high stakes sort first, while player count and low stake sort ascending.
            int cMaxPlayers = SortComparators.compareInts(g2.getMaxPlayers(), g1.getMaxPlayers());
            int cBig = SortComparators.compareLongs(g2.getStakeHigh(), g1.getStakeHigh());
            int cSmall = SortComparators.compareLongs(g1.getStakeLow(), g2.getStakeLow());
            
            
            return SortComparators.firstNonZero(
                new int[] {
                    cScale, cName, cPlayerCnt, cRank, cMaxPlayers, 
                    cBig, cSmall
                }
            );
        }
        
        return 0;
    }
    
    
    /**
     * Falls back to a NullCurrency when there is no context or no registry; otherwise the
     * registry's result is returned as is, and a null one sorts after non-null records in
     * compareByScore and compareByRank.
     */
    private CurrencyInfo lookupRanking(GameInfo m)
    {
        AppContext ctx = AppContext.getInstance();
        if (ctx == null) {
            return new NullCurrency();
        }
        CurrencyRegistry cr = ctx.getCurrencyRegistry();
        if (cr == null) {
            return new NullCurrency();
        }
        
        CurrencyInfo ci = cr.find(m.getCurrencyId());
        
        return ci;
    }
}
