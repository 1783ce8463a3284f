/*
 * Takes a filtered chat line and passes it through three stages in order: command parsing, the
 * Session.onChat listeners, then ordinary room chat. Any earlier stage can stop the later ones.
 */
package net.bradetra.habbo.communication.messages.incoming.room.chat;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.util.ChatUtil;
import net.bradetra.habbo.util.SecurityUtil;
import net.bradetra.habbo.sessions.Session;

public class ChatHandler implements RequestHandler {
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        String text = SecurityUtil.filterStr(request.readStr());

        // Drops chat from a session outside a room, and a line that filters down to a single
        // space.
        if (!session.inRoom() || text.equals(" ")) {
            return;
        }

        if (ChatUtil.parseAndHandleCommand(session, text)) {
            return;
        }

        // A false result from the listeners suppresses the message entirely.
        if (!Session.onChat.fire(session, text)) {
            return;
        }

        session.getRoomUser().chat(text, false);
    }
}
