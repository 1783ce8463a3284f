/*
 * Sends the session's badge collection as message 229, built from the inventory stored under the
 * session key "badges". The reply has two counted lists. The first holds every owned badge code
 * with a flag, and the second holds the equipped badges, each with its slot number. Sessions
 * without a badge inventory get no reply.
 */
package net.bradetra.habbo.communication.messages.incoming.inventory.badges;

import java.util.Map;

import solvevex.BadgeInventory;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetBadgesHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        BadgeInventory badges = (BadgeInventory)session.get("badges");

        if (badges == null) {
            return;
        }

        response.init(229);

        response.appendInt(badges.getBadges().size());

        for (Map.Entry<String, Byte> badge : badges.getBadges().entrySet()) {
            // The stored byte is sent as a bool, so only 0 becomes false and any other value, such
            // as 1 or 5, becomes true.
            response.appendBool(badge.getValue() != 0);

            response.appendStr(badge.getKey());
        }

        // The count and the entries both come from getEquipped(), so they stay consistent as long
        // as the map does not change in between.
        response.appendInt(badges.getEquipped().size());

        for (Map.Entry<Byte, String> badge : badges.getEquipped().entrySet()) {
            response.appendInt(badge.getKey());
            response.appendStr(badge.getValue());
        }

        session.send(response);
    }
}
