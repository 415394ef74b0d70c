package session;

import app.sorting.RingGamesSorter;
import app.ui.AppContextHolder;
import common.GameInfo;
import common.InfoVector;
import common.IntPair;
import common.LobbyRequest;
import net.melvalix.DataPacket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import currency.Updatable;
import R.CurrencyContext;
import zenrilix.ClientEvent;

/**
 * The table lists of a lobby room, one a category. Selecting a category ({@link #setFlag}) asks the server for its
 * tables (command packet 546 with the category), which come back as event 506, an {@link InfoVector} of {@link GameInfo}s.
 * A list is kept, sorted, once the currencies of its tables are known; the observers then hear
 * {@link #STATE_CHANGED}.
 */
public class TableLink extends StatusNotifier implements Observer {

	private final MessageDispatcher sender;
	private final CurrencyContext currencies;
	private TableSession session;

	/** the selected category */
	private short flag = -1;

	/** K: Short category, V: InfoVector of its tables */
	private final Hashtable lists = new Hashtable();

	/** the categories asked for and not yet answered, in order */
	private final Vector requested = new Vector();

	private boolean stopped;

	public TableLink(MessageDispatcher sender, CurrencyContext currencies) {
		this.sender = sender;
		this.currencies = currencies;
	}

	/** Reads the table lists from the events of the room's connection. */
	public final void setSession(TableSession session) {
		this.session = session;
		session.addObserver(this);
	}

	/**
	 * Selects the category, and asks for its tables unless they are known (then they are shown again); a stopped link
	 * reads events again.
	 */
	public final void setFlag(short category) {
		// stop() removed this observer, so it is added again here. Without this, no answers would
		// arrive.
		if (stopped) {
			stopped = false;
			session.addObserver(this);
		}
		flag = category;
		// A category that is still unknown is asked for again on each selection, even when an
		// earlier request for it is still waiting.
		if (lookup(category) == null) {
			request(category);
		} else {
			fireStateChanged();
		}
	}

	private void request(short category) {
		requested.addElement(new Short(category));
		sender.send(session.getConnection(), -30, new DataPacket((short) 546, new IntPair(category)));
	}

	public final void update(Observable source, Object arg) {
		// Each table-list answer is matched to the oldest request still waiting. This assumes the
		// server answers in the order asked. An event 506 that arrives when nothing is waiting is
		// ignored.
		if (!stopped && arg instanceof ClientEvent && ((ClientEvent) arg).getType() == 506 && !requested.isEmpty()) {
			final Short category = (Short) requested.elementAt(0);
			// The request is taken off before the currency check, so a later 506 event is matched
			// to the next request even while this list still waits for its currencies.
			requested.removeElementAt(0);
			final InfoVector tables = (InfoVector) ((ClientEvent) arg).getArg();
			// The callback may run later. So it checks stopped again, and a list that arrives
			// after stop() is dropped.
			currencies.checkOrQueue(currenciesOf(tables), new Updatable() {
				public void update() {
					if (!stopped) {
						RingGamesSorter.sortRingGames(tables.getItems());
						lists.put(category, tables);
						fireStateChanged();
					}
				}
			});
		}
	}

	private static short[] currenciesOf(InfoVector tables) {
		// One currency code for each table, in list order. An empty list gives an empty array.
		short[] codes = new short[tables.size()];
		for (int i = 0; i < codes.length; i++) {
			codes[i] = ((GameInfo) tables.get(i)).getCurrencyId();
		}
		return codes;
	}

	/** The sorted tables of the category, or null while they are not known. */
	public final Object lookup(short category) {
		return lists.get(new Short(category));
	}

	/** The table of the given id, or null when no known list has it. */
	public final GameInfo seatAt(int tableId) {
		// The lists are searched in Hashtable order, which is not fixed. An id found in two lists
		// may come from either one.
		for (Enumeration e = lists.elements(); e.hasMoreElements();) {
			InfoVector tables = (InfoVector) e.nextElement();
			for (int i = 0; i < tables.size(); i++) {
				GameInfo table = (GameInfo) tables.get(i);
				if (table.getTableId() == tableId) {
					return table;
				}
			}
		}
		return null;
	}

	/** The server says the tables of the category changed: they are asked for again when it is selected. */
	public final void applyAction(int category) {
		// The list is dropped even when its category is not selected, so the next setFlag for it
		// asks again.
		lists.remove(new Short((short) category));
		if (category == flag && !stopped) {
			request(flag);
		}
	}

	/** A player's money changed: when it is the own player, the balances are asked for again. */
	public final void setRequest(LobbyRequest request) {
		if (request.getPlayerName().equals(AppContextHolder.getInstance().getContext().getUser().getNick())) {
			currencies.sendStop();
		}
	}

	/**
	 * Only the lists are dropped. The selected category and the waiting requests stay.
	 */
	public final void clear() {
		lists.clear();
	}

	/** Stops reading the room's events until a category is selected again. */
	public final void stop() {
		stopped = true;
		// Waiting requests are forgotten, and their answers are not matched later.
		requested.removeAllElements();
		session.deleteObserver(this);
	}
}
