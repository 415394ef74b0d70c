package counter;

import java.util.Hashtable;

/**
 * A count for each seat of a table (the all-in probabilities the server sends while players are all in); a seat
 * without a count has -1.
 */
public class SeatCounter {

	private final Hashtable counts = new Hashtable(); // K: Integer seat, V: Integer count

	public final int get(int seat) {
		Integer count = (Integer) counts.get(new Integer(seat));
		return count == null ? -1 : count.intValue();
	}

	public final void set(int seat, int count) {
		counts.put(new Integer(seat), new Integer(count));
	}

	/** Forgets the counts (new ones follow, or the hand is over). */
	public final void clear() {
		counts.clear();
	}
}
