/*
 * Builds message 485 for an avatar effect with three int fields: the avatar id, the effect number
 * to display, then a fixed 0.
 */
package net.bradetra.habbo.communication.messages.outgoing.room.engine;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomAvatar;

public class RoomUserEffectMessageComposer {

    /** Server message: 485 **/
    public static final ServerMessage compose(RoomAvatar avatar, int effectToDisplay) {

        ServerMessage msg = new ServerMessage(485);
        msg.appendInt(avatar.avatarId);
        msg.appendInt(effectToDisplay);
        msg.appendInt(0);
        return msg;
    }
}
