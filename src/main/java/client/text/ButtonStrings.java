/*
 * Holds shared LocalizedString constants for table buttons, chat filter tooltips, cashier and join
 * prompts, action bubbles, tournament notices, seat refusals and seat status. Every constant is in
 * the common group, so its text is fetched from the common string store each time toString or
 * format runs, not when this class loads. Until AppContext has an instance with tournaments,
 * printing a constant yields its bare key. The same static instances are shared by every caller.
 */
package client.text;

public class ButtonStrings {
	/**
	 * The second argument is the exact key sought in the common store; a key missing from the
	 * store makes toString fail its assertion and, if execution goes on, show the key itself, e.g.
	 * BTN_CASHIER.
	 */
	public static final LocalizedString btnCashier = new LocalizedString(StringGroup.common, "BTN_CASHIER");
	public static final LocalizedString btnSitIn = new LocalizedString(StringGroup.common, "BTN_SIT_IN");
	public static final LocalizedString btnSitOut = new LocalizedString(StringGroup.common, "BTN_SIT_OUT");
	public static final LocalizedString btnImBack = new LocalizedString(StringGroup.common, "BTN_IM_BACK");

	/**
	 * Lookup is repeated on each toString, so a replaced common store changes these labels without
	 * rebuilding the objects.
	 */
	public static final LocalizedString btnLobby = new LocalizedString(StringGroup.common, "BTN_LOBBY");
	public static final LocalizedString btnLeave = new LocalizedString(StringGroup.common, "BTN_LEAVE");

	/**
	 * Tooltips for the three message filter choices: chat only, server only and all messages.
	 */
	public static final LocalizedString onlyChatFilterTooltip = new LocalizedString(StringGroup.common, "ONLY_CHAT_FILTER_TOOLTIP");
	public static final LocalizedString onlyServerFilterTooltip =new LocalizedString(StringGroup.common, "ONLY_SERVER_FILTER_TOOLTIP");
	public static final LocalizedString allMessagesFilterTooltip = new LocalizedString(StringGroup.common, "ALL_MESSAGES_FILTER_TOOLTIP");
	
	/**
	 * If the stored text holds parameters, fill them with format and an ArgList; toString leaves
	 * them as stored.
	 */
	public static final LocalizedString cashierDialogBuyIn1 = new LocalizedString(StringGroup.common, "CASHIER_DIALOG_BUY_IN1");
	public static final LocalizedString cashierDialog1 = new LocalizedString(StringGroup.common, "CASHIER_DIALOG1");
	
	/**
	 * Join prompts for an open table and a full one.
	 */
	public static final LocalizedString joinTable = new LocalizedString(StringGroup.common, "JOIN_TABLE");
	public static final LocalizedString joinFullTable = new LocalizedString(StringGroup.common, "JOIN_FULL_TABLE");
	
	/**
	 * Bubble words for the five actions bet, raise, call, check and fold, one key each.
	 */
	public static final LocalizedString bubbleBet = new LocalizedString(StringGroup.common, "BUBBLE_BET");
	public static final LocalizedString bubbleRaise = new LocalizedString(StringGroup.common, "BUBBLE_RAISE");
	public static final LocalizedString bubbleCall = new LocalizedString(StringGroup.common, "BUBBLE_CALL");
	public static final LocalizedString bubbleCheck = new LocalizedString(StringGroup.common, "BUBBLE_CHECK");
	public static final LocalizedString bubbleFold = new LocalizedString(StringGroup.common, "BUBBLE_FOLD");
	
	/**
	 * Private table request texts.
	 */
	public static final LocalizedString requestSentToTableOwner = new LocalizedString(StringGroup.common, "REQUEST_SENT_TO_TABLE_OWNER");
	public static final LocalizedString thisIsAPrivateTable = new LocalizedString(StringGroup.common, "THIS_IS_A_PRIVATE_TABLE");
	
	/**
	 * Tournament sit-out, money and join notices; like every constant here they carry no per-table
	 * state, so the same text serves all tables.
	 */
	public static final LocalizedString tournamentIfYouSitOutNow = new LocalizedString(StringGroup.common, "TOURNAMENT_IF_YOU_SIT_OUT_NOW");
	public static final LocalizedString cashierNoMoneyLeft = new LocalizedString(StringGroup.common, "CASHIER_NO_MONEY_LEFT");
	public static final LocalizedString tournamentNotPossibleToJoinGame = new LocalizedString(StringGroup.common, "TOURNAMENT_NOT_POSSIBLE_TO_JOIN_GAME");
	public static final LocalizedString singleTournamentStarted = new LocalizedString(StringGroup.common, "SINGLE_TOURNAMENT_STARTED");
	public static final LocalizedString singleTournamnetFull = new LocalizedString(StringGroup.common, "SINGLE_TOURNAMNET_FULL");
	
