/*
 * Applies a room owner's edits to a wired condition item in the current room, reading the item id,
 * parameters, text, selected ids and selection type in wire order, with no delay field unlike the
 * action form, then saving.
 */
package net.bradetra.habbo.communication.messages.incoming.userdefinedroomevents;

import vallalia.WiredCondition;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class UpdateConditionHandler implements RequestHandler {
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if ((!session.inRoom()) || (!session.getRoomUser().hasRoomOwner)) {
			return;
		}

		WiredCondition wired = (WiredCondition)session.getRoomInstance().getItem(request.readInt());

		if (wired == null) {
			return;
		}

		// The count precedes the values; a count of 0 leaves every parameter as it was.
		int parameters = request.readInt();
		for (int param = 0; param < parameters; param++) {
			wired.setParam(param, request.readInt());
		}

		wired.setText(SecurityUtil.filterStr(request.readStr()));

		wired.clearSelectedItems();
		int selected = request.readInt();
		for (int x = 0; x < selected; x++) {
			wired.selectItem(request.readInt());
		}

		wired.setSelectionType(request.readInt());

		wired.saveSettings();
	}
}
