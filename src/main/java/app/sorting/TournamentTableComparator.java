/*
 * Orders PlayerEntry items by name alone, ignoring case; pairs of other types compare as equal.
 */
package app.sorting;

import app.tournament.PlayerEntry;
import sorting.TripleComparator;

class TournamentTableComparator implements TripleComparator
{
    public final int compare(Object data, Object o1, Object o2)
    {
        if (o1 instanceof PlayerEntry && o2 instanceof PlayerEntry) {
            PlayerEntry t1 = (PlayerEntry)o1;
            PlayerEntry t2 = (PlayerEntry)o2;
            
            // Lowercasing first removes the exact-case tie-break in compareNames, so names that
            // differ only in case compare as equal.
            return SortComparators.compareNames(
                    t1.getName().toLowerCase(), 
                    t2.getName().toLowerCase()
                );
        }
        
        return 0;
    }
}
