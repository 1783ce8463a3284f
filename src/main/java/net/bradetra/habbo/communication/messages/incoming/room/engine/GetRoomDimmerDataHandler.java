/*
 * Sends the room dimmer's presets to the room owner. The dimmer is fetched from the room instance
 * under the key "dimmer". Message 365 then lists the preset count, the current preset, and each
 * preset's id, mode, colour and intensity.
 */
package net.bradetra.habbo.communication.messages.incoming.room.engine;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.impl.RoomDimmerItem;
import net.bradetra.habbo.sessions.Session;

public class GetRoomDimmerDataHandler implements RequestHandler {
	@Override
	public void handle (Session session, ClientMessage request, ServerMessage response) {
		RoomDimmerItem dimmer = (RoomDimmerItem) session.getRoomInstance().get("dimmer");
		// A room without a dimmer gets no reply.
		if (dimmer == null) return;
		
		if (session.getRoomUser().hasRoomOwner) {
			response.init(365);
			response.appendInt(dimmer.getPresets().length);
			response.appendInt(dimmer.currentPreset);
			for (RoomDimmerItem.Preset preset : dimmer.getPresets()) {
				response.appendInt(preset.id);
				// backgroundOnly is sent as 2, otherwise 1.
				response.appendInt(preset.backgroundOnly ? 2 : 1);
				response.appendStr(preset.color);
				response.appendInt(preset.intensity);
			}
			session.send(response);
		}
	}
}
