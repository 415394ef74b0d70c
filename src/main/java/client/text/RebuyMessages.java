/*
 * Localized messages for rebuys and add-ons: offers, remaining counts, period status, waiting,
 * declines, completions and refusal reasons. Each constant is created from StringGroup.common with
 * a key string identical to its field name. Renaming a field leaves its key unchanged, but editing
 * the quoted key changes which text is found. The refusal reasons are also gathered into one array
 * read by position.
 */
package client.text;

public class RebuyMessages {
	public static final LocalizedString REBUY_BROKE = new LocalizedString(StringGroup.common, "REBUY_BROKE");
	public static final LocalizedString REBUY_OPTION = new LocalizedString(StringGroup.common, "REBUY_OPTION");
	/**
	 * Remaining counts come in singular and plural forms for both rebuys and add-ons. Nothing in
	 * this class picks between them by count, so the caller must choose.
	 */
	public static final LocalizedString REBUY_REMANING = new LocalizedString(StringGroup.common, "REBUY_REMANING");
	public static final LocalizedString REBUY_REMANING_PLURAL = new LocalizedString(StringGroup.common, "REBUY_REMANING_PLURAL");
	public static final LocalizedString ADDON_REMANING = new LocalizedString(StringGroup.common, "ADDON_REMANING");
	public static final LocalizedString ADDON_REMANING_PLURAL = new LocalizedString(StringGroup.common, "ADDON_REMANING_PLURAL");
	public static final LocalizedString REBUY_PERIOD_ENDS = new LocalizedString(StringGroup.common, "REBUY_PERIOD_ENDS");
	public static final LocalizedString ADDON_OFFER = new LocalizedString(StringGroup.common, "ADDON_OFFER");
	public static final LocalizedString ADDON_PERIOD_ACTIVE = new LocalizedString(StringGroup.common, "ADDON_PERIOD_ACTIVE");
	public static final LocalizedString REBUY_WAITING_FOR_PLAYERS = new LocalizedString(StringGroup.common, "REBUY_WAITING_FOR_PLAYERS");
	public static final LocalizedString AND_PLAYER = new LocalizedString(StringGroup.common, "AND_PLAYER");
	public static final LocalizedString REBUY_DECLINE = new LocalizedString(StringGroup.common, "REBUY_DECLINE");
	public static final LocalizedString ADDON_DECLINE = new LocalizedString(StringGroup.common, "ADDON_DECLINE");

	/**
	 * Completion and period-status messages, grouped apart from the offer and decline texts above.
	 */
	public static final LocalizedString REBUY_DONE = new LocalizedString(StringGroup.common, "REBUY_DONE");
	public static final LocalizedString ADDON_DONE = new LocalizedString(StringGroup.common, "ADDON_DONE");
	public static final LocalizedString REBUY_RUNNING_UNLIMITED = new LocalizedString(StringGroup.common, "REBUY_RUNNING_UNLIMITED");
	public static final LocalizedString REBUY_PERIOD_ENDED = new LocalizedString(StringGroup.common, "REBUY_PERIOD_ENDED");
	public static final LocalizedString REBUY_RUNNING = new LocalizedString(StringGroup.common, "REBUY_RUNNING");
	public static final LocalizedString ADDON_PERIOD_ENDED = new LocalizedString(StringGroup.common, "ADDON_PERIOD_ENDED");
	public static final LocalizedString REBUY_REMANING_UNLIMITED = new LocalizedString(StringGroup.common, "REBUY_REMANING_UNLIMITED");

	public static final LocalizedString NOT_WITHIN_REBUY_PERIOD = new LocalizedString(StringGroup.common, "NOT_WITHIN_REBUY_PERIOD");
	public static final LocalizedString TOO_LARGE_CHIPSTACK = new LocalizedString(StringGroup.common, "TOO_LARGE_CHIPSTACK");
	public static final LocalizedString INSUFFICIENT_FUNDS = new LocalizedString(StringGroup.common, "INSUFFICIENT_FUNDS");
	public static final LocalizedString NO_REBUYS_LEFT = new LocalizedString(StringGroup.common, "NO_REBUYS_LEFT");
	public static final LocalizedString NOT_IN_TOUR = new LocalizedString(StringGroup.common, "NOT_IN_TOUR");
	public static final LocalizedString SYSTEM_ERROR = new LocalizedString(StringGroup.common, "SYSTEM_ERROR");
	/**
	 * Six refusal reasons at indexes 0 to 5, from NOT_WITHIN_REBUY_PERIOD at 0 to SYSTEM_ERROR at
	 * 5. For example, index 3 yields NO_REBUYS_LEFT. Reordering the entries changes the message
	 * every index maps to. The array must follow the six constants, since a later one would still
	 * be null here.
	 */
	public static final LocalizedString[] REBUY_ERRORS = { NOT_WITHIN_REBUY_PERIOD, TOO_LARGE_CHIPSTACK, INSUFFICIENT_FUNDS, NO_REBUYS_LEFT, NOT_IN_TOUR, SYSTEM_ERROR };
	/**
	 * Declared after REBUY_ERRORS and not part of it, so no index into that array returns this
	 * message.
	 */
	public static final LocalizedString REBUY_REQUEST_HANDLE_AFTER_HAND = new LocalizedString(StringGroup.common, "REBUY_REQUEST_HANDLE_AFTER_HAND");
}
