package garvanex;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

/**
 * Put users to sleep when being idle for too long, or after sleeping
 * for too long, kick them from the room.
 */
public class RoomUserPulseHook implements EventListener
{
    private static final int maxIdleAwakeTime = GameUtil.secondsToRoomPulses(300);  // 5 minutes
    /**
     * The sleep limit counts from the start of idleness, so a kick follows 300 + 600 seconds, 15
     * minutes, of total idle time.
     */
    private static final int maxIdleSleepTime = maxIdleAwakeTime + GameUtil.secondsToRoomPulses(600); // 10 minutes after sleep
    
    @Override
    public boolean handle(Object subject, Object args)
    {
        // Any avatar can fall asleep here, but only RoomUser instances are ever kicked.
        RoomAvatar avatar = (RoomAvatar)subject;
        if (!avatar.has("sleep"))
        {
            // idleTime is compared in room pulses, the unit both limits are converted to.
            if (avatar.idleTime > maxIdleAwakeTime)
            {
                // Avatar is not sleeping, but has been idle for too long.
                // Put avatar to sleep.
                avatar.set("sleep");
                
                ServerMessage msg = new ServerMessage(486);
                msg.appendInt(avatar.avatarId);
                msg.appendBool(true);
                avatar.getRoom().broadcast(msg);
            }
        }
        else if (avatar.idleTime > maxIdleSleepTime &&
                 avatar instanceof RoomUser)
        {
            // Avatar is sleeping and very idle. Kick.
            ((RoomUser)avatar).getSession().kickFromRoom("Kicked by garvanex, you have been idle for too long.");
        }
        
        return true;
    }
}
