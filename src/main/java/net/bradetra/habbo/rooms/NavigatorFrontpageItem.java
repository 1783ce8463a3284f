/*
 * Plain data holder for one navigator frontpage entry, filled by RoomNavigator.reload with either
 * a room or a category as its target.
 */
package net.bradetra.habbo.rooms;

import net.bradetra.habbo.rooms.Room;

public final class NavigatorFrontpageItem {
	
	public int id, parentId;
	public String name, description;
	public boolean showDetails;
	public String imageLabel, imageExternal;
	public Room room;
	public RoomCategory category;
	
	public NavigatorFrontpageItem() {}
}
