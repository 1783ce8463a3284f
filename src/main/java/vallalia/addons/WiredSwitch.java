/*
 * Toggles as its parent switch does, but a room user who is not touching it and can move is first
 * walked to the tile in front instead.
 */
package vallalia.addons;

import net.bradetra.habbo.items.impl.SwitchStateItem;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class WiredSwitch extends SwitchStateItem
{
	@Override
	public boolean onToggle(RoomUser user, int instruction)
	{
		if(user == null)
		{
			return false;
		}
		
		if(!user.getTile().touches(getTile()) && user.canMove())
		{
			user.setGoal(getTileInFront());
			return false;
		}
		
		return super.onToggle(null, instruction);
	}
}
