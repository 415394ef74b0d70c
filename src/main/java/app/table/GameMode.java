package app.table;

/**
 * How a table's game is played: a regular game, or a tournament's rebuy period (with or without fees).
 */
public class GameMode {

    public static final GameMode REGULAR = new GameMode("REGULAR");

    public static final GameMode REBUY = new GameMode("REBUY");

    public static final GameMode REBUY_WITH_FEES = new GameMode("REBUY_WITH_FEES");

    private final String code;

    private GameMode(String code) {
        this.code = code;
    }

    /** @return the mode of a code: 1 rebuy, 2 rebuy with fees, any other regular */
    public static final GameMode fromCode(byte code) {
        if (code == 1) {
            return REBUY;
        }
        else if (code == 2) {
            return REBUY_WITH_FEES;
        }
        return REGULAR;
    }

    public final String toString() {
        return code;
    }
}
