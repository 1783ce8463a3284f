package mod_messenger;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import net.bradetra.habbo.communication.messages.outgoing.SerializableObject;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.users.User;

/**
 * Another user as one messenger sees them: a buddy on the list, a request receiver or a search
 * result. messenger is the user's own messenger while they are online, and null otherwise.
 */
public final class MessengerBuddy implements SerializableObject {
	private static final DateTimeFormatter LAST_ONLINE_FORMAT =
		DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss").withZone(ZoneId.systemDefault());

	public int userId;
	public String username;
	public String motto;
	public String figure;
	public boolean blockRequests;
	public InstantMessenger messenger;
	private long lastOnlineTime;

	public boolean online() {
		return (messenger != null);
	}

	public boolean inRoom() {
		InstantMessenger messenger = this.messenger;
		return (messenger != null && messenger.isInRoom());
	}

	/**
	 * @return e.g. "24-11-2010 21:10:07", or "" when the user has never been online.
	 */
	public String getLastOnlineTime() {
		return (lastOnlineTime > 0 ? LAST_ONLINE_FORMAT.format(Instant.ofEpochMilli(lastOnlineTime)) : "");
	}

	/**
	 * Copies the user's live state. The last online time becomes now, since the user is online or
	 * has just gone offline.
	 */
	void update(InstantMessenger messenger, User user) {
		this.messenger = messenger;
		this.username = user.username;
		this.motto = user.motto;
		this.figure = user.figure;
		this.lastOnlineTime = System.currentTimeMillis();
	}

	/**
	 * Field order: id, name, true, online, in room, figure, category 0, motto, last online, then
	 * two empty strings.
	 */
	@Override
	public void serialize(ServerMessage msg) {
		msg.appendInt(userId);
		msg.appendStr(username);
		msg.appendBool(true);
		msg.appendBool(online());
		msg.appendBool(inRoom());
		msg.appendStr(figure);
		msg.appendBool(false);
		msg.appendStr(motto);
		msg.appendStr(getLastOnlineTime());
		msg.appendStr("");
		msg.appendStr("");
	}

	/**
	 * Reads the columns id, username, motto, figure, lastonline and block_friendrequests of the
	 * current row. An online user with a messenger gets the live state from the session.
	 */
	static MessengerBuddy parse(DatabaseResult row) {
		MessengerBuddy buddy = new MessengerBuddy();
		buddy.userId = row.getInt("id");
		buddy.username = row.getString("username");
		buddy.motto = row.getString("motto");
		buddy.figure = row.getString("figure");
		buddy.lastOnlineTime = row.getTime("lastonline");
		buddy.blockRequests = row.getBoolean("block_friendrequests");

		Session session = SessionManager.getInstance().getSessionByUserId(buddy.userId);
		if (session != null) {
			InstantMessenger messenger = (InstantMessenger) session.get("messenger");
			if (messenger != null) {
				buddy.update(messenger, session.getUser());
			}
		}
		return buddy;
	}
}
