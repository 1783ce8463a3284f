/*
 * Applies a settings update from the owner of the room the session is currently in, then saves it
 * and notifies clients. Values are read in the client's fixed order and checked as they arrive. A
 * blank name, a bad capacity or too many tags aborts before any room field changes. A bad state
 * falls back to 0, and a disallowed category keeps the old one. After saving, the sender gets
 * message 467 and the whole room gets 456, each carrying the room id.
 */
package net.bradetra.habbo.communication.messages.incoming.roomsettings;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomCategory;
import net.bradetra.habbo.rooms.RoomNavigator;
import net.bradetra.habbo.util.SecurityUtil;
import net.bradetra.habbo.sessions.Session;

public class SaveRoomSettingsHandler implements RequestHandler {
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int roomId = request.readInt();

        // The id in the request must match the room the sender is in, so settings for another room
        // cannot be changed from here.
        if (!session.inRoom() || roomId != session.getRoomInstance().getInfo().id) {
            return;
        }

        if (!session.getRoomUser().hasRoomOwner) {
            return;
        }

        Room room = session.getRoomInstance().getInfo();
        String name = SecurityUtil.filterStr(request.readStr());

        if (name.length() == 0) {
            return;
        }

        String description = SecurityUtil.filterStr(request.readStr());
        // The int is narrowed to a byte before the range check. For example, 258 becomes 2 and is
        // accepted, while 3 or -1 fall back to 0.
        byte state = (byte)request.readInt();

        if (state < 0 || state > 2) {
            state = 0;
        }

        String password = SecurityUtil.filterStr(request.readStr());
        int usersMax = request.readInt();

        // Only capacities of 10, 15, 20 or 25 are accepted. Any other value ends the handler with
        // nothing saved.
        if (usersMax != 10 && usersMax != 15 && usersMax != 20 && usersMax != 25) {
            return;
        }

        int categoryId = request.readInt();
        RoomCategory category = RoomNavigator.getInstance().getCategory(categoryId);

        // The update is not rejected here: the current category is kept, the user is notified, and
        // the other fields still apply.
        if (category == null || !category.isAccessibleTo(session.getUser())) {
            categoryId = room.categoryId;
            session.sendNotif("You are not allowed to use this room category. Category has not been changed.");
        }

        String[] tags = SecurityUtil.filterStrArray(request.readStrArray());

        // More than two tags aborts the update. Zero to two tags are stored as sent, after
        // filtering.
        if (tags.length > 2) {
            return;
        }

        room.name = name;
        room.description = description;
        room.state = state;
        room.password = password;
        room.usersMax = usersMax;
        room.categoryId = categoryId;
        room.tags = tags;
        // The four flags are the last fields in the request, so they are read only after every
        // earlier field.
        room.allowPets = request.readFixedBool();
        room.allowPetsEat = request.readFixedBool();
        room.allowWalkthrough = request.readFixedBool();
        room.hideWalls = request.readFixedBool();

        room.saveSettings();

        response.init(467);
        response.appendInt(room.id);
        session.send(response);

        response.init(456);
        response.appendInt(room.id);
        session.getRoomInstance().broadcast(response);
    }
}
