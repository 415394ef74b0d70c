/*
 * Shared localized labels for bet, pot and rake, each built from the common group and a key equal
 * to its field name.
 */
package client.text;

public class BettingLabels {
	public static final LocalizedString BET = new LocalizedString(StringGroup.common, "BET");
	public static final LocalizedString POT_LARGE_P = new LocalizedString(StringGroup.common, "POT_LARGE_P");
	public static final LocalizedString RAKE = new LocalizedString(StringGroup.common, "RAKE");
}
