package net.bradetra.habbo.items;

import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.SerializableObject;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import vallalia.triggers.WiredUserStepsOffItemTrigger;
import vallalia.triggers.WiredUserStepsOnItemTrigger;
import vallalia.triggers.WiredUserTogglesItemTrigger;
import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomMap;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.users.User;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLHelper;
import net.bradetra.habbo.util.FlagsUtil;

public abstract class Item implements SerializableObject {
    public static final String ERROR_DATA = Character.toString((char) 0x01);

    public int id;
    public ItemDefinition definition;
    public int ownerId;
    public int roomId;

    public int x;
    public int y;
    public float z;
    public byte rotation;
    public String wallPosition;

    public String state;
    public String data;

    /**
     * Dirty flag, set by requireDbUpdate and by setState while in a room, cleared only by
     * dbUpdated.
     */
    private boolean requiresDbUpdate;
    private RoomInstance room;

    /**
     * Pulses left until onTimeout; 0 means no timeout is pending.
     */
    private int pulseTimer;

    /**
     * Checks if a certain flag is set in this item's definition.
     *
     * @param flag Uppercase flag identified as part of {@link EItemFlags}
     * @return Flag is set
     */
    public final boolean is(char flag) {
        // Requires definition to be set; parse and ItemDefinition.newInstance both set it.
        return definition.is(flag);
    }

    /**
     * Request an item update in the database.
     */
    public final void requireDbUpdate() {
        this.requiresDbUpdate = true;
    }
    public final void dbUpdated() {
        this.requiresDbUpdate = false;
    }
    public final boolean requiresDbUpdate() {
        return this.requiresDbUpdate;
    }

    /**
     * Checks whether this item is in a room.
     *
     * @return Item is in a room
     */
    public final boolean inRoom() {
        return room != null;
    }

    /**
     * Return the room that the item is in.
     *
     * @return A room instance or null if not in a room
     */
    public final RoomInstance getRoom() {
        return room;
    }
    public final void setRoom(RoomInstance newRoom) {
        // Nothing to do when neither the current nor the new room is set
        if (room == null && newRoom == null) {
            return;
        }

        // The room is assigned before onRoomAdd, so overrides can already use getRoom().
        if (newRoom != null) {
            room = newRoom;
            onRoomAdd(newRoom);
        }
        else {
            // onRoomRemove runs while room is still set; triggers are removed and the reference is
            // cleared only afterwards.
            onRoomRemove(room);
            room.removeTriggers(id);
            room = null;
        }
    }

    /* SCHEDULING */

    /**
     * Returns whether this item should be pulsed during scheduling.
     * @return Item requires a pulse
     * @see Item#pulse()
     */
    public boolean requiresPulse() {
        // Base items are pulsed only while a timeout is pending; override this to pulse always.
        return hasTimeout();
    }

    /** Returns whether a timer has been set to generate a timeout. */
    protected final boolean hasTimeout() {
        return pulseTimer > 0;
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
        // Perform regular pulse tick
        onPulse();

        // Update timeout timer
        if (pulseTimer > 0) {
            pulseTimer--;

            // Example: setTimeout(3) brings the timer to 0 on the third pulse and calls onTimeout.
            // The timer is cleared first, so onTimeout may call setTimeout again.
            if (pulseTimer == 0) {
                clearTimeout();
                onTimeout();
            }
        }
    }

    /* SETTERS */

    /**
     * Sets the state of this item and does the correct things.
     * Irrespective of whether room != null, or database update will occur
     * automatically.
     */
    public final void setState(String state) {
        this.state = state;

        // In a room the change is broadcast and marked for a later save; outside a room it is
        // written to the database at once.
        if (inRoom()) {
            refreshInRoom();
            requireDbUpdate();
        }
        else {
            update();
        }
    }

