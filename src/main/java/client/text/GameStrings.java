/*
 * Defines static LocalizedString constants for table messages, full and short poker game names,
 * limit labels and time abbreviations, each tied to the common group and a key. Three arrays then
 * group some of these constants by position: full game names, short game names and short limit
 * labels. The arrays hold the same instances as the named fields rather than new ones.
 */
package client.text;

import static client.text.StringGroup.common;

public class GameStrings  
{
	public static final LocalizedString ABUSIVE_CHAT_WARNING = new LocalizedString(common, "ABUSIVE_CHAT_WARNING");
	public static final LocalizedString MODERATOR = new LocalizedString(common, "MODERATOR");
	public static final LocalizedString WELCOME_MESSAGE = new LocalizedString(common, "WELCOME_MESSAGE");
	public static final LocalizedString GOTO_TABLE = new LocalizedString(common, "GOTO_TABLE");
	/**
	 * EMPTY_STRING is a keyed constant like the others, and it fills slot 0 of LIMIT_TYPES.
	 */
	public static final LocalizedString EMPTY_STRING = new LocalizedString(common, "EMPTY_STRING");
	
	public static final LocalizedString TEXAS_HOLDEM = new LocalizedString(common, "TEXAS_HOLDEM");
	public static final LocalizedString OMAHA_HI     = new LocalizedString(common, "OMAHA_HI");
	public static final LocalizedString OMAHA_HI_LO  = new LocalizedString(common, "OMAHA_HI_LO");
	public static final LocalizedString SEVEN_CARD_STUD_HI = new LocalizedString(common, "SEVEN_CARD_STUD_HI");
	public static final LocalizedString SEVEN_CARD_STUD_HI_LO = new LocalizedString(common, "SEVEN_CARD_STUD_HI_LO");
	public static final LocalizedString FIVE_CARD_DRAW = new LocalizedString(common, "FIVE_CARD_DRAW");
	
	/**
	 * Only three game types get a NUMBER variant here.
	 */
	public static final LocalizedString FIVE_CARD_DRAW_NUMBER = new LocalizedString(common, "FIVE_CARD_DRAW_NUMBER");
	public static final LocalizedString SEVEN_CARD_STUD_NUMBER = new LocalizedString(common, "SEVEN_CARD_STUD_NUMBER");
	public static final LocalizedString SEVEN_CARD_STUD_HI_LO_NUMBER = new LocalizedString(common, "SEVEN_CARD_STUD_HI_LO_NUMBER");


	public static final LocalizedString TEXAS_HOLDEM_SHORT = new LocalizedString(common, "TEXAS_HOLDEM_SHORT");
	public static final LocalizedString OMAHA_HI_SHORT     = new LocalizedString(common, "OMAHA_HI_SHORT");
	public static final LocalizedString OMAHA_HI_LO_SHORT  = new LocalizedString(common, "OMAHA_HI_LO_SHORT");
	public static final LocalizedString SEVEN_CARD_STUD_HI_SHORT = new LocalizedString(common, "SEVEN_CARD_STUD_HI_SHORT");
	public static final LocalizedString SEVEN_CARD_STUD_HI_LO_SHORT = new LocalizedString(common, "SEVEN_CARD_STUD_HI_LO_SHORT");
	public static final LocalizedString FIVE_CARD_DRAW_SHORT = new LocalizedString(common, "FIVE_CARD_DRAW_SHORT");
	
	public static final LocalizedString NO_LIMIT       = new LocalizedString(common, "NO_LIMIT");
	public static final LocalizedString POT_LIMIT      = new LocalizedString(common, "POT_LIMIT");
	/**
	 * LIMIT_FLAG has no short counterpart among these constants.
	 */
	public static final LocalizedString LIMIT_FLAG     = new LocalizedString(common, "LIMIT_FLAG");
	public static final LocalizedString RAISE_FOLD_LIMIT = new LocalizedString(common, "RAISE_FOLD_LIMIT");
	

	public static final LocalizedString NO_LIMIT_SHORT       = new LocalizedString(common, "NO_LIMIT_SHORT");
	public static final LocalizedString POT_LIMIT_SHORT      = new LocalizedString(common, "POT_LIMIT_SHORT");
	public static final LocalizedString RAISE_FOLD_SLASH_SHORT_LIMIT = new LocalizedString(common, "RAISE_FOLD_SLASH_SHORT_LIMIT");
	public static final LocalizedString RAISE_FOLD_LIMIT_SHORT = new LocalizedString(common, "RAISE_FOLD_LIMIT_SHORT");
	
	public static final LocalizedString HOUR_SHORT = new LocalizedString(common, "HOUR_SHORT");
	public static final LocalizedString MINUTE_SHORT = new LocalizedString(common, "MINUTE_SHORT");
	public static final LocalizedString NOT_AVAILABLE_SHORT = new LocalizedString(common, "NOT_AVAILABLE_SHORT");
	
	/**
	 * Order matches GAME_TYPES entry for entry, so index i names the same game in both; for
	 * example index 5 is FIVE_CARD_DRAW_SHORT here and FIVE_CARD_DRAW there. Java rejects a
	 * forward reference by simple name in a static initializer, so these arrays must stay below
	 * the constants they list.
	 */
	public static final LocalizedString[] SHORT_GAME_TYPES = { 
		TEXAS_HOLDEM_SHORT, 
		OMAHA_HI_SHORT, 
		OMAHA_HI_LO_SHORT, 
		SEVEN_CARD_STUD_HI_SHORT, 
		SEVEN_CARD_STUD_HI_LO_SHORT,
		FIVE_CARD_DRAW_SHORT
	};
	
	public static final LocalizedString[] GAME_TYPES = { 
		TEXAS_HOLDEM, 
		OMAHA_HI, 
		OMAHA_HI_LO, 
		SEVEN_CARD_STUD_HI, 
		SEVEN_CARD_STUD_HI_LO,
		FIVE_CARD_DRAW 
	};
	
	/**
	 * Four entries: index 0 EMPTY_STRING, 1 pot limit, 2 no limit, 3 the raise/fold slash form.
	 * RAISE_FOLD_LIMIT_SHORT and LIMIT_FLAG are not included.
	 */
	public static final LocalizedString[] LIMIT_TYPES = {
        EMPTY_STRING,
        POT_LIMIT_SHORT,
        NO_LIMIT_SHORT, 
        RAISE_FOLD_SLASH_SHORT_LIMIT,
    };
	
	/**
	 * The key "IDEL_TIMEOUT" differs from the field name and is used as written.
	 */
	public static final LocalizedString IDLE_TIMEOUT = new LocalizedString(common, "IDEL_TIMEOUT");
	public static final LocalizedString ADMIN = new LocalizedString(common, "ADMIN");
}
