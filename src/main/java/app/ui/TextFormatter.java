package app.ui;

/**
 * Fills the placeholders of a text.
 */
public final class TextFormatter {

	private TextFormatter() {
	}

	/**
	 * @return the text with every occurrence of token (such as "{PLAYER_NAME}") replaced by value
	 */
	public static String replaceParameter(String text, String token, String value) {
		StringBuffer result = new StringBuffer();
		int start = 0;
		int found;
		while ((found = text.indexOf(token, start)) != -1) {
			result.append(text.substring(start, found)).append(value);
			start = found + token.length();
		}
		return result.append(text.substring(start)).toString();
	}
}
