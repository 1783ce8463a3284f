/*
 * Lists every item in the session's item inventory as message 140. After a fixed header, each item
 * is written as its id, an upper-case type letter, the id again, the display and inventory types,
 * the state string, several permission flags read from EItemFlags, and a trailing -1. Floor items
 * add an empty string and another -1, so record length depends on the item kind, and the client
 * must parse this layout exactly.
 */
package net.bradetra.habbo.communication.messages.incoming.inventory.items;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.sessions.Session;

public class GetInventoryHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        response.init(140);

        // Unknown.
        response.appendStr("S");

        // Unknown.
        response.appendInt(1);
        response.appendInt(1);

        response.appendInt(session.getItemInventory().getItems().size());

        for (Item item : session.getItemInventory().getItems()) {
            response.appendInt(item.id); // id
            // getType() gives a char, and Character.toUpperCase turns a lower-case letter such as
            // 's' into 'S'.
            response.appendStr(Character.toUpperCase(item.definition.getType())); // ItemType
            response.appendInt(item.id); // id
            response.appendInt(item.definition.displayId); // DefinitionId
            response.appendInt(item.definition.inventoryType); // InventoryType
            response.appendStr(item.state); // stuffData

            response.appendBool(item.is(EItemFlags.ALLOW_RECYCLE));
            response.appendBool(item.is(EItemFlags.ALLOW_TRADE));
            // The third flag is always true, whatever the item.
            response.appendBool(true);
            response.appendBool(item.is(EItemFlags.ALLOW_MARKETPLACE));
            response.appendInt(-1);

            if (item.is(EItemFlags.FLOORITEM)) {
                response.appendStr("");
                response.appendInt(-1);
            }
        }

        session.send(response);
    }
}
