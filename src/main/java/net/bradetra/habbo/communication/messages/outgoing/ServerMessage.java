package net.bradetra.habbo.communication.messages.outgoing;

import java.io.ByteArrayOutputStream;

import net.bradetra.habbo.util.WireEncoding;

/**
 * An outgoing message: its type and the body built by the append methods. Strings end with byte 2,
 * integers and booleans are wire-encoded. The same instance may be reused with init().
 */
public final class ServerMessage {
	
	public int type;
	private final ByteArrayOutputStream body = new ByteArrayOutputStream();
	
	public ServerMessage() {
	}
	
	public ServerMessage(int type) {
		this.type = type;
	}
	
	/**
	 * Sets the type and clears the body.
	 */
	public void init(int type) {
		this.type = type;
		body.reset();
	}
	
	public void reset() {
		init(0);
	}
	
	public void append(String text) {
		byte[] bytes = text.getBytes();
		body.write(bytes, 0, bytes.length);
	}
	
	public void append(char c) {
		body.write((byte) c);
	}
	
	public void appendStr(String text) {
		appendStr(text, (byte) 2);
	}
	
	/**
	 * Writes the text (null as "") followed by the given end byte.
	 */
	public void appendStr(String text, byte end) {
		if (text != null)
			append(text);
		body.write(end);
	}
	
	public void appendStr(int number) {
		appendStr(Integer.toString(number));
	}
	
	public void appendStr(char c) {
		appendStr(String.valueOf(c));
	}
	
	public void appendStr(float number) {
		appendStr(Float.toString(number));
	}
	
	public void appendInt(int number) {
		byte[] bytes = WireEncoding.encodeInt(number);
		body.write(bytes, 0, bytes.length);
	}
	
	public void appendBool(boolean value) {
		appendInt(value ? 1 : 0);
	}
	
	/**
	 * Writes the count, then each string.
	 */
	public void appendStrList(String[] texts) {
		appendInt(texts.length);
		for (String text : texts)
			appendStr(text);
	}
	
	public void appendObject(SerializableObject obj) {
		obj.serialize(this);
	}
	
	public byte[] getPayload() {
		return body.toByteArray();
	}
	
	@Override
	public String toString() {
		return type + ":" + new String(getPayload());
	}
}
