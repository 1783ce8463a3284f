package net.bradetra.habbo.util;

/**
 * The client protocol's variable-length wire integers. The first byte holds the byte count (bits
 * 3-5), the sign (bit 2) and the two lowest bits of the value; each further byte holds 6 more bits.
 */
public final class WireEncoding {
	
	public static byte[] encodeInt(int value) {
		byte[] buffer = new byte[6];
		boolean negative = (value < 0);
		long rest = Math.abs((long) value);
		int count = 1;
		
		buffer[0] = (byte) (64 | (rest & 3));
		for (rest >>= 2; rest != 0; rest >>= 6)
			buffer[count++] = (byte) (64 | (rest & 63));
		buffer[0] |= (count << 3) | (negative ? 4 : 0);
		
		byte[] bytes = new byte[count];
		System.arraycopy(buffer, 0, bytes, 0, count);
		return bytes;
	}
	
	public static String encodeIntToStr(int value) {
		return new String(encodeInt(value));
	}
	
	/**
	 * @return The value and the number of bytes it took; {0, 0} for no input.
	 */
	public static int[] decodeInt(byte[] bytes) {
		if (bytes.length == 0)
			return new int[] { 0, 0 };
		
		int count = Math.max(1, Math.min((bytes[0] >> 3) & 7, bytes.length));
		int value = bytes[0] & 3;
		for (int i = 1; i < count; i++)
			value |= (bytes[i] & 63) << (2 + 6 * (i - 1));
		
		return new int[] { ((bytes[0] & 4) != 0) ? -value : value, count };
	}
}
