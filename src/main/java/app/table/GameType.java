/*
 * Enumerates the poker variants as a closed set of singleton constants, each carrying a short code
 * that toString returns; the private constructor keeps these seven the only instances, so callers
 * can compare them with ==.
 */
package app.table;

public class GameType {

    public static final GameType HOLDEM = new GameType("HE");

    public static final GameType OMAHA = new GameType("OH");

    public static final GameType OMAHA_HILO = new GameType("OM8");

    public static final GameType SEVEN_STUD = new GameType("7S");

    public static final GameType SEVEN_STUD_HILO = new GameType("7S8");

    public static final GameType FIVE_DRAW = new GameType("5D");

    public static final GameType UNKNOWN = new GameType("UNKNOWN");

    private final String code;
    
    private GameType(String code) {
        this.code = code;
    }

    public final String toString() {
        return code;
    }

    /**
     * Codes 0 to 5 map to the six known variants; any other byte, including negatives, gives
     * UNKNOWN.
     */
    public static final GameType fromCode(byte code) {
        if(code == 0) {
            return HOLDEM;
        }
        else if(code == 1) {
            return OMAHA;
        }
        else if(code == 2) {
            return OMAHA_HILO;
        }
        else if(code == 3) {
            return SEVEN_STUD;
        }
        else if(code == 4) {
            return SEVEN_STUD_HILO;
        }
        else if(code == 5) {
            return FIVE_DRAW;
        }
        else {
            return UNKNOWN;
        }
    }
}
