/*
 * Sends the session message 370 for its current room, carrying the room's event or the "-1"
 * no-event marker.
 */
package melbevik;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

public class SendRoomContentHook implements EventListener {

    public boolean handle(Object subject, Object args) {
        Session session = (Session)subject;

        RoomEvent event = (RoomEvent)session.getRoomInstance().get("event");
        session.send(RoomEvent.createMsg(event));

        return true;
    }
}
