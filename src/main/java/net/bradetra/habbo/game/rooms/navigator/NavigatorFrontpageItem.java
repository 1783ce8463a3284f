package net.bradetra.habbo.game.rooms.navigator;

import net.bradetra.habbo.game.rooms.Room;

public final class NavigatorFrontpageItem {
	
	public int id, parentId;
	public String name, description;
	public boolean showDetails;
	public String imageLabel, imageExternal;
	public Room room;
	public RoomCategory category;
	
	public NavigatorFrontpageItem() {}
}
