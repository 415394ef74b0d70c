/*
 * Holds tournament event texts in two ordered arrays plus separate constants for breaks, levels,
 * payouts, knockouts, table moves and waiting status. The arrays are read by position, so an
 * event's index is what selects its message, while the separate constants are named directly. All
 * entries use the common group and are looked up when printed, so the store can change without
 * rebuilding them. Some keys appear both in an array and as a separate field, backed by different
 * objects.
 */
package client.text;

public class TournamentEventStrings {

	/**
	 * Twenty-three entries, indexed 0 to 22; index 0 is TOUR_STARTING and index 22 is
	 * ADMIN_BREAK_END. Index 17 holds GameStrings.EMPTY_STRING, so ADDON_CANCELLED sits at 18;
	 * inserting or removing any element shifts every message after it to a new index.
	 */
	public static final LocalizedString[] tourEventMessages = {
		new LocalizedString(StringGroup.common, "TOUR_STARTING"),
		new LocalizedString(StringGroup.common, "WELCOME_PAYOUT"),
		new LocalizedString(StringGroup.common, "TOUR_COMPLEATED"),
		new LocalizedString(StringGroup.common, "HAND_FOR_HAND_PLAY_START"),
		new LocalizedString(StringGroup.common, "HAND_FOR_HAND_PLAY_END"),
		new LocalizedString(StringGroup.common, "FLIGHT_HAS_ENDED"), 
		new LocalizedString(StringGroup.common, "TOUR_END_AFTER_HAND"),
		new LocalizedString(StringGroup.common, "TOUR_FROZEN"), 
		new LocalizedString(StringGroup.common, "TOUR_CANCELLED"), 
		new LocalizedString(StringGroup.common, "TOUR_BREAK_AFTER_HAND"),
		new LocalizedString(StringGroup.common, "TOUR_ADMIN_BREAK_AFTER_HAND"),
		new LocalizedString(StringGroup.common, "NEXT_LEVEL_AFTER_HAND"), 
		new LocalizedString(StringGroup.common, "LEVEL_ADAPT_AFTER_HAND"), 
		new LocalizedString(StringGroup.common, "REBUY_END_AFTER_HAND"), 
		new LocalizedString(StringGroup.common, "FLIGHT_ENDS_AFTER_HAND"), 
		new LocalizedString(StringGroup.common, "FLIGHT_ENDS_AFTER_HAND_FEW_PLAYERS"), 
		new LocalizedString(StringGroup.common, "REBUY_END_PAYOUT"), 
		GameStrings.EMPTY_STRING, 
		new LocalizedString(StringGroup.common, "ADDON_CANCELLED"), 
		new LocalizedString(StringGroup.common, "ADDON_PERIOD_ENDED_NOTIF"),
		new LocalizedString(StringGroup.common, "DISCONNECT_BREAK"),
		new LocalizedString(StringGroup.common, "DISCONNECT_BREAK_END"),
		new LocalizedString(StringGroup.common, "ADMIN_BREAK_END")
	};

    /**
     * Seven entries, indexed 0 to 6, from WELCOME_FINAL_TABLE at 0 to WATING_FOR_PLAYERS at 6.
     */
    public static final LocalizedString[] finalTableMessages = { 
        new LocalizedString(StringGroup.common, "WELCOME_FINAL_TABLE"), 
        new LocalizedString(StringGroup.common, "BREAK_ALL_FINISH_HAND"), 
        new LocalizedString(StringGroup.common, "PLAY_ALL_FINISHED_HAND"), 
        new LocalizedString(StringGroup.common, "FROZEN_ALL_FINISH_HAND"), 
        new LocalizedString(StringGroup.common, "ADDON_ALL_FINISHED_HAND"), 
        new LocalizedString(StringGroup.common, "FLIGHT_END_ALL_FINISHED_HAND"), 
        new LocalizedString(StringGroup.common, "WATING_FOR_PLAYERS") 
    };
	
	/**
	 * Break announcement pieces: no more breaks, minutes, resuming, the player's position and
	 * rank, average chips, players left and the label.
	 */
	public static final LocalizedString noMoreBreaks = new LocalizedString(StringGroup.common, "NO_MORE_BREAKS");
	public static final LocalizedString breakMinutes = new LocalizedString(StringGroup.common, "BREAK_MINUTES");
	public static final LocalizedString breakResumingPlay = new LocalizedString(StringGroup.common, "BREAK_RESUMING_PLAY");
	public static final LocalizedString breakYourPosition = new LocalizedString(StringGroup.common, "BREAK_YOUR_POSITION");
	public static final LocalizedString breakRankedPosition = new LocalizedString(StringGroup.common, "BREAK_RANKED_POSTION");
	public static final LocalizedString breakAvrageChips = new LocalizedString(StringGroup.common, "BREAK_AVRAGE_CHIPS");
	public static final LocalizedString breakPlayersLeft = new LocalizedString(StringGroup.common, "BREAK_PLAYERS_LEFT");
	public static final LocalizedString breakLabel = new LocalizedString(StringGroup.common, "BREAK_LABEL");
	
