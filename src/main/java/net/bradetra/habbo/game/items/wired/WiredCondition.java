/*
 * Base for wired conditions, which WiredTrigger.execute evaluates for each condition stacked on
 * its tile before any action runs. The settings dialog uses the same layout as triggers and
 * actions but ends after the interface value, with no delay or conflict list.
 */
package net.bradetra.habbo.game.items.wired;

import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;

public abstract class WiredCondition extends WiredItem
{
    @Override
    public ServerMessage serializeDialog ()
    {
        List<Item> selected = this.getSelectedItems();

        ServerMessage msg = new ServerMessage(652);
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
        return msg;
    }

    /**
     * Returning false stops the trigger before any action runs.
     */
    public abstract boolean evaluate (RoomUser user);
}
