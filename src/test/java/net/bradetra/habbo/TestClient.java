package net.bradetra.habbo;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import net.bradetra.habbo.TestServer.TestUser;import net.bradetra.habbo.util.Base64Encoding;
import net.bradetra.habbo.util.WireEncoding;

/**
 * A game client: sends framed messages and collects the server's messages.
 */
public final class TestClient implements Closeable {
	
	public static final class Msg {
		public final int type;
		private final byte[] body;
		private int pos;
		
		Msg(int type, byte[] body) {
			this.type = type;
			this.body = body;
		}
		
		public int readInt() {
			byte[] rest = new byte[Math.min(6, body.length - pos)];
			System.arraycopy(body, pos, rest, 0, rest.length);
			int[] value = WireEncoding.decodeInt(rest);
			pos += value[1];
			return value[0];
		}
		
		public boolean readBool() {
			return readInt() == 1;
		}
		
		public String readStr() {
			int end = pos;
			while (body[end] != 2)
				end++;
			String text = new String(body, pos, end - pos);
			pos = end + 1;
			return text;
		}
		
		public Msg skipInt() {
			readInt();
			return this;
		}
		
		public Msg skipBool() {
			readBool();
			return this;
		}
		
		public Msg skipStr() {
			readStr();
			return this;
		}
		
		public String body() {
			return new String(body);
		}
	}
	
	private final Socket socket;
	private final OutputStream out;
	private final InputStream in;
	private final List<Msg> inbox = new ArrayList<Msg>();
	private final ByteArrayOutputStream partial = new ByteArrayOutputStream();
	
	public TestClient() throws IOException {
		this(TestServer.GAME_PORT);
	}
	
	public TestClient(int port) throws IOException {
		socket = new Socket("127.0.0.1", port);
		socket.setSoTimeout(100);
		out = socket.getOutputStream();
		in = socket.getInputStream();
	}
	
	/** A logged in user standing in a room of its own. */
	public static final class Owner implements Closeable {
		public final TestUser user;
		public final TestClient c;
		public final int room;
		public final int avatar;
		
		public Owner(String model) throws Exception {
			user = TestServer.createUser(1);
			c = TestClient.login(user.ticket);
			room = c.createRoom("Owned", model);
			avatar = c.enterRoom(room, "");
		}
		
		/** Places the item from the inventory. @return The item id. */
		public int place(int itemId, int x, int y, int rotation) throws IOException {
			c.send(90, itemId + " " + x + " " + y + " " + rotation);
			while (c.expect(93).readInt() != itemId)
				;
			return itemId;
		}
		
		/** Buys the product and places it. @return The item id. */
		public int place(int productId, int x, int y) throws IOException {
			return place(c.buy(productId), x, y, 0);
		}
		
		public void walk(int x, int y) throws IOException {
			c.send(75, x, y);
			if (!c.reaches(avatar, x, y, 8000))
				throw new AssertionError("avatar " + avatar + " did not reach " + x + "," + y);
		}
		
		@Override
		public void close() throws IOException {
			c.close();
		}
	}
	
	/**
	 * Logs in with the ticket, as the client does (206, then 415), and waits until the login's
	 * listeners ran.
	 */
	public static TestClient login(String ticket) throws IOException {
		TestClient client = new TestClient();
		client.send(206);
		client.send(415, ticket);
		client.expect(3);
		client.sync();
		return client;
	}
	
	/**
	 * Waits until the server has handled all this client sent: it handles one connection's
	 * messages in order, so its answer to 7 comes after.
	 */
	public void sync() throws IOException {
		send(7);
		expect(5);
	}
	
	/**
	 * Creates a guest room of the model.
	 * @return The room id.
	 */
	public int createRoom(String name, String model) throws IOException {
		send(29, name, model);
		return expect(59).readInt();
	}
	
	/**
	 * Enters a room as the client does (391, 390, 126) and waits until the user stands in it.
	 * @return The user's avatar id.
	 */
	public int enterRoom(int roomId, String password) throws IOException {
		send(391, roomId, password);
		expect(69);
		send(390);
		expect(31);
		send(126);
		expect(28);
		int avatarId = newAvatarId(expect(28));
		expect(34);
		expect(34);
		return avatarId;
	}
	
	/**
	 * @return The avatar id of the one user a message 28 shows entering.
	 */
	public static int newAvatarId(Msg entered) {
		return entered.skipInt().skipInt().skipStr().skipStr().skipStr().readInt();
	}
	
	/**
	 * Waits for a status message (34) that shows the avatar on the tile.
	 */
	public void waitForStatus(int avatarId, int x, int y) throws IOException {
		if (!reaches(avatarId, x, y, 5000))
			throw new AssertionError("avatar " + avatarId + " did not reach " + x + "," + y);
	}
	
	/**
	 * @return Whether a status message shows the avatar on the tile within the time.
	 */
	public boolean reaches(int avatarId, int x, int y, long millis) throws IOException {
		return status(avatarId, millis, at -> at.x() == x && at.y() == y) != null;
	}
	
