/*
 * Sorts a Vector of ring games through QuickSorter using RingGameComparator's chained key order.
 */
package app.sorting;

import sorting.QuickSorter;

import java.util.Vector;

public class RingGamesSorter
{
    public static final void sortRingGames(Vector v)
    {
        QuickSorter.sortWithComparator(v, new RingGameComparator());
    }
}
