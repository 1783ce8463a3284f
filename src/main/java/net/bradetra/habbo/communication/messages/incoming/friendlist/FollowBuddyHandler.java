/*
 * Moves the user to the room a buddy is currently in. The buddy id is looked up in the session's
 * own buddy list. The reply carries whether the room is public and the room id. For guest rooms,
 * tryGetRoomAccess is then called with that id and an empty string.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import mod_messenger.InstantMessenger;
import mod_messenger.MessengerBuddy;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.sessions.Session;

public class FollowBuddyHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        InstantMessenger messenger = (InstantMessenger) session.get("messenger");

        if (messenger == null) {
            return;
        }

        int buddyId = request.readInt();
        MessengerBuddy buddy = messenger.getBuddy(buddyId);

        // Unknown buddies and buddies who are not in a room get no reply at all.
        if (buddy != null && buddy.inRoom()) {
            Room room = buddy.messenger.getSession().getRoomInstance().getInfo();
            response.init(286);
            response.appendBool(room.isPublicRoom());
            response.appendInt(room.id);
            session.send(response);
            
            if(room.isGuestRoom())
           	 session.tryGetRoomAccess(room.id, "");
        }
    }

}
