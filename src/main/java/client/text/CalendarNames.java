package client.text;

public class CalendarNames
{
    /**
     * These two field names carry a _TEXT suffix that their keys lack: AM_TEXT is built from the
     * key "AM" and PM_TEXT from "PM". A search for the field name will not find the key.
     */
    public static final LocalizedString AM_TEXT = new LocalizedString(StringGroup.common, "AM");
    public static final LocalizedString PM_TEXT = new LocalizedString(StringGroup.common, "PM");
    
    /**
     * Months run in calendar order, and each key is identical to its field name.
     */
    public static final LocalizedString JANUARY     = new LocalizedString(StringGroup.common, "JANUARY");
    public static final LocalizedString FEBRUARY    = new LocalizedString(StringGroup.common, "FEBRUARY");
    public static final LocalizedString MARCH       = new LocalizedString(StringGroup.common, "MARCH");
    public static final LocalizedString APRIL       = new LocalizedString(StringGroup.common, "APRIL");
    public static final LocalizedString MAY         = new LocalizedString(StringGroup.common, "MAY");
    public static final LocalizedString JUNE        = new LocalizedString(StringGroup.common, "JUNE");
    public static final LocalizedString JULY        = new LocalizedString(StringGroup.common, "JULY");
    public static final LocalizedString AUGUST      = new LocalizedString(StringGroup.common, "AUGUST");
    public static final LocalizedString SEPTEMBER   = new LocalizedString(StringGroup.common, "SEPTEMBER");
    public static final LocalizedString OCTOBER     = new LocalizedString(StringGroup.common, "OCTOBER");
    public static final LocalizedString NOVEMBER    = new LocalizedString(StringGroup.common, "NOVEMBER");
    public static final LocalizedString DECEMBER    = new LocalizedString(StringGroup.common, "DECEMBER");
}