	/** One avatar's entry in a status message (34). */
	public record Status(int x, int y, String statuses) {}
	
	/**
	 * @return The first entry of the avatar in a status message (34) within the time that the
	 * test accepts, or null.
	 */
	public Status status(int avatarId, long millis, Predicate<Status> wanted) throws IOException {
		long end = System.currentTimeMillis() + millis;
		for (Msg msg; (msg = poll(34, end - System.currentTimeMillis())) != null;) {
			for (int n = msg.readInt(); n > 0; n--) {
				int id = msg.readInt();
				Status status = new Status(msg.readInt(), msg.readInt(), msg.skipStr().skipInt().skipInt().readStr());
				if (id == avatarId && wanted.test(status))
					return status;
			}
		}
		return null;
	}
	
	/**
	 * Buys a catalog product with the purchase data.
	 * @return The ids of the items shipped.
	 */
	public int[] buy(int productId, String data) throws IOException {
		send(100, 0, productId, data);
		Msg bought = expect(832).skipBool().skipInt();
		int[] ids = new int[bought.readInt()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = bought.readInt();
		expect(67);
		return ids;
	}
	
	/** @return The first item id of the product bought. */
	public int buy(int productId) throws IOException {
		return buy(productId, "")[0];
	}
	
	/** @return The next state shown for the floor (88) or wall (85) item within the time, or null. */
	public String state(int type, int itemId, long millis) throws IOException {
		long end = System.currentTimeMillis() + millis;
		for (Msg msg; (msg = poll(type, end - System.currentTimeMillis())) != null;) {
			boolean match = msg.readStr().equals(Integer.toString(itemId));
			if (type == 85)
				msg.skipInt().skipStr();
			String state = msg.readStr();
			if (match)
				return state;
		}
		return null;
	}
	
	/**
	 * Sends a message. Integers and booleans go wire-encoded, strings with a length prefix,
	 * characters and byte arrays as they are.
	 */
	public void send(int type, Object... parts) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(Base64Encoding.encodeInt(type, 2));
		for (Object part : parts) {
			if (part instanceof Integer)
				body.write(WireEncoding.encodeInt((Integer) part));
			else if (part instanceof Boolean)
				body.write(WireEncoding.encodeInt((Boolean) part ? 1 : 0));
			else if (part instanceof String) {
				byte[] text = ((String) part).getBytes();
				body.write(Base64Encoding.encodeInt(text.length, 2));
				body.write(text);
			}
			else if (part instanceof Character)
				body.write((Character) part);
			else
				body.write((byte[]) part);
		}
		sendRaw(Base64Encoding.encodeInt(body.size(), 3));
		sendRaw(body.toByteArray());
	}
	
	public void sendRaw(byte[] bytes) throws IOException {
		out.write(bytes);
		out.flush();
	}
	
	/**
	 * @return The first message of the type within 5 seconds; fails otherwise.
	 */
	public Msg expect(int type) throws IOException {
		Msg msg = poll(type, 5000);
		if (msg == null)
			throw new AssertionError("no message " + type + " arrived");
		return msg;
	}
	
	/**
	 * @return The first message of the type that arrives within the time, or null.
	 */
	public Msg poll(int type, long millis) throws IOException {
		long end = System.currentTimeMillis() + millis;
		do {
			Iterator<Msg> it = inbox.iterator();
			while (it.hasNext()) {
				Msg msg = it.next();
				if (msg.type == type) {
					it.remove();
					return msg;
				}
			}
		} while (read() && System.currentTimeMillis() < end);
		return null;
	}
	
	/**
	 * Forgets the messages received so far.
	 */
	public void clear() throws IOException {
		poll(-1, 300);
		inbox.clear();
	}
	
	/**
	 * Reads what arrived (waiting at most 100 ms).
	 * @return False when the server closed the connection.
	 */
	private boolean read() throws IOException {
		byte[] buffer = new byte[4096];
		int n;
		try {
			n = in.read(buffer);
		}
		catch (java.net.SocketTimeoutException ex) {
			return true;
		}
		catch (IOException ex) {
			return false;
		}
		if (n < 0)
			return false;
		
		for (int i = 0; i < n; i++) {
			if (buffer[i] == 1) {
				byte[] frame = partial.toByteArray();
				partial.reset();
				byte[] body = new byte[frame.length - 2];
				System.arraycopy(frame, 2, body, 0, body.length);
				inbox.add(new Msg(Base64Encoding.decodeInt(new byte[] { frame[0], frame[1] }), body));
			}
			else
				partial.write(buffer[i]);
		}
		return true;
	}
	
	/**
	 * @return True once the server has closed the connection (waiting up to 5 seconds).
	 */
	public boolean closedByServer() throws IOException {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			if (!read())
				return true;
		}
		return false;
	}
	
	@Override
	public void close() throws IOException {
		socket.close();
	}
}
