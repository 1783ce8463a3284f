package net.bradetra.habbo.items;

import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.sessions.Session;

/**
 * Handles the interaction events of an Item.
 * Any inheriting class should set its timeout value using the setTimeout() method.
 * It should override any methods it needs.
 */
public abstract class ItemInteractor {
    private Item item;
    /**
     * Remaining pulses before onTimeout fires; zero or less means no timeout is pending.
     */
    private int pulseTimer;
    
    public final Item getItem() {
        return item;
    }
    
    public final void setItem(Item item) {
        this.item = item;
    }
    
    /*
     * Pulse timer
     */
    
    public final boolean requiresPulse() {
        return (pulseTimer > 0);
    }
    
    protected final boolean hasTimeout() {
        return requiresPulse();
    }
    
    protected final void setTimeout(int pulses) {
        pulseTimer = pulses;
    }
    
    protected final void clearTimeout() {
        pulseTimer = 0;
    }
    
    /**
     * Decrements first, so onPulse already sees the reduced count. The timer is cleared before
     * onTimeout runs, so onTimeout may call setTimeout to start a new countdown. For example,
     * setTimeout(2) fires onTimeout on the second pulse.
     */
    public final void pulse() {
        pulseTimer--;
        onPulse();
        if (pulseTimer <= 0) {
            clearTimeout();
            onTimeout();
        }
    }
    
    /**
     * onClear runs while the item is still attached, so handlers can still use getItem(). The
     * timer and the item reference are dropped afterwards.
     */
    public final void clear() {
        onClear();
        clearTimeout();
        setItem(null); // unset
    }
    
    /*
     * Overridable event methods.
     */
    
    protected void onClear() {
        // Nothing
    }
    
    protected void onPulse() {
        // Nothing
    }
    
    protected void onTimeout() {
        // Nothing
    }
    
    protected void onRoomAdd(RoomInstance room) {
        // Nothing
    }
    
    protected void onRoomRemove(RoomInstance room) {
        // Nothing
    }
    
    /**
     * Returning false refuses the placement; the default allows it.
     */
    public boolean onPlace(Session session, RoomInstance room) {
        // Nothing
        return true;
    }
    
    public boolean onPickup(Session session) {
        // Nothing
        return true;
    }
    
    public void onGenerateMapTile(RoomTile tile) {
        // Nothing
    }
    
    public void onTrigger(Session session, int instruction) {
        // Nothing
    }
    
    public void onAvatarStepsOn(RoomAvatar avatar) {
        // Nothing
    }
    
    public void onAvatarStepsOff(RoomAvatar avatar) {
        // Nothing
    }
}
