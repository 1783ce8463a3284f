package mod_messenger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.bradetra.habbo.communication.messages.incoming.friendlist.EMessengerMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.users.User;
import net.bradetra.habbo.util.SecurityUtil;

/**
 * One per session: the user's buddies keyed by user id, the pending requests received (sender id
 * to sender name), and the ids of buddies whose changes the client has not been sent yet. Friends'
 * sessions change these maps from their own threads, hence the concurrent maps.
 */
public final class InstantMessenger {
	private final Session session;
	private final Map<Integer, MessengerBuddy> buddies = new ConcurrentHashMap<>();
	private final Map<Integer, String> requests = new ConcurrentHashMap<>();
	private final Set<Integer> pendingUpdates = ConcurrentHashMap.newKeySet();
	private volatile boolean online = true;
	private volatile boolean inRoom;

	public InstantMessenger(Session session) {
		this.session = session;
		this.inRoom = session.inRoom();
	}

	/**
	 * Loads the buddies and the received requests from the database, replacing what was held.
	 */
	public void initialize() {
		int userId = session.getUser().id;

		buddies.clear();
		requests.clear();
		pendingUpdates.clear();

		for (MessengerBuddy buddy : InstantMessengerService.getInstance().loadBuddies(userId)) {
			buddies.put(buddy.userId, buddy);
		}
		requests.putAll(InstantMessengerService.getInstance().loadRequests(userId));
	}

	public Session getSession() {
		return session;
	}

	/**
	 * Returns the live view, not a copy.
	 */
	public Collection<MessengerBuddy> getBuddies() {
		return buddies.values();
	}

	public MessengerBuddy getBuddy(int userId) {
		return buddies.get(userId);
	}

	public boolean hasBuddy(int userId) {
		return buddies.containsKey(userId);
	}

	/**
	 * Drops the buddy from this list and tells the client. The stored friendship is left alone;
	 * InstantMessengerService.deleteRelation removes it.
	 */
	public void removeBuddy(int userId) {
		if (buddies.remove(userId) == null) {
			return;
		}
		pendingUpdates.remove(userId);

		ServerMessage msg = createFriendListUpdate(1);
		msg.appendInt(-1);
		msg.appendInt(userId);
		session.send(msg);
	}

	void addBuddy(MessengerBuddy buddy) {
		buddies.put(buddy.userId, buddy);

		ServerMessage msg = createFriendListUpdate(1);
		msg.appendInt(1);
		msg.appendObject(buddy);
		session.send(msg);
	}

	/**
	 * Returns the live entry set, so clearing it clears the requests held here; the stored rows
	 * stay.
	 */
	public Set<Map.Entry<Integer, String>> getRequests() {
		return requests.entrySet();
	}

	public boolean hasRequest(int fromUserId) {
		return requests.containsKey(fromUserId);
	}

	/**
	 * Forgets the request here only; the stored row stays.
	 */
	public void removeRequest(int fromUserId) {
		requests.remove(fromUserId);
	}

	void addRequest(int fromUserId, String fromUsername) {
		requests.put(fromUserId, fromUsername);

		// Same entry layout as the request list sent on messenger init.
		ServerMessage msg = new ServerMessage(EMessengerMessage.NewBuddyRequest);
		msg.appendInt(fromUserId);
		msg.appendStr(fromUsername);
		msg.appendStr(fromUserId);
		session.send(msg);
	}

	/**
	 * Sends a message from senderId to this user. Control characters are removed so the text
	 * cannot break the packet.
	 */
	public void deliverInstantMessage(int senderId, String text) {
		ServerMessage msg = new ServerMessage(EMessengerMessage.NewInstantMessage);
		msg.appendInt(senderId);
		msg.appendStr(SecurityUtil.filterStr(text));
		session.send(msg);
	}

	/**
	 * Copies this user's current state (online, in room, motto, figure) into the lists of the
	 * online friends, and queues it for their clients.
	 *
	 * @param instant True sends each friend's queued updates now. False leaves them for the
	 * friend's next FriendsListUpdate request.
	 */
	public void updateStatus(boolean instant) {
		User user = session.getUser();
		InstantMessenger self = (online ? this : null);

		for (MessengerBuddy buddy : buddies.values()) {
			InstantMessenger friend = InstantMessengerService.getInstance().getMessenger(buddy.userId);
			if (friend == null) {
				continue;
			}

			MessengerBuddy entry = friend.getBuddy(user.id);
			if (entry != null) {
				entry.update(self, user);
				friend.pendingUpdates.add(user.id);

				if (instant) {
					friend.sendUpdates();
				}
			}
		}
	}

	/**
	 * Sends the queued buddy changes in one FriendListUpdate, or nothing when none are queued.
	 */
	public void sendUpdates() {
		List<MessengerBuddy> updated = new ArrayList<>();

		// remove() decides which thread sends an update when two flush at once.
		for (Integer userId : pendingUpdates) {
			MessengerBuddy buddy = buddies.get(userId);
			if (pendingUpdates.remove(userId) && buddy != null) {
				updated.add(buddy);
			}
		}

		if (updated.isEmpty()) {
			return;
		}

		ServerMessage msg = createFriendListUpdate(updated.size());
		for (MessengerBuddy buddy : updated) {
			msg.appendInt(0);
			msg.appendObject(buddy);
		}
		session.send(msg);
	}

	boolean isInRoom() {
		return inRoom;
	}

	void setInRoom(boolean inRoom) {
		this.inRoom = inRoom;
		updateStatus(true);
	}

	/**
	 * Shows this user as offline to the online friends. Called once, at logout.
	 */
	void goOffline() {
		online = false;
		inRoom = false;
		updateStatus(true);
	}

	/**
	 * FriendListUpdate starts with the category count (always 0), then the entry count. Each entry
	 * is a type, -1 removed (then the user id), 0 updated or 1 added (then the buddy).
	 */
	private static ServerMessage createFriendListUpdate(int entries) {
		ServerMessage msg = new ServerMessage(EMessengerMessage.FriendListUpdate);
		msg.appendInt(0);
		msg.appendInt(entries);
		return msg;
	}
}
