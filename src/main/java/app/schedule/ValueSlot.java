package app.schedule;

/** A concrete implementation of Slot */
class ValueSlot implements Slot {
	private Token key;
	private Object value;

	public ValueSlot(Token key, Object value) {
		this.key = key;
		this.value = value;
	}

	/** Returns true if two tokens are compatible */
	public final boolean keyMatches(Slot s) {
		return key.isCompatibleWith(s.getKey());
	}

	/** Returns true if the values of two slots are equal. */
	public final boolean valueEquals(Slot s) {
		return value.equals(s.getValue());
	}

	/** Returns the key of a slot. */
	public final Token getKey() {
		return key;
	}

	/** Returns the value of a slot. */
	public final Object getValue() {
		return value;
	}

	public final String toString() {
		return value.toString();
	}
}
