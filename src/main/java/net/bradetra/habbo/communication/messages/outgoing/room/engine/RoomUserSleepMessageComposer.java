/*
 * Builds message 485 from the avatar id followed by a true boolean. It shares the id with
 * RoomUserEffectMessageComposer but writes an int and a bool instead of three ints.
 */
package net.bradetra.habbo.communication.messages.outgoing.room.engine;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomAvatar;

public class RoomUserSleepMessageComposer {

    /** Server message: 485 **/
    public static final ServerMessage compose(RoomAvatar avatar) {

        ServerMessage msg = new ServerMessage(485);
        msg.appendInt(avatar.avatarId);
        msg.appendBool(true);
        return msg;
    }
}
