package client.text;

public class GameMessages
{
        /**
         * Player action messages for fold, bet, call, check and raise, then a hurry-up prompt and
         * the win texts. The hidden-hand win text is a separate key from the plain win text, so
         * the choice between them is made by the caller.
         */
        public static final LocalizedString PLAYER_FOLDS            = new LocalizedString(StringGroup.common, "PLAYER_FOLDS");
        public static final LocalizedString PLAYER_BETS             = new LocalizedString(StringGroup.common, "PLAYER_BETS");
        public static final LocalizedString PLAYER_CALLS            = new LocalizedString(StringGroup.common, "PLAYER_CALLS");
        public static final LocalizedString PLAYER_CHECKS           = new LocalizedString(StringGroup.common, "PLAYER_CHECKS");
        public static final LocalizedString PLAYER_RAISES           = new LocalizedString(StringGroup.common, "PLAYER_RAISES");
        public static final LocalizedString PLAYER_HURRY_UP         = new LocalizedString(StringGroup.common, "PLAYER_HURRY_UP");
        public static final LocalizedString PLAYER_WIN_TEXT         = new LocalizedString(StringGroup.common, "PLAYER_WIN_TEXT");
        public static final LocalizedString PLAYER_HIDDEN_HAND_WIN_TEXT = new LocalizedString(StringGroup.common, "PLAYER_HIDDEN_HAND_WIN_TEXT");
        public static final LocalizedString SHOWDOWN_VALUE_HAND_TEXT= new LocalizedString(StringGroup.common, "SHOWDOWN_VALUE_HAND_TEXT");
        /**
         * BETTING_CAPPED stands alone, and the two dealer lines after it differ in how the dealer
         * is named. One says the highest card decides; the other names a nick.
         */
        public static final LocalizedString BETTING_CAPPED          = new LocalizedString(StringGroup.common, "BETTING_CAPPED");
        public static final LocalizedString HIGHEST_CARD_IS_THE_DEALER       = new LocalizedString(StringGroup.common, "HIGHEST_CARD_IS_THE_DEALER");
        /**
         * DEALER_HIGHEST_CARD and PLAYER_STARTS_AS_DEALER further down are separate keys on a
         * similar topic, so text edits for dealer choice may need all four.
         */
        public static final LocalizedString NICK_IS_THE_DEALER      = new LocalizedString(StringGroup.common, "NICK_IS_THE_DEALER");
        
        /**
         * Built with the one-argument constructor and no string group, unlike every keyed entry in
         * this class. It is also not the GameStrings.EMPTY_STRING object that several arrays below
         * use.
         */
        public static final LocalizedString EMPTY                   = new LocalizedString("");
        
        /**
         * Indexed by pot kind: 0 is the plain pot, 1 the main pot and 2 a side pot. With three
         * entries, index 3 throws. Like every array here, final fixes only the array reference, so
         * an entry can still be reassigned, and all readers would then see the new object.
         */
        public static final LocalizedString POT_NAMES[]             = {new LocalizedString(StringGroup.common, "POT"),
                                                                       new LocalizedString(StringGroup.common, "MAIN_POT"),
                                                                       new LocalizedString(StringGroup.common, "SIDE_POT")};
        
        /**
         * A two-slot array chosen by a 0/1 value. LOW_NAMES[0] yields the shared
         * GameStrings.EMPTY_STRING object, giving no low marker, while LOW_NAMES[1] yields the
         * label keyed LO.
         */
        public static final LocalizedString LOW_NAMES[]             = {GameStrings.EMPTY_STRING,
                                                                       new LocalizedString(StringGroup.common, "LO")};
        
        /**
         * Same 0/1 layout as LOW_NAMES, with FOR_LOW_HAND at index 1. Because the two arrays stay
         * aligned, one index picks matching words from both, e.g. index 1 gives LO and
         * FOR_LOW_HAND together.
         */
        public static final LocalizedString LOW_FOR_NAMES[]         = {GameStrings.EMPTY_STRING,
                                                                       new LocalizedString(StringGroup.common, "FOR_LOW_HAND")};
        
