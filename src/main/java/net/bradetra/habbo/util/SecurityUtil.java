package net.bradetra.habbo.util;

/**
 * Filters text that users send, so that it cannot break the protocol.
 */
public final class SecurityUtil {
	
	/**
	 * Removes every control character, line breaks and tabs included.
	 */
	public static String filterStr(String text) {
		return filterStr(text, true);
	}
	
	/**
	 * @param singleLine False keeps line breaks and tabs; other control characters are always
	 * removed.
	 */
	public static String filterStr(String text, boolean singleLine) {
		StringBuilder sb = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			if (c >= 32 || (!singleLine && (c == '\r' || c == '\n' || c == '\t')))
				sb.append(c);
		}
		return sb.toString();
	}
	
	public static String[] filterStrArray(String[] texts) {
		String[] filtered = new String[texts.length];
		for (int i = 0; i < texts.length; i++)
			filtered[i] = filterStr(texts[i]);
		return filtered;
	}
}
