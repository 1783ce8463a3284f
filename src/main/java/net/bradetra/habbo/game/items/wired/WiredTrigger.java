/*
 * Base for wired triggers, the items that start a wired stack when their event happens. execute
 * checks every condition on the same tile, then runs either every stacked action, or one random
 * action when a random-action addon is on the tile. Each action runs at once or through its own
 * delay. Rapid repeats are throttled per trigger, and serializeDialog reports stacked actions that
 * need a user this trigger cannot supply.
 */
package net.bradetra.habbo.game.items.wired;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import vallalia.addons.WiredRandomActionAddon;
import vallalia.addons.WiredUnusedActionAddon;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public abstract class WiredTrigger extends WiredItem
{
    private long lastTime;

    public final void execute (RoomUser user)
    {
        // Calls within 470 ms of the last accepted call are dropped. lastTime starts at 0, so the
        // first call passes.
        if (System.currentTimeMillis() - this.lastTime < 470)
        {
            return;
        }

        this.lastTime = System.currentTimeMillis();

        this.flash();

        List<Item> items = this.getStackedItems();

        boolean useRandomAction = false;
        boolean useUnusedAction = false;

        // Conditions are checked in tile order, and the first false one ends the call before any
        // action runs, though the trigger and the earlier passing conditions have already flashed.
        for (Item item : items)
        {
            if (item instanceof WiredCondition)
            {
                WiredCondition condition = (WiredCondition) item;

                if (condition.evaluate(user))
                {
                    condition.flash();
                }
                else
                {
                    return;
                }
            }
            else if (item instanceof WiredRandomActionAddon)
            {
                useRandomAction = true;
            }
            else if (item instanceof WiredUnusedActionAddon)
            {
                useUnusedAction = true;
            }
        }

        // With the addon on the tile, only one of the stacked actions runs per firing instead of
        // all of them.
        if (useRandomAction)
        {
            List<WiredAction> actions = new ArrayList<WiredAction>(2);

            for (Item item : items)
            {
                if (item instanceof WiredAction)
                {
                    actions.add((WiredAction) item);
                }
            }

            this.executeAction(GameUtil.getRandomElement(actions), user);
        }
        else
        {
            for (Item item : items)
            {
                if (item instanceof WiredAction)
                {
                    this.executeAction((WiredAction) item, user);
                }
            }
        }
    }

    /**
     * Skips an action that needs a user when none was supplied. Delayed actions flash when they
     * are scheduled here and again in WiredAction.onTimeout when they run.
     */
    private void executeAction (WiredAction action, RoomUser user)
    {
        if (action != null && (user != null || !action.requiresUser()))
        {
            action.flash();
            if (action.getDelay() == 0)
            {
                action.execute(user);
            }
            else
            {
                action.execute(user, action.getDelay());
            }
        }
    }

    protected abstract boolean suppliesUser ();

    /**
     * Mirror of WiredAction.getIncompatibleTriggers: empty when this trigger supplies a user,
     * otherwise every stacked action that requires one.
     */
    public List<WiredItem> getIncompatibleActions ()
    {
        List<WiredItem> incompatible = new ArrayList<WiredItem>(0);

        if (!this.suppliesUser())
        {
            for (Item item : this.getStackedItems())
            {
                if (item instanceof WiredAction)
                {
                    WiredAction action = (WiredAction) item;
                    if (action.requiresUser())
                    {
                        incompatible.add(action);
                        continue;
                    }
                }
            }
        }

        return incompatible;
    }

    /**
     * Same layout as the action dialog without the delay field; the conflict list carries the
     * display ids of the incompatible actions.
     */
    @Override
    public ServerMessage serializeDialog ()
    {
        List<Item> selected = this.getSelectedItems();
        List<WiredItem> conflicts = this.getIncompatibleActions();

        ServerMessage msg = new ServerMessage(650);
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
        msg.appendInt(conflicts.size());
        for (WiredItem item : conflicts)
        {
            msg.appendInt(item.definition.displayId);
        }
        msg.appendStr("");
        return msg;
    }
}
