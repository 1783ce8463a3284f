package net.bradetra.habbo.util;

/**
 * The client protocol's Base64 integers: big-endian groups of 6 bits, each byte being 64 plus its
 * group ("@@" = 0, "@A" = 1).
 */
public final class Base64Encoding {
	
	public static byte[] encodeInt(int value, int numBytes) {
		byte[] bytes = new byte[numBytes];
		for (int i = 0; i < numBytes; i++)
			bytes[i] = (byte) (64 + ((value >> (6 * (numBytes - 1 - i))) & 63));
		return bytes;
	}
	
	public static int decodeInt(byte[] bytes) {
		int value = 0;
		for (int i = 0; i < bytes.length; i++)
			value += ((bytes[i] - 64) & 63) << (6 * (bytes.length - 1 - i));
		return value;
	}
}
