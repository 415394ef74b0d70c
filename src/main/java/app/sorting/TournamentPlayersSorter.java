/*
 * Sorts tournament players through QuickSorter, passing the key along with
 * TournamentPlayerComparator, which reads its data argument as a PlayerSortKey.
 */
package app.sorting;

import app.table.PlayerSortKey;
import sorting.QuickSorter;

import java.util.Vector;

public class TournamentPlayersSorter
{
    public static final void sortTournamentPlayers(Vector list, PlayerSortKey key)
    {
        QuickSorter.sortWith(list, new TournamentPlayerComparator(), key);
    }
}
