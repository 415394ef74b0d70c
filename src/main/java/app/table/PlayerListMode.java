package app.table;

/**
 * Which players of a tournament a list shows: the registered players (the lobby's list, by name), the players at a
 * table (by rank), or all of them as they come.
 */
public class PlayerListMode {

    public static final PlayerListMode LOBBY = new PlayerListMode("LOBBY");

    public static final PlayerListMode TABLE = new PlayerListMode("TABLE");

    public static final PlayerListMode ALL = new PlayerListMode("ALL");

    private final String code;

    private PlayerListMode(String code) {
        this.code = code;
    }

    public final String toString() {
        return code;
    }
}
