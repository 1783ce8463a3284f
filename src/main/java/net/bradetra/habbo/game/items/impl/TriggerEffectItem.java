/*
 * Gives each open floor tile under this item the effect id parsed from the definition data, and
 * adds the WATER flag when the sprite name contains water.
 */
package net.bradetra.habbo.game.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomMap;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.util.GameUtil;

public final class TriggerEffectItem extends Item
{
	@Override
	public void onGenerateFloorMapTile(RoomMap map, RoomTile tile) 
	{
		super.onGenerateFloorMapTile(map, tile);

		// Tiles that the base pass left non-open keep their state and get no effect.
		if (tile.state == RoomTile.OPEN)
		{
			tile.state = RoomTile.OPEN;
			tile.effectId = GameUtil.parseInt(this.definition.data);

			if (this.definition.sprite.contains("water"))
				tile.state |= RoomTile.WATER;
		}
	}
}
