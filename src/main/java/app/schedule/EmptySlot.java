/*
 * Stands for no selection: it matches no key, equals no value, and gives null value and text.
 */
package app.schedule;

/** A slot that doesn't hold any data */
class EmptySlot implements Slot {
	public final boolean keyMatches(Slot s) {
		return false;
	}

	public final boolean valueEquals(Slot s) {
		return false;
	}

	public final Token getKey() {
		return new IntMatcher(666);
	}

	public final Object getValue() {
		// Tournament treats this null as an unset bracket choice.
		return null;
	}

	public final String toString() {
		return null;
	}
}
