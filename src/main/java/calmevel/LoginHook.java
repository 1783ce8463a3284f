/*
 * On login, loads the user's favorite room ids, keeps them on the session under "favorites" and
 * sends message 458 with the per-user limit, the count and each id.
 */
package calmevel;

import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

public class LoginHook implements EventListener {

    @Override
    public boolean handle(Object subject, Object args) {
        Session session = (Session) subject;

        List<Integer> favorites = calmevel.getFavoriteRoomsForUser(session.getUser().id);
        session.set("favorites", favorites);

        final ServerMessage msg = new ServerMessage(458);
        msg.appendInt(calmevel.MAX_FAVS_PER_USER);
        // The count precedes the ids so the reader knows how many follow.
        msg.appendInt(favorites.size());
        for (int roomId : favorites) {
            msg.appendInt(roomId);
        }
        session.send(msg);

        return true;
    }

}
