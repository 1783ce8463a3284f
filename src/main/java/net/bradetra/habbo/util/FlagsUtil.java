/*
 * Tests whether every bit of one flag is set in a mask.
 */
package net.bradetra.habbo.util;

public final class FlagsUtil {
	
	public static boolean isSet(byte flags, byte flag) {
		return ((flags & flag) == flag);
	}
}
