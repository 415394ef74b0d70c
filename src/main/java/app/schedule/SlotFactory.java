/*
 * Builds slots by wrapping a key and value in a ValueSlot.
 */
package app.schedule;

class SlotFactory {
	public final Slot newSlot(Token key, Object value) {
		return new ValueSlot(key, value);
	}
}
