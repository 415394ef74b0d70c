package app.table;

/**
 * Texts the tournament classes share.
 */
public class CommonStrings
{
    private CommonStrings()
    {
    }

    /** @return the name of a class without its package */
    public static final String getShortName(Class c)
    {
        String name = c.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
