/*
 * Three-argument comparison with the context first; a positive result puts thing1 after thing2.
 */
package sorting;

public interface TripleComparator {
    public int	compare(Object thingy, Object thing1, Object thing2);
}
