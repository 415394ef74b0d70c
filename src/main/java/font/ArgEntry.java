package font;

public class ArgEntry {
    public int first, second;

    /*
     * A pair of ints.
     */
    public ArgEntry(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
