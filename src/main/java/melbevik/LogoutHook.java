/*
 * On logout, passes any event the session owns to RoomEventManager.removeEvent, which also clears
 * it from a loaded room and its occupants, so the event does not outlast the owner's session.
 */
package melbevik;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

public class LogoutHook implements EventListener {

    public boolean handle(Object subject, Object args) {
        Session session = (Session)subject;

        RoomEvent event = (RoomEvent)session.get("event");

        if(event != null) {
            RoomEventManager.getInstance().removeEvent(event);
        }

        return true;
    }
}
