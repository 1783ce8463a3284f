/*
 * When toggled by an adjacent user, or with no user, while no timeout is pending, it shows
 * temporary state -1 for 3 timeout units. It then stores GameUtil.getRandomInt(0,7) as its state.
 */
package net.bradetra.habbo.game.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public final class SpinningBottleItem extends Item {
	
	public SpinningBottleItem() {}
	
	@Override
	public boolean onToggle(final RoomUser user, final int instruction) {
		if((user != null && !user.getTile().touches(this.getTile())) || hasTimeout()) return false;
		setTempState("-1");
		setTimeout(3);
		return true;
	}
	
	@Override
	protected void onTimeout() {
		final int roll = GameUtil.getRandomInt(0,7);
		setState(Integer.toString(roll));
	}

}
