package net.bradetra.habbo.rooms.instances;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.users.User;
import net.bradetra.habbo.sessions.Session;

/**
 * Represents a user inside a room.
 * 
 */
public final class RoomUser extends RoomHuman {
	/** Session related to this user */
	private Session session;

	/** Rights manager temporary data */
	public boolean hasRoomOwner, hasRoomRights;

	/**
	 * Default constructor.
	 * 
	 * @param session
	 *            the session for this user.
	 */
	public RoomUser(Session session) {
		this.session = session;

		// Movement -- force flags to open/water tiles
		this.pathfindingAllowedOn = (byte) (RoomTile.OPEN | RoomTile.WATER);
	}

	public Session getSession() {
		return this.session;
	}

	public User getInfo() {
		return this.session.getUser();
	}

	// net.bradetra.habbo.rooms.instances.RoomAvatar
	@Override
	protected void onChatFromAvatar(RoomAvatar speaker, String message,
			boolean isShout) {
		this.lookTo(speaker.getTile(), true);
	}

	// net.bradetra.habbo.rooms.instances.RoomAvatar
	@Override
	public void pulse() {
		super.pulse();

		// Update carry timer
		if (carryItemId > 0) {
			// The carry timer counts down once per pulse; at 0 the item is dropped and the change
			// broadcast.
			carryItemTimer--;
			if (carryItemTimer <= 0) {
				this.stopCarryItem();
			}
		}
	}

	// net.bradetra.habbo.communication.messages.outgoing.SerializableObject
	@Override
	public void serialize(ServerMessage message) {
		User user = getInfo();

		message.appendInt(user.id);
		message.appendStr(user.username);
		message.appendStr(user.motto);
		message.appendStr(user.figure);
		message.appendInt(this.avatarId);

		message.appendInt(this.tile.x);
		message.appendInt(this.tile.y);
		message.appendStr(this.tile.height);

		message.appendInt(2);
		message.appendInt(1);
		message.appendStr(user.gender);
		message.appendInt(-1);
		message.appendInt(-1);
		message.appendInt(-1);
		message.appendStr(""); // unknown
		message.appendInt(0);
	}

	// net.bradetra.habbo.rooms.instances.RoomAvatar
	@Override
	public String getAvatarKey() {
		// The "u" prefix keeps user keys apart from bot keys.
		return "u" + this.session.getUser().id;
	}
}
