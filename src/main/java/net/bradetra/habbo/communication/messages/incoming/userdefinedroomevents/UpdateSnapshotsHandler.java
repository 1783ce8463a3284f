/*
 * Lets the room owner refresh a restore-to-snapshot wired action: after the room and owner check,
 * it looks up the item by the id read from the request and calls updateSnapshots on it, sending no
 * reply.
 */
package net.bradetra.habbo.communication.messages.incoming.userdefinedroomevents;

import vallalia.actions.WiredRestoreItemsToSnapshotsAction;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class UpdateSnapshotsHandler implements RequestHandler {
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if ((!session.inRoom()) || (!session.getRoomUser().hasRoomOwner)) {
			return;
		}

		WiredRestoreItemsToSnapshotsAction item = (WiredRestoreItemsToSnapshotsAction)session.getRoomInstance().getItem(request.readInt());

		if (item != null) {
			item.updateSnapshots();
		}
	}
}
