/*
 * Shared settings and behaviour for wired triggers, conditions and actions: selected item ids, a
 * selection type, text and integer parameters, all kept as JSON in the item's data string.
 * onRoomAdd parses that string through onUnwrap, and saveSettings writes it back through onWrap;
 * subclasses extend both with their own keys. Selecting items on a trigger also registers the
 * trigger with the room for each item, and clearing the selection unregisters it, so the room
 * knows which triggers watch which items. onToggle sends the settings dialog to a room owner, and
 * flash gives visible feedback when the item fires.
 */
package net.bradetra.habbo.game.items.wired;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomUser;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class WiredItem extends Item
{
    public static final int SELECT_LIMIT = 5;

    private int selectionType;
    private List<Integer> selectedIds;

    private String text;
    private int[] params;

    private boolean flashToggle;

    @Override
    public final void onRoomAdd (RoomInstance room)
    {
        this.flashToggle = false;
        this.parseData();
    }

    @Override
    public void onRoomRemove (RoomInstance room)
    {
        // Settings are dropped when the item leaves the room, so a later onRoomAdd parses an empty
        // object. clearSelectedItems must run before selectedIds is nulled, because it reads the
        // list to unregister triggers.
        this.data = "{}";
        this.selectionType = 0;
        this.clearSelectedItems();
        this.selectedIds = null;
        this.text = null;
        this.params = null;
    }

    private void parseData ()
    {
        // A fresh list is made on each parse so that ids from an earlier parse are not kept.
        // onUnwrap then refills it through selectItem, which registers the triggers again.
        this.selectedIds = new ArrayList<Integer>(0);

        if (this.data == null || this.data.isEmpty())
        {
            this.data = "{}";
        }

        try
        {
            JSONObject data = new JSONObject(this.data);
            this.onUnwrap(data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * If wrapping fails, the old data string is kept, but the database update is still requested.
     */
    public void saveSettings ()
    {
        try
        {
            JSONObject data = new JSONObject();
            this.onWrap(data);
            this.data = data.toString();
        }
        catch (Exception e)
        {
            //Do nothing.
        }

        this.requireDbUpdate();
    }

    protected void onWrap (JSONObject data) throws Exception
    {
        if (this.selectionType != 0)
        {
            data.put("sel", this.selectionType);
        }
        if (this.selectedIds.size() > 0)
        {
            data.put("ids", this.selectedIds);
        }
        if (this.text.length() > 0)
        {
            data.put("txt", this.text);
        }
        if (this.params.length > 0)
        {
            data.put("prm", this.params);
        }
    }

    protected void onUnwrap (JSONObject data) throws Exception
    {
        this.selectionType = data.optInt("sel");

        JSONArray array = data.optJSONArray("ids");
        if (array != null)
        {
            for (int x = 0; x < array.length(); x++)
            {
                this.selectItem(array.getInt(x));
            }
        }

        this.text = data.optString("txt");

        // The array size comes from the subclass, and setParam ignores indexes past it. For
        // example, with two params a stored [4,7,9] loads as [4,7].
        this.params = new int[this.getAmountOfParams()];
        array = data.optJSONArray("prm");
        if (array != null)
        {
            for (int x = 0; x < array.length(); x++)
            {
                this.setParam(x, array.getInt(x));
            }
        }
    }

    protected abstract int getInterface ();

    protected abstract int getAmountOfParams ();

    public final int[] getParams ()
    {
        return this.params;
    }

    /**
     * Out-of-range indexes read as 0.
     */
    public final int getParam (int param)
    {
        if (param >= 0 && param < this.params.length)
        {
            return this.params[param];
        }
        return 0;
    }

    public final void setParam (int param, int value)
    {
        if (param >= 0 && param < this.params.length)
        {
            this.params[param] = value;
        }
    }

    public final String getText ()
    {
        return this.text;
    }

    public final void setText (String text)
    {
        this.text = text;
    }

    public final int getSelectionType ()
    {
        return this.selectionType;
    }

    public final void setSelectionType (int selectionType)
    {
        this.selectionType = selectionType;
    }

    public final void clearSelectedItems ()
    {
        if (this instanceof WiredTrigger)
        {
            for (Item item : this.getSelectedItems())
            {
                this.getRoom().removeTrigger(item.id, (WiredTrigger) this);
            }
        }

        this.selectedIds.clear();
    }

    /**
     * Ids past SELECT_LIMIT (five) are dropped silently. For a trigger, each accepted id is also
     * registered with the room.
     */
    public final void selectItem (int itemId)
    {
        if (this.selectedIds.size() < SELECT_LIMIT)
        {
            this.selectedIds.add(itemId);

            if (this instanceof WiredTrigger)
            {
                this.getRoom().addTrigger(itemId, (WiredTrigger) this);
            }
        }
    }

    /**
     * Resolves ids against the current room and skips any id with no item there, so the result can
     * be shorter than the stored id list.
     */
    public final List<Item> getSelectedItems ()
    {
        List<Item> items = new ArrayList<Item>(1);
        for (int itemId : this.selectedIds)
        {
            Item item = this.getRoom().getItem(itemId);
            if (item != null)
            {
                items.add(item);
            }
        }
        return items;
    }

    public final List<Item> getStackedItems ()
    {
        return this.getTile().getItems();
    }

    /**
     * Only users with hasRoomOwner get the dialog, and the method always returns false.
     */
    @Override
    public final boolean onToggle (RoomUser user, int instruction)
    {
        if (user != null && user.hasRoomOwner)
        {
            user.getSession().send(this.serializeDialog());
        }

        return false;
    }

    /**
     * Alternates the temporary state between "1" and "0" on each call, starting at "1" after
     * onRoomAdd.
     */
    public final void flash ()
    {
        this.setTempState(this.flashToggle ? "0" : "1");
        this.flashToggle = !this.flashToggle;
    }

    protected abstract ServerMessage serializeDialog ();
}
