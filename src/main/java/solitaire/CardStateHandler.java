/*
 * Tracks a selected or unselected state for a fixed number of indices, with a toggle that works
 * only while the handler is enabled. Construction allocates the array and then disables, so every
 * slot starts UNSELECTED. enable and disable both reset every slot to UNSELECTED, so switching
 * modes always clears the selection. Public methods synchronize on the instance, so toggles and
 * counts see a consistent array.
 */
package solitaire;

public class CardStateHandler {

	private boolean enabled;
	private SelectionState[] states;

	public CardStateHandler(int initialSize) {
		allocate(initialSize);
	}

	public final synchronized void updateState(int index) {
		if (!isEnabled()) {
			return;
		}
		// Every slot holds one of the two states after allocation, so this flips SELECTED to
		// UNSELECTED or the reverse. An out-of-range index throws ArrayIndexOutOfBoundsException.
		if (isSelected(index)) {
			unselect(index);
		}
		else if (isUnselected(index)) {
			select(index);
		}
	}

	public final synchronized void enable() {
		enabled = true;
		refreshAll();
	}

	public final synchronized void disable() {
		enabled = false;
		refreshAll();
	}

	public final synchronized SelectionState getState(int index) {
		return states[index];
	}

	public final synchronized boolean isEnabled() {
		return enabled;
	}

	public final synchronized int countSelected() {
		int len = this.states.length;
		int count = 0;
		for (int i = 0; i < len; i++) {
			if (isSelected(i)) {
				count++;
			}
		}
		return count;
	}

	private final void refreshAll() {
		int len = states.length;
		for (int i = 0; i < len; i++) {
			unselect(i);
		}
	}

	private void allocate(int initialSize) {
		states = new SelectionState[initialSize];
		// Fills every new slot with UNSELECTED through refreshAll, so no slot stays null.
		disable();
	}

	private boolean isSelected(int index) {
		return (states[index] == SelectionState.SELECTED);
	}

	private boolean isUnselected(int index) {
		return (states[index] == SelectionState.UNSELECTED);
	}

	private void select(int index) {
		states[index] = SelectionState.SELECTED;
	}

	private void unselect(int index) {
		states[index] = SelectionState.UNSELECTED;
	}

	public final String toString() {
		StringBuffer buf = new StringBuffer("CardStateHandler = [");
		// Appends all but the last slot with separators, then the last with the closing bracket.
		// For example two slots give "CardStateHandler = [SELECTED, UNSELECTED]".
		for (int i = 0; i < states.length - 1; i++) {
			buf.append(states[i]).append(", ");
		}
		buf.append(states[states.length - 1]).append("]");
		return buf.toString();
	}

}