    /**
     * Sets state of this item temporarily and refreshes state for this item,
     * without saving current state or update item in the database.
     *
     * @param newState State value
     */
    public final void setTempState(String newState) {
        final String backup = state;
        state = newState;
        refreshInRoom();
        // Restored right after the broadcast so the stored state never holds the temporary value.
        state = backup;
    }

    /**
     * Refresh item in the room. If not in a room, this method will yield
     * no effect.
     */
    public final void refreshInRoom() {
        if (inRoom()) {
            final ServerMessage msg = new ServerMessage();
            // Floor items send only id and state; wall items resend the whole serialized item.
            if (is(EItemFlags.FLOORITEM)) {
                msg.init(88);
                msg.appendStr(id);
                msg.appendStr(state);
            }
            else if (is(EItemFlags.WALLITEM)) {
                msg.init(85);
                msg.appendObject(this);
            }
            room.broadcast(msg);
        }
    }

    /* SIMPLE LOGIC */

    /**
     * Return the tile this item is placed on.
     * @return The tile
     */
    public final RoomTile getTile() {
        // Requires the item to be in a room; room is dereferenced directly.
        return room.getMap().getTile(x, y);
    }

    /**
     * Gets a collection of tile any inheriting implementation affects.
     * @return A list of tiles, possibly empty
     */
    public List<RoomTile> getTiles() {
        return room.getMap().getAffectedTiles(this);
    }

    /**
     * Return the tile an item is facing.
     * @return The tile being faced
     */
    public final RoomTile getTileInFront() {
        // Rotation 0 faces y-1, 2 faces x+1, 4 faces y+1 and 6 faces x-1. At (3,5) with rotation 2
        // this gives (4,5). Any other rotation returns the item's own tile.
        int x = this.x, y = this.y;

        if (rotation == 0) {
            y -= 1;
        }
        else if (rotation == 2) {
            x += 1;
        }
        else if (rotation == 4) {
            y += 1;
        }
        else if (rotation == 6) {
            x -= 1;
        }

        return room.getMap().getTile(x, y);
    }

    /**
     * Return the tile on the opposite side of the faced tile.
     * @return The tile behind faced tile
     */
    public final RoomTile getTileBehind() {
        // Mirror of getTileInFront: at (3,5) with rotation 2 this gives (2,5).
        int x = this.x, y = this.y;

        if (rotation == 0) {
            y += 1;
        }
        else if (rotation == 2) {
            x -= 1;
        }
        else if (rotation == 4) {
            y -= 1;
        }
        else if (rotation == 6) {
            x += 1;
        }

        return room.getMap().getTile(x, y);
    }

    /**
     * The update call should only be used when queries will be executed outside
     * of the scope of a room. Items that are in specific rooms should use
     * {@link #setState(String)} or {@link #requireDbUpdate()}.
     */
    public void update() {
        // Items with id 0 or below are not stored, so nothing is written and the dirty flag stays
        // set.
        if (id > 0) {
            if (is(EItemFlags.FLOORITEM)) {
                // Numbers are concatenated as they are; only the strings go through
                // SQLHelper.escape.
                habbod.getInstance().getDb().execute("UPDATE items SET owner_id=" + ownerId + ",room_id=" + roomId + ",x=" + x + ",y=" + y + ",z=" + z + ",rotation=" + rotation + ",state='" + SQLHelper.escape(state) + "',data='" + SQLHelper.escape(data) + "' WHERE id=" + id);
            }
            else if (is(EItemFlags.WALLITEM)) {
                habbod.getInstance().getDb().execute("UPDATE items SET owner_id=" + ownerId + ",room_id=" + roomId + ",wallposition = '" + SQLHelper.escape(wallPosition) + "',state='" + SQLHelper.escape(state) + "',data='" + SQLHelper.escape(data) + "' WHERE id=" + id);
            }

            dbUpdated();
        }
    }

    /**
     * Delete this item from the database and does not care if it isn't actually stored.
     */
    public void delete() {
        if (id > 0) {
            habbod.getInstance().getDb().execute("DELETE FROM items WHERE id=" + id);
        }
    }

