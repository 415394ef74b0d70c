/*
 * Type-safe set of exactly two shared instances; the private constructor allows no others, so code
 * compares them by identity.
 */
package solitaire;

public class SelectionState {

	public static final SelectionState SELECTED = new SelectionState("SELECTED");
	public static final SelectionState UNSELECTED = new SelectionState("UNSELECTED");

	private final String label;

	private SelectionState(String label) {
		this.label = label;
	}

	public final String toString() {
		return label;
	}

}
