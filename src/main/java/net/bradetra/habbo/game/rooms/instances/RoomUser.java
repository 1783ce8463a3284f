package net.bradetra.habbo.game.rooms.instances;

import net.bradetra.habbo.communication.ServerMessage;
import net.bradetra.habbo.communication.messages.outgoing.room.engine.RoomUserEffectMessageComposer;
import net.bradetra.habbo.game.users.User;
import net.bradetra.habbo.game.users.effects.EffectInventory;
import net.bradetra.habbo.game.util.GameUtil;
import net.bradetra.habbo.sessions.Session;

/**
 * Represents a user inside a room.
 * 
 */
public final class RoomUser extends RoomHuman {
	/**
	 * Sleep after 300 seconds idle and a kick 600 seconds after that, both counted in room pulses.
	 */
	private static final int maxIdleAwakeTime = GameUtil.secondsToRoomPulses(300); // 5
																					// mins
	private static final int maxIdleSleepTime = maxIdleAwakeTime
			+ GameUtil.secondsToRoomPulses(600); // 15 mins

	/** Session related to this user */
	private Session session;

	/** Rights manager temporary data */
	public boolean hasRoomOwner, hasRoomRights;

	/** Current dance id, 0 if not dancing */
	public int danceId;

	/** Current effect id, 0 if removed */
	private int roomEffectId;

	/** Own effect id (from inventory), 0 if removed */
	private int ownEffectId;

	/** Item being carried (0 if none) */
	public int carryItemId;

	/** Redo timer */
	public int carryItemTimer;

	private int warpPhase = 0;
	private RoomTile warpDestination;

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

		// Effect application/sync..
		EffectInventory effects = session.getEffectInventory();
		if (effects != null && effects.getCurrentEffect() > 0) {
			session.getRoomUser().setEffect(effects.getCurrentEffect(), true);
		}
	}

	public Session getSession() {
		return this.session;
	}

	public User getInfo() {
		return this.session.getUser();
	}

	// net.bradetra.habbo.game.rooms.instances.RoomAvatar
	@Override
	protected void onChatFromAvatar(RoomAvatar speaker, String message,
			boolean isShout) {
		this.lookTo(speaker.getTile(), true);
	}

	// net.bradetra.habbo.game.rooms.instances.RoomAvatar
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

		// Should we sleep creature?
		if (!isAsleep) {
			// Sleep is announced once with message 486 and true; while asleep, the only next step
			// is the kick past maxIdleSleepTime.
			if (idleTime > maxIdleAwakeTime) {
				isAsleep = true;
				ServerMessage message = new ServerMessage(486);
				message.appendInt(avatarId);
				message.appendBool(true);
				this.getRoom().broadcast(message);
			}
		} else {
			if (idleTime > maxIdleSleepTime) {
				getSession().kickFromRoom();
			}
		}

		// Warp handling
		if (this.warpPhase > 0) { 
			// warpPhase counts down from 4 to 0, one step per pulse: effect 21 is sent at 4 and
			// effect 0 at 2.
			if (this.warpPhase == 4) { // init animation
				this.getRoom().broadcast(
						RoomUserEffectMessageComposer.compose(this, 21));
			} else if (this.warpPhase == 2){ // graphic change
				this.getRoom().broadcast(
						RoomUserEffectMessageComposer.compose(this, 0));
			}
			this.warpPhase--;
		}
	}

	// net.bradetra.habbo.game.rooms.instances.RoomAvatar
	@Override
	public void unidle() {
		super.unidle();

		// Waking is broadcast only when asleep, so routine unidle calls send nothing.
		if (isAsleep) {
			isAsleep = false;

			ServerMessage message = ServerMessage
					.create(486);
			message.appendInt(avatarId);
			message.appendBool(false);
			this.getRoom().broadcast(message);
		}
	}

	// net.bradetra.habbo.game.rooms.instances.RoomHuman
	@Override
	public void carryItem(int itemId) {
		this.carryItemId = itemId;
		if (itemId > 0) {
			this.carryItemTimer = 240;
		} else {
			this.carryItemTimer = 0;
		}

		ServerMessage msg = new ServerMessage(482);
		msg.appendInt(this.avatarId);
		msg.appendInt(this.carryItemId);
		this.getRoom().broadcast(msg);
	}

	// net.bradetra.habbo.game.rooms.instances.RoomHuman
	@Override
	public void stopCarryItem() {
		this.carryItem(0);
	}

	// net.bradetra.habbo.game.rooms.instances.RoomHuman
	@Override
	public void setEffect(int effectId, boolean ownEffect) {
		if (ownEffect) {
			ownEffectId = effectId;
		} else {
			roomEffectId = effectId;
		}

		// Send message
		ServerMessage msg = new ServerMessage(485);
		msg.appendInt(this.avatarId);
		msg.appendInt(this.getCurrentEffect());
		msg.appendBool(false); // unknown
		this.getRoom().broadcast(msg);
	}

	// net.bradetra.habbo.game.rooms.instances.RoomHuman
	@Override
	public int getCurrentEffect() {
		return (roomEffectId > 0) ? roomEffectId : ownEffectId;
	}

	public void scheduleWarp(RoomTile warpDestination) {
		this.warpPhase = 4; // (4) init, (3) middle, (2) graphic change, (1) end
		this.warpDestination = warpDestination;
	}

	// net.bradetra.habbo.communication.SerializableObject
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

	// net.bradetra.habbo.game.rooms.instances.RoomAvatar
	@Override
	public String getAvatarKey() {
		// The "u" prefix keeps user keys apart from bot keys.
		return "u" + this.session.getUser().id;
	}
}
