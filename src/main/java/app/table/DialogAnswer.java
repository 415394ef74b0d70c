package app.table;

/**
 * How the player closed a dialog: OK or cancel.
 */
public class DialogAnswer {

    public static final DialogAnswer OK = new DialogAnswer("OK");

    public static final DialogAnswer CANCEL = new DialogAnswer("CANCEL");

    private final String code;

    private DialogAnswer(String code) {
        this.code = code;
    }

    public final String toString() {
        return code;
    }
}
