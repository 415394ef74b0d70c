/*
 * Orders TournamentPlayer entries by ascending rank and then by name; the data argument, a
 * PlayerSortKey, chooses between the two modes.
 */
package app.sorting;

import app.table.PlayerSortKey;
import app.table.TournamentPlayer;
import sorting.TripleComparator;

class TournamentPlayerComparator implements TripleComparator
{
    public final int compare(Object data, Object o1, Object o2)
    {
        if (o1 instanceof TournamentPlayer && o2 instanceof TournamentPlayer) {
            
            TournamentPlayer p1 = (TournamentPlayer)o1;
            TournamentPlayer p2 = (TournamentPlayer)o2;
            
            String n1 = p1.getName();
            String n2 = p2.getName();
            
            int cRank = SortComparators.compareInts(p1.getRank(), p2.getRank());
            int cName = SortComparators.compareNames(n1, n2);
            
            // With BY_NAME the rank result is discarded, so compareNames alone decides. Any other
            // key sorts by rank, with name as the tie-breaker.
            if (data == PlayerSortKey.BY_NAME) {
                cRank = 0;
            }
            
            return SortComparators.firstNonZero(new int[] {cRank, cName});
        }
        
        return 0;
    }
}
