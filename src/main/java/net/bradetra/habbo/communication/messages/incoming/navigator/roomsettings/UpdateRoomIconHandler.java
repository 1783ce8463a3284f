/*
 * Rebuilds and saves the current room's icon string, for room owners only. The background, the
 * foreground, the item count and then each key and value pair are re-encoded with
 * WireEncoding.encodeIntToStr. They are concatenated in the order they are read, so the stored
 * string follows the request layout. Two replies follow: message 457 with the room id and true,
 * then message 467 with the room id.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator.roomsettings;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.WireEncoding;

public class UpdateRoomIconHandler implements RequestHandler {
    
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if(!session.inRoom() || !session.getRoomUser().hasRoomOwner) {
            return;
        }
        Room room = session.getRoomInstance().getInfo();
        // This integer is read only to move past it, and its value is discarded.
        request.readInt(); // unknown
        int background = request.readInt();
        int foreground = request.readInt();
        int itemAmount = request.readInt();
        // A negative count stops the request before anything is stored, and a count of zero gives
        // an icon made of just the three header values.
        if(itemAmount < 0) {
            return;
        }
        StringBuilder sb = new StringBuilder(10);
        sb.append(WireEncoding.encodeIntToStr(background));
        sb.append(WireEncoding.encodeIntToStr(foreground));
        sb.append(WireEncoding.encodeIntToStr(itemAmount));
        // Each iteration reads two more integers, so the request must carry itemAmount key and
        // value pairs.
        for(int x = 0; x < itemAmount; x++) {
            int itemKey = request.readInt();
            int itemValue = request.readInt();
            sb.append(WireEncoding.encodeIntToStr(itemKey));
            sb.append(WireEncoding.encodeIntToStr(itemValue));
        }
        room.icon = sb.toString();
        room.saveSettings();
        response.init(457);
        response.appendInt(room.id);
        response.appendBool(true);
        session.send(response);
        response.init(467);
        response.appendInt(room.id);
        session.send(response);
    } 
    
}