	/**
	 * Tournament leave and resume notices.
	 */
	public static final LocalizedString tournamentIfYouLeave = new LocalizedString(StringGroup.common, "TOURNAMENT_IF_YOU_LEAVE");
	public static final LocalizedString tournamentStarted = new LocalizedString(StringGroup.common, "TOURNAMENT_STARTED");
	public static final LocalizedString tournamentPressImBack = new LocalizedString(StringGroup.common, "TOURNAMENT_PRESS_IM_BACK");	

	/**
	 * Twelve refusal texts follow; nothing here links a refusal reason to a constant, so a caller
	 * that maps reasons to text picks among them by its own rule.
	 */
	public static final LocalizedString refusedAbusive = new LocalizedString(StringGroup.common,"REFUSED_ABUSIVE");
	public static final LocalizedString refusedFull = new LocalizedString(StringGroup.common,"REFUSED_FULL");
	public static final LocalizedString refusedGeneric = new LocalizedString(StringGroup.common,"REFUSED_GENERIC");
	public static final LocalizedString refusedIp = new LocalizedString(StringGroup.common,"REFUSED_IP");
	public static final LocalizedString refusedMoneyBuyin = new LocalizedString(StringGroup.common,"REFUSED_MONEY_BUYIN");
	public static final LocalizedString refusedMoneyNotEnabled = new LocalizedString(StringGroup.common,"REFUSED_MONEY_NOT_ENABLED");
	public static final LocalizedString refusedMoneyRatholing = new LocalizedString(StringGroup.common,"REFUSED_MONEY_RATHOLING");
	public static final LocalizedString refusedOccupied = new LocalizedString(StringGroup.common,"REFUSED_OCCUPIED");
	public static final LocalizedString refusedSystem = new LocalizedString(StringGroup.common,"REFUSED_SYSTEM");
	public static final LocalizedString refusedRecentPlay = new LocalizedString(StringGroup.common,"REFUSED_RECENT_PLAY");
	public static final LocalizedString refusedOtherPlayer= new LocalizedString(StringGroup.common,"REFUSED_OTHER_PLAYER");
	public static final LocalizedString refusedWaiting = new LocalizedString(StringGroup.common,"REFUSED_WAITING");

	/**
	 * Upper-case names are plain LocalizedString instances too, resolved exactly like the
	 * lower-case ones above.
	 */
	public static final LocalizedString MAXIMUM_MONEY = new LocalizedString(StringGroup.common, "MAXIMUM_MONEY");
	public static final LocalizedString BUY_IN_CANCELLED = new LocalizedString(StringGroup.common, "BUY_IN_CANCELLED");
	public static final LocalizedString CONFIRM_LEAVE = new LocalizedString(StringGroup.common, "CONFIRM_LEAVE");
	public static final LocalizedString POST_LABEL = new LocalizedString(StringGroup.common, "POST_LABEL");
	public static final LocalizedString REBUY_TITLE = new LocalizedString(StringGroup.common, "REBUY_TITLE");
	public static final LocalizedString TABLE_CLOSED = new LocalizedString(StringGroup.common, "TABLE_CLOSED");
	public static final LocalizedString WAITING_FOR_BLINDS = new LocalizedString(StringGroup.common, "WAITING_FOR_BLINDS");
	public static final LocalizedString BUY_IN_ALLOWED = new LocalizedString(StringGroup.common, "BUY_IN_ALLOWED");
	public static final LocalizedString BUY_IN_PENDING = new LocalizedString(StringGroup.common, "BUY_IN_PENDING");
	public static final LocalizedString SEATED_WAITING = new LocalizedString(StringGroup.common, "SEATED_WAITING");
	public static final LocalizedString WAITING_PREFIX = new LocalizedString(StringGroup.common, "WAITING_PREFIX");
	public static final LocalizedString AWAY = new LocalizedString(StringGroup.common, "AWAY");
}
