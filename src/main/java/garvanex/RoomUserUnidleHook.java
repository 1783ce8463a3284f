package garvanex;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.rooms.instances.RoomAvatar;

/**
 * Inform room of user waking up after having been idle.
 */
public class RoomUserUnidleHook implements EventListener
{
    @Override
    public boolean handle(Object subject, Object args)
    {
        RoomAvatar avatar = (RoomAvatar)subject;
        
        // unset reports whether the flag was present, so the wake-up message goes out only for
        // avatars that were asleep.
        if (avatar.unset("sleep"))
        {
            // Avatar was sleeping. Wake up.
            ServerMessage msg = new ServerMessage(486);
            msg.appendInt(avatar.avatarId);
            msg.appendBool(false);
            avatar.getRoom().broadcast(msg);
        }
        
        return true;
    }
}
