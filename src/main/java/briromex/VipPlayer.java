/*
 * Cached VIP player holding its id, its name, a login flag and the tables and tournaments it
 * belongs to. Membership is kept on both sides: adding or removing a table or tournament also
 * updates that container's player list, and flushing unlinks the player from every container. Once
 * reset, the id, login, link and flush methods throw IllegalStateException.
 */
package briromex;

import java.util.Vector;

public class VipPlayer implements VipItem {

	private int id;
	private boolean loggedIn;
	private String name;

 	private boolean valid;

 	Vector tables;
 	Vector tournaments;

	public VipPlayer(int id) {
		this.id = id;
		// A new player starts logged in; only logOut clears the flag, and BriroMex's refresh drops
		// the player once it is cleared.
		this.loggedIn = true;
		this.valid = true;

		tables = new Vector();
		tournaments = new Vector();
	}

	public final int getId() {
		checkValid();
		return this.id;
	}

	public final Integer getIdObject() {
		checkValid();
		return new Integer(id);
	}

	public final boolean isLoggedIn() {
		checkValid();
		return loggedIn;
	}

	final void logOut() {
		checkValid();
		loggedIn = false;
		flushTables();
		flushTournaments();
	}

	final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return this.name;
	}

	/**
	 * BriroMex calls this on a logged-out player just before dropping it, so every container it
	 * belonged to loses it.
	 */
	final void refresh() {
		flushTables();
		flushTournaments();
	}

	public final void flushTables() {
		flushContainers(tables);
	}

	public final void flushTournaments() {
		flushContainers(tournaments);
	}

	public final void removeTable(VipTable vipTable) {
		checkValid();
		tables.removeElement(vipTable);
		vipTable.removePlayer(this);
	}

	public final void removeTournament(VipTournament vipTournament) {
		checkValid();
		tournaments.removeElement(vipTournament);
		vipTournament.removePlayer(this);
	}

	final void addTable(VipTable vipTable) {
		checkValid();
		// Skips a table with the same id that is already linked, so the table's player list gets
		// no duplicate.
		if (!contains(tables,vipTable)) {
			tables.addElement(vipTable);
			vipTable.addPlayer(this);
		}
	}

	final void addTournament(VipTournament vipTournament) {
		checkValid();
		if (!contains(tournaments,vipTournament)) {
			tournaments.addElement(vipTournament);
			vipTournament.addPlayer(this);
		}
	}

	public final void reset() {
		valid = false;
	}

	private final void checkValid() {
		if (!valid) throw new IllegalStateException("Invalid VipPlayer used: "+toString());
	}

	public final boolean equals(Object vipPlayer) {
		checkValid();
		if (!(vipPlayer instanceof VipPlayer)) return false;
		return ((VipPlayer) vipPlayer).getId() == this.getId();
	}

	public final int hashCode() {
		checkValid();
		return this.getId();
	}

	/**
	 * Reads the id field directly, not getId, so checkValid can use it to describe an invalid
	 * player.
	 */
	public final String toString() {
		Vector tableIds = new Vector();
		Vector tournamentIds = new Vector();

		for (int i = 0; i < tables.size(); i++) {
			VipTable table = (VipTable) tables.elementAt(i);
			tableIds.addElement(table.getIdObject());
		}

		for (int i = 0; i < tournaments.size(); i++) {
			VipTournament tour = (VipTournament) tournaments.elementAt(i);
			tournamentIds.addElement(tour.getIdObject());
		}

		String result = "id="+new Integer(id)+",logged in="+new Boolean(loggedIn);
		result += ", tables = "+tableIds;
		result += ", tournaments = "+ tournamentIds;

		return "("+result+")";
	}

	private void flushContainers(Vector entries) {
		checkValid();
		for (int i = 0; i < entries.size(); i++) {
			VipContainer entry = (VipContainer) entries.elementAt(i);
			entry.removePlayer(this);
		}
		// Cleared after the loop, because removing from entries while indexing through them would
		// skip elements.
		entries.removeAllElements();
	}

	private boolean contains(Vector vcontainers, VipItem item) {
		for (int i = 0; i < vcontainers.size(); i++) {
			VipItem jitem = (VipItem)vcontainers.elementAt(i);
			if (item.equals(jitem)) return true;
		}
		return false;
	}

}
