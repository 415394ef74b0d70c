package app.schedule;

import java.util.Enumeration;
import java.util.Vector;

/**
   Allows items to be filtered in two ways:<ul>
   <li>By key - by some 'unique' crieterion</li>
   <li>By value - by the value of the item</li></ul>
   <p>
   A bracket is a collection of slots which can contain any number
   of slots that can be filtered both by key and value.
   <p>
   A subset of the items are 'held' at any point in time;
   these are the pool items matching the current value, or the items
   restricted by a parent bracket. The current value is indicated by {@link #current}.
   The bracket also maintains a 'pool' of items, which is simply a backup
   of the original collection which is filtered by value to produce
   held items.
   <p>
   Brackets has two states:<ul>
   <li> Dirty - this means the bracket has changed state but
   no old state has been pushed to its children.
   <li> Clean - held values in the children match those in
   this bracket</ul>
   <p>
   {@link #dirty} indicates whether the bracket is dirty (flag should
   never be made available to other classes).
   Flushing will cause a bracket to become clean, thus making the children
   conisistent with the bracket. Flushing should <b>always</b> happen before
   items are added to or the current value is set in this bracket.
 */
class Bracket {
	/** Children of this bracket, flushed when necessary */
	Vector children = new Vector();
	/** The full collection of possible values */
	SlotSet pool = new SlotSet();
	/** Values currently 'in consideration'; i.e held.*/
	SlotSet held = new SlotSet();
	/** The currently selected value */
	Slot current = new EmptySlot();
	/** Indicates whether child brackets are up-to-date */
	boolean dirty = false;

	/** Adds a single item to the full set of possible values */
	public final void addItem(Slot s) {
		pool.add(s);
	}

	/** Adds all items in enumeration to the full set of possible values */
	public final void addItems(Enumeration e) {
		while (e.hasMoreElements())
			addItem((Slot) e.nextElement());
	}

	/** Adds a child to this bracket */
	public final void addChild(Bracket b) {
		children.addElement(b);
	}

	/** Sets the current value for this bracket and propagates to children */
	public final void setCurrent(Slot item) {
		//	Early-out if the held items already contain this value
		if (held.containsValue(item)) {
			current = item;
			return;
		}

		//Synchronise all other children before making this value precedent
		flush();

		//
		//	Make this item precendent, i.e restrict all other
		//	child dependences to this item.
		//
		current = item;
		SlotSet h = pool.filterByValue(item);
		applyChange(h);
		propagate(h);
	}

	/** Returns the collection of held (restricted) items */
	public final SlotSet getHeld() {
		return held;
	}

	/** Returns the full collection of possibles items */
	public final SlotSet getPool() {
		return pool;
	}

	/** Returns the current value */
	public final Slot getCurrent() {
		return current;
	}

	/** Marks this bracket as dirty and changes held values */
	private void applyChange(SlotSet changedItems) {
		dirty = true;

		//	Check whether anything has changed
		if (!changedItems.sameSlots(held))
			held = changedItems;

		//	Make sure the current value is still valid
		if (!changedItems.containsValue(current))
			current = new EmptySlot();
	}

	/** Makes this bracket and all its dependencies clean */
	private void flush() {
		if (dirty) {
			dirty = false;
			flushChildren();
		}
	}

	/** Restricts held values to the given subset */
	private void restrictTo(SlotSet subset) {
		//	Early out if this bracket is dirty
		if (dirty)
			return;

		//	An empty subset clears the held items and the current value
		if (subset.size() == 0) {
			current = new EmptySlot();
			held = new SlotSet();
		}

		//	If we're here, increase held by adding back
		//	original items that are compatible members of
		//	the provided subset
		else {
			applyChange(pool.combineWith(subset));
			propagate(held);
		}
	}

	/** Flushes all children */
	private void flushChildren() {
		for (int i = 0; i < children.size(); i++)
			((Bracket) children.elementAt(i)).flush();
	}

	/** Propages held values to all children */
	private void propagate(SlotSet changedItems) {
		for (int i = 0; i < children.size(); i++)
			((Bracket) children.elementAt(i)).restrictTo(changedItems);
	}
}
