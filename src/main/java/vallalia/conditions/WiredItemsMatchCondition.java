package vallalia.conditions;

import java.util.List;

import vallalia.WiredCondition;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class WiredItemsMatchCondition extends WiredCondition
{
	private static final int PARAM_MINMATCH = 0; // Minimum amount of formations needed to meet the condition
	private static final int PARAM_FORMATION = 1; // 0: same y, 1: same x
	
	@Override
	protected int getInterface()
	{
		return 9;
	}

	@Override
	protected int getAmountOfParams()
	{
		return 2;
	}
	
	@Override
	public boolean evaluate(RoomUser user)
	{
		int matches = 0;
		int formation = getParam(PARAM_FORMATION); // 0 = same y, 1 = same x
		List<Item> items = getSelectedItems();
		
		for(Item item : items)
		{
			// Each item counts at most once, when another item has the same state and the same row
			// or column. A matching pair gives 2.
			for(Item matchItem : items)
			{
				if(matchItem != item) // They can not be the same
				{
					if(!matchItem.state.equals(item.state)) // Must have same state
					{
						continue;
					}
					else if((formation == 0 && matchItem.y == item.y) // Same y
					  || (formation == 1 && matchItem.x == item.x)) // Same x
					{
						matches++;
						break;
					}
				}
			}
		}
		
		// Formation values other than 0 or 1 never match, so only a minimum of 0 or less passes.
		return matches >= getParam(PARAM_MINMATCH);
	}
}
