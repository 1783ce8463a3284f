/*
 * Creates a guest room owned by the sender from a filtered name and a model name. The model is
 * checked against RoomManager first, and the reply is message 59 carrying the new room id and
 * name.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.rooms.RoomModel;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class CreateGuestRoomHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		String name = SecurityUtil.filterStr(request.readStr());
		String modelName = request.readStr();
		RoomModel model = RoomManager.getInstance().getModel(modelName);

		// An unknown model name stops here with a notification, and no room is created.
		if (model == null) {
			session.sendNotif("Invalid room model.");
			return;
		}

		if (model.clubOnly) {
			// TODO: Club-only models
		}

		int roomId = RoomManager.getInstance().createGuestRoom(session.getUser().id, name, model.name);

		// A result of -1 is reported as a notification instead of the reply; any other value is
		// sent as the new room id.
		if (roomId == -1)
			session.sendNotif("The server could not create your new guestroom. Please try again later.");
		else {
			response.init(59);
			response.appendInt(roomId);
			response.appendStr(name);
			session.send(response);
		}
	}
}
