package net.bradetra.habbo.rooms.instances;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.RoomModel;
import net.bradetra.habbo.util.FlagsUtil;

/**
 * Represents the layout map, wall and floor items.
 * 
 */
public final class RoomMap {
	private RoomModel model;
	private RoomTile[][] tiles;

	/**
	 * Default constructor. Sets up the tiles map array.
	 * 
	 * @param model
	 *            - room model data
	 */
	public RoomMap(RoomModel model) {
		this.model = model;
		// Indexed [x][y]; entries stay null until reset() has run once.
		this.tiles = new RoomTile[model.getMaxX()][model.getMaxY()];
	}

	/**
	 * Returns a tile in this map, or null if x, y doesn't exist
	 * 
	 * @param x
	 *            - tile x pos
	 * @param y
	 *            - tile y pos
	 * @return RoomTile fetch from array indexes, or null if out of range
	 */
	public RoomTile getTile(int x, int y) {
		return tileExists(x, y) ? this.tiles[x][y] : null;
	}

	/**
	 * Whether a tile exists inside this map
	 * 
	 * @param x
	 *            - tile x pos
	 * @param y
	 *            - tile y pos
	 * @return true if x,y is inside array
	 */
	public boolean tileExists(int x, int y) {
		// Every column is assumed to have the length of column 0.
		return (x >= 0 && x < this.tiles.length && y >= 0 && y < this.tiles[0].length);
	}

	public boolean tileIsPassable(int x, int y, byte allowedState) {
		return tileIsPassable(x, y, allowedState, false);
	}

	/**
	 * Is this tile open for movement?
	 * 
	 * @param x
	 *            - tile x pos
	 * @param y
	 *            - tile y pos
	 * @param includeLastStep
	 * @return true if tile can be walked on
	 */
	public final boolean tileIsPassable(int x, int y, byte allowedState,
			boolean includeLastStep) {
		RoomTile tile = getTile(x, y);

		if (tile == null) {
			return false;
		}

		if (tile.hasAvatar) {
			return false;
		}

		// Last-step tiles skip the allowed-state check and pass only when includeLastStep is set.
		if (tile.is(RoomTile.LASTSTEP)) {
			if (!includeLastStep) {
				return false;
			}
		} else {
			if (!FlagsUtil.isSet(allowedState, tile.state)) {
				return false;
			}
		}

		if (tile.state == RoomTile.CLOSED) {
			return false;
		}

		// State 6 is CLOSED plus LASTSTEP; it passes only when includeLastStep is set.
		if (!includeLastStep && tile.state == 6) {
			return false;
		}

		return true;
	}

	/**
	 * Returns all the tiles covered by an item
	 * 
	 * @param item
	 *            - item being calculated
	 * @return a list of RoomTiles with all the tiles affected by item
	 */
	public List<RoomTile> getAffectedTiles(Item item) {
		return getAffectedTiles(item.x, item.y, item.definition.length,
				item.definition.width, item.rotation);
	}

	/**
	 * Returns an array of RoomTiles for the tiles relative to x, y (which have
	 * length/width len*width)
	 * 
	 * @param x
	 *            - head tile x
	 * @param y
	 *            - head tile y
	 * @param length
	 *            - item length
	 * @param width
	 *            - item width
	 * @param rotation
	 *            - item rotation
	 * @return list of all tiles
	 */
	public List<RoomTile> getAffectedTiles(int x, int y, byte length,
			byte width, byte rotation) {
		List<RoomTile> tiles = new ArrayList<RoomTile>();

		// For non-square items, rotations 0 and 4 swap the spans, e.g. length 2 and width 1 at
		// rotation 0 cover two tiles along x and one along y.
		if (length != width) {
			if (rotation == 0 || rotation == 4) {
				byte temp = length;
				length = width;
				width = temp;
			}
		}

		for (int iX = x; iX < x + width; iX++) {
			for (int iY = y; iY < y + length; iY++) {
				RoomTile t = getTile(iX, iY);
				// Tiles past the map edge come back as the shared OUT_OF_RANGE tile instead of
				// null.
				tiles.add((t != null) ? t : RoomTile.OUT_OF_RANGE);
			}
		}

		return tiles;
	}

	/**
	 * Creates layout map if it doesn't exist (first time) or resets both
	 * heightmap and open flags
	 */
	public void reset() {
		// The first call creates the tiles; later calls reuse them and restore state, height and
		// item lists from the model.
		char[][] modelMap = this.model.getMap();
		for (int iY = 0; iY < this.model.getMaxY(); iY++) {
			for (int iX = 0; iX < this.model.getMaxX(); iX++) {
				RoomTile tile = this.tiles[iX][iY];
				if (tile == null) {
					tile = this.tiles[iX][iY] = new RoomTile(iX, iY);
				}
				tile.clear(modelMap[iX][iY]);
			}
		}
	}

	/**
	 * Registers floor item to room map
	 * 
	 * @param item
	 *            - item to be added to room map
	 */
	public void applyFloorItem(Item item) {
		for (RoomTile tile : getAffectedTiles(item)) {
			// An item shapes a tile only if it is at least as high as every item applied there
			// before it, so the order items are applied in matters.
			if (item.z > tile.height) {
				tile.height = item.z;
			}

			if (item.z >= tile.height) {
				item.onGenerateFloorMapTile(this, tile);
			}
		}
	}

	public RoomModel getModel() {
		return this.model;
	}

	public RoomTile getDoor() {
		return this.getTile(this.model.doorX, this.model.doorY);
	}
}
