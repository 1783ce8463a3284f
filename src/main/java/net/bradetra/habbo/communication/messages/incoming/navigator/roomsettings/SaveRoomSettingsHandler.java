/*
 * Applies a settings form sent by the owner of the room the session is in. The fields are read in
 * a fixed order and checked as they arrive. A bad name, user limit or tag count aborts the request
 * before anything is assigned, while a bad state or category is replaced by a fallback. After
 * every check passes, the values are saved and the saver gets message 467, then the whole room
 * gets message 456.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator.roomsettings;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomCategory;
import net.bradetra.habbo.rooms.RoomNavigator;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class SaveRoomSettingsHandler implements RequestHandler {
    
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int roomId = request.readInt();
        // The id must match the current room and the user must hold owner status, so this form
        // cannot edit any other room.
        if(session.inRoom() && (roomId == session.getRoomInstance().getInfo().id && session.getRoomUser().hasRoomOwner)) {
            Room room = session.getRoomInstance().getInfo();
            String name = SecurityUtil.filterStr(request.readStr());
            if(name.length() == 0) {
                return;
            }
            String description = SecurityUtil.filterStr(request.readStr());
            // The state is cast to byte, and a value outside 0 to 2, such as 3 or -1, becomes 0
            // instead of rejecting the form.
            byte state = (byte)request.readInt();
            if(state < 0 || state > 2) {
                state = 0;
            }
            String password = SecurityUtil.filterStr(request.readStr());
            int maxUsers = request.readInt();
            // Only these four limits are accepted; 30, for example, ends the request with the room
            // untouched.
            if(maxUsers != 10 && maxUsers != 15 && maxUsers != 20 && maxUsers != 25) {
                return;
            }
            int categoryId = request.readInt();
            RoomCategory category = RoomNavigator.getInstance().getCategory(categoryId);
            // An unknown or inaccessible category keeps the room's current category, and the user
            // is told so, but processing continues.
            if(category == null || !category.isAccessibleTo(session.getUser())) {
                categoryId = room.categoryId;
                session.sendNotif("You are not allowed to use this room category. Category has not been changed.");
            }
            String tags[] = SecurityUtil.filterStrArray(request.readStrArray());
            // More than two tags rejects the whole form, and up to this point nothing has been
            // assigned to the room.
            if(tags.length > 2) {
                return;
            }
            room.name = name;
            room.description = description;
            room.state = state;
            room.password = password;
            room.usersMax = maxUsers;
            room.categoryId = categoryId;
            room.tags = tags;
            // The four flags are read only after every check has passed, so an aborted request
            // leaves them unread and the room's old values stay in place.
            room.allowPets = request.readFixedBool();
            room.allowPetsEat = request.readFixedBool();
            room.allowWalkthrough = request.readFixedBool();
            room.hideWalls = request.readFixedBool();
            room.saveSettings();
            response.init(467);
            response.appendInt(room.id);
            session.send(response);
            // The same response object is re-initialised for the broadcast, after the 467 reply
            // has already been sent.
            response.init(456);
            response.appendInt(room.id);
            session.getRoomInstance().broadcast(response);
        }
    }
    
}
