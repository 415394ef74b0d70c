/*
 * Sorts a Vector of PlayerEntry items by case-insensitive name through QuickSorter and
 * TournamentTableComparator.
 */
package app.sorting;

import sorting.QuickSorter;

import java.util.Vector;

public class TournamentTablesSorter
{
    public static final void sortTournamentTables(Vector v)
    {
        QuickSorter.sortWithComparator(v, new TournamentTableComparator());
    }
}
