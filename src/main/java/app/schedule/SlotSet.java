package app.schedule;

import java.util.Enumeration;
import java.util.Vector;

/** A container-class for slots. */
class SlotSet {
	Vector slots = new Vector();

	/** Adds a slot to the set */
	public final void add(Slot s) {
		slots.addElement(s);
	}

	/**Returns true if any slot in the set has a key compatible with the given
		slot */
	public final boolean containsCompatible(Slot s) {
		for (int i = 0; i < slots.size(); i++)
			if (((Slot) slots.elementAt(i)).keyMatches(s))
				return true;

		return false;
	}
	/** Returns true if another set is a subset, i.e where every slot
	    has a compatible slot in this set. */
	public final boolean containsAllCompatible(SlotSet subset) {
		//	All slots in given set have a compatible slot in this set
		for (int i = 0; i < subset.slots.size(); i++)
			if (!containsCompatible((Slot)subset.slots.elementAt(i)))
				return false;

		return true;
	}

	/** Returns true if any slot in the set has a value equal to the
		given slot */
	public final boolean containsValue(Slot s) {
		return filterByValue(s).size() > 0;
	}

	/** Filters elements based on key only */
	public final SlotSet filterCompatible(Slot s) {
		SlotSet subSet = new SlotSet();
		for (int i = 0; i < slots.size(); i++) {
			Slot element = (Slot) slots.elementAt(i);

			if (element.keyMatches(s))
				subSet.add(element);
		}
		return subSet;
	}

	/** Returns the slots of this set that are compatible with slots of another */
	public final SlotSet combineWith(SlotSet p) {
		SlotSet intersection = new SlotSet();

		for (int i = 0; i < p.slots.size(); i++)
			intersection.addAllFrom(filterCompatible((Slot) p.slots.elementAt(i)));

		return intersection;
	}

	/** Filters elements based on their value */
	public final SlotSet filterByValue(Slot s) {
		SlotSet subSet = new SlotSet();

		for (int i = 0; i < slots.size(); i++) {
			Slot element = (Slot) slots.elementAt(i);

			if (element.valueEquals(s))
				subSet.add(element);
		}

		return subSet;
	}

	/** Imports all elements from the supplied SlotSet */
	private void addAllFrom(SlotSet set) {
		for (int i = 0; i < set.size(); i++)
			add((Slot) set.slots.elementAt(i));
	}

	/** Returns true if two sets contain the same elements */
	public final boolean sameSlots(SlotSet set) {
		//Trivial
		if (set.size() != size())
			return false;

		//	Are both sets dependent on each other
		return containsAllCompatible(set) && set.containsAllCompatible(this);
	}

	/** Returns the size of this set */
	public final int size() {
		return slots.size();
	}

	public final String toString() {
		String text = "";
		for (int i = 0; i < slots.size(); i++) {
			Slot slot = (Slot) slots.elementAt(i);
			text = text + slot.getValue().toString() + "\n";
		}
		return text;
	}

	/** Generates a set constaining distinct values */
	public final SlotSet distinctSlots() {
		SlotSet set = new SlotSet();
		for (int i = 0; i < slots.size(); i++) {
			Slot slot = (Slot) slots.elementAt(i);
			if (set.filterByValue(slot).size() == 0)
				set.add(slot);
		}
		return set;
	}

	/** Returns an enumeration interface for the set */
	public final Enumeration enumerate() {
		return slots.elements();
	}
}
