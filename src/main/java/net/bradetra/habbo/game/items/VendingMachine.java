package net.bradetra.habbo.game.items;

import net.bradetra.habbo.game.rooms.RoomFloorItem;

/**
 * The pulse handler is empty, so nothing happens on pulses.
 */
public class VendingMachine extends ItemInteractor<RoomFloorItem> {

	@Override
	public void onPulse() {
	}

}
