/*
 * Closed set of five betting-limit constants; the private constructor makes them the only
 * instances, so identity comparison works, and toString returns each one's code.
 */
package app.table;

public class LimitType {
    public static final LimitType FIXED =
        new LimitType("FIXED");

    public static final LimitType POT_LIMIT =
        new LimitType("POT_LIMIT");

    public static final LimitType NO_LIMIT =
        new LimitType("NO_LIMIT");

    public static final LimitType RAISE_FOLD =
        new LimitType("RAISE_FOLD");

    public static final LimitType UNKNOWN =
        new LimitType("UNKNOWN");

    private final String code;

    private LimitType(String code) {
        this.code=code;
    }

    public final String toString() {
        return code;
    }
}
