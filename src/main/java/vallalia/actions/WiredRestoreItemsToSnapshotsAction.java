/*
 * Stores chosen aspects of the selected items (state, rotation, position) as snapshots and later
 * puts the items back to them. updateSnapshots records and saves the current values. onWrap and
 * onUnwrap convert the snapshot list to and from a "mem" JSON array. execute applies only the
 * aspects whose flag is 1 and then broadcasts the movement.
 */
package vallalia.actions;

import java.util.ArrayList;
import java.util.List;

import vallalia.WiredAction;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;

import org.json.JSONArray;
import org.json.JSONObject;

public class WiredRestoreItemsToSnapshotsAction extends WiredAction {
    /**
     * Each parameter acts as a flag, and the value 1 enables that aspect for both capturing and
     * restoring.
     */
    public static final int PARAM_STATE = 0;
    public static final int PARAM_ROTATION = 1;
    public static final int PARAM_POSITION = 2;

    /**
     * Assigned only in onUnwrap, so onUnwrap must run before execute or updateSnapshots use the
     * list.
     */
    private List<ItemSnapshot> snapshots;

    @Override
    protected int getInterface() {
        return 3;
    }

    @Override
    protected int getAmountOfParams() {
        return 3;
    }

    @Override
    public boolean requiresUser() {
        return false;
    }

    @Override
    public void execute(RoomUser user) {
        List<Item> selected = this.getSelectedItems();

        for (ItemSnapshot snapshot : this.snapshots) {
            Item item = this.getRoom().getItem(snapshot.itemId);

            // Snapshots of items that are no longer selected are skipped.
            if (selected.contains(item)) {
                int oldX = item.x;
                int oldY = item.y;
                float oldZ = item.z;

                byte newRotation = item.rotation;

                // Starts from the current values, so aspects that are switched off reach
                // moveFloorItem unchanged.
                int newX = oldX;
                int newY = oldY;

                // State is set directly, whether or not the move below succeeds.
                if (this.getParam(PARAM_STATE) == 1) {
                    item.setState(snapshot.state);
                }

                if (this.getParam(PARAM_ROTATION) == 1) {
                    newRotation = snapshot.rotation;
                }

                if (this.getParam(PARAM_POSITION) == 1) {
                    newX = snapshot.x;
                    newY = snapshot.y;
                }

                // Unlike the move-rotate action, any successful call is broadcast, even a
                // rotation-only restore that leaves the tile unchanged.
                if (getRoom().moveFloorItem(item, newX, newY, newRotation, null)) {
                    ServerMessage msg = new ServerMessage(230);
                    msg.appendInt(oldX); // old x
                    msg.appendInt(oldY); // old y
                    msg.appendInt(item.x); // new x
                    msg.appendInt(item.y); // new y
                    msg.appendInt(1); // amount of affected items
                    msg.appendInt(item.id); // item id
                    msg.appendStr(oldZ); // old z (as a string... yes.)
                    msg.appendStr(item.z); // new z (as a string... yes.)
                    msg.appendInt(-1);
                    this.getRoom().broadcast(msg);
                }
            }
        }
    }

    /**
     * Replaces all snapshots with the current values of the selected items. Aspects whose flag is
     * off keep their defaults (0, or a null state), so turning position on later restores such an
     * item to tile 0,0.
     */
    public void updateSnapshots() {
        this.snapshots.clear();

        for (Item item : this.getSelectedItems()) {
            ItemSnapshot snapshot = new ItemSnapshot();
            snapshot.itemId = item.id;

            if (this.getParam(PARAM_STATE) == 1) {
                snapshot.state = item.state;
            }

            if (this.getParam(PARAM_ROTATION) == 1) {
                snapshot.rotation = item.rotation;
            }

            if (this.getParam(PARAM_POSITION) == 1) {
                snapshot.x = item.x;
                snapshot.y = item.y;
                snapshot.z = item.z;
            }

            this.snapshots.add(snapshot);
        }

        // Saves the new snapshots along with the action's settings.
        this.saveSettings();
    }

    @Override
    protected void onWrap(JSONObject data) throws Exception {
        super.onWrap(data);
        List<JSONArray> arrays = new ArrayList<>(5);

        // Each snapshot becomes a positional array [itemId, x, y, z, rotation, state], and
        // onUnwrap reads back the same indices.
        for (ItemSnapshot snapshot : this.snapshots) {
            JSONArray array = new JSONArray();
            array.put(snapshot.itemId);
            array.put(snapshot.x);
            array.put(snapshot.y);
            array.put(snapshot.z);
            array.put(snapshot.rotation);
            array.put(snapshot.state);
            arrays.add(array);
        }

        data.put("mem", arrays);
    }

    @Override
    protected void onUnwrap(JSONObject data) throws Exception {
        super.onUnwrap(data);
        // A new list is created even when "mem" is absent, which leaves an empty snapshot list.
        this.snapshots = new ArrayList<>(5);
        JSONArray arrays = data.optJSONArray("mem");

        if (arrays == null) {
            return;
        }

        for (int x = 0; x < arrays.length(); x++) {
            ItemSnapshot snapshot = new ItemSnapshot();
            JSONArray array = arrays.optJSONArray(x);

            // Entries that are not arrays are skipped, and missing integer fields fall back to
            // optInt's default of 0.
            if (array == null) {
                continue;
            }

            snapshot.itemId = array.optInt(0);
            snapshot.x = array.optInt(1);
            snapshot.y = array.optInt(2);
            snapshot.z = (float) array.optDouble(3);
            snapshot.rotation = (byte) array.optInt(4);
            snapshot.state = array.optString(5);
            this.snapshots.add(snapshot);
        }
    }

    private final class ItemSnapshot {
        public int itemId;
        public int x;
        public int y;
        public float z;
        public byte rotation;
        public String state;
    }
}
