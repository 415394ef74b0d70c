package app.table;

/**
 * What the tournament lobby shows: its tournaments, or the messages of its lobby chat.
 */
public class ScreenType
{
    public static final ScreenType DEFAULT = new ScreenType("DEFAULT");

    public static final ScreenType MESSAGES = new ScreenType("MESSAGES");

    private final String code;

    private ScreenType(String code)
    {
        this.code = code;
    }

    public final String toString()
    {
        return code;
    }
}