	/**
	 * A separate object from tourEventMessages[1] with the same WELCOME_PAYOUT key;
	 * LocalizedString keeps Object's equals, so the two compare unequal although they print the
	 * same text.
	 */
	public static final LocalizedString welcomePayout = new LocalizedString(StringGroup.common, "WELCOME_PAYOUT");
	public static final LocalizedString welcomeFinaleTable = new LocalizedString(StringGroup.common, "WELCOME_FINALE_TABLE");
	public static final LocalizedString payoutHandForHandStart = new LocalizedString(StringGroup.common, "PAYOUT_HAND_FOR_HAND_START");
	public static final LocalizedString payoutHandForHandEnd = new LocalizedString(StringGroup.common, "PAYOUT_HAND_FOR_HAND_END");
	/**
	 * New level texts counted in minutes or hands, and the delayed-level notice.
	 */
	public static final LocalizedString newLevelMinutes = new LocalizedString(StringGroup.common, "NEW_LEVEL_MINUTES");
	public static final LocalizedString newLevelHands = new LocalizedString(StringGroup.common, "NEW_LEVEL_HANDS");
	public static final LocalizedString levelDelayed = new LocalizedString(StringGroup.common, "LEVEL_DELAYED");

	/**
	 * If the stored blinds or ante text has parameters, they are filled through format with an
	 * ArgList.
	 */
	public static final LocalizedString levelBlinds = new LocalizedString(StringGroup.common, "LEVEL_BLINDS");
	public static final LocalizedString levelAnte = new LocalizedString(StringGroup.common, "LEVEL_ANTE");
	
	/**
	 * Shutdown notice; like the rest it shows the bare key if no common store can be reached.
	 */
	public static final LocalizedString serverIsShuttingDown = new LocalizedString(StringGroup.common, "SERVER_IS_SHUTTING_DOWN");
	
	/**
	 * Knockout and table-move texts, with separate keys for another player finishing, the local
	 * player finishing, and a prize.
	 */
	public static final LocalizedString tourKnockoutPlayerFinished = new LocalizedString(StringGroup.common, "TOUR_KNOCKOUT_PLAYER_FINISHED");
	public static final LocalizedString tourKnockoutSelfFinished = new LocalizedString(StringGroup.common, "TOUR_KNOCKOUT_SELF_FINISHED");
	public static final LocalizedString tourKnockoutPlayerFinishedPrize = new LocalizedString(StringGroup.common, "TOUR_KNOCKOUT_PLAYER_FINISHED_PRIZE");
	public static final LocalizedString tourPlayerMoveLeave = new LocalizedString(StringGroup.common, "TOUR_PLAYER_MOVE_LEAVE");
	public static final LocalizedString tourPlayerMoveArrive = new LocalizedString(StringGroup.common, "TOUR_PLAYER_MOVE_ARRIVE");
	public static final LocalizedString tournamentAboutToBeMoved = new LocalizedString(StringGroup.common, "TOURNAMENT_ABOUT_TO_BE_MOVED");
	
	/**
	 * Flight end, prize ticket and away texts.
	 */
	public static final LocalizedString tourFlightEnd = new LocalizedString(StringGroup.common, "TOUR_FLIGHT_END");
	public static final LocalizedString tourKnockoutPrizeTicket = new LocalizedString(StringGroup.common, "TOUR_KNOCKOUT_PRIZE_TICKET");
	public static final LocalizedString tourAway = new LocalizedString(StringGroup.common, "TOUR_AWAY");

	/**
	 * Waiting, minutes and connecting status words, and the table title.
	 */
	public static final LocalizedString tourWaiting = new LocalizedString(StringGroup.common, "TOUR_WAITING");
	public static final LocalizedString tourMinutes = new LocalizedString(StringGroup.common, "TOUR_MINUTES");
	public static final LocalizedString tourConnecting = new LocalizedString(StringGroup.common, "TOUR_CONNECTING");
	public static final LocalizedString TABLE_TITLE = new LocalizedString(StringGroup.common, "TABLE_TITLE");
}
