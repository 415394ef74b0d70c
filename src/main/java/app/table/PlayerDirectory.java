package app.table;

import app.sorting.TournamentPlayersSorter;
import app.tour.info.RankedPlayerInfo;
import app.tour.info.TournamentList;
import common.MoneyInfo;
import common.WaitingEntry;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The players of a tournament: those registered in its lobby (a player entry each, packet 1420) and those at each
 * of its tables (a table's ranking, packet 1451).
 */
public class PlayerDirectory {

    private Hashtable registered = new Hashtable(); // K: Integer player id, V: TournamentPlayer
    private Hashtable tables = new Hashtable(); // K: Integer table id, V: Vector of TournamentPlayer
    private Vector ranked;
    private int table = -1;

    public PlayerDirectory() {
    }

    /** The players at a table: their ranking, the player id in the extra field. */
    public PlayerDirectory(TournamentList list) {
        ranked = new Vector();
        RankedPlayerInfo[] entries = list.getEntries();
        for (int i = 0; i < entries.length; i++) {
            RankedPlayerInfo e = entries[i];
            ranked.addElement(new TournamentPlayer(e.getExtra(), e.getPlayerName(), e.getRank(),
                    new MoneyInfo(e.getPrize().getTypeId(), e.getChips()), false));
        }
    }

    /** A registered player: his id, name and VIP level. */
    public PlayerDirectory(WaitingEntry entry) {
        registered.put(new Integer(entry.getId()),
                new TournamentPlayer(entry.getId(), entry.getKey(), 0, new MoneyInfo(), entry.getLevel() > 0));
    }

    /** Sets the table whose players the next merge brings. */
    public final void setTable(int table) {
        this.table = table;
    }

    /** Takes the registered players of another directory, and its ranking as the players at the set table. */
    public final synchronized void merge(PlayerDirectory other) {
        if (other.ranked != null && table != -1) {
            tables.put(new Integer(table), other.ranked);
        }
        for (Enumeration e = other.registered.keys(); e.hasMoreElements();) {
            Object key = e.nextElement();
            registered.put(key, other.registered.get(key));
        }
    }

    /** @return the registered players by name ({@link PlayerListMode#LOBBY}), or all players at tables */
    public final synchronized Vector getPlayers(PlayerListMode mode) {
        Vector players = new Vector();
        if (mode == PlayerListMode.LOBBY) {
            for (Enumeration e = registered.elements(); e.hasMoreElements();)
                players.addElement(e.nextElement());
            TournamentPlayersSorter.sortTournamentPlayers(players, PlayerSortKey.BY_NAME);
            return players;
        }
        for (Enumeration e = tables.elements(); e.hasMoreElements();) {
            Vector atTable = (Vector) e.nextElement();
            for (int i = 0; i < atTable.size(); i++)
                players.addElement(atTable.elementAt(i));
        }
        return players;
    }

    /** @return the players at a table, by rank for {@link PlayerListMode#TABLE} */
    public final synchronized Vector getTablePlayers(int table, PlayerListMode mode) {
        Vector atTable = (Vector) tables.get(new Integer(table));
        Vector players = new Vector();
        if (atTable != null) {
            for (int i = 0; i < atTable.size(); i++)
                players.addElement(atTable.elementAt(i));
        }
        if (mode == PlayerListMode.TABLE) {
            TournamentPlayersSorter.sortTournamentPlayers(players, PlayerSortKey.BY_RANK);
        }
        return players;
    }
}
