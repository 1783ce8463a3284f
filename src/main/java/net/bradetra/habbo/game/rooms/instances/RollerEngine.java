/*
 * Moves floor items and avatars forward off rollers, at most once per interval. A room calls pulse
 * often, and each pass that is due does several things. It broadcasts a roll animation per moved
 * object and writes the new coordinates. It then rebuilds the room floor map if any item moved.
 */
package net.bradetra.habbo.game.rooms.instances;

import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomTile;
import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.impl.RollerItem;

/**
 * Handles all rollers' movements.
 * 
 */
public final class RollerEngine {
	private final static int INTERVAL_TIME = 1880;
	private final RoomInstance room;
	private final ServerMessage msg;
	private final List<Object> moved;

	private long lastTime = System.currentTimeMillis();

	public RollerEngine(RoomInstance room) {
		this.room = room;
		this.msg = new ServerMessage();
		this.moved = new ArrayList<Object>();
	}

	public void pulse() {
		// Time is measured from the end of the previous pass, so a slow pass pushes the next one
		// back.
		if ((System.currentTimeMillis() - this.lastTime) < INTERVAL_TIME) {
			return;
		}

		boolean rebuildMap = false;
		for (Item roomItem : this.room.getAllItems()) {
			if (!(roomItem instanceof RollerItem)) {
				continue;
			}
			RollerItem roller = (RollerItem) roomItem;
			RoomTile next = roller.getTileInFront();
			// A roller whose front tile is off the map or holds an avatar moves nothing, neither
			// items nor the avatar on it.
			if (next == null || next.hasAvatar) {
				continue;
			}

			boolean nextHasRoller = false;
			List<Item> onNext = next.getItems();
			for (Item item : onNext) {
				if (item instanceof RollerItem) {
					nextHasRoller = true;
				}
			}

			// First roll items
			for (Item item : roller.getTile().getItems()) {
				// The moved list stops a chain of rollers from carrying the same item or avatar
				// across several tiles in one pass.
				if (item == roller || this.moved.contains(item)) {
					continue;
				}

				// On another roller the item keeps its height; otherwise it drops by the roller's
				// height, e.g. z 1.5 on a roller of height 0.5 lands at 1.0.
				float nextZ = nextHasRoller ? item.z : item.z
						- roller.definition.height;

				// Animate item move
				msg.init(230);
				msg.appendInt(item.x);
				msg.appendInt(item.y);
				msg.appendInt(next.x);
				msg.appendInt(next.y);
				msg.appendInt(1);
				msg.appendInt(item.id);
				msg.appendStr(item.z);
				msg.appendStr(nextZ);
				msg.appendInt(roller.id);
				this.room.broadcast(msg);

				// Update grid
				item.x = next.x;
				item.y = next.y;
				item.z = nextZ;
				item.requireDbUpdate();

				this.moved.add(item);
				rebuildMap = true;
			}

			// Then roll user (if available)
			if (!next.isOpen()) {
				continue;
			}

			RoomAvatar avatar = this.room.getAvatarOnTile(roller.getTile());
			// Avatars walking toward a goal are left to the pathfinder.
			if (avatar == null || avatar.hasGoal()
					|| this.moved.contains(avatar)) {
				continue;
			}

			// Animate move
			msg.init(230);
			msg.appendInt(avatar.tile.x);
			msg.appendInt(avatar.tile.y);
			msg.appendInt(next.x);
			msg.appendInt(next.y);
			msg.appendInt(0); // isItem
			msg.appendInt(roller.id);
			msg.appendInt(2); // type
			msg.appendInt(avatar.avatarId);
			msg.appendStr(avatar.tile.height);
			msg.appendStr(next.height);
			this.room.broadcast(msg);

			// Update grid
			roller.getTile().hasAvatar = false;
			if (!this.room.getInfo().allowWalkthrough) {
				next.hasAvatar = true;
			}

			// stepOn sets the avatar's tile and fires the front tile's top item.
			next.stepOn(avatar);

			this.moved.add(avatar);
		}

		if (rebuildMap) {
			this.room.rebuildFloorMap();
		}

		// The shared message buffer and moved list are cleared for the next pass.
		this.msg.reset();
		this.moved.clear();
		this.lastTime = System.currentTimeMillis();
	}
}
