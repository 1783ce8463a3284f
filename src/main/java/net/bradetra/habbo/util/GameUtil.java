package net.bradetra.habbo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class GameUtil {
	
	/**
	 * Length of one room cycle in milliseconds.
	 */
	public static final int ROOM_PULSE_TIME = 470;
	
	/**
	 * @return The number, or 0 for null or non-numeric text.
	 */
	public static int parseInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		}
		catch (NumberFormatException | NullPointerException ex) {
			return 0;
		}
	}
	
	/**
	 * @return A random number from min to max, both included.
	 */
	public static int getRandomInt(int min, int max) {
		return ThreadLocalRandom.current().nextInt(min, max + 1);
	}
	
	/**
	 * @return A random non-zero number from min to max.
	 */
	public static int getRandomDelta(int min, int max) {
		int delta;
		do {
			delta = getRandomInt(min, max);
		} while (delta == 0);
		return delta;
	}
	
	/**
	 * @return A random element, or null when there is none.
	 */
	public static <T> T getRandomElement(T[] elements) {
		return (elements.length == 0 ? null : elements[getRandomInt(0, elements.length - 1)]);
	}
	
	public static <T> T getRandomElement(List<T> elements) {
		return (elements.isEmpty() ? null : elements.get(getRandomInt(0, elements.size() - 1)));
	}
	
	/**
	 * @return The number of room cycles that take the given time, at least 1.
	 */
	public static int secondsToRoomPulses(int seconds) {
		return Math.max(1, (seconds * 1000) / ROOM_PULSE_TIME);
	}
	
	public static String getCurrentDate() {
		return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
	}
	
	public static String getCurrentDateTime() {
		return new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date());
	}
	
	/**
	 * @return Whole days from one time to the other.
	 */
	public static int daysBetween(long fromMillis, long toMillis) {
		return (int) ((toMillis - fromMillis) / 86400000L);
	}
	
	public static int daysSince(long millis) {
		return daysBetween(millis, System.currentTimeMillis());
	}
}
