/*
 * Sorts a Vector in place by recursive quicksort. A given TripleComparator is called with a shared
 * context object; without one, Integers compare numerically and anything else by its string text.
 * Each static entry point builds a one-shot sorter.
 */
package sorting;

public final class QuickSorter {
    TripleComparator comparator;
    java.util.Vector items;
    Object context;

    QuickSorter(java.util.Vector toSort, TripleComparator withComparator, Object ctx) {
	this.items = toSort;
	this.comparator = withComparator;
	this.context = ctx;
    }

    public static final void	sort(java.util.Vector thisArray)
	{ (new QuickSorter(thisArray, null, null)).sortAll(); }
    public static final void	sortWith(java.util.Vector thisArray, TripleComparator theCmp, Object cpara)
	{ (new QuickSorter(thisArray, theCmp, cpara)).sortAll(); }
    public static final void	sortWithComparator(java.util.Vector thisArray, TripleComparator theCmp)
	{ (new QuickSorter(thisArray, theCmp, null)).sortAll(); }

    private final void	sortAll()
	{ quickSort(0, this.items.size() - 1); }

    /**
     * Trace for [3, 1, 2]: pivot 1 moves to the end, giving [3, 2, 1]. hi walks down to 0, where
     * lo stopped. The last slot takes 3 and slot 0 takes the pivot, giving [1, 2, 3].
     */
    private final void	quickSort(int from, int to) {
	int lo = from; int hi = to;
	if (lo >= hi) return;
	if (lo == hi - 1) {
	    if (compareItems(itemAt(lo), itemAt(hi)) > 0) // lower is greater, swap
		swap(lo, hi);
	    return;
	}
	Object pivot = this.itemAt((lo+hi)/2);
	swap((lo+hi)/2, hi);
	while (lo < hi) {
	    while (compareItems(itemAt(lo), pivot) <= 0 && lo < hi) lo++;
	    while (compareItems(pivot, itemAt(hi)) <= 0 && lo < hi) hi--;
	    if (lo < hi) swap(lo, hi);
	}
	// The loop leaves lo equal to hi. The element at that point moves to the last slot and the
	// pivot takes its place.
	this.items.setElementAt(this.itemAt(hi), to);
	this.items.setElementAt(pivot, hi);

	this.quickSort(from, lo - 1);
	this.quickSort(hi + 1, to);
    }

    private final Object itemAt(int one)
    { return this.items.elementAt(one); }

    private final int compareItems(Object one, Object two) {
	// Without a comparator, an Integer first item means both items are read as Integers. Other
	// values compare as String.valueOf text, so "10" sorts before "9".
	if (this.comparator == null) {
	    if (one instanceof Integer) {
		int a = ((Integer)one).intValue();
		int b = ((Integer)two).intValue();
		if (a < b) return -1;
		else
		if (a > b) return 1;
		return 0;
	    }
	    return String.valueOf(one).compareTo(String.valueOf(two));
	}
	return this.comparator.compare(this.context, one, two);
    }

    private final void	swap(int indxA, int indxB) {
	Object oA;
	oA = this.items.elementAt(indxA);
	this.items.setElementAt(this.items.elementAt(indxB), indxA);
	this.items.setElementAt(oA, indxB);
    }
    /**
     * Sorts the command-line arguments as strings and prints them.
     */
    public static final void	main(String[] arg) {
	java.util.Vector tests = new java.util.Vector();
	for (int i = 0; i < arg.length; i++)
	    tests.addElement(arg[i]);
	QuickSorter.sort(tests);
	System.out.println("Result:\n" + tests);
    }
}
