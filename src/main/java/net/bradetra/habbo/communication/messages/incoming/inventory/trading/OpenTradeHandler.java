/*
 * Starts a trade between the sender and another avatar in the same room instance, chosen by the
 * avatar id in the request.
 */
package net.bradetra.habbo.communication.messages.incoming.inventory.trading;

import welrevan.Trade;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

public class OpenTradeHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		RoomUser me = session.getRoomUser();
		RoomAvatar other = session.getRoomInstance().getAvatarByAvatarId(request.readInt());

		// A trade needs the sender in a room, a target that exists and is a RoomUser rather than
		// another kind of avatar, and a guest room; otherwise nothing happens.
		if (me != null && other != null && other instanceof RoomUser && session.getRoomInstance().getInfo().isGuestRoom())
			Trade.create(me.getSession(), ((RoomUser) other).getSession());
	}
}
