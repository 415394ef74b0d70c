/*
 * Predefined sets of permitted characters, each kept as one string and queried through allows.
 */
package app.widgets;

public class CharacterSet
{
	private static final String upperLetters = "abcedfghijklmnopqrstuvwxyz".toUpperCase();
	private static final String letterChars = "abcedfghijklmnopqrstuvwxyz" + upperLetters;
	private static final String alphanumericChars = letterChars + "0123456789";
	private static final String textChars = alphanumericChars + " " + ".,!?-:;()/";
	private static final String defaultChars = alphanumericChars + " " + ".,!?-:;()/";
	String allowedChars = "";


	public static final CharacterSet TEXT = 				new CharacterSet(textChars);
	public static final CharacterSet ALPHANUMERIC = 		new CharacterSet(alphanumericChars);
	public static final CharacterSet DIGITS = 			new CharacterSet("0123456789");
	public static final CharacterSet DECIMAL = 			new CharacterSet("0123456789.");
	public static final CharacterSet LETTERS = 			new CharacterSet(letterChars);
	public static final CharacterSet DEFAULT = 			new CharacterSet(defaultChars);

	/**
	 * Instances come only from the constants below, because the constructor is private.
	 */
	private CharacterSet(String allowedChars)
	{
		this.allowedChars = allowedChars;
	}

	/**
	 * Tests the character code with String.indexOf, so DIGITS.allows('7') is true and
	 * DIGITS.allows('.') is false.
	 */
	public final boolean allows(int i)
	{
		return allowedChars.indexOf(i) >= 0;
	}
}
