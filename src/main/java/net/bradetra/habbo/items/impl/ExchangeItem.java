package net.bradetra.habbo.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public class ExchangeItem extends Item {
    public ExchangeItem() {}
    
    @Override
    public boolean onToggle(RoomUser user, int instruction) {
        // Check if allowed
        if (user == null || !user.hasRoomOwner)
            return false;
        
        // Get the amount of credits to be awarded
        int creditValue = GameUtil.parseInt(this.definition.data);
        
        // Reward them to the user
        user.getSession().getUser().credits += creditValue;
        // Only room owners get here. Credits are added in memory, persisted and sent, then the
        // item is picked up and deleted.
        user.getSession().getUser().saveCreditsAndPixels();
        user.getSession().sendCreditBalance();
        
        // Destroy the item
        this.getRoom().pickupAndDeleteItem(id);
        return true;
    }
}
