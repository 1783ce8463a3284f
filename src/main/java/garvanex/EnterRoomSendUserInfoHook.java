package garvanex;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

/**
 * Send sleep information on user info from a room, so that sleep state gets shown to
 * users that just entered the room.
 */
public class EnterRoomSendUserInfoHook implements EventListener
{
    @Override
    public boolean handle(Object subject, Object args)
    {
        Session session = (Session)subject;
        RoomUser user   = (RoomUser)args;
        
        // Only sleeping users produce a message; it matches the one RoomUserPulseHook broadcasts
        // when an avatar falls asleep, sent to the entering session.
        if (user.has("sleep"))
        {
            ServerMessage msg = new ServerMessage(486);
            msg.appendInt(user.avatarId);
            msg.appendBool(true);
            session.send(msg);
        }
        
        return true;
    }
}
