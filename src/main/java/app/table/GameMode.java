package app.table;

/**
 * How a tournament table's game is played: a regular game, or the tournament's rebuy period (with or without
 * fees); the table's set-up (net.soltetix.TableConfig) carries it.
 */
public class GameMode {

    public static final GameMode REGULAR = new GameMode("REGULAR");

    public static final GameMode REBUY = new GameMode("REBUY");

    public static final GameMode REBUY_WITH_FEES = new GameMode("REBUY_WITH_FEES");

    private final String code;

    private GameMode(String code) {
        this.code = code;
    }

    public final String toString() {
        return code;
    }
}
