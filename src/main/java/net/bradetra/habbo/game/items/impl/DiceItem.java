package net.bradetra.habbo.game.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public class DiceItem extends Item {
	
	public DiceItem() {}
	
	@Override
	public boolean onToggle(final RoomUser user, final int instruction) {
		// A null user skips the adjacency check. Instruction -1 resets the face; any other value
		// starts a roll that ends after 4 timeout units.
		if((user != null && !user.getTile().touches(this.getTile())) || hasTimeout()) return false;							//User is not next to item or dice is rolling.
		if(instruction == -1) setState("0");																						//Reset dice.
		else {
			setTempState("-1");																							//Roll dice.
			// While this timeout is pending the check above refuses further toggles.
			setTimeout(4);
		}
		return true;
	}
	
	//Called when server has rolled the dice.
	@Override
	protected void onTimeout() {
		final int roll = GameUtil.getRandomInt(1,6);			//Randomize dice value to 1-6
		setState(Integer.toString(roll));						//Set state of dice to roll value
	}

}
