/*
 * Accepts incoming buddy requests in bulk. The packet carries a count, then that many sender user
 * ids. Each id with a pending request in the session's messenger is passed to the shared messenger
 * service along with the current user's id.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import mod_messenger.InstantMessenger;
import mod_messenger.InstantMessengerService;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class AcceptRequestHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        InstantMessenger messenger = (InstantMessenger) session.get("messenger");

        if (messenger == null) {
            return;
        }

        int amount = request.readInt();
        int fromUserId;

        for (int x = 0; x < amount; x++) {
            fromUserId = request.readInt();

            // Ids with no pending request are skipped, and the sender gets no reply about them.
            if (messenger.hasRequest(fromUserId)) {
                InstantMessengerService.getInstance().acceptBuddyRequest(session.getUser().id, fromUserId);
            }
        }
    }

}
