/*
 * Sends a room user's tag list, read from the "tags" entry of their session, to the requester. The
 * user is found by id in the requester's current room; a missing user or tag list means no reply.
 * Message 350 carries the user's id, the tag count and each tag in list order.
 */
package net.bradetra.habbo.communication.messages.incoming.users;

import java.util.List;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

public class GetUserTagsHandler implements RequestHandler
{
    /**
     * Outgoing message id for the tag reply.
     */
    private static final int UserTags = 350;

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response)
    {
        int userId = request.readInt();

        RoomUser user = session.getRoomInstance().getUserByUserId(userId);
        if (user != null)
        {
            List<String> tags = (List<String>) user.getSession().get("tags");

            if (tags != null)
            {
                response.init(UserTags);
                response.appendInt(user.getInfo().id);
                response.appendInt(tags.size());
                for (String tag : tags)
                {
                    response.appendStr(tag);
                }
                session.send(response);
            }
        }
    }
}
