package client.text;

public class ChatMessages
{
    public static final LocalizedString MUTE_STR = new LocalizedString(StringGroup.common, "MUTE_STR");
    public static final LocalizedString VOTE_STR = new LocalizedString(StringGroup.common, "VOTE_STR");
    public static final LocalizedString BOOT_STR = new LocalizedString(StringGroup.common, "BOOT_STR");
    public static final LocalizedString POKAH_STR = new LocalizedString(StringGroup.common, "POKAH_STR");
    public static final LocalizedString AUTO_POST_BLIND_STR  = new LocalizedString(StringGroup.common, "AUTO_POST_BLIND_STR");
    public static final LocalizedString WAIT_FOR_BIG_BLIND_STR = new LocalizedString(StringGroup.common, "WAIT_FOR_BIG_BLIND_STR");

    /**
     * CONNECTED stands apart from the _STR labels above, and its key likewise has no _STR suffix.
     */
    public static final LocalizedString CONNECTED = new LocalizedString(StringGroup.common, "CONNECTED");
}