        /**
         * Thirteen entries ordered from royal flush at index 0 down through pair at 8. Then come
         * high card shown at 9, high card at 10, low hand shown at 11 and the shared
         * GameStrings.EMPTY_STRING object at 12. For example, index 7 gives TWO_PAIR, and index 13
         * throws.
         */
        public static final LocalizedString HAND_RANK_NAMES[]       = {new LocalizedString(StringGroup.common, "ROYAL_STRIGHT_FLUSH"),
                                                                       new LocalizedString(StringGroup.common, "STRING_FLUSH"),
                                                                       new LocalizedString(StringGroup.common, "FOUR_OF_A_KIND"),
                                                                       new LocalizedString(StringGroup.common, "FULL_HOUSE"),
                                                                       new LocalizedString(StringGroup.common, "FLUSH"),
                                                                       new LocalizedString(StringGroup.common, "STRIGHT"),
                                                                       new LocalizedString(StringGroup.common, "THREE_OF_A_KIND"),
                                                                       new LocalizedString(StringGroup.common, "TWO_PAIR"),
                                                                       new LocalizedString(StringGroup.common, "PAIR"),
                                                                       new LocalizedString(StringGroup.common, "HIGH_CARD_SHOWN"),
                                                                       new LocalizedString(StringGroup.common, "HIGH_CARD"),
                                                                       new LocalizedString(StringGroup.common, "LOW_HAND_SHOWN"),
                                                                       GameStrings.EMPTY_STRING};
        
        /**
         * Indexed by rank number with ace as 1 and king as 13, so slot 0 holds a separately built
         * empty-string object rather than a rank. For example, CARD_NAMES[12] is QUEEN and
         * CARD_NAMES[1] is ACE. With fourteen entries, index 14 or any negative rank throws.
         */
        public static final LocalizedString CARD_NAMES[]            = {new LocalizedString(""),
                                                                       new LocalizedString(StringGroup.common, "ACE"),
                                                                       new LocalizedString(StringGroup.common, "TWO"),
                                                                       new LocalizedString(StringGroup.common, "THREE"),
                                                                       new LocalizedString(StringGroup.common, "FOUR"),
                                                                       new LocalizedString(StringGroup.common, "FIVE"),
                                                                       new LocalizedString(StringGroup.common, "SIX"),
                                                                       new LocalizedString(StringGroup.common, "SEVEN"),
                                                                       new LocalizedString(StringGroup.common, "EIGHT"),
                                                                       new LocalizedString(StringGroup.common, "NINE"),
                                                                       new LocalizedString(StringGroup.common, "TEN"),
                                                                       new LocalizedString(StringGroup.common, "JACK"),
                                                                       new LocalizedString(StringGroup.common, "QUEEN"),
                                                                       new LocalizedString(StringGroup.common, "KING")};
        
        /**
         * Plural rank names in the same order as CARD_NAMES, so one rank index serves both; e.g. 3
         * gives THREE there and THREES here. Slot 0 is a new empty-string object of its own,
         * separate from those in CARD_NAMES and EMPTY.
         */
        public static final LocalizedString CARD_PLURAL_NAMES[]     = {new LocalizedString(""),
                                                                       new LocalizedString(StringGroup.common, "ACES"),
                                                                       new LocalizedString(StringGroup.common, "TWOS"),
                                                                       new LocalizedString(StringGroup.common, "THREES"),
                                                                       new LocalizedString(StringGroup.common, "FOURS"),
                                                                       new LocalizedString(StringGroup.common, "FIVES"),
                                                                       new LocalizedString(StringGroup.common, "SIXES"),
                                                                       new LocalizedString(StringGroup.common, "SEVENS"),
                                                                       new LocalizedString(StringGroup.common, "EIGHTS"),
                                                                       new LocalizedString(StringGroup.common, "NINES"),
                                                                       new LocalizedString(StringGroup.common, "TENS"),
                                                                       new LocalizedString(StringGroup.common, "JACKS"),
                                                                       new LocalizedString(StringGroup.common, "QUEENS"),
                                                                       new LocalizedString(StringGroup.common, "KINGS")};
        
