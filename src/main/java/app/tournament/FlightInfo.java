/*
 * Keeps a seat-keyed table of player entries built from payout tables and serves it as a sorted
 * array. update adds or replaces one entry per snapshot, then drops the seats listed in the
 * table's ranks. getPlayers sorts a copy of the current values, and select marks at most one
 * entry. The table persists across updates, so an entry stays until a later update overwrites or
 * removes its seat.
 */
package app.tournament;

import app.sorting.TournamentTablesSorter;

import app.tour.info.PlayerSnapshot;
import app.tour.info.TourPayoutTable;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** Player entries of a tournament, keyed by seat. */
public class FlightInfo
{

    private int capacity;
    /**
     * Maps the seat number, boxed as an Integer, to its PlayerEntry; Hashtable keeps no order,
     * which is why getPlayers sorts.
     */
    private Hashtable entries = new Hashtable();

    public FlightInfo(int numOfTables)
    {
        capacity = numOfTables;
    }

    public final synchronized void update(TourPayoutTable payoutTable)
    {
        PlayerSnapshot[] payouts = payoutTable.getPayouts();
        for (int i = 0; i < payouts.length; i++)
        {
            // A fresh entry starts deselected, so replacing a seat that was selected clears its
            // mark; if two snapshots share a seat, the later one in the array wins.
            PlayerEntry entry = new PlayerEntry(payouts[i]);
            Integer key = new Integer(entry.getSeat());
            entries.put(key, entry);
        }
        int ranks[] = payoutTable.getRanks();
        for (int i = 0; i < ranks.length; i++)
        {
            Integer key = new Integer(ranks[i]);
            entries.remove(key);
        }
    }

    /** @return all player entries in sorted order */
    public final synchronized PlayerEntry[] getPlayers()
    {
        Vector vector = toVector(entries);
        TournamentTablesSorter.sortTournamentTables(vector);
        return toArray(vector);
    }

    /** @return whether an entry exists for the specified seat */
    public final boolean hasPlayer(int qualifyingSeat)
    {
        Integer key = new Integer(qualifyingSeat);
        return entries.containsKey(key);
    }

    /** Selects an entry with the specified seat, marking the entry as selected. */
    public final void select(int seat)
    {
        // Clearing first means that afterwards only the entry for this seat is marked, or none
        // when the seat is absent.
        deselectAll();
        if (hasPlayer(seat))
        {
            PlayerEntry entry = getPlayer(seat);
            entry.setSelected(true);
        }
    }

    /** Marks all entries as deselected. */
    private void deselectAll()
    {
        Enumeration elements = entries.elements();
        while (elements.hasMoreElements())
        {
            PlayerEntry entry = (PlayerEntry)elements.nextElement();
            entry.setSelected(false);
        }
    }

    /** @return the entry for the specified seat, if any */
    public final PlayerEntry getPlayer(int qualifyingSeat)
    {
        Integer key = new Integer(qualifyingSeat);
        return (PlayerEntry)entries.get(key);
    }

    private Vector toVector(Hashtable entries)
    {
        Enumeration enumerate = entries.elements();
        Vector vector = new Vector();
        while (enumerate.hasMoreElements())
        {
            vector.addElement(enumerate.nextElement());
        }

        return vector;
    }

    private PlayerEntry[] toArray(Vector vector)
    {
        PlayerEntry array[] = new PlayerEntry[vector.size()];
        for (int i = 0; i < vector.size(); i++)
        {
            array[i] = (PlayerEntry)vector.elementAt(i);
        }

        return array;
    }

}
