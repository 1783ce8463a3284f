package net.bradetra.habbo.storage;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers for building SQL text.
 */
public final class SQLHelper {
	
	/**
	 * Escapes a value for use between single quotes. Null gives "".
	 */
	public static String escape(String value) {
		if (value == null)
			return "";
		
		StringBuilder sb = new StringBuilder(value.length() + 8);
		for (char c : value.toCharArray()) {
			switch (c) {
				case '\0': sb.append("\\0"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\u001a': sb.append("\\Z"); break;
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * @return The time as a DATETIME literal body, e.g. "2011-05-01 13:45:00".
	 */
	public static String formatDate(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}
	
	public static String getDateTimeStr() {
		return formatDate(System.currentTimeMillis());
	}
}
