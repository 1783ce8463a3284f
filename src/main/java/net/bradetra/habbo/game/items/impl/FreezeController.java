/*
 * Countdown timer whose state holds the seconds left. Instruction 2 steps through preset times and
 * stops any running count. Instruction 1 starts or pauses the count, and each timeout takes one
 * second off while time remains.
 */
package net.bradetra.habbo.game.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public class FreezeController extends Item {
	
	public FreezeController() {}
	
	@Override
	public boolean onToggle(final RoomUser user, final int instruction) {
		if(user != null && !user.hasRoomRights) return false;
		int timeLeft = GameUtil.parseInt(state);
		if(instruction == 2) {
			// Cycles 0, 30, 60, 120, 180, 240, 300, 600 and back to 0; any other stored value also
			// resets to 0.
			if(timeLeft == 0) timeLeft = 30;
			else if(timeLeft == 30) timeLeft = 60;
			else if(timeLeft == 60) timeLeft = 120;
			else if(timeLeft == 120) timeLeft = 180;
			else if(timeLeft == 180) timeLeft = 240;
			else if(timeLeft == 240) timeLeft = 300;
			else if(timeLeft == 300) timeLeft = 600;
			else timeLeft = 0;
			setState(Integer.toString(timeLeft));
			clearTimeout();
		}
		if(instruction == 1) {
			if(hasTimeout())
				clearTimeout();
			else
				setTimeout(GameUtil.secondsToRoomPulses(1));
		}
		return true;
	}
	
	@Override
	public void onTimeout() {
		int timeLeft = GameUtil.parseInt(state);
		// At 0 no new timeout is set, so the count stops by itself.
		if(timeLeft > 0) {
			setState(Integer.toString(timeLeft - 1));
			setTimeout(GameUtil.secondsToRoomPulses(1));
		}
	}

}