    /* REFERENCE METHODS */

    /**
     * Method that determines the state of items that are acquired through
     * wizards or commands. These items are generated by the programmer and have
     * to be generated accordingly.
     *
     * @param user User requesting the item
     * @param purchaseData User input from the wizard, only for particular implementation
     * @return State value
     */
    public String processPurchaseDataToState(User user, String purchaseData) {
        return "0";
    }

    /**
     * This method is called when the item is purchased.
     * It stores the item through the item manager and adds it to the
     * shipping list.
     */
    public void onPurchase(List<Item> shipping) {
        // The item is stored before it is added to the shipping list.
        ItemManager.getInstance().storeItem(this);
        shipping.add(this);
    }

    /**
     * This method is called after data is retrieved from the database and
     * passed over to this object.
     */
    protected void onParse() {
    }

    /**
     * This method is called when the item has been added to a new room.
     * Room is never NULL for this method's parameter.
     * @param room
     */
    protected void onRoomAdd(RoomInstance room) {
    }

    /**
     * This method is called when the item's room reference is being removed.
     * @param room
     */
    protected void onRoomRemove(RoomInstance room) {
    }

    /**
     * This method is called when the item is about to be placed in a room.
     * Return 'true' to allow placement, 'false' otherwise.
     *
     * @param session User session placing the item
     * @return Placement is allowed
     */
    public boolean onPlace(Session session, RoomInstance room) {
        return true;
    }

    /**
     * Called when this item is about to be picked up.
     * @param session User session picking up the item
     * @return Pickup is allowed
     */
    public boolean onPickup(Session session) {
        return true;
    }

    /**
     * Called when the item is deleted.
     */
    public void onDelete() {
    }

    /* ROOM LOGIC */

    /**
     * Called on every pulse of the item.
     */
    protected void onPulse() {
    }

    /**
     * Called when item's timeout timer reaches 0.
     */
    protected void onTimeout() {
    }

    /**
     * This method is called when the map tile is being generated.
     * In this method's implementation, it can do anything it wants with
     * the map - carefully.
     * @param map
     * @param tile
     */
    public void onGenerateFloorMapTile(RoomMap map, RoomTile tile) {
        // TILE EFFECT
        tile.effectId = 0;

        // Every item resets the effect, so an implementation with a tile effect must set it after
        // this call.
        if (is(EItemFlags.CAN_STAND_ON_TOP)) {
            // A standable item does not take over a tile whose state already has flag 2 set, so
            // the earlier item keeps it.
            if (!FlagsUtil.isSet(tile.state, RoomTile.CLOSED)) {
                tile.topItem = this;
                tile.height = z + definition.height;
                tile.state = RoomTile.OPEN;
            }
        }
        else if (is(EItemFlags.CAN_SIT_ON_TOP)) {
            // Seats use z as the tile height; the sit offset is added in onAvatarStepOn instead.
            tile.height = z;
            tile.topItem = this;
            tile.state = 6;
        }
        else if (is(EItemFlags.CAN_LAY_ON_TOP)) {
            tile.topItem = this;
            tile.state = 6;

            // Beds redirect each covered tile to the item's row or column. Rotation 0 or 4 keeps
            // the tile's x and uses the item's y; other rotations keep the tile's y and use the
            // item's x.
            if (rotation == 0 || rotation == 4) {
                tile.redirect = map.getTile(tile.x, y);
            }
            else {
                tile.redirect = map.getTile(x, tile.y);
            }
        }
        else if (!FlagsUtil.isSet(tile.state, RoomTile.LASTSTEP)) {
            tile.topItem = this;
            tile.height = z + definition.height;
            tile.state = RoomTile.CLOSED;
        }
    }

    /* EVENTS */

