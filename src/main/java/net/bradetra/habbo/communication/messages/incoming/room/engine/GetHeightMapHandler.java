/*
 * Sends the current room model's layout as two messages built in one response object: 31 with the
 * height map string, then 470 with the floor map string.
 */
package net.bradetra.habbo.communication.messages.incoming.room.engine;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetHeightMapHandler implements RequestHandler {
	@Override
	public void handle (Session session, ClientMessage request, ServerMessage response) {
		// Height map
		response.init(31);
		// Both strings come from the same model object, so the two maps describe the same room.
		response.appendStr(session.getRoomInstance().getModel().getHeightMapString());
		session.send(response);
		
		// Floor map
		response.init(470);
		response.appendStr(session.getRoomInstance().getModel().getFloorMapString());
		session.send(response);
	}
}
