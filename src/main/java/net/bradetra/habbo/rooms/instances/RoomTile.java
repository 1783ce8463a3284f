/*
 * Holds one map cell: its state flags, floor height, the items on it, and whether an avatar stands
 * there. RoomMap builds tiles from the model with clear and uses them for passability. Avatars
 * move between tiles through stepOn and stepOff, which also fire the top item's hooks.
 */
package net.bradetra.habbo.rooms.instances;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.util.FlagsUtil;

/**
 * Base state of a tile for use in room map.
 * 
 */
public final class RoomTile {
	/**
	 * State values are single bits, so one state byte can combine them, e.g. CLOSED|LASTSTEP is 6.
	 */
	public final static byte OPEN = 1;
	public final static byte CLOSED = 2;
	public final static byte LASTSTEP = 4;
	public final static byte WATER = 8;

	/**
	 * Sentinel that RoomMap.getAffectedTiles returns for cells outside the map.
	 */
	public final static RoomTile OUT_OF_RANGE = new RoomTile(-1, -1);

	public final int x, y;

	/** Open, closed, lastStep */
	public byte state;
	public float height;

	public boolean hasAvatar;
	public Item topItem;
	public RoomTile redirect;
	public int effectId;

	private List<Item> items = new ArrayList<Item>();

	public RoomTile(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public boolean is(byte state) {
		return FlagsUtil.isSet(this.state, state);
	}

	/**
	 * True for the same tile and all eight neighbours, diagonals included.
	 */
	public boolean touches(RoomTile t) {
		return (Math.abs(this.x - t.x) <= 1) && (Math.abs(this.y - t.y) <= 1);
	}

	public boolean isOpen() {
		if (hasAvatar) {
			return false;
		}
		if (!is(OPEN)) {
			return false;
		}

		return true;
	}

	public boolean isPassable(byte allowedState, boolean includeLastStep) {
		if (hasAvatar) {
			return false;
		}
		
		if (!is(LASTSTEP)) {
			if (!FlagsUtil.isSet(allowedState, state)) {
				return false;
			}
		} else if (!includeLastStep) {
			return false;
		}

		if (state == CLOSED) {
			return false;
		}

		// This rejects the combined CLOSED|LASTSTEP state unless last steps are allowed.
		if (!includeLastStep && state == 6) {
			return false;
		}

		return true;
	}

	public void clear(char modelData) {
		this.topItem = null;
		this.redirect = null;
		this.effectId = 0;

		// A digit marks an open cell whose height is that digit, e.g. '3' gives 3.0; any other
		// character marks it closed at height 0.
		if (Character.isDigit(modelData)) {
			this.state = OPEN;
			this.height = Integer.parseInt(Character.toString(modelData));
		} else {
			this.state = CLOSED;
			this.height = 0F;
		}

		this.items.clear();
	}

	public float getTopHeight() {
		if (this.topItem != null) {
			// Top height is the item's base plus its own height, e.g. 1.0 + 0.5 = 1.5.
			return this.topItem.z + this.topItem.definition.height;
		}
		return this.height;
	}

	public void stepOn(RoomAvatar avatar) {
		this.hasAvatar = true;
		avatar.tile = this;

		if (this.topItem != null) {
			this.topItem.onAvatarStepOn(avatar);
		}

		if (avatar instanceof RoomUser) {
			RoomUser user = (RoomUser) avatar;
			// Keeps a user's room effect equal to the tile's effect, re-sending only when it
			// differs.
			if (this.effectId != user.getCurrentEffect()) {
				user.setEffect(this.effectId, false);
			}
		}
	}

	public void stepOff(RoomAvatar avatar) {
		this.hasAvatar = false;

		if (this.topItem != null) {
			this.topItem.onAvatarStepOff(avatar);
		}
	}

	public void addItem(Item item) {
		// Height only ever rises here; clear resets it.
		if (item.z > this.height) {
			this.height = item.z;
		}

		this.items.add(item);
	}

	/**
	 * Returns the live list, so callers see and can change the tile's contents.
	 */
	public List<Item> getItems() {
		return this.items;
	}

	/**
	 * This overloads rather than overrides Object.equals, so it is used only when the argument's
	 * static type is RoomTile.
	 */
	public boolean equals(RoomTile t) {
		return t != null && t.x == this.x && t.y == this.y;
	}

	@Override
	public String toString() {
		return "[" + this.x + "," + this.y + "]";
	}
}
