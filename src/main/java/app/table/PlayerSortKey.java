package app.table;

/**
 * The order of a list of tournament players: by rank, then name, or by name only.
 */
public class PlayerSortKey {

    public static final PlayerSortKey BY_RANK = new PlayerSortKey("BY_RANK");

    public static final PlayerSortKey BY_NAME = new PlayerSortKey("BY_NAME");

    private final String code;

    private PlayerSortKey(String code) {
        this.code = code;
    }

    public final String toString() {
        return code;
    }
}
