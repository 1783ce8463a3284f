/*
 * Passes when the user given to evaluate stands on any tile of any selected item, as checked by
 * user.at; a null user or no selected items gives false.
 */
package vallalia.conditions;

import vallalia.WiredCondition;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class WiredTriggeringUserOnItemCondition extends WiredCondition
{
	@Override
	protected int getInterface()
	{
		return 8;
	}

	@Override
	protected int getAmountOfParams()
	{
		return 0;
	}
	
	@Override
	public boolean evaluate(RoomUser user)
	{
		if(user != null)
		{
			for(Item item : getSelectedItems())
			{
				for(RoomTile tile : item.getTiles())
				{
					if(user.at(tile))
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}
}
