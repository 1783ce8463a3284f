/*
 * Sends room invite text from the user to chosen buddies. The packet holds a count, that many user
 * ids, then the text. Ids not on the buddy list are dropped, and the text is passed through
 * SecurityUtil.filterStr. One invite carrying the sender id and the filtered text is built once
 * and sent to each online receiver.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import java.util.ArrayList;
import java.util.List;

import mod_messenger.InstantMessenger;
import mod_messenger.MessengerBuddy;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class SendInstantInviteHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        InstantMessenger messenger = (InstantMessenger) session.get("messenger");

        if (messenger == null) {
            return;
        }

        int count = request.readInt();
        List<MessengerBuddy> receivers = new ArrayList<>();
        int userId;
        MessengerBuddy buddy;

        for (int x = 0; x < count; x++) {
            userId = request.readInt();
            buddy = messenger.getBuddy(userId);

            if (buddy != null) {
                receivers.add(buddy);
            }
        }

        // The text follows all the ids, so every id must be read first, even when none of them are
        // buddies.
        String message = SecurityUtil.filterStr(request.readStr());

        response.init(EMessengerMessage.RoomInvite);
        response.appendInt(session.getUser().id);
        response.appendStr(message);

        for (MessengerBuddy receiver : receivers) {
            if (receiver.online()) {
                receiver.messenger.getSession().send(response);
            }
        }
    }

}
