/*
 * Holds LocalizedString constants for the tournament lobby: buttons, registration confirmations
 * and outcomes, list column and header titles, level, break, rebuy and prize lines, and player
 * status words. Every entry uses the common group, so its text comes from the common store each
 * time it is printed. Several arrays gather these strings by position for lists and headers, and
 * some positions hold GameStrings.EMPTY_STRING instead of a keyed string. Array length and order
 * are the contract with whatever reads them by index, so adding, removing or reordering an element
 * moves every later column.
 */
package client.text;

public class TournamentStrings {
	/**
	 * Button labels; each key is looked up exactly as written when the label is printed.
	 */
	public static final LocalizedString tourneyInfoButtonName = new LocalizedString(StringGroup.common, "TOURNEY_INFO_BUTTON_NAME");
	public static final LocalizedString multiSelectedMainLobbyBtnName = new LocalizedString(StringGroup.common, "MULTI_SELECTED_MAIN_LOBBY_BTN_NAME");
	public static final LocalizedString multiSelectedRegisterBtnName = new LocalizedString(StringGroup.common, "MULTI_SELECTED_REGISTER_BTN_NAME");
	public static final LocalizedString multiSelectedUnregisterBtnName = new LocalizedString(StringGroup.common, "MULTI_SELECTED_UNREGISTER_BTN_NAME");
	/**
	 * Registration confirmation pieces; if the stored text carries parameters, format with an
	 * ArgList fills them.
	 */
	public static final LocalizedString registerConfRegisterEnding = new LocalizedString(StringGroup.common, "REGISTER_CONF_REGISTER_ENDING");
	public static final LocalizedString registerConfUnregisterLabel = new LocalizedString(StringGroup.common, "REGISTER_CONF_UNREGISTER_LABEL");
	public static final LocalizedString registerConfUnregisterEnding = new LocalizedString(StringGroup.common, "REGISTER_CONF_UNREGISTER_ENDING");
	public static final LocalizedString rebuyButtonName = new LocalizedString(StringGroup.common, "REBUY_BUTTON_NAME");

	/**
	 * Column titles collected below; these fields must stay above the array, since Java rejects a
	 * forward reference by simple name in a static initializer.
	 */
	public static final LocalizedString multiSelectedListColumnName1 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_LIST_COLUMN_NAME1");
	public static final LocalizedString multiSelectedListColumnName2 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_LIST_COLUMN_NAME2");
	public static final LocalizedString multiSelectedListColumnName3 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_LIST_COLUMN_NAME3");
	/**
	 * Five columns: index 0 is NAME1, indexes 1 and 2 are GameStrings.EMPTY_STRING, index 3 is
	 * NAME2 and index 4 is NAME3.
	 */
	public static final LocalizedString [] multiSelectedListColumns = { multiSelectedListColumnName1, GameStrings.EMPTY_STRING, GameStrings.EMPTY_STRING, multiSelectedListColumnName2, multiSelectedListColumnName3 };
	
	/**
	 * The fields ending 1, 3 and 4 are placed at indexes 0, 4 and 5 of the array below.
	 */
	public static final LocalizedString multiSelectedInfoPlayerListColumnName1 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_INFO_PLAYER_LIST_COLUMN_NAME1");
	public static final LocalizedString multiSelectedInfoPlayerListColumnName3 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_INFO_PLAYER_LIST_COLUMN_NAME3");
	public static final LocalizedString multiSelectedInfoPlayerListColumnName4 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_INFO_PLAYER_LIST_COLUMN_NAME4");
	/**
	 * Six columns: index 0 is NAME1, indexes 1 to 3 are GameStrings.EMPTY_STRING, index 4 is NAME3
	 * and index 5 is NAME4.
	 */
	public static final LocalizedString [] multiSelectedInfoPlayerListColumns = {multiSelectedInfoPlayerListColumnName1, GameStrings.EMPTY_STRING, GameStrings.EMPTY_STRING, GameStrings.EMPTY_STRING, multiSelectedInfoPlayerListColumnName3, multiSelectedInfoPlayerListColumnName4}; 

