/*
 * Base for cached tables and tournaments: it holds an id, the list of VipPlayer members and a
 * valid flag; once reset, most accessors throw IllegalStateException. Identity is by id, so
 * hashCode and equals agree.
 */
package briromex;

import common.GameInfo;

import java.util.Vector;

public class VipContainer implements VipItem {

	private int id;
	private Vector players;

	private boolean valid = true;
	private GameInfo owner;

	public VipContainer(int id) {
		this.id = id;
		this.players = new Vector();
	}

	public int getId() {
		checkValid();
		return this.id;
	}

	public Integer getIdObject() {
		checkValid();
		return new Integer(this.id);
	}

	final void setOwner(GameInfo owner) {
		this.owner = owner;
	}

	public void reset() {
		valid = false;
	}

	public final void checkValid() {
		if (!valid) throw new IllegalStateException("Invalid VipContainer used: "+toString());
	}

	public final boolean isEmpty() {
		checkValid();
		return players.size() == 0;
	}

	public boolean equals(Object container) {
		checkValid();
		// Casts without a type check; VipTable and VipTournament check the type before calling
		// this.
		return ((VipContainer) container).getId() == this.getId();
	}

	public final int hashCode() {
		checkValid();
		return this.getId();
	}

	final void addPlayer(VipPlayer player) {
		checkValid();
		players.addElement(player);
	}

	final void removePlayer(VipPlayer player) {
		checkValid();
		players.removeElement(player);
	}

	/**
	 * Reads the id field directly instead of calling getId, so checkValid can build its message
	 * for an invalid container.
	 */
	public final String toString() {
		Vector playerIds = new Vector();
		for (int i = 0; i < players.size(); i++) {
			VipPlayer player = (VipPlayer) players.elementAt(i);
			playerIds.addElement(player.getIdObject());
		}
		String result = "id="+new Integer(id);
		result += ", players = "+ playerIds;
		if (!valid) result += " WARNING - Invalid object!";
		return " ("+ result +") ";
	}

}
