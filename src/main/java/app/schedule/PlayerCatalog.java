/*
 * Holds the catalogs of id/name pairs offered for tournament setup: tour types and betting
 * categories are built at construction from localized text, while custom types stay empty until
 * setCustomTypes turns a currency list into items keyed by currency code. intern keeps one shared
 * instance per equal item in a hashtable, so repeated lookups with the same id and name yield the
 * same object.
 */
package app.schedule;

import client.text.GameStrings;
import client.text.TournamentMessages2;
import currency.CurrencyInfo;

import java.util.Hashtable;

/**
	Represents catalogs of various identified items
 */
class PlayerCatalog {

	NamedId[] tourTypes;

	NamedId[] categories;

	NamedId[] customTypes;

	/** Cache containing interned NamedId items */
	private Hashtable internTable = new Hashtable();

	PlayerCatalog() {
		tourTypes = defaultTourTypes();
		categories = defaultCategories();
	}

	/** The default item used when an id is unknown */
	final NamedId unknownPlayer() {
		return new NamedId(666, "Unknown");
	}

	final NamedId[] getTourTypes() {
		return tourTypes;
	}

	final NamedId[] getCategories() {
		return categories;
	}

	final NamedId[] getCustomTypes() {
		// Null until setCustomTypes has been called.
		return customTypes;
	}

	/** Returns a previously constructed equal item, if there is one */
	final NamedId intern(int id, String name) {
		// A fresh item is built first only to probe the table, so sharing depends on NamedId's
		// equals and hashCode.
		NamedId pInfo = new NamedId(id, name);
		if (!internTable.containsKey(pInfo))
			internTable.put(pInfo, pInfo);
		else
			pInfo = (NamedId) internTable.get(pInfo);

		return pInfo;
	}

	/** Updates the model to use the given currencies */
	public final void setCustomTypes(CurrencyInfo[] currencies) {
		// Replaces any earlier array outright; an empty currency list yields an empty array.
		customTypes = new NamedId[currencies.length];
		for (int i = 0; i < currencies.length; i++)
			customTypes[i] = new NamedId(currencies[i].getCode(), currencies[i].describe());
	}

	private NamedId[] defaultTourTypes() {
		NamedId[] pImageCat = new NamedId[] { new NamedId(0, GameStrings.TEXAS_HOLDEM.toString()),
				new NamedId(1, GameStrings.OMAHA_HI.toString()),
				new NamedId(2, GameStrings.OMAHA_HI_LO.toString()),
				new NamedId(3, GameStrings.SEVEN_CARD_STUD_HI.toString()),
				new NamedId(4, GameStrings.SEVEN_CARD_STUD_HI_LO.toString()),
				new NamedId(5, GameStrings.FIVE_CARD_DRAW.toString()) };
		return pImageCat;
	}

	private NamedId[] defaultCategories() {
		// Category ids are 1, 2, 4 and 8, each a distinct single bit.
		return new NamedId[] { new NamedId(1, TournamentMessages2.LIMIT_FLAG.toString()),
				new NamedId(2, TournamentMessages2.POT_LIMIT_FLAG.toString()),
				new NamedId(4, TournamentMessages2.NO_LIMIT_FLAG.toString()),
				new NamedId(8, TournamentMessages2.RAISE_FOLD_LIMIT_FLAG.toString()) };
	}

}