	/**
	 * Header names 1 to 9, gathered in order below.
	 */
	public static final LocalizedString multiSelectedTourneyInfoHeaderName1 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_TOURNEY_INFO_HEADER_NAME1");
	public static final LocalizedString multiSelectedTourneyInfoHeaderName2 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_TOURNEY_INFO_HEADER_NAME2");
	public static final LocalizedString multiSelectedTourneyInfoHeaderName3 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_TOURNEY_INFO_HEADER_NAME3");
	public static final LocalizedString multiSelectedTourneyInfoHeaderName4 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_TOURNEY_INFO_HEADER_NAME4");
	public static final LocalizedString multiSelectedTourneyInfoHeaderName5 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_TOURNEY_INFO_HEADER_NAME5");
	public static final LocalizedString multiSelectedTourneyInfoHeaderName6 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_TOURNEY_INFO_HEADER_NAME6");
	public static final LocalizedString multiSelectedTourneyInfoHeaderName7 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_TOURNEY_INFO_HEADER_NAME7");
	public static final LocalizedString multiSelectedTourneyInfoHeaderName8 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_TOURNEY_INFO_HEADER_NAME8");
	public static final LocalizedString multiSelectedTourneyInfoHeaderName9 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_TOURNEY_INFO_HEADER_NAME9");
	/**
	 * Nine headers, index i holding NAME(i+1), so index 0 is NAME1 and index 8 is NAME9; brackets
	 * after the name still make this a plain array.
	 */
	public static final LocalizedString multiSelectedTourneyInfoHeaderNames[] = { multiSelectedTourneyInfoHeaderName1, multiSelectedTourneyInfoHeaderName2, multiSelectedTourneyInfoHeaderName3, multiSelectedTourneyInfoHeaderName4, multiSelectedTourneyInfoHeaderName5, multiSelectedTourneyInfoHeaderName6, multiSelectedTourneyInfoHeaderName7, multiSelectedTourneyInfoHeaderName8, multiSelectedTourneyInfoHeaderName9 }; 
	
	public static final LocalizedString multiSelectedPlayersListColumnName1 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_PLAYERS_LIST_COLUMN_NAME1");
	public static final LocalizedString multiSelectedPlayersListColumnName2 = new LocalizedString(StringGroup.common, "MULTI_SELECTED_PLAYERS_LIST_COLUMN_NAME2");
	/**
	 * Two columns: index 0 is NAME1 and index 1 is GameStrings.EMPTY_STRING.
	 */
	public static final LocalizedString multiSelectedPlayersListColumns[] = { multiSelectedPlayersListColumnName1, GameStrings.EMPTY_STRING

	};
	
	/**
	 * Flight navigation, registration permission and seat count texts.
	 */
	public static final LocalizedString multiSelectedGotoFlightMainButtonName = new LocalizedString(StringGroup.common, "MULTI_SELECTED_GOTO_FLIGHT_MAIN_BUTTON_NAME");
	public static final LocalizedString playerAllowedToRegister = new LocalizedString(StringGroup.common, "PLAYER_ALLOWED_TO_REGISTER");
	public static final LocalizedString tablesSeats = new LocalizedString(StringGroup.common, "TABLES_SEATS");
	
	/**
	 * Eleven headers built inline, so they have no field names and are reached only through this
	 * array; index i holds NAME(i+1), e.g. index 10 is NAME11.
	 */
	public static final LocalizedString tourneyInfoRunningHeaderNames[] = {
		new LocalizedString(StringGroup.common, "TOURNEY_INFO_RUNNING_HEADER_NAME1"),
		new LocalizedString(StringGroup.common, "TOURNEY_INFO_RUNNING_HEADER_NAME2"),
		new LocalizedString(StringGroup.common, "TOURNEY_INFO_RUNNING_HEADER_NAME3"),
		new LocalizedString(StringGroup.common, "TOURNEY_INFO_RUNNING_HEADER_NAME4"),
		new LocalizedString(StringGroup.common, "TOURNEY_INFO_RUNNING_HEADER_NAME5"),
		new LocalizedString(StringGroup.common, "TOURNEY_INFO_RUNNING_HEADER_NAME6"),
		new LocalizedString(StringGroup.common, "TOURNEY_INFO_RUNNING_HEADER_NAME7"),
		new LocalizedString(StringGroup.common, "TOURNEY_INFO_RUNNING_HEADER_NAME8"),
		new LocalizedString(StringGroup.common, "TOURNEY_INFO_RUNNING_HEADER_NAME9"),
		new LocalizedString(StringGroup.common, "TOURNEY_INFO_RUNNING_HEADER_NAME10"),
		new LocalizedString(StringGroup.common, "TOURNEY_INFO_RUNNING_HEADER_NAME11") 
	};

	/**
	 * Status words for a player's place: not registered, playing, finished.
	 */
	public static final LocalizedString playerPositionNotRegistered = new LocalizedString(StringGroup.common, "PLAYER_POSITION_NOT_REGISTERED");
	public static final LocalizedString playerPositionPlaying = new LocalizedString(StringGroup.common, "PLAYER_POSITION_PLAYING");
	public static final LocalizedString playerPositionFinished = new LocalizedString(StringGroup.common, "PLAYER_POSITION_FINISHED");
	
	public static final LocalizedString playersLeftInTour = new LocalizedString(StringGroup.common, "PLAYERS_LEFT_IN_TOUR");
	