    /**
     * Called when a single step occurs on the item's tiles.
     */
    public void onAvatarStepOn(RoomAvatar avatar) {
        // Perform regular step
        if (is(EItemFlags.CAN_SIT_ON_TOP)) {
            avatar.headRotation = avatar.bodyRotation = this.rotation;
            // Avatars other than users sit at half the item height: a height of 1.0 gives "1.0"
            // for users and "0.5" otherwise.
            avatar.addStatus("sit", Float.toString(avatar instanceof RoomUser ? definition.height : definition.height / 2f));
        }
        else if (is(EItemFlags.CAN_LAY_ON_TOP)) {
            avatar.headRotation = avatar.bodyRotation = this.rotation;
            // The lay value is the height followed by the literal text null, e.g. "1.0 null".
            avatar.addStatus("lay", Float.toString(definition.height) + " " + "null");
        }

        // Wired step triggers fire only for RoomUser avatars, and the item must be in a room.
        if (avatar instanceof RoomUser) {
            // Perform wired user step
            getRoom().executeTriggers(id, (RoomUser) avatar, WiredUserStepsOnItemTrigger.class);
        }
    }

    /**
     * Called when any avatar steps off the item's tiles.
     */
    public void onAvatarStepOff(RoomAvatar avatar) {
        // Perform wired user step
        if (avatar instanceof RoomUser) {
            getRoom().executeTriggers(id, (RoomUser) avatar, WiredUserStepsOffItemTrigger.class);
        }
    }

    /**
     * Toggle item to maybe another state.
     *
     * @param user User toggling item
     */
    public final void toggle(RoomUser user, int instruction) {
        final String previousState = state;

        onToggle(user, instruction);

        // Triggers need a user and a room, and state must no longer be the same String object it
        // was before onToggle.
        if (state != previousState && user != null && getRoom() != null) {
            // Perform wired user toggle
            getRoom().executeTriggers(id, user, WiredUserTogglesItemTrigger.class);
        }
    }

    /**
     * Develop entire toggle implementation in here
     *
     * @param user User toggling item
     * @return Implementing method should check whether toggle was successful or not, default false
     */
    public boolean onToggle(RoomUser user, int instruction) {
        // The base toggle does nothing. toggle() does not read this return value.
        return false;
    }

    @Override
    public final void serialize(ServerMessage msg) {
        // The field order is the client's wire format. Floor ids go as ints, wall ids as strings,
        // and z as a string.
        if (is(EItemFlags.FLOORITEM)) {
            msg.appendInt(id);
            msg.appendInt(definition.displayId);

            msg.appendInt(x);
            msg.appendInt(y);
            msg.appendInt(rotation);
            msg.appendStr(z);
            msg.appendInt(0);       // Always 0
            msg.appendStr(state);
            msg.appendInt(-1);
            msg.appendBool(false);
        }
        else if (is(EItemFlags.WALLITEM)) {
            msg.appendStr(id);
            msg.appendInt(definition.displayId);

            msg.appendStr(wallPosition);
            msg.appendStr(state);
            msg.appendBool(false);
        }
    }

    /* STATIC ITEM SOURCE */

    /**
     * The item instance is created by its definition, which is retrieved from
     * the {@link ItemManager}. So make sure to register your implementation first.
     *
     * @param row Current row in result
     * @return Constructed, loaded item or null if the definition is unknown
     */
    public static final Item parse(DatabaseResult row) {
        // The definition must already be loaded. Unknown definition ids give null, so callers must
        // skip those rows.
        final ItemDefinition def = ItemManager.getInstance().getDefinition(row.getInt("definition_id"));

        if (def != null) {
            final Item item = def.newInstance();

            item.id = row.getInt("id");
            item.ownerId = row.getInt("owner_id");
            item.roomId = row.getInt("room_id");

            item.x = row.getInt("x");
            item.y = row.getInt("y");
            item.z = row.getFloat("z");
            item.rotation = row.getByte("rotation");
            item.wallPosition = row.getString("wallposition");

            item.state = row.getString("state");
            item.data = row.getString("data");

            // Called only after every column is copied, so onParse can rely on state and data.
            item.onParse();

            return item;
        }

        return null;
    }
}
