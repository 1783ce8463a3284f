/*
 * Holds the payload of one incoming client message and reads typed fields from it through a single
 * cursor that every read method moves. Fixed-width fields (two-byte Base64 ints, length-prefixed
 * strings, one-byte flags) and variable-length wire ints all advance that same cursor, so fields
 * must be read in the order the sender wrote them; reset rewinds to the start.
 */
package net.bradetra.habbo.communication.messages.incoming;

import net.bradetra.habbo.util.Base64Encoding;
import net.bradetra.habbo.util.WireEncoding;

/**
 * A WIRE MESSAGE model.
 */
public final class ClientMessage {
	public static final int HEADER_LENGTH = 3;
	public static final int TYPE_LENGTH = 2;
	
	public int type;
	private byte[] payload;
	/**
	 * Read cursor into payload; remaining() is measured from here.
	 */
	private int pointer;
	
	public ClientMessage() {
	}
	public ClientMessage(final byte[] bytes, final int length) {
	}
	
	public int getType() { return type; }
	public void setType(final int type) { this.type = type; }
	
	public byte[] getPayload() { return payload; }
	public void setPayload(final byte[] arr) { payload = arr; }
	public final String getBody() { return new String(payload); }

	public final int length() { return payload.length; }
	/**
	 * Returns the # of bytes remaining after this pos in the body
	 * @return number of bytes
	 */
	public final int remaining() { return payload.length - pointer; }
	public final void reset() { pointer = 0; }
	public final void advance(final int n) { pointer += n; }
	public final boolean contains(final byte b) {
		for (int x = 0; x < payload.length; x++) if (payload[x] == b) return true;
		return false;
	}
	/**
	 * Clamps n to between 0 and the bytes left, so a length prefix of 10 with 4 bytes left returns
	 * just those 4, and a negative prefix returns an empty array.
	 */
	private final byte[] readBytes(final int n) {
		final int count = Math.max(0, Math.min(n, remaining()));
		final byte[] data = new byte[count];
		for (int x=0;x<count;x++) data[x] = payload[pointer++];
		return data;
	}
	public final boolean readFixedBool() { return payload[pointer++] == 'A'; }
	/**
	 * Consumes exactly two bytes as one Base64 number, with no check on remaining().
	 */
	public final int readFixedInt() {
		return Base64Encoding.decodeInt(new byte[] { payload[pointer++], payload[pointer++] });
	}
	public final String readStr() { return new String(readBytes(readFixedInt())); }
	public final String[] readStrArray() {
		final int count = readInt();
		// every string carries at least a 2 byte length prefix
		String[] arr = new String[Math.max(0, Math.min(count, remaining() / 2))];
		for (int x = 0; x < arr.length; x++) arr[x] = readStr();
		return arr;
	}
	/**
	 * Reads a length-prefixed string as decimal text, giving 0 when it is not a valid integer.
	 */
	public final int readParseFixedInt() {
		try { return Integer.parseInt(readStr()); }
		catch (NumberFormatException ex) { return 0; }
	}
	/**
	 * With nothing left this returns false and leaves the cursor where it is.
	 */
	public final Boolean readBool() { return remaining() > 0 && payload[pointer++] == 'I'; }
	/**
	 * Peeks at up to six bytes without moving the cursor, then advances by the byte count the
	 * decoder puts in ret[1] and returns ret[0]; with 3 bytes left only those 3 are offered.
	 */
	public final int readInt() {
		final byte[] bytes = new byte[(remaining() < 6) ? remaining() : 6];
		for (int x=0,y=pointer; x<bytes.length; x++,y++) bytes[x] = payload[y];
		final int[] ret = WireEncoding.decodeInt(bytes);
		pointer += ret[1];
		return ret[0];
	}
	/**
	 * Returns the ENCODED MESSAGE TYPE for the body
	 * @return encoded message type
	 */
	public final String header() { return new String(Base64Encoding.encodeInt(type, TYPE_LENGTH)); } 
	/**
	 * Two-character encoded type followed by the raw body text.
	 */
	public final String toString() { return header() + getBody(); }
}
