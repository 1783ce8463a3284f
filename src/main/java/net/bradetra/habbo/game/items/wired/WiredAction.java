/*
 * Base for wired actions, which stack on a tile with a trigger and run when that trigger fires. An
 * action with no delay runs at once through execute(user). Otherwise execute(user, delay) stores
 * the user and starts a timeout, and onTimeout runs the action later if it still can. The delay is
 * saved under "del" alongside the settings WiredItem stores, and serializeDialog adds the delay
 * and the stacked triggers that cannot supply a user.
 */
package net.bradetra.habbo.game.items.wired;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomUser;

import org.json.JSONObject;

public abstract class WiredAction extends WiredItem
{
    private int delay;
    private RoomUser user;

    @Override
    public void onRoomRemove (RoomInstance room)
    {
        super.onRoomRemove(room);
        this.user = null;
    }

    @Override
    protected void onWrap (JSONObject data) throws Exception
    {
        super.onWrap(data);
        // A zero delay is left out of the stored JSON, and optInt in onUnwrap reads a missing key
        // back as 0.
        if (this.delay > 0)
        {
            data.put("del", this.delay);
        }
    }

    @Override
    protected void onUnwrap (JSONObject data) throws Exception
    {
        super.onUnwrap(data);
        this.delay = data.optInt("del");
    }

    protected void execute (RoomUser user, int delay)
    {
        this.user = user;
        this.setTimeout(delay);
    }

    public int getDelay ()
    {
        return this.delay;
    }

    public void setDelay (int delay)
    {
        this.delay = delay;
    }

    @Override
    protected void onTimeout ()
    {
        // An action that needs a user runs only if the stored user is still set and not
        // invalidated, so a user who left during the delay cancels it. The stored user is cleared
        // either way.
        if (!this.requiresUser() || (this.user != null && !this.user.invalidated()))
        {
            this.flash();
            this.execute(this.user);
        }

        this.user = null;
    }

    /**
     * Empty when this action does not need a user; otherwise lists every stacked trigger whose
     * suppliesUser is false.
     */
    public List<WiredItem> getIncompatibleTriggers ()
    {
        List<WiredItem> incompatible = new ArrayList<WiredItem>(0);

        if (this.requiresUser())
        {
            for (Item item : this.getStackedItems())
            {
                if (item instanceof WiredTrigger)
                {
                    WiredTrigger trigger = (WiredTrigger) item;
                    if (!trigger.suppliesUser())
                    {
                        incompatible.add(trigger);
                        continue;
                    }
                }
            }
        }

        return incompatible;
    }

    @Override
    public ServerMessage serializeDialog ()
    {
        List<Item> selected = this.getSelectedItems();
        List<WiredItem> conflicts = this.getIncompatibleTriggers();

        ServerMessage msg = new ServerMessage(651);
        msg.appendBool(false);
        msg.appendInt(SELECT_LIMIT);
        msg.appendInt(selected.size());
        for (Item item : selected)
        {
            msg.appendInt(item.id);
        }
        msg.appendInt(this.definition.displayId);
        msg.appendInt(this.id);
        msg.appendStr(this.getText());
        msg.appendInt(this.getParams().length);
        for (int param : this.getParams())
        {
            msg.appendInt(param);
        }
        msg.appendInt(this.getSelectionType());
        msg.appendInt(this.getInterface());
        msg.appendInt(this.delay);
        msg.appendInt(conflicts.size());
        for (WiredItem item : conflicts)
        {
            msg.appendInt(item.definition.displayId);
        }
        msg.appendStr("");
        return msg;
    }

    public abstract void execute (RoomUser user);

    protected abstract boolean requiresUser ();
}
