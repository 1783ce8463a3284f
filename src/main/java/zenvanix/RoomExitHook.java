/*
 * On room exit, records the user id and the left room's id through zenvanix.logRoomExit, then
 * returns true.
 */
package zenvanix;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

public class RoomExitHook implements EventListener {

    public boolean handle(Object subject, Object args) {
        Session session = (Session)subject;

        zenvanix.logRoomExit(session.getUser().id, session.getRoomInstance().getInfo().id);

        return true;
    }
}
