package app.schedule;

/** Abstraction for slots matched with other slots. */
interface Slot {
	/**
	 * Returns true if the keys of two slots are 'compatible'; i.e they can be
	 * treated as equal for the purpose of filtering.
	 */
	boolean keyMatches(Slot s);

	/** Returns true if the values of two slots are equal. */
	boolean valueEquals(Slot s);

	/** Returns the key of a slot. */
	Token getKey();

	/** Returns the value of a slot. */
	Object getValue();
}
