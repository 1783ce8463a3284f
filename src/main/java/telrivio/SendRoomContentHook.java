/*
 * When room content is sent for a guest room, sends message 345 with the room's rating, or -1 if
 * the user has neither rated the room nor owns it.
 */
package telrivio;

import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.sessions.Session;

public class SendRoomContentHook implements EventListener {
	@SuppressWarnings("unchecked")
	@Override
	public boolean handle(Object subject, Object args) {
		Session session = (Session) subject;
		Room room = session.getRoomInstance().getInfo();
		if (room.isGuestRoom()) {
			List<Integer> rated = (List<Integer>) session.get("ratedRooms");
			// A session without the list gets no rating message.
			if (rated != null) {
				ServerMessage msg = new ServerMessage(345);
				if (!rated.contains(room.id) && session.getUser().id != room.ownerId) {
					msg.appendInt(-1);
				} else {
					msg.appendInt(room.rating);
				}
				session.send(msg);
			}
		}
		return true;
	}

}
