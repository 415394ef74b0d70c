package app.sorting;

import app.ui.AppContext;
import currency.CurrencyInfo;
import currency.CurrencyRegistry;
import currency.NullCurrency;
import net.soltetix.TableMessage;
import sorting.TripleComparator;

class RingGameComparator implements TripleComparator
{
    public final int compare(Object data, Object o1, Object o2)
    {
        if (o1 instanceof TableMessage && o2 instanceof TableMessage) {
            TableMessage g1 = (TableMessage)o1;
            TableMessage g2 = (TableMessage)o2;
            
            CurrencyInfo ci1 = lookupRanking(g1);
            CurrencyInfo ci2 = lookupRanking(g2);
            
            int cScale = SortComparators.compareByScore(ci1, ci2);
            int cName = SortComparators.compareNames(g1.getName(), g2.getName());
            
            int cPlayerCnt = SortComparators.compareInts(g1.getPlayerCount(), g2.getPlayerCount());
            int cRank = SortComparators.compareByRank(ci1, ci2);
            int cMaxPlayers = SortComparators.compareInts(g2.getMaxPlayers(), g1.getMaxPlayers());
            int cBig = SortComparators.compareInts(g2.getBigBlind(), g1.getBigBlind());
            int cSmall = SortComparators.compareInts(g1.getSmallBlind(), g2.getSmallBlind());
            
            
            return SortComparators.firstNonZero(
                new int[] {
                    cScale, cName, cPlayerCnt, cRank, cMaxPlayers, 
                    cBig, cSmall
                }
            );
        }
        
        return 0;
    }
    
    
    private CurrencyInfo lookupRanking(TableMessage m)
    {
        AppContext ctx = AppContext.getInstance();
        if (ctx == null) {
            return new NullCurrency();
        }
        CurrencyRegistry cr = ctx.getCurrencyRegistry();
        if (cr == null) {
            return new NullCurrency();
        }
        
        CurrencyInfo ci = cr.find(m.getCurrencyCode());
        
        return ci;
    }
}