        /**
         * Abbreviated ranks on the same 1-to-13 layout as CARD_NAMES, e.g. index 11 gives
         * JACK_ABB. Slot 0 reuses GameStrings.EMPTY_STRING instead of building a new object.
         */
        public static final LocalizedString CARD_ABB_NAMES[]        = {GameStrings.EMPTY_STRING,
                                                                       new LocalizedString(StringGroup.common, "ACE_ABB"),
                                                                       new LocalizedString(StringGroup.common, "TWO_ABB"),
                                                                       new LocalizedString(StringGroup.common, "THREE_ABB"),
                                                                       new LocalizedString(StringGroup.common, "FOUR_ABB"),
                                                                       new LocalizedString(StringGroup.common, "FIVE_ABB"),
                                                                       new LocalizedString(StringGroup.common, "SIX_ABB"),
                                                                       new LocalizedString(StringGroup.common, "SEVEN_ABB"),
                                                                       new LocalizedString(StringGroup.common, "EIGHT_ABB"),
                                                                       new LocalizedString(StringGroup.common, "NINE_ABB"),
                                                                       new LocalizedString(StringGroup.common, "TEN_ABB"),
                                                                       new LocalizedString(StringGroup.common, "JACK_ABB"),
                                                                       new LocalizedString(StringGroup.common, "QUEEN_ABB"),
                                                                       new LocalizedString(StringGroup.common, "KING_ABB")};
        
        /**
         * Dealer-selection and chat-warning notices come first. The discard confirmations come in
         * plural and singular pairs for the success and disconnect cases, while the slow case has
         * only the plural key DISCARDED_CARDS_SLOW.
         */
        public static final LocalizedString DEALER_HIGHEST_CARD     = new LocalizedString(StringGroup.common, "DEALER_HIGHEST_CARD");
        public static final LocalizedString PLAYER_STARTS_AS_DEALER = new LocalizedString(StringGroup.common, "PLAYER_STARTS_AS_DEALER");
        public static final LocalizedString ABUSIVE_CHAT_WARNING    = new LocalizedString(StringGroup.common, "ABUSIVE_CHAT_WARNING");
        public static final LocalizedString DISCARDED_CARDS_OK      = new LocalizedString(StringGroup.common, "DISCARDED_CARDS_OK");
        public static final LocalizedString DISCARDED_CARD_OK       = new LocalizedString(StringGroup.common, "DISCARDED_CARD_OK");
        public static final LocalizedString DISCARDED_CARDS_DISCONNECT = new LocalizedString(StringGroup.common, "DISCARDED_CARDS_DISCONNECT");
        public static final LocalizedString DISCARDED_CARD_DISCONNECT = new LocalizedString(StringGroup.common, "DISCARDED_CARD_DISCONNECT");
        public static final LocalizedString DISCARDED_CARDS_SLOW    = new LocalizedString(StringGroup.common, "DISCARDED_CARDS_SLOW");
        
        /**
         * Seat-state notices for leaving the table, being sat out, a slow connection and a
         * timeout.
         */
        public static final LocalizedString PLAYER_LEFT_TABLE       = new LocalizedString(StringGroup.common, "PLAYER_LEFT_TABLE");
        public static final LocalizedString PLAYER_WILL_BE_SAT_OUT  = new LocalizedString(StringGroup.common, "PLAYER_WILL_BE_SAT_OUT");
        public static final LocalizedString SLOW_CONNECTION         = new LocalizedString(StringGroup.common, "SLOW_CONNECTION");
        public static final LocalizedString PLAYER_TIMED_OUT        = new LocalizedString(StringGroup.common, "PLAYER_TIMED_OUT");
        
        /**
         * A delayed reply when reserving money; RESERVE_MONEY_FAILED further down is a distinct
         * key for the failed case.
         */
        public static final LocalizedString RESERVE_MONEY_REPLY_DELAYED = new LocalizedString(StringGroup.common, "RESERVE_MONEY_REPLY_DELAYED");
        
        /**
         * ABUSIVE_CANCELLED and ABUSIVE_DECLARED form a pair. Below them, VOTE_CAST_OWNER is its
         * own key beside VOTE_CAST, and VOTE_CANCELLED sits apart from the vote outcomes declared
         * later.
         */
        public static final LocalizedString ABUSIVE_CANCELLED       = new LocalizedString(StringGroup.common, "ABUSIVE_CANCELLED");
        public static final LocalizedString ABUSIVE_DECLARED        = new LocalizedString(StringGroup.common, "ABUSIVE_DECLARED");
        
