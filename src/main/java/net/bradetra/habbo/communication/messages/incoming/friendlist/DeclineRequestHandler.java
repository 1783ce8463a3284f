/*
 * Declines pending buddy requests for the session's messenger, either chosen ones or all of them,
 * depending on a leading mode integer. Each declined request has its relation deleted through the
 * shared messenger service and is dropped from the messenger's request list.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import java.util.Map;

import mod_messenger.InstantMessenger;
import mod_messenger.InstantMessengerService;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class DeclineRequestHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        InstantMessenger messenger = (InstantMessenger) session.get("messenger");

        if (messenger == null) {
            return;
        }

        int mode = request.readInt(); // The value 0 means decline the requests given in the amount/friendIds pair below, a value of 1 means decline all.

        // Mode 0 reads a count and that many sender ids: count 2 with ids 5 and 9 declines only
        // those two that are pending. Any mode other than 0 or 1 reads nothing more and changes
        // nothing.
        if (mode == 0) {
            int amount = request.readInt();
            int fromUserId;

            for (int x = 0; x < amount; x++) {
                fromUserId = request.readInt();

                if (messenger.hasRequest(fromUserId)) {
                    messenger.removeRequest(fromUserId);
                    InstantMessengerService.getInstance().deleteRelation(session.getUser().id, fromUserId);
                }
            }
        } else if (mode == 1) {
            // The relations are deleted during the loop and the list is cleared only afterwards,
            // so the collection is never changed while it is being walked.
            for (Map.Entry<Integer, String> req : messenger.getRequests()) {
                InstantMessengerService.getInstance().deleteRelation(session.getUser().id, req.getKey());
            }

            messenger.getRequests().clear();
        }
    }

}
