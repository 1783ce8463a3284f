/*
 * Lets the room owner replace the room icon. The background, foreground, item count and each
 * key/value item pair are read, encoded with WireEncoding.encodeIntToStr and joined into
 * room.icon. The sender then gets message 457 with the room id and true, followed by message 467
 * with the room id.
 */
package net.bradetra.habbo.communication.messages.incoming.roomsettings;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.util.WireEncoding;
import net.bradetra.habbo.sessions.Session;

public class UpdateRoomIconHandler implements RequestHandler {
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if (!session.inRoom() || !session.getRoomUser().hasRoomOwner) {
            return;
        }

        Room room = session.getRoomInstance().getInfo();

        // The first int is read and discarded so that the later fields line up.
        request.readInt();
        int bg = request.readInt(); // background
        int fg = request.readInt(); // foreground
        int itemAmount = request.readInt();

        // A negative count is rejected. A count of zero gives an icon made of only the three
        // leading values.
        if (itemAmount < 0) {
            return;
        }

        // Construct icon definition string.
        StringBuilder sb = new StringBuilder(10);
        sb.append(WireEncoding.encodeIntToStr(bg));
        sb.append(WireEncoding.encodeIntToStr(fg));
        sb.append(WireEncoding.encodeIntToStr(itemAmount));

        // Each item adds two more ints read from the request. A count of 3, for example, reads six
        // more ints after the header.
        for (int x = 0; x < itemAmount; x++) {
            int itemKey = request.readInt();
            int itemValue = request.readInt();
            sb.append(WireEncoding.encodeIntToStr(itemKey));
            sb.append(WireEncoding.encodeIntToStr(itemValue));
        }

        room.icon = sb.toString();

        response.init(457);
        response.appendInt(room.id);
        response.appendBool(true);
        session.send(response);

        response.init(467);
        response.appendInt(room.id);
        session.send(response);
    }
}