        public static final LocalizedString VOTE_CANCELLED          = new LocalizedString(StringGroup.common, "VOTE_CANCELLED");
        public static final LocalizedString VOTE_CAST               = new LocalizedString(StringGroup.common, "VOTE_CAST");
        public static final LocalizedString VOTE_CAST_OWNER         = new LocalizedString(StringGroup.common, "VOTE_CAST_OWNER");
        
        public static final LocalizedString PLAYER_RETURNS          = new LocalizedString(StringGroup.common, "PLAYER_RETURNS");
        
        /**
         * Disconnect outcomes for all-in on connection problems, all-in not allowed, and
         * check-fold. DISCONNECT_ALL_IN_ALLOWED, the remaining all-in case, is declared further
         * down after the slow-play group.
         */
        public static final LocalizedString DISCONNECT_ALL_IN_CONNECTION_PROBLEMS = new LocalizedString(StringGroup.common, "DISCONNECT_ALL_IN_CONNECTION_PROBLEMS");
        public static final LocalizedString DISCONNECT_ALL_IN_NOT_ALLOWED = new LocalizedString(StringGroup.common, "DISCONNECT_ALL_IN_NOT_ALLOWED");
        public static final LocalizedString DISCONNECT_CHECKFOLD     = new LocalizedString(StringGroup.common, "DISCONNECT_CHECKFOLD");
        
        /**
         * Slow-player notices. The _CONNECTED variant is a distinct key from the plain not-acted
         * text, so which of the two applies is decided by the caller.
         */
        public static final LocalizedString SLOW_CHECK_FOLD_UNTIL_RETURN           = new LocalizedString(StringGroup.common, "SLOW_CHECK_FOLD_UNTIL_RETURN");
        public static final LocalizedString SLOW_NOT_ACTED_WILL_CHECK_FOLD         = new LocalizedString(StringGroup.common, "SLOW_NOT_ACTED_WILL_CHECK_FOLD");
        public static final LocalizedString SLOW_NOT_ACTED_WILL_CHECK_FOLD_CONNECTED = new LocalizedString(StringGroup.common, "SLOW_NOT_ACTED_WILL_CHECK_FOLD_CONNECTED");
        
        public static final LocalizedString DISCONNECT_ALL_IN_ALLOWED   = new LocalizedString(StringGroup.common, "DISCONNECT_ALL_IN_ALLOWED");
        
        /**
         * Connection progress texts: first for the server link, then for joining a table.
         */
        public static final LocalizedString CONNECTING_TO_SERVER      = new LocalizedString(StringGroup.common, "CONNECTING_TO_SERVER");
        public static final LocalizedString CONNECTION_TO_SERVER_WAS_BROKEN = new LocalizedString(StringGroup.common, "CONNECTION_TO_SERVER_WAS_BROKEN");
        public static final LocalizedString CONNECTED_WAITING_FOR_GAME_DATA = new LocalizedString(StringGroup.common, "CONNECTED_WAITING_FOR_GAME_DATA");
                
        public static final LocalizedString CONNECT_TO_TABLE_ATTEMPT      = new LocalizedString(StringGroup.common, "CONNECT_TO_TABLE_ATTEMPT");
        public static final LocalizedString CONNECTING_TO_TABLE           = new LocalizedString(StringGroup.common, "CONNECTING_TO_TABLE");
        /**
         * An auto-play notice and a starting-hand label precede the check, fold, call, raise and
         * bet button captions. The four PROTECTION keys after them cover the tournament,
         * available, spread-limit and not-available cases.
         */
        public static final LocalizedString AUTO_PLAY_IN_TURN  = new LocalizedString(StringGroup.common, "AUTO_PLAY_IN_TURN");
        public static final LocalizedString STARTING_HAND = new LocalizedString(StringGroup.common, "STARTING_HAND");
        public static final LocalizedString CHECK_BUTTON_NAME = new LocalizedString(StringGroup.common, "CHECK_BUTTON_NAME");
        public static final LocalizedString FOLD_BUTTON_NAME = new LocalizedString(StringGroup.common, "FOLD_BUTTON_NAME");
        public static final LocalizedString CALL_BUTTON_NAME = new LocalizedString(StringGroup.common, "CALL_BUTTON_NAME");
        public static final LocalizedString RAISE_BUTTON_NAME = new LocalizedString(StringGroup.common, "RAISE_BUTTON_NAME");
        public static final LocalizedString BET_BUTTON_NAME = new LocalizedString(StringGroup.common, "BET_BUTTON_NAME");
        public static final LocalizedString PROTECTION_TOURNAMENT = new LocalizedString(StringGroup.common, "PROTECTION_TOURNAMENT");
        public static final LocalizedString PROTECTION_AVAILABLE  = new LocalizedString(StringGroup.common, "PROTECTION_AVAILABLE");
        public static final LocalizedString PROTECTION_SPREAD_LIMIT  = new LocalizedString(StringGroup.common, "PROTECTION_SPREAD_LIMIT");
        public static final LocalizedString PROTECTION_NOT_AVAILABLE = new LocalizedString(StringGroup.common, "PROTECTION_NOT_AVAILABLE");
        
