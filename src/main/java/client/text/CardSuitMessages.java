package client.text;

public class CardSuitMessages
{
        public static final LocalizedString SPADES_SHORT            = new LocalizedString(StringGroup.common, "SPADES_SHORT");
        public static final LocalizedString CLUBS_SHORT             = new LocalizedString(StringGroup.common, "CLUBS_SHORT");
        public static final LocalizedString HEARTS_SHORT            = new LocalizedString(StringGroup.common, "HEARTS_SHORT");
        public static final LocalizedString DIAMONDS_SHORT          = new LocalizedString(StringGroup.common, "DIAMONDS_SHORT");
        /**
         * Only ace, ten and the three face ranks have short forms here, and two through nine have
         * no entry in this class. GameMessages.CARD_ABB_NAMES covers every rank from ace to king.
         */
        public static final LocalizedString ACE_SHORT               = new LocalizedString(StringGroup.common, "ACE_SHORT");
        public static final LocalizedString TEN_SHORT               = new LocalizedString(StringGroup.common, "TEN_SHORT");
        public static final LocalizedString JACK_SHORT              = new LocalizedString(StringGroup.common, "JACK_SHORT");
        public static final LocalizedString QUEEN_SHORT             = new LocalizedString(StringGroup.common, "QUEEN_SHORT");
        public static final LocalizedString KING_SHORT              = new LocalizedString(StringGroup.common, "KING_SHORT");
}
