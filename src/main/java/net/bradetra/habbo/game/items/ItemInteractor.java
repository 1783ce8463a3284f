package net.bradetra.habbo.game.items;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.sessions.Session;

/**
 * Timer and hook base bound to one Item at a time; clear() detaches it.
 */
public abstract class ItemInteractor<I extends Item> {
    private I item;
    private int pulseTimer;

    public final I getItem() {
        return item;
    }
    public final void setItem(I item) {
        this.item = item;
    }

    /* SCHEDULING */

    /**
     * Returns whether this item should be pulsed during scheduling, which is
     * the case when a timeout is set.
     *
     * @return Item requires a pulse
     * @see #pulse()
     */
    public final boolean requiresPulse() {
        // Only a pending timeout makes the interactor pulsed.
        return pulseTimer > 0;
    }

    /**
     * Returns whether a timer has been set to generate a timeout. Returns
     * the same outcome as {@link #requiresPulse()}.
     */
    protected final boolean hasTimeout() {
        return requiresPulse();
    }

    /** Start a timer that will generate a timeout when passing 0. */
    protected final void setTimeout(int pulses) {
        pulseTimer = pulses;
    }

    /** Clear existing timer. */
    protected final void clearTimeout() {
        pulseTimer = 0;
    }

    /** Method call to pulse the item. Not meant for implementations. */
    public final void pulse() {
        /* Perform regular pulse tick */
        pulseTimer--;
        // onPulse sees the timer already decremented.
        onPulse();
        /* Update timeout timer */
        if (pulseTimer <= 0) {
            // Example: setTimeout(3) times out on the third pulse. The timer is cleared before
            // onTimeout, so onTimeout may set a new one.
            clearTimeout();
            onTimeout();
        }
    }

    /** Clear item from interactor. */
    public final void clear() {
        // onClear runs while the item is still attached; the timer is cleared before the item
        // reference.
        onClear();
        clearTimeout();
        setItem(null);
    }

    /* IMPLEMENTATION */

    protected void onClear() {
    }

    /**
     * Called on every pulse of the interactor.
     */
    protected void onPulse() {
    }

    /**
     * Called when timeout timer reaches zero.
     */
    protected void onTimeout() {
    }

    protected void onRoomAdd(RoomInstance room) {
    }

    protected void onRoomRemove(RoomInstance room) {
    }

    public boolean onPlace(Session session, RoomInstance room) {
        return true;
    }

    public boolean onPickup(Session session) {
        return true;
    }

    /**
     * This method is called when the map tile is being generated.
     * In this method's implementation, it can do anything it wants with
     * the map - carefully.
     *
     * @param tile
     */
    public void onGenerateMapTile(RoomTile tile) {
    }

    public void onTrigger(Session session, int instruction) {
    }

    public void onAvatarStepsOn(RoomAvatar avatar) {
    }

    public void onAvatarStepsOff(RoomAvatar avatar) {
    }
}
