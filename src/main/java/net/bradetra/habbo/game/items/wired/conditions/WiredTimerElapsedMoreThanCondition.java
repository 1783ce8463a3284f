/*
 * Passes once any timer trigger stacked with this condition has counted more pulses than the time
 * parameter. Timers are checked in stack order, and the search stops at the first hit.
 */
package net.bradetra.habbo.game.items.wired.conditions;

import net.bradetra.habbo.items.Item;
import vallalia.WiredCondition;
import vallalia.triggers.WiredTimerTrigger;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class WiredTimerElapsedMoreThanCondition extends WiredCondition {
	public static final int PARAM_TIME = 0;
	@Override
	protected int getInterface() {
		return 3;
	}

	@Override
	protected int getAmountOfParams() {
		return 1;
	}

	@Override
	public boolean evaluate(RoomUser user) {
		// Only timers stacked with this condition are checked; none stacked means false.
		for (Item item : getStackedItems()) {
			if (item instanceof WiredTimerTrigger) {
				WiredTimerTrigger trigger = (WiredTimerTrigger) item;
				// The test is strict. With time 5, a timer first passes on its sixth pulse after a
				// reset, since elapsed rises by one each pulse.
				if (trigger.getElapsedTime() > getParam(PARAM_TIME))
					return true;
			}
		}
		
		return false;
	}

}
