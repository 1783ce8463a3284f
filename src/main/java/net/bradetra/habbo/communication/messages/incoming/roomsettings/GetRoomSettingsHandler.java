/*
 * Sends the settings of the room the session is in as message 465. The values come from the room
 * instance's info and its users with rights. Sessions outside a room get no reply. The field order
 * is fixed and must match what the client parses.
 */
package net.bradetra.habbo.communication.messages.incoming.roomsettings;

import java.util.Map;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.sessions.Session;

public class GetRoomSettingsHandler implements RequestHandler {
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if (!session.inRoom()) return;
        Room room = session.getRoomInstance().getInfo();

        response.init(465);
        response.appendInt(room.id);
        response.appendStr(room.name);
        response.appendStr(room.description);
        response.appendInt(room.state);
        response.appendInt(room.categoryId);
        response.appendInt(room.usersMax);
        // A constant 25 is written between usersMax and the tags. It does not come from room data.
        response.appendInt(25);
        response.appendStrList(room.tags);
        // Users with rights are sent as a count followed by id and name pairs, and the same count
        // is written again after the list.
        response.appendInt(session.getRoomInstance().getUsersWithRights().size());

        for (Map.Entry<Integer, String> user : session.getRoomInstance().getUsersWithRights()) {
            response.appendInt(user.getKey());
            response.appendStr(user.getValue());
        }

        response.appendInt(session.getRoomInstance().getUsersWithRights().size());
        response.appendBool(room.allowPets);
        response.appendBool(room.allowPetsEat);
        response.appendBool(room.allowWalkthrough);
        response.appendBool(room.hideWalls);
        session.send(response);
    }
}
