/*
 * Passes when the number of selected items with a room user on any of their covered tiles falls
 * within the min and max params, both inclusive.
 */
package vallalia.conditions;

import java.util.List;

import vallalia.WiredCondition;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class WiredItemsHaveUserCondition extends WiredCondition
{
	private static final int PARAM_MIN = 0; // Minimum users to have items
	private static final int PARAM_MAX = 1; // Maximum users to have items
	
	@Override
	protected int getInterface()
	{
		return 1;
	}

	@Override
	protected int getAmountOfParams()
	{
		return 2;
	}
	
	@Override
	public boolean evaluate(RoomUser user)
	{
		List<Item> items = getSelectedItems();
		int matches = 0;
		
		for(Item item : items)
		{
			for(RoomTile tile : getRoom().getMap().getAffectedTiles(item))
			{
				// Check tile for user avatar
				if(tile.hasAvatar)
				{
					RoomAvatar avatar = getRoom().getAvatarOnTile(tile);
					// Only RoomUser avatars count, and the break counts each item once even when
					// several users share its tiles.
					if(avatar instanceof RoomUser)
					{
						matches++;
						break; // Maximum of one user per item
					}
				}
			}
		}
		
		// For example, three items with two of them occupied give a count of 2, which passes with
		// min 1 and max 2 but fails with min 3.
		return matches >= getParam(PARAM_MIN) && matches <= getParam(PARAM_MAX);
	}
}
