/*
 * Removes buddies in bulk from a count followed by that many user ids. Each id found in the buddy
 * list is removed from this user's messenger, from the other user's messenger when they are
 * online, and from stored relations through the messenger service.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import mod_messenger.InstantMessenger;
import mod_messenger.InstantMessengerService;
import mod_messenger.MessengerBuddy;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class RemoveBuddyHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        InstantMessenger messenger = (InstantMessenger) session.get("messenger");

        if (messenger == null) {
            return;
        }

        int amount = request.readInt();
        int userId;
        MessengerBuddy buddy;

        for (int x = 0; x < amount; x++) {
            userId = request.readInt();
            buddy = messenger.getBuddy(userId);

            if (buddy != null) {
                messenger.removeBuddy(buddy.userId);

                // Only an online buddy's messenger is updated here. For an offline buddy, deleting
                // the stored relation below is the only change.
                if (buddy.online()) {
                    buddy.messenger.removeBuddy(session.getUser().id);
                }

                InstantMessengerService.getInstance().deleteRelation(session.getUser().id, buddy.userId);
            }
        }
    }

}
