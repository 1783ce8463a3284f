/*
 * Sends the guest rooms that zenvanix returns for the current user, in message 451.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import zenvanix.zenvanix;
import java.util.List;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.sessions.Session;

public class GetRecentRoomsHandler
  implements RequestHandler
{
  public void handle(Session session, ClientMessage request, ServerMessage response)
  {
    List<Room> rooms = zenvanix.getRecentGuestRoomsForUser(session.getUser().id);

    response.init(451);
    // Three fixed header fields come before the room count, and appendObject then writes each Room
    // in list order; an empty list gives a count of 0 and no entries.
    response.appendInt(0);
    response.appendInt(7);
    response.appendStr("");
    response.appendInt(rooms.size());
    for (Room room : rooms)
    {
      response.appendObject(room);
    }
    session.send(response);
  }
}
