/*
 * Builds message 465 from the info and the rights list of the room the session is currently in,
 * and sends it only to the requester. A session outside any room gets nothing.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator.roomsettings;

import java.util.Map;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.sessions.Session;

public class GetRoomSettingsHandler implements RequestHandler {
    
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if (!session.inRoom()) return;
        // All values come from the live room instance, so they show any changes
        // SaveRoomSettingsHandler has already applied to the room info.
        Room roomInfo = session.getRoomInstance().getInfo();
        
        response.init(465);
        response.appendInt(roomInfo.id);
        response.appendStr(roomInfo.name);
        response.appendStr(roomInfo.description);
        response.appendInt(roomInfo.state);
        response.appendInt(roomInfo.categoryId);
        response.appendInt(roomInfo.usersMax);
        response.appendInt(25);
        response.appendStrList(roomInfo.tags);

        // The rights list size comes before the id and name pairs so the client knows how many
        // pairs to read, and the size is written again after them.
        response.appendInt(session.getRoomInstance().getUsersWithRights().size());
        for(Map.Entry<Integer, String> user : session.getRoomInstance().getUsersWithRights()) {
            response.appendInt(user.getKey());
            response.appendStr(user.getValue());
        }
        response.appendInt(session.getRoomInstance().getUsersWithRights().size());
        // The four flags follow the same order in which SaveRoomSettingsHandler reads them: pets,
        // pets eating, walkthrough and hidden walls.
        response.appendBool(roomInfo.allowPets);
        response.appendBool(roomInfo.allowPetsEat);
        response.appendBool(roomInfo.allowWalkthrough);
        response.appendBool(roomInfo.hideWalls);
        
        session.send(response);
    }
    
    
}
