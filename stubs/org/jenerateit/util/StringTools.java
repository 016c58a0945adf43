package org.jenerateit.util;

/**
 * Stand-in for the host framework's string helpers.
 */
public class StringTools {

	public static final String NEWLINE = System.lineSeparator();

	/**
	 * Upper-cases the first character; null and "" are returned as they are.
	 */
	public static String firstUpperCase(String text) {
		if (text == null || text.isEmpty()) {
			return text;
		}
		return Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}

}
