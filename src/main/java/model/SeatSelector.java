package model;

import common.GameInfo;
import common.InfoVector;
import session.TableSession;

/**
 * Which tables of a lobby category a player sees. An open category (one whose code has bit {@link #OPEN} set) shows
 * all its tables and lets players create private tables; of any other category, players without the permission to
 * see restricted tables are shown only the public tables.
 */
public class SeatSelector {

	public static final int OPEN = 0x40;

	private final TableSession model;

	public SeatSelector(TableSession model) {
		this.model = model;
	}

	/** If the category is one of the room's and open. */
	public final boolean isAllowed(short category) {
		return (category & OPEN) != 0 && model.getCategoryName(category) != null;
	}

	/** The public tables of the list, or null for no list. */
	public final InfoVector filter(InfoVector tables) {
		if (tables == null) {
			return null;
		}
		InfoVector shown = new InfoVector();
		for (int i = 0; i < tables.size(); i++) {
			if (!((GameInfo) tables.get(i)).isPrivate()) {
				shown.getItems().addElement(tables.get(i));
			}
		}
		return shown;
	}
}
