/*
 * Collects every room where one of the user's buddies currently is and sends that list to the
 * user. Each buddy in a room adds the room info from its own session's room instance. The list
 * keeps first-seen order.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import java.util.ArrayList;
import java.util.List;

import mod_messenger.InstantMessenger;
import mod_messenger.MessengerBuddy;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.sessions.Session;

public class GetRoomsWithFriendsHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        InstantMessenger messenger = (InstantMessenger) session.get("messenger");

        if (messenger == null) {
            return;
        }

        List<Room> rooms = new ArrayList<>();
        Room room;

        for (MessengerBuddy buddy : messenger.getBuddies()) {
            if (buddy.inRoom()) {
                room = buddy.messenger.getSession().getRoomInstance().getInfo();

                // Duplicates are filtered with List.contains, which compares rooms through
                // Room.equals. The check runs once per buddy, so it scans the whole list each
                // time.
                if (!rooms.contains(room)) {
                    rooms.add(room);
                }
            }
        }

        response.init(451);
        response.appendInt(0);
        response.appendInt(4);
        response.appendStr("");
        response.appendInt(rooms.size());
        for (Room friendRoom : rooms) {
            response.appendObject(friendRoom);
        }
        session.send(response);
    }

}
