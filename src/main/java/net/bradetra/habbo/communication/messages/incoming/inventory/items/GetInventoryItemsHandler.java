/*
 * Builds one reply listing every item in the session's item inventory and sends it back to the
 * same session. The reply starts with a fixed header of a string and two ints, then an item count,
 * then one record per item. Each record holds the item id twice, the definition type in upper
 * case, display id, inventory type, state, four booleans and -1.
 */
package net.bradetra.habbo.communication.messages.incoming.inventory.items;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.sessions.Session;

public class GetInventoryItemsHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		response.init(140);
		
		response.appendStr("S");
		response.appendInt(1);
		
		response.appendInt(1);
		
		// The count is written before the loop, so it must equal the number of records the loop
		// writes, because the client reads exactly that many.
		response.appendInt(session.getItemInventory().getItems().size());
		for (Item item : session.getItemInventory().getItems()) {
			response.appendInt(item.id);
			response.appendStr(Character.toUpperCase(item.definition.getType()));
			response.appendInt(item.id);
			response.appendInt(item.definition.displayId);
			response.appendInt(item.definition.inventoryType);
			response.appendStr(item.state);
			response.appendBool(item.is(EItemFlags.ALLOW_RECYCLE));
			response.appendBool(item.is(EItemFlags.ALLOW_TRADE));
			response.appendBool(true);
			response.appendBool(item.is(EItemFlags.ALLOW_MARKETPLACE));
			response.appendInt(-1);
			// Floor items carry two extra fields, an empty string and -1, so record length differs
			// by item kind.
			if (item.is(EItemFlags.FLOORITEM)) {
				response.appendStr("");
				response.appendInt(-1);
			}
		}
		
		session.send(response);
	}
	
}
