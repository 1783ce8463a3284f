package net.bradetra.habbo.rooms.instances;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bradetra.habbo.communication.messages.outgoing.SerializableObject;
import net.bradetra.habbo.communication.messages.incoming.users.IgnoreUserHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.core.DynamicObject;
import net.bradetra.habbo.events.Event;
import jalnevia.RoomPet;
import net.bradetra.habbo.rooms.pathfinding.PathfinderNode;
import net.bradetra.habbo.rooms.pathfinding.RotationCalculator;
import net.bradetra.habbo.util.ChatUtil;

/**
 * Base for anything standing in a room: tile, rotation, statuses, movement state and chat.
 */
public abstract class RoomAvatar extends DynamicObject implements
		SerializableObject {
	public final static Event onPulse = new Event("RoomAvatar.OnPulse");

	public final static Event onUnidle = new Event("RoomAvatar.OnUnidle");

	public int avatarId;

	/** Room this avatar is in. Null if not */
	private RoomInstance room;

	private boolean invalidated;

	/** Head/bodyRotation, 0-7, user rotation for client */
	public byte headRotation, bodyRotation;

	/** Currently stepped on tile, not null */
	public RoomTile tile;

	/** Current rendered statuses */
	public final HashMap<String, String> statuses = new HashMap<String, String>();

	/** Set to true when a refresh is needed */
	public boolean requiresUpdate;

	/** The amount of pulses this avatar has been idling */
	public int idleTime;

	/** Goal tile set by movement functions */
	public RoomTile goal;

	/** Next tile for movement */
	public RoomTile next;

	/** How many times did we try to call pathfinder to reach goal? */
	public byte movementTries;

	/** Movement lock */
	private boolean moveLock;

	/** Set to true if an item makes a user walk into a closed tile */
	public boolean overrideNextTile;

	/** Path for movement */
	public List<PathfinderNode> path;

	/** Execute pathfinder on next cycle due unknown states */
	public boolean executePathfinder;

	/** What flags does this avatar have when pathfinding? */
	public byte pathfindingAllowedOn;

	/**
	 * Default constructor
	 */
	public RoomAvatar() {
		// The path must be non-null before clearMovement runs, since clearMovement clears it.
		this.path = Collections.emptyList();
		this.clearMovement();
	}

	public RoomInstance getRoom() {
		return this.room;
	}

	public void setRoom(RoomInstance room) {
		this.room = room;
	}

	public void invalidate() {
		this.invalidated = true;
	}

	public final boolean invalidated() {
		return this.invalidated;
	}

	public void pulse() {
		// The idle counter only grows when onPulse.fire returns true.
		if (onPulse.fire(this)) {
			idleTime++;
		}
	}

	/**
	 * Refreshes this avatar's idle timer, whether it's sleeping or not
	 */
	public void unidle() {
		// The idle counter is only reset when onUnidle.fire returns true.
		if (onUnidle.fire(this)) {
			idleTime = 0;
		}
	}

	/**
	 * Returns true if the tile being compared is the same as the one we're
	 * stepping on
	 * 
	 * @param t
	 *            tile to be compared
	 * @return true if both are the same instance
	 */
	public boolean at(RoomTile t) {
		return this.tile == t;
	}

	/**
	 * Returns the tile currently stepped on
	 * 
	 * @return tile
	 */
	public RoomTile getTile() {
		return this.tile;
	}

	/**
	 * Simple goal set method, clears the current movement and sets a new goal
	 * and sets pathfinder execution flag to true
	 * 
	 * @param g
	 *            tile to be set as goal. Ignored if null.
	 */
	public void setGoal(RoomTile g) {
		// Setting a goal counts as activity, and any old goal, path and tries are dropped even
		// when g is null.
		unidle();
		clearMovement();

		if (g != null) {
			goal = g;
			executePathfinder = true;
			requiresUpdate = true;
		}
	}

	/**
	 * Returns whether this user has a goal for pathfinding or not (aka in
	 * movement, intentionally or not)
	 * 
	 * @return true if this avatar is moving
	 */
	public final boolean hasGoal() {
		return goal != null;
	}

	/**
	 * Clears current movement, by setting the goal to null, clearing the path
	 * and setting movement tries back to zero
	 */
	public void clearMovement() {
		goal = null;
		movementTries = 0;
		path.clear();
	}

	/**
	 * Returns whether true if user can move or not
	 * 
	 * @return move lock status
	 */
	public boolean canMove() {
		return !moveLock;
	}

	/**
	 * Locks movement and clears current movement
	 */
	public void lockMovement() {
		moveLock = true;
		clearMovement();
	}

	/**
	 * Removes movement lock
	 */
	public void unlockMovement() {
		moveLock = false;
	}

	/**
	 * Turns avatar to face a tile
	 * 
	 * @param t
	 *            tile to look at
	 * @param snap
	 *            true to keep the body still and only turn the head
	 */
	public void lookTo(RoomTile t, boolean snap) {
		// Only turns while standing still, facing another tile and not lying down.
		if (!hasGoal() && !t.equals(getTile())
				&& !statuses.containsKey("lay")) {
			byte direction = RotationCalculator.calculateDirection(tile.x,
					tile.y, t.x, t.y);
			// Body rotation minus target direction, e.g. body 2 and target 4 give -2.
			int diff = bodyRotation - direction;
			headRotation = bodyRotation;

			// Snapping or sitting keeps the body still and moves the head one step toward the
			// target, and only for body rotations 0, 2, 4 and 6.
			if (snap || statuses.containsKey("sit")) {
				if (bodyRotation == 2 || bodyRotation == 4) {
					if (diff > 0) {
						headRotation--;
					} else if (diff < 0) {
						headRotation++;
					}
				} else if (bodyRotation == 0 || bodyRotation == 6) {
					// The turn goes the short way round, so body 6 looks toward 0 through 7.
					diff = (diff + 12) % 8 - 4;
					if (diff > 0) {
						headRotation = (byte) ((headRotation + 7) % 8);
					} else if (diff < 0) {
						headRotation = (byte) ((headRotation + 1) % 8);
					}
				}
			} else if (diff > -2 && diff < 2) {
				headRotation = direction;
			} else {
				headRotation = direction;
				bodyRotation = direction;
			}

			unidle();
			requiresUpdate = true;
		}
	}

	/**
	 * Sends the message to other users, and then broadcasts to the whole room
	 * users that this avatar has talked to
	 * 
	 * @param text
	 *            message content
	 * @param isShout
	 *            true if this chat type should be shout
	 */
	public void chat(String text, boolean isShout) {
		// Message id 26 carries a shout, 24 normal chat.
		ServerMessage message = new ServerMessage(isShout ? 26
				: 24); // init message
		message.appendInt(avatarId); // append avatar id
		message.appendStr(text); // append message
		message.appendInt(ChatUtil.getChatGesture(text)); // append emotion id
		for (RoomUser user : this.room.getAllUsers()) {
			// Users who ignore the speaker do not get the message.
			if (!(this instanceof RoomUser && IgnoreUserHandler.getIgnoredUsers(user.getSession()).contains(((RoomUser) this).getInfo().id)))
				user.getSession().send(message);
		}

		unidle(); // we're no longer idling, snap snap!

		List<RoomAvatar> avatars = this.room.getAllAvatars(); // get all avatars
															// in room
		for (RoomAvatar avatar : avatars) {
			// Every other avatar in the room is told, compared by avatarId so the speaker is
			// skipped.
			if (avatar.avatarId != this.avatarId) {
				avatar.onChatFromAvatar(this, text, isShout);
			}
		}
	}

	/**
	 * Fired when an user/bot in the current room talked
	 * 
	 * @param speaker
	 *            the avatar that talked
	 * @param text
	 *            chat message
	 * @param isShout
	 *            true if the chat type was shout
	 */
	protected abstract void onChatFromAvatar(RoomAvatar speaker, String text,
			boolean isShout);

	/**
	 * Simple add status method, with a null value
	 * 
	 * @param key
	 *            status key
	 */
	public final void addStatus(String key) {
		this.addStatus(key, null);
	}

	/**
	 * Adds a new status and signal to next cycle for rerender
	 * 
	 * @param key
	 *            status key
	 * @param value
	 *            status value (extra)
	 */
	public final void addStatus(String key, String value) {
		// A null value makes the status render as its key alone.
		statuses.put(key, value);
		requiresUpdate = true;
	}

	/**
	 * Removes status from current Statuses and signal to next cycle for
	 * rerender
	 * 
	 * @param key
	 *            status key
	 */
	public final void removeStatus(String key) {
		statuses.remove(key);
		requiresUpdate = true;
	}

	/**
	 * Removes status keys used for LAY/SIT
	 */
	public void removeNonMoveStatuses() {
		removeStatus("sit");
		removeStatus("lay");
	}

	/**
	 * Refreshes the position on the current tile
	 * 
	 * @param immediately
	 *            true if it has to be updated right now
	 */
	public void refresh(boolean immediately) {
		this.updatePosition(this.tile, immediately);
	}

	/**
	 * Updates position, stepping off previous tile and sending the data via
	 * message to the whole room
	 * 
	 * @param to
	 *            new tile
	 * @param immediately
	 *            whether this should update right now or on next cycle
	 */
	public void updatePosition(RoomTile to, boolean immediately) {
		RoomTile from = this.tile;

		// Update tiles
		from.stepOff(this);
		to.stepOn(this);

		// Deferred updates are picked up on the next cycle through requiresUpdate.
		if (!immediately) {
			requiresUpdate = true;
		} else {
			ServerMessage status = new ServerMessage(34);
			status.appendInt(1); // user count

			appendStatusString(status);

			this.room.broadcast(status);
			this.requiresUpdate = false;
		}
	}

	/**
	 * Layout: id, x, y, height, head and body rotation, then each status as "key value/" or
	 * "key/", then a closing "/".
	 */
	public final void appendStatusString(ServerMessage message) {
		// Append status string
		message.appendInt(avatarId);
		message.appendInt(this.tile.x);
		message.appendInt(this.tile.y);
		message.appendStr(this.tile.height);
		message.appendInt(headRotation);
		message.appendInt(bodyRotation);

		// Append all statuses
		for (Map.Entry<String, String> status : this.statuses.entrySet()) {
			message.append(status.getKey());
			if (status.getValue() != null) {
				message.append(' ');
				message.append(status.getValue());
			}
			message.append('/');
		}

		// Special exceptions for status (pet effects, etc)
		if (this instanceof RoomPet && tile.is(RoomTile.WATER)) {
			message.append("swm");
			message.append('/');
		}

		// Closing separator
		message.appendStr('/');
	}

	/**
	 * Key unique across avatar kinds, built from a type prefix and the id.
	 */
	public abstract String getAvatarKey();
}
