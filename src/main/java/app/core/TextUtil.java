package app.core;

import java.util.Vector;

/**
 * Text helpers.
 */
public final class TextUtil {

	private TextUtil() {
	}

	/**
	 * @return the elements' texts, separated by ", "
	 */
	public static final String join(Vector parts) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < parts.size(); i++) {
			if (i > 0) {
				text.append(", ");
			}
			text.append(parts.elementAt(i));
		}
		return text.toString();
	}
}
