/*
 * Holds one shared label object for each automatic action choice. Each pairs the common string
 * group with a key equal to the field's name. The objects are built once, when the class is first
 * initialized, and every caller reads the same instance.
 */
package client.text;

public class AutoActionMessages
{
        public static final LocalizedString AUTO_CHECK              = new LocalizedString(StringGroup.common, "AUTO_CHECK");
        public static final LocalizedString AUTO_FOLD               = new LocalizedString(StringGroup.common, "AUTO_FOLD");
        public static final LocalizedString AUTO_BET                = new LocalizedString(StringGroup.common, "AUTO_BET");
        public static final LocalizedString AUTO_RAISE              = new LocalizedString(StringGroup.common, "AUTO_RAISE");
        public static final LocalizedString AUTO_CALL_ANY           = new LocalizedString(StringGroup.common, "AUTO_CALL_ANY");
        /**
         * The two entries share one stem and end in 1 and 2, so they are separate keys. Editing
         * either one leaves the other untouched.
         */
        public static final LocalizedString AUTO_BET_RAISE_ANY1     = new LocalizedString(StringGroup.common, "AUTO_BET_RAISE_ANY1");
        public static final LocalizedString AUTO_BET_RAISE_ANY2     = new LocalizedString(StringGroup.common, "AUTO_BET_RAISE_ANY2");
        public static final LocalizedString AUTO_CALL               = new LocalizedString(StringGroup.common, "AUTO_CALL");
        public static final LocalizedString AUTO_RAISE_ANY          = new LocalizedString(StringGroup.common, "AUTO_RAISE_ANY");
}
