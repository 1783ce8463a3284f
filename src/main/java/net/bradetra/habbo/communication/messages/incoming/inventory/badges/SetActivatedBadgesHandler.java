/*
 * Replaces the user's equipped badge set with the one in the request and announces it as message
 * 228, carrying the user id and each slot and badge pair. The old set is cleared first, then pairs
 * are read until the request is used up, and the inventory is marked for saving. The update is
 * broadcast to the room when the user is in one, and otherwise sent only to this session.
 */
package net.bradetra.habbo.communication.messages.incoming.inventory.badges;

import java.util.Map;

import solvevex.BadgeInventory;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class SetActivatedBadgesHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        BadgeInventory badges = (BadgeInventory)session.get("badges");

        if (badges == null) {
            return;
        }

        // The client will send us all the active badges each time.

        badges.clearEquipped();

        // An empty body leaves the user with no equipped badges, because the clear above has
        // already run.
        while (request.remaining() > 0) {
            byte slot = (byte)request.readInt();
            String badge = request.readStr();

            badges.equip(slot, badge);
        }

        badges.requireSave();

        response.init(228);
        response.appendInt(session.getUser().id);
        response.appendInt(badges.getEquipped().size());

        for (Map.Entry<Byte, String> badge : badges.getEquipped().entrySet()) {
            response.appendInt(badge.getKey());
            response.appendStr(badge.getValue());
        }

        if (session.inRoom()) {
            session.getRoomInstance().broadcast(response);
        } else {
            session.send(response);
        }
    }
}
