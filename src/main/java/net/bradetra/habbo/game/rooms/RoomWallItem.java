package net.bradetra.habbo.game.rooms;

/**
 * Represents an item placed on room walls.
 * 
 */
public class RoomWallItem extends RoomItem {
	public String position;

	/**
	 * Wall items do nothing extra when their state changes.
	 */
	@Override
	protected void onStateUpdate() {
		
	}	

}
