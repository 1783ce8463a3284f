package vallalia.conditions;

import java.util.List;

import vallalia.WiredCondition;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class WiredItemsHaveItemsOnTopCondition extends WiredCondition
{
	private static final int PARAM_REQUIREALL = 0; // Require all items match
	
	@Override
	protected int getInterface()
	{
		return 7;
	}

	@Override
	protected int getAmountOfParams()
	{
		return 1;
	}
	
	@Override
	public boolean evaluate(RoomUser user)
	{
		List<Item> items = getSelectedItems();
		int matches = 0;
		
		for(Item item : items)
		{
			// Each item counts once if any of its tiles has a higher top item. The strict > keeps
			// the item itself from counting.
			for(RoomTile tile : getRoom().getMap().getAffectedTiles(item))
			{
				// Check for top item
				if(tile.topItem.z > item.z)
				{
					matches++;
					break;
				}
			}
		}
		
		if(getParam(PARAM_REQUIREALL) == 0) // If not all...
		{
			if(matches > 0) // ... at least one matched
			{
				return true;
			}
		}
		else // If all...
		{
			// An empty selection passes here (0 == 0) but fails the at-least-one check.
			if(matches == items.size()) // ...every one matched
			{
				return true;
			}
		}
		
		return false;
	}
}
