/*
 * Sorts a Vector of tournament GameInfo entries through QuickSorter using
 * TournamentListComparator's ten-key order.
 */
package app.sorting;

import sorting.QuickSorter;

import java.util.Vector;

public class TournamentsSorter
{
    public static final void sortTournaments(Vector v)
    {
        QuickSorter.sortWithComparator(v, new TournamentListComparator());
    }
}
