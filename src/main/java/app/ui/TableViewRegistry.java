package app.ui;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The boards of the open table windows.
 */
public final class TableViewRegistry {

	private static final Vector boards = new Vector();

	private TableViewRegistry() {
	}

	public static final synchronized void register(TableBoard board) {
		if (!boards.contains(board)) {
			boards.addElement(board);
		}
	}

	public static final synchronized void unregister(TableBoard board) {
		boards.removeElement(board);
	}

	/**
	 * @return true when a table of the given key is open
	 */
	public static final synchronized boolean contains(String tableKey) {
		for (Enumeration e = boards.elements(); e.hasMoreElements();) {
			if (tableKey.equals(((TableBoard) e.nextElement()).getTableKey())) {
				return true;
			}
		}
		return false;
	}

	/** Has each open table draw its board and bets anew. */
	public static final synchronized void refreshAll() {
		for (Enumeration e = boards.elements(); e.hasMoreElements();) {
			((TableBoard) e.nextElement()).refresh();
		}
	}
}
