/*
 * Overwrites one dimmer preset from client input, makes it the current preset, enables the dimmer
 * and saves. Only a room owner may do this. The update is dropped if the preset id is unknown or
 * the colour or intensity fails the Preset checks, so no field changes unless all pass.
 */
package net.bradetra.habbo.communication.messages.incoming.room.engine;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.impl.RoomDimmerItem;
import net.bradetra.habbo.sessions.Session;

public class UpdateRoomDimmerHandler implements RequestHandler {
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        RoomDimmerItem roomDimmer = (RoomDimmerItem) session.getRoomInstance().get("dimmer");
        if (roomDimmer == null || !session.getRoomUser().hasRoomOwner) {
            return;
        }

        // The request fields are read in a fixed order: preset id, mode, colour, intensity.
        int presetId = request.readInt();
        // A mode of 2 sets backgroundOnly, and any other value clears it.
        boolean backgroundOnly = (request.readInt() == 2);
        String color = request.readStr();
        int intensity = request.readInt();

        RoomDimmerItem.Preset preset = roomDimmer.getPreset(presetId);

        if (preset == null || !RoomDimmerItem.Preset.isValidColor(color) || !RoomDimmerItem.Preset.isValidIntensity(intensity)) {
            return;
        }

        roomDimmer.enabled = true;
        roomDimmer.currentPreset = presetId;

        preset.backgroundOnly = backgroundOnly;
        preset.color = color;
        preset.intensity = intensity;

        roomDimmer.saveSettings();
    }
}
