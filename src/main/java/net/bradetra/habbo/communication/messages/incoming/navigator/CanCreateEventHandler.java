/*
 * Reports whether the sender may create a room event: message 367 carries a flag that is true only
 * when RoomEvent.canCreateRoomEvent returns ERROR_NONE, followed by the raw result code itself.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import melbevik.RoomEvent;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class CanCreateEventHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		int result = RoomEvent.canCreateRoomEvent(session);

		response.init(367);
		response.appendBool(result == RoomEvent.ERROR_NONE);
		response.appendInt(result);
		session.send(response);
	}
}
