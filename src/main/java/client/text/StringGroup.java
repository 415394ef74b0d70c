/*
 * Three fixed groups select the tournaments, table or common store; the private constructor allows
 * no others, so LocalizedString can compare groups by identity.
 */
package client.text;

public class StringGroup {
    public static final StringGroup tournaments = new StringGroup("TOURNAMENTS");
    public static final StringGroup table = new StringGroup("TABLE");
    public static final StringGroup common = new StringGroup("COMMON");

    private final String text;
    private StringGroup(String s) {
        this.text = s;
    }
    
    public final String toString() {
        return text;
    }
}
