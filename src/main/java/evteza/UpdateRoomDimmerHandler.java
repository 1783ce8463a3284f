/*
 * Applies a dimmer preset sent by the room owner: it reads a preset id, a mode flag, a color and
 * an intensity, then checks them against the dimmer's presets and the Preset validators. If all
 * pass, it turns the dimmer on with that preset selected and saves it. Invalid or unauthorized
 * requests change nothing and get no reply.
 */
package evteza;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.impl.RoomDimmerItem;
import net.bradetra.habbo.sessions.Session;

public class UpdateRoomDimmerHandler implements RequestHandler {

    public void handle(Session session, ClientMessage request, ServerMessage response) {
        RoomDimmerItem dimmer = (RoomDimmerItem)session.getRoomInstance().get("dimmer");

        if(dimmer != null && session.getRoomUser().hasRoomOwner) {
            int id = request.readInt();
            // A value of 2 selects background-only mode; any other value clears it.
            boolean bg = request.readInt() == 2;
            String color = request.readStr();
            int intensity = request.readInt();

            RoomDimmerItem.Preset preset = dimmer.getPreset(id);

            if(preset != null && RoomDimmerItem.Preset.isValidColor(color) && RoomDimmerItem.Preset.isValidIntensity(intensity)) {
                dimmer.enabled = true;
                dimmer.currentPreset = id;
                preset.backgroundOnly = bg;
                preset.color = color;
                preset.intensity = intensity;

                dimmer.saveSettings();
            }
        }
    }
}
