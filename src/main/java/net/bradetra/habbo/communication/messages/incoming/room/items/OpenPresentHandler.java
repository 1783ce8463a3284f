/*
 * Turns a gift box in the current room into inventory items. After the owner and sprite checks it
 * deletes the box, sends message 219 with its id, looks up the product named in the box data and
 * has the catalog create its items for the user, then sends message 129 describing the product and
 * adds the items to the inventory.
 */
package net.bradetra.habbo.communication.messages.incoming.room.items;

import java.util.List;

import net.bradetra.habbo.catalog.Catalog;
import net.bradetra.habbo.catalog.CatalogProduct;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameUtil;

public class OpenPresentHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        // The request is ignored unless the room user's hasRoomOwner flag is set.
        if (!session.getRoomUser().hasRoomOwner)
            return;

        Item item = session.getRoomInstance().getItem(request.readInt());
        if (item != null) {
            // Only sprites beginning with "present_" are treated as boxes.
            if (!item.definition.sprite.startsWith("present_"))
                return;

            session.getRoomInstance().pickupAndDeleteItem(item.id);

            // Split at the first slash only: "42/hello/x" gives product id "42" and extra data
            // "hello/x".
            String[] parts = item.data.split("/", 2);

            if (parts.length != 2) {
                Logger.getInstance().warning(session, String.format("Opening presentbox #%d failed: gift info invalid!", item.id));
                return;
            }

            response.init(219);
            response.appendInt(item.id);
            session.send(response);

            CatalogProduct product = Catalog.getInstance().getProduct(GameUtil.parseInt(parts[0]));
            List<Item> itemsList = Catalog.getInstance().purchaseProduct(product, session.getUser(), parts[1], false);
            if (product == null || itemsList == null) {
                session.sendNotif("Invalid presentbox contents, sorry!");
                return;
            }

            response.init(129);
            response.appendStr(product.itemDefinition.getType());
            response.appendInt(product.itemDefinition.displayId);
            response.appendStr(product.itemDefinition.name);
            session.send(response);

            for (Item tmpItem : itemsList)
                session.getItemInventory().addItem(tmpItem, false);

            // Refreshed once, after all items have been added.
            session.getItemInventory().refresh();
        }
    }
}
