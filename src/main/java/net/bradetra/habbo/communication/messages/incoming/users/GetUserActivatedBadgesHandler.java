/*
 * Sends the badges another room user has equipped, looked up by user id in the requester's current
 * room. Badges come from the "badges" entry of that user's session; if the user or entry is absent
 * nothing is sent. The reply 228 holds the user id, the equipped count, then a slot number and
 * badge code per entry.
 */
package net.bradetra.habbo.communication.messages.incoming.users;

import java.util.Map;

import solvevex.BadgeInventory;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

public class GetUserActivatedBadgesHandler implements RequestHandler {
   public void handle(Session session, ClientMessage request, ServerMessage response) {
      int userId = request.readInt();

      RoomUser user = session.getRoomInstance().getUserByUserId(userId);
      if (user != null) {
         BadgeInventory badges = (BadgeInventory)user.getSession().get("badges");

         if (badges != null) {
            response.init(228);
            response.appendInt(user.getInfo().id);
            response.appendInt(badges.getEquipped().size());
            for (Map.Entry<Byte, String> badge : badges.getEquipped().entrySet()) {
               response.appendInt(badge.getKey());
               response.appendStr(badge.getValue());
            }
            session.send(response);
         }
      }
   }
}