        /**
         * Join notice, money-reservation failure and a cost label, each keyed by its field name.
         */
        public static final LocalizedString PLAYER_JOINS_TABLE = new LocalizedString(StringGroup.common, "PLAYER_JOINS_TABLE");
        public static final LocalizedString RESERVE_MONEY_FAILED = new LocalizedString(StringGroup.common, "RESERVE_MONEY_FAILED");
        public static final LocalizedString COST = new LocalizedString(StringGroup.common, "COST");

        /**
         * Posting notices: a post log line, a sit-out notice and a cancellation. These are
         * followed by one POSTED_ key per blind kind: small, big, ante, dead, straddle, bring-in
         * and dead small.
         */
        public static final LocalizedString POST_LOG = new LocalizedString(StringGroup.common, "POST_LOG");
        public static final LocalizedString SIT_OUT_NOTICE = new LocalizedString(StringGroup.common, "SIT_OUT_NOTICE");
        public static final LocalizedString POST_CANCELLED = new LocalizedString(StringGroup.common, "POST_CANCELLED");
        public static final LocalizedString POSTED_SMALL = new LocalizedString(StringGroup.common, "POSTED_SMALL");
        public static final LocalizedString POSTED_BIG = new LocalizedString(StringGroup.common, "POSTED_BIG");
        public static final LocalizedString POSTED_ANTE = new LocalizedString(StringGroup.common, "POSTED_ANTE");
        public static final LocalizedString POSTED_DEAD = new LocalizedString(StringGroup.common, "POSTED_DEAD");
        public static final LocalizedString POSTED_STRADDLE = new LocalizedString(StringGroup.common, "POSTED_STRADDLE");
        public static final LocalizedString POSTED_BRING_IN = new LocalizedString(StringGroup.common, "POSTED_BRING_IN");
        public static final LocalizedString POSTED_DEAD_SMALL = new LocalizedString(StringGroup.common, "POSTED_DEAD_SMALL");
        /**
         * Vote lifecycle keys for started, passed and failed. VOTE_CANCELLED and VOTE_CAST above
         * remain separate keys.
         */
        public static final LocalizedString VOTE_STARTED = new LocalizedString(StringGroup.common, "VOTE_STARTED");
        public static final LocalizedString VOTE_PASSED = new LocalizedString(StringGroup.common, "VOTE_PASSED");
        public static final LocalizedString VOTE_FAILED = new LocalizedString(StringGroup.common, "VOTE_FAILED");
        /**
         * Notice kinds split by source: waiting, a player's action, the server, the own action,
         * and general table info.
         */
        public static final LocalizedString WAIT_NOTICE = new LocalizedString(StringGroup.common, "WAIT_NOTICE");
        public static final LocalizedString PLAYER_ACTION_NOTICE = new LocalizedString(StringGroup.common, "PLAYER_ACTION_NOTICE");
        public static final LocalizedString SERVER_NOTICE = new LocalizedString(StringGroup.common, "SERVER_NOTICE");
        public static final LocalizedString OWN_ACTION_NOTICE = new LocalizedString(StringGroup.common, "OWN_ACTION_NOTICE");
        public static final LocalizedString TABLE_INFO = new LocalizedString(StringGroup.common, "TABLE_INFO");
        /**
         * Closing entries for a jackpot win and a failed card change; as elsewhere, each key
         * equals its field name.
         */
        public static final LocalizedString JACKPOT_WIN = new LocalizedString(StringGroup.common, "JACKPOT_WIN");
        public static final LocalizedString CHANGE_CARDS_FAILED = new LocalizedString(StringGroup.common, "CHANGE_CARDS_FAILED");
}
