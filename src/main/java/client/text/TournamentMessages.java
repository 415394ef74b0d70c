package client.text;

public class TournamentMessages
{
    /**
     * Sit-and-go start date text, with a separate comment key beside it; both keys equal their
     * field names.
     */
    public static final LocalizedString SNG_START_DATE = new LocalizedString(StringGroup.common, "SNG_START_DATE");
    public static final LocalizedString SNG_START_DATE_COMMENT = new LocalizedString(StringGroup.common, "SNG_START_DATE_COMMENT");
    /**
     * Registration and unregistration failure reasons. These include a full tournament, too little
     * money, flight conflicts, not open, an unknown system error, duplicate registration, a bad
     * password, a duplicate IP and a missing ticket.
     */
    public static final LocalizedString TOURNAMENT_IS_FULL = new LocalizedString(StringGroup.common, "TOURNAMENT_IS_FULL");
    public static final LocalizedString NOT_ENOUGH_MONEY_TO_REGISTER = new LocalizedString(StringGroup.common, "NOT_ENOUGH_MONEY_TO_REGISTER");
    public static final LocalizedString ALREADY_REGISTERED_TO_FLIGHT = new LocalizedString(StringGroup.common, "ALREADY_REGISTERED_TO_FLIGHT");
    public static final LocalizedString CANT_REGISTER_TO_MAIN_FLIGHT = new LocalizedString(StringGroup.common, "CANT_REGISTER_TO_MAIN_FLIGHT");
    public static final LocalizedString UNJOIN_FAIL_MAIN_FLIGHT = new LocalizedString(StringGroup.common, "UNJOIN_FAIL_MAIN_FLIGHT");
    public static final LocalizedString FAIL_NOT_OPEN = new LocalizedString(StringGroup.common, "FAIL_NOT_OPEN");
    public static final LocalizedString UNKNOWN_SYSTEM_ERROR = new LocalizedString(StringGroup.common, "UNKNOWN_SYSTEM_ERROR");
    public static final LocalizedString ALREADY_REGISTERED = new LocalizedString(StringGroup.common, "ALREADY_REGISTERED");
    public static final LocalizedString NOT_IN_TOURNAMENT = new LocalizedString(StringGroup.common, "NOT_IN_TOURNAMENT");
    public static final LocalizedString INVALID_PASSWORD = new LocalizedString(StringGroup.common, "INVALID_PASSWORD");
    public static final LocalizedString DUPLICATE_IP = new LocalizedString(StringGroup.common, "DUPLICATE_IP");
    public static final LocalizedString NO_TICKET = new LocalizedString(StringGroup.common, "NO_TICKET");
    /**
     * The announced state is split by sign-up channel, web or client, into two keys.
     */
    public static final LocalizedString ANNOUNCED_WEB_SIGNUP = new LocalizedString(StringGroup.common, "ANNOUNCED_WEB_SIGNUP");
    public static final LocalizedString ANNOUNCED_CLIENT_SIGNUP = new LocalizedString(StringGroup.common, "ANNOUNCED_CLIENT_SIGNUP");
    /**
     * Button caption for selecting a tournament, followed by restriction and open-state texts.
     */
    public static final LocalizedString SELECT_TOURNEY_BTN_NAME = new LocalizedString(StringGroup.common, "SELECT_TOURNEY_BTN_NAME");
    public static final LocalizedString RESTRICTED = new LocalizedString(StringGroup.common, "RESTRICTED");
    public static final LocalizedString OPEN_FOR_WEB = new LocalizedString(StringGroup.common, "OPEN_FOR_WEB");
    /**
     * OPEN_FOR_REGISTRACTION and its password variant further down are distinct keys. Whether a
     * password line is shown is decided by the caller.
     */
    public static final LocalizedString OPEN_FOR_REGISTRACTION = new LocalizedString(StringGroup.common, "OPEN_FOR_REGISTRACTION");
    /**
     * Sentence-style status texts for frozen, finished, cancelled, postponed and nonexistent
     * tournaments.
     */
    public static final LocalizedString TOURAMENT_IS_FROZEN = new LocalizedString(StringGroup.common, "TOURAMENT_IS_FROZEN");
    public static final LocalizedString FINISHED = new LocalizedString(StringGroup.common, "FINISHED");
    public static final LocalizedString TOURNAMENT_CANCELLED = new LocalizedString(StringGroup.common, "TOURNAMENT_CANCELLED");
    public static final LocalizedString TOURNAMENT_POSTPONED = new LocalizedString(StringGroup.common, "TOURNAMENT_POSTPONED");
    public static final LocalizedString TOURNAMENT_DO_NOT_EXIST = new LocalizedString(StringGroup.common, "TOURNAMENT_DO_NOT_EXIST");
    /**
     * Short status words for announced, open, running, frozen, cancelled, postponed and removed.
     * They overlap in topic with the sentence-style texts above but are separate keys.
     */
    public static final LocalizedString ANNOUNCED = new LocalizedString(StringGroup.common, "ANNOUNCED");
    public static final LocalizedString OPEN = new LocalizedString(StringGroup.common, "OPEN");
    public static final LocalizedString RUNNING = new LocalizedString(StringGroup.common, "RUNNING");
    public static final LocalizedString FROZEN = new LocalizedString(StringGroup.common, "FROZEN");
    public static final LocalizedString CANCELLED = new LocalizedString(StringGroup.common, "CANCELLED");
    public static final LocalizedString POSTPONED = new LocalizedString(StringGroup.common, "POSTPONED");
    public static final LocalizedString REMOVED = new LocalizedString(StringGroup.common, "REMOVED");
    /**
     * Timing texts: under a minute, starting, running time, and two forms of starting time in
     * minutes.
     */
    public static final LocalizedString LESS_THAN_ONE_MINUTE = new LocalizedString(StringGroup.common, "LESS_THAN_ONE_MINUTE");
    public static final LocalizedString STARTING = new LocalizedString(StringGroup.common, "STARTING");
    public static final LocalizedString RUNNING_TIME = new LocalizedString(StringGroup.common, "RUNNING_TIME");
    public static final LocalizedString STARTING_TIME_MINUTES = new LocalizedString(StringGroup.common, "STARTING_TIME_MINUTES");
    public static final LocalizedString STARTING_TIME_WITHIN_MIN = new LocalizedString(StringGroup.common, "STARTING_TIME_WITHIN_MIN");
    /**
     * Player-count labels. MAX_ENTRANTS_REGISTERED_PLAYERS here and MAX_ENTRANTS_REGISTERED_PLAYER
     * further down are distinct keys differing only in the final S.
     */
    public static final LocalizedString REGISTERED_PLAYERS = new LocalizedString(StringGroup.common, "REGISTERED_PLAYERS");
    public static final LocalizedString MAX_PLAYERS = new LocalizedString(StringGroup.common, "MAX_PLAYERS");
    public static final LocalizedString MAX_ENTRANTS_REGISTERED_PLAYERS = new LocalizedString(StringGroup.common, "MAX_ENTRANTS_REGISTERED_PLAYERS");
    public static final LocalizedString REGISTERED_PLAYERS_REMAINING = new LocalizedString(StringGroup.common, "REGISTERED_PLAYERS_REMAINING");
    /**
     * The field is spelled AVERAGE but its key is the literal LARGEST_AVRAGE_STACKS, so the two
     * cannot be matched by name.
     */
    public static final LocalizedString LARGEST_AVERAGE_STACKS = new LocalizedString(StringGroup.common, "LARGEST_AVRAGE_STACKS");
    public static final LocalizedString OPEN_FOR_REGISTRACTION_PASSWORD = new LocalizedString(StringGroup.common, "OPEN_FOR_REGISTRACTION_PASSWORD");
    /**
     * Level increases come in a duration form and a hands form; the caller chooses one for the
     * tournament's level rule.
     */
    public static final LocalizedString LEVEL_INCREASE_DURATION = new LocalizedString(StringGroup.common, "LEVEL_INCREASE_DURATION");
    public static final LocalizedString LEVEL_INCREASE_HANDS = new LocalizedString(StringGroup.common, "LEVEL_INCREASE_HANDS");
    /**
     * Rebuy wording in four keys: none, one rebuy (REBUY_INFO), several (REBUY_INFO_PLURAL) and
     * unlimited. The caller selects among them by the rebuy count.
     */
    public static final LocalizedString NO_REBUYS = new LocalizedString(StringGroup.common, "NO_REBUYS");
    public static final LocalizedString REBUY_INFO = new LocalizedString(StringGroup.common, "REBUY_INFO");
    public static final LocalizedString REBUY_INFO_PLURAL = new LocalizedString(StringGroup.common, "REBUY_INFO_PLURAL");
    public static final LocalizedString UNLIMITED_REBUY_INFO = new LocalizedString(StringGroup.common, "UNLIMITED_REBUY_INFO");
    /**
     * Add-on wording has only the none and info forms, with no plural or unlimited variant.
     */
    public static final LocalizedString NO_ADDON = new LocalizedString(StringGroup.common, "NO_ADDON");
    public static final LocalizedString ADDON_INFO = new LocalizedString(StringGroup.common, "ADDON_INFO");
    public static final LocalizedString STARTING_STACK = new LocalizedString(StringGroup.common, "STARTING_STACK");
    /**
     * Indexed by prize structure number: 0 unknown, 1 ticket, 2 normal, 3 flat, 4 steep, 5 winner.
     * For example, index 3 gives FLAT_PRIZE_STRUCT, and index 6 throws.
     */
    public static final LocalizedString PRIZE_STRUCT_NAMES[] = {new LocalizedString(StringGroup.common, "UNKNOWN_PRIZE_STRUCT"),
                                                                new LocalizedString(StringGroup.common, "TICKET_PRIZE_STRUCT"),
                                                                new LocalizedString(StringGroup.common, "NORMAL_PRIZE_STRUCT"),
                                                                new LocalizedString(StringGroup.common, "FLAT_PRIZE_STRUCT"),
                                                                new LocalizedString(StringGroup.common, "STEEP_PRIZE_STRUCT"),
                                                                new LocalizedString(StringGroup.common, "WINNER_PRIZE_STRUCT")};
    /**
     * Prize pool text in a plain form, an added-cash form and a guaranteed form, each its own key.
     */
    public static final LocalizedString PRIZE_POOL = new LocalizedString(StringGroup.common, "PRIZE_POOL");
    public static final LocalizedString PRIZE_POOL_ADDED_CASH = new LocalizedString(StringGroup.common, "PRIZE_POOL_ADDED_CASH");
    public static final LocalizedString PRIZE_POOL_GUARANTEED = new LocalizedString(StringGroup.common, "PRIZE_POOL_GUARANTEED");
    public static final LocalizedString SIT_N_GO = new LocalizedString(StringGroup.common, "SIT_N_GO");
    public static final LocalizedString MAX_ENTRANTS_REGISTERED_PLAYER = new LocalizedString(StringGroup.common, "MAX_ENTRANTS_REGISTERED_PLAYER");

    /**
     * Late-registration texts for seats left, time left, registration ending and registration
     * closed.
     */
    public static final LocalizedString SEATS_LEFT = new LocalizedString(StringGroup.common, "SEATS_LEFT");
    public static final LocalizedString LATE_REG_TIME_LEFT = new LocalizedString(StringGroup.common, "LATE_REG_TIME_LEFT");
    public static final LocalizedString LATE_REG_ENDING = new LocalizedString(StringGroup.common, "LATE_REG_ENDING");
    public static final LocalizedString REGISTRATION_CLOSED = new LocalizedString(StringGroup.common, "REGISTRATION_CLOSED");
    /**
     * START_DATE is built from the key STARTS_AT_DATE, not from its own name. It is also a
     * separate key from SNG_START_DATE at the top.
     */
    public static final LocalizedString START_DATE = new LocalizedString(StringGroup.common, "STARTS_AT_DATE");
    public static final LocalizedString LIMITED_ENTRY = new LocalizedString(StringGroup.common, "LIMITED_ENTRY");
}
