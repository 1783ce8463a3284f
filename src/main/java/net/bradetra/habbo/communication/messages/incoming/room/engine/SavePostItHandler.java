/*
 * Updates a post-it's colour and text from a "colour text" string. A colour that fails
 * welrifen.colorIsValid ends the session with a logged reason. Otherwise the text is stored as
 * data and the colour as state.
 */
package net.bradetra.habbo.communication.messages.incoming.room.engine;

import welrifen.welrifen;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.impl.PostItItem;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;
import net.bradetra.habbo.util.SecurityUtil;

public class SavePostItHandler implements RequestHandler {
	@Override
	public void handle (Session session, ClientMessage request, ServerMessage response) {
		Item item = session.getRoomInstance().getItem(request.readInt());
		if (item != null && item instanceof PostItItem) {
			// The limit of 2 splits only at the first space, so "FFFF33 hello world" gives colour
			// "FFFF33" and text "hello world".
			String[] info = request.readStr().split(" ", 2);
			String color = info[0];
			String text = SecurityUtil.filterStr(info[1], false);
			
			if (!welrifen.colorIsValid(color)) {
				// An invalid post.it color ends the session
				SessionManager.getInstance().endSession(session.id, String.format("post.it scripting - user #%d (%s)", session.getUser().id, session.getUser().username), true);
				return;
			}
			
			// Users with room rights may rewrite freely. Others may only save text that starts
			// with the current data, so they can append but not change it.
			if (session.getRoomUser().hasRoomRights || text.startsWith(item.data)) {
				item.data = text;
				item.setState(color);
			}
		}
	}
}