	/**
	 * The combined blinds-and-ante text sits beside separate blinds and ante words; a caller
	 * chooses among them.
	 */
	public static final LocalizedString levelBlindsAnte = new LocalizedString(StringGroup.common, "LEVEL_BLINDS_ANTE");
	public static final LocalizedString blindsStr = new LocalizedString(StringGroup.common, "BLINDS_STR");
	public static final LocalizedString anteStr = new LocalizedString(StringGroup.common, "ANTE_STR");
	
	/**
	 * Next-level texts counted in minutes or hands, plus the one for the final level.
	 */
	public static final LocalizedString nextLevelMinutes = new LocalizedString(StringGroup.common, "NEXT_LEVEL_MINUTES");
	public static final LocalizedString nextLevelHands = new LocalizedString(StringGroup.common, "NEXT_LEVEL_HANDS");
	public static final LocalizedString nextLevelFinal = new LocalizedString(StringGroup.common, "NEXT_LEVEL_FINAL");
	
	/**
	 * Next-break texts for none planned, minutes to go and resuming.
	 */
	public static final LocalizedString nextBreakNotPlanned = new LocalizedString(StringGroup.common, "NEXT_BREAK_NOT_PLANNED");
	public static final LocalizedString nextBreakMinutes = new LocalizedString(StringGroup.common, "NEXT_BREAK_MINUTES");
	public static final LocalizedString nextBreakResuming = new LocalizedString(StringGroup.common, "NEXT_BREAK_RESUMING");
	
	/**
	 * Rebuy and add-on labels.
	 */
	public static final LocalizedString rebuyLabel = new LocalizedString(StringGroup.common, "REBUY_LABEL");
	public static final LocalizedString addonAfterRebuy = new LocalizedString(StringGroup.common, "ADDON_AFTER_REBUY");
	public static final LocalizedString addonAlreadyUsed = new LocalizedString(StringGroup.common, "ADDON_ALREADY_USED");
	
	/**
	 * Prize pool and owner start notices.
	 */
	public static final LocalizedString prizePoolTopPaid = new LocalizedString(StringGroup.common, "PRIZE_POOL_TOP_PAID");
	public static final LocalizedString ownerMayStartTour = new LocalizedString(StringGroup.common, "OWNER_MAY_START_TOUR");
	
	/**
	 * TABLE_SEATS is a key distinct from TABLES_SEATS above; each resolves on its own.
	 */
	public static final LocalizedString tableSeats = new LocalizedString(StringGroup.common, "TABLE_SEATS");
	
	/**
	 * Registration outcome texts; nothing here ties them to a server answer, so the caller decides
	 * which to show.
	 */
	public static final LocalizedString registerPlayerHasTicket = new LocalizedString(StringGroup.common, "REGISTER_PLAYER_HAS_TICKET");
	public static final LocalizedString registerTicketHoldersOnly = new LocalizedString(StringGroup.common, "REGISTER_TICKET_HOLDERS_ONLY");
	public static final LocalizedString registerPlayerMayRebuy = new LocalizedString(StringGroup.common, "REGISTER_PLAYER_MAY_REBUY");
	public static final LocalizedString registerTourNotOpen = new LocalizedString(StringGroup.common, "REGISTER_TOUR_NOT_OPEN");
	public static final LocalizedString registerLeagueTour = new LocalizedString(StringGroup.common, "REGISTER_LEAGUE_TOUR");
	public static final LocalizedString registerNotMoneyEnabled = new LocalizedString(StringGroup.common, "REGISTER_NOT_MONEY_ENABLED");

	/**
	 * Timing and chip range texts.
	 */
	public static final LocalizedString tournamentStartTime = new LocalizedString(StringGroup.common, "TOURNAMENT_START_TIME");
	public static final LocalizedString specificRunningTime = new LocalizedString(StringGroup.common, "SPECIFIC_RUNNING_TIME");
	public static final LocalizedString minMaxChips = new LocalizedString(StringGroup.common, "MIN_MAX_CHIPS");
	
	public static final LocalizedString tourNotOpenForRegistration =new LocalizedString(StringGroup.common, "TOUR_NOT_OPEN_FOR_REGISTRATION");

	/**
	 * Upper-case constants resolve like the others; printed before AppContext has tournaments they
	 * yield the bare key, e.g. WAIT_LISTED.
	 */
	public static final LocalizedString REGISTERED = new LocalizedString(StringGroup.common, "REGISTERED");
	public static final LocalizedString WAIT_LISTED = new LocalizedString(StringGroup.common, "WAIT_LISTED");
	public static final LocalizedString NOT_PLAYING = new LocalizedString(StringGroup.common, "NOT_PLAYING");
	public static final LocalizedString SEATED_PLAYERS = new LocalizedString(StringGroup.common, "SEATED_PLAYERS");
	public static final LocalizedString LIST_TITLE = new LocalizedString(StringGroup.common, "LIST_TITLE");
}
