/*
 * Gives one respect point from the sender to another user in the same room and tells the whole
 * room. The sender must be in a room with respectPoints above 0; the receiver's respect count goes
 * up by 1, the sender's points down by 1, and message 440 broadcasts the receiver id and new
 * total.
 */
package net.bradetra.habbo.communication.messages.incoming.users;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

public class RespectUserHandler implements RequestHandler
{
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response)
    {
        int receiverId = request.readInt();

        if (session.inRoom() && session.getUser().respectPoints > 0)
        {
            RoomUser receiver = session.getRoomInstance().getUserByUserId(receiverId);

            if (receiver != null)
            {
                receiver.getInfo().respect++;

                session.getUser().respectPoints--;

                response.init(440);
                response.appendInt(receiver.getInfo().id);
                response.appendInt(receiver.getInfo().respect);
                session.getRoomInstance().broadcast(response);
            }
        }
    }
}
