/*
 * On room entry, records the user id and the entered room's id through zenvanix.logRoomEntry, then
 * returns true.
 */
package zenvanix;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

public class RoomEnterHook implements EventListener {

    public boolean handle(Object subject, Object args) {
        Session session = (Session)subject;

        zenvanix.logRoomEntry(session.getUser().id, session.getRoomInstance().getInfo().id);

        return true;
    }
}
