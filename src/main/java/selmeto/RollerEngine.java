/*
 * Moves floor items and avatars along rollers in a room on a fixed tick. update is called
 * repeatedly but only works once at least 1880 ms have passed since its previous pass. For each
 * roller it shifts every other item on its tile, and an idle avatar on it, to the tile in front,
 * broadcasting a move message for each. The moved list stops anything being moved twice in one
 * pass, so something rolled onto a further roller waits for the next tick.
 */
package selmeto;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.impl.RollerItem;
import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomTile;

public final class RollerEngine {

	private static final int INTERVAL_TIME = 1880; /* ms */
	
	private final RoomInstance room;
	/**
	 * A single message object is reused for every broadcast in a pass and reset once at its end.
	 */
	private final ServerMessage msg;
	/**
	 * Holds both items and avatars moved during the current pass; cleared when the pass ends.
	 */
	private final List<Object> moved;
	private long lastTime;
	
	public RollerEngine(RoomInstance room) {
		this.lastTime = System.currentTimeMillis();
		this.room = room;
		this.msg = new ServerMessage();
		this.moved = new ArrayList<Object>();
	}
	
	public void update() {
		// With lastTime 1000 and now 2500, 1500 is below 1880, so nothing happens; lastTime is set
		// only after a full pass.
		if ((System.currentTimeMillis() - this.lastTime) < INTERVAL_TIME) return;
		boolean rebuildMap = false;
		
		RollerItem roller;
		RoomTile next;
		boolean nextHasRoller;
		for (Item item : this.room.getAllItems()) {
			if (!(item instanceof RollerItem)) continue;
			
			roller = (RollerItem) item;
			next = roller.getTileInFront();
			// Nothing rolls when there is no tile in front or an avatar stands on it.
			if (next == null || next.hasAvatar) continue;
			nextHasRoller = false;
			
			for (Item nextItem : this.room.getFloorItemsOnTile(next.x, next.y)) {
				if (nextItem instanceof RollerItem) {
					nextHasRoller = true;
				}
			}
			
			float nextZ;
			for (Item rollItem : this.room.getFloorItemsOnTileSimple(roller.x, roller.y)) {
				if (rollItem == roller) continue;
				if (this.moved.contains(rollItem)) continue;
				
				// An item at z 1.5 on a roller of height 0.5 stays at 1.5 when the next tile has a
				// roller, and otherwise drops to 1.0.
				nextZ = (nextHasRoller ? rollItem.z : (rollItem.z - roller.definition.height));
				
				this.msg.init(230);
				this.msg.appendInt(rollItem.x);
				this.msg.appendInt(rollItem.y);
				this.msg.appendInt(next.x);
				this.msg.appendInt(next.y);
				this.msg.appendInt(1); /* amount of flooritems */
				this.msg.appendInt(rollItem.id);
				this.msg.appendStr(rollItem.z);
				this.msg.appendStr(nextZ);
				this.msg.appendInt(roller.id);
				this.room.broadcast(this.msg);
				
				rollItem.x = next.x;
				rollItem.y = next.y;
				rollItem.z = nextZ;
				rollItem.requireDbUpdate();
				this.moved.add(rollItem);
				rebuildMap = true;
			}
			
			// Avatars roll only onto an open tile and only when not walking to a goal.
			if (next.isOpen()) {
				RoomAvatar avatar = this.room.getAvatarOnTile(roller.getTile());
				if (avatar != null && !avatar.hasGoal() && !this.moved.contains(avatar)) {
					this.msg.init(230);
					this.msg.appendInt(avatar.tile.x);
					this.msg.appendInt(avatar.tile.y);
					this.msg.appendInt(next.x);
					this.msg.appendInt(next.y);
					this.msg.appendInt(0); /* amount of flooritems */	
					this.msg.appendInt(roller.id);
					this.msg.appendInt(2);
					this.msg.appendInt(avatar.avatarId);
					this.msg.appendStr(avatar.tile.height);
					this.msg.appendStr(next.height);
					this.room.broadcast(this.msg);
					
					roller.getTile().hasAvatar = false;
					// With walkthrough allowed, the destination tile is not marked as occupied.
					if (!this.room.getInfo().allowWalkthrough) {
						next.hasAvatar = true;
					}
					
					next.stepOn(avatar);
					
					this.moved.add(avatar);
				}
			}
		}
		
		// The floor map is rebuilt at most once per pass, and only when an item moved; avatar
		// moves alone skip it.
		if (rebuildMap) {
			this.room.rebuildFloorMap();
		}
		
		this.msg.reset();
		this.moved.clear();
		this.lastTime = System.currentTimeMillis();
	}
}
