/*
 * Keeps an observable singleton cache of VIP players, tables and tournaments, each in a Hashtable
 * keyed by Integer id and created on first lookup. VipMessageHandler looks entries up here for
 * each message and then calls refresh. Refresh drops logged-out players and then any table or
 * tournament left without players, marks the dropped items invalid and notifies observers. The
 * has-queries and the tag check return false while the VIP feature is off; the getters work either
 * way.
 */
package briromex;

import app.ui.AppContext;
import app.ui.PokerTableFactory;

import balance.Feature;
import balance.FeatureManager;

import client.text.PlayerNameMessages;

import disposal.Disposable;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

public class BriroMex extends Observable implements Disposable, CacheMarker {

	/**
	 * Cleared by dispose, so the next getInstance builds a new, empty cache.
	 */
	private static BriroMex instance = null;

	private Hashtable players = new Hashtable();
	private Hashtable tables = new Hashtable();
	private Hashtable tournaments = new Hashtable();

	/**
	 * Scratch list of items to drop: the process methods fill it and removeAndReset empties it,
	 * all inside synchronized refresh.
	 */
	private Vector toReset = new Vector();

	private BriroMex() {
	}

	public final boolean isCacheEnabled() {
		return FeatureManager.getInstance().isEnabled(Feature.VIP_ENABLED);
	}

	public static final synchronized BriroMex getInstance() {
		if (instance == null) {
			instance = new BriroMex();
		}
		return instance;
	}

	public final void dispose() {
		instance = null;
	}

	public final boolean hasPlayer(Integer id) {
		return isCacheEnabled() && players.containsKey(id);
	}

	public final boolean hasTable(Integer id) {
		return isCacheEnabled() && tables.containsKey(id);
	}

	/** Encoded tags start with "<^". */
	public final boolean isEncodedTag(String nick) {
		return isCacheEnabled() && nick.startsWith("<^");
	}

	/** Replaces the leading "<^" by "<". */
	public final String decodeTag(String nick) {
		// Example: "<^b>" becomes "<b>"; the input must start with the two-character prefix that
		// isEncodedTag checks.
		return "<" + nick.substring("<^".length());
	}

	public final synchronized VipTable getTable(Integer id) {
		if (tables.containsKey(id)) {
			return (VipTable) tables.get(id);
		}
		VipTable table = new VipTable(id.intValue());
		tables.put(id,table);
		return table;
	}

	public final synchronized VipPlayer getPlayer(Integer id) {
		if (players.containsKey(id)) {
			return (VipPlayer) players.get(id);
		}
		VipPlayer player = new VipPlayer(id.intValue());

		// Stays empty when there is no AppContext or table factory, and becomes the unknown-VIP
		// default text otherwise; VipMessageHandler overwrites it with the message's name right
		// after.
		String name = "";

		AppContext appContext = AppContext.getInstance();
		if (appContext != null) {
			PokerTableFactory factory = appContext.getTableFactory();
			if (factory != null) {
				factory.getSettings();
				name = PlayerNameMessages.UNKNOWN_VIP_DEFAULT_NAME.toString();
			}
		}
		player.setName(name);
		players.put(id,player);

		return player;
	}

	public final synchronized VipTournament getTournament(Integer id) {
		if (tournaments.containsKey(id)) {
			return (VipTournament) tournaments.get(id);
		}
		VipTournament tournament = new VipTournament(id.intValue());
		tournaments.put(id,tournament);
		return tournament;
	}

	public final synchronized VipPlayer[] getPlayers() {
		Enumeration en = players.elements();

		// Synchronization keeps this size and the enumeration below in step.
		VipPlayer[] list = new VipPlayer[players.size()];

		for (int i = 0; i < list.length; i++) {
			list[i] = (VipPlayer) en.nextElement();
		}

		return list;

	}

	/**
	 * Drops logged out players and empty tables and tournaments, then notifies the observers.
	 */
	public final synchronized void refresh() {

		// Players go first: refresh on a logged-out player removes it from its containers, so the
		// tables and tournaments it leaves empty are dropped in this same pass.
		processPlayers();

		processTables();

		processTournaments();

		setChanged();
		notifyObservers();
	}

	public final String toString() {
		return "Players = " + players + " Tables = " + tables + " Tournaments = " + tournaments ;
	}

	private void processPlayers() {
		Enumeration en = players.elements();
		while (en.hasMoreElements()) {
			VipPlayer player = (VipPlayer) en.nextElement();
			if (!player.isLoggedIn()) {
				player.refresh();
				// Collected here and removed later, so the Hashtable is not changed while its
				// enumeration is walked.
				toReset.addElement(player);
			}
		}

		removeAndReset(players,toReset);

	}

	private void processTables() {
		processEntries(tables);
	}

	private void processTournaments() {
		processEntries(tournaments);
	}

	private void processEntries(Hashtable storage) {
		Enumeration t_en = storage.elements();
		while (t_en.hasMoreElements()) {
			VipContainer container = (VipContainer) t_en.nextElement();
			if (container.isEmpty()) {
				toReset.addElement(container);
			}
		}

		removeAndReset(storage,toReset);

	}

	/**
	 * Removes the listed items from the storage, marks them invalid and clears the list.
	 */
	private void removeAndReset(Hashtable storage, Vector reset) {
		for (int i = 0; i < reset.size(); i++) {
			VipItem item = (VipItem) reset.elementAt(i);
			// The id is read before reset, because getIdObject throws once an item is invalid.
			VipItem read = (VipItem) storage.get(item.getIdObject());
			storage.remove(item.getIdObject());
			read.reset();
		}
		reset.removeAllElements();
	}

	public final boolean hasPlayerNamed(String nick) {
		VipPlayer[] vipPlayers = getPlayers();
		for (int i = 0; i < vipPlayers.length; i++) {
			if (vipPlayers[i].getName().equals(nick))
				return true;
		}
		return false;
	}
}
