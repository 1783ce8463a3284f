/*
 * Tile that stays walkable and, when stepped on, gives a room user an effect chosen by the
 * definition's data letter.
 */
package net.bradetra.habbo.game.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomMap;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class FreezeGate extends Item {
	
	public FreezeGate() {}

	@Override
	public void onGenerateFloorMapTile(final RoomMap map, final RoomTile tile) {
		// Open and topped by this item no matter what state it holds.
		tile.state = RoomTile.OPEN;
		tile.topItem = this;
	}
	
	@Override
	public void onAvatarStepOn(final RoomAvatar avatar) {
		int effectId = 0;
		// "r", "g", "b" and "y" map to 40 through 43, and any other data leaves 0; only room users
		// receive the effect.
		if(definition.data.equals("r")) effectId = 40;
		else if(definition.data.equals("g")) effectId = 41;
		else if(definition.data.equals("b")) effectId = 42;
		else if(definition.data.equals("y")) effectId = 43;
		if(avatar instanceof RoomUser) {
			((RoomUser)avatar).setEffect(effectId, false);
		}
	}
	
}
