/*
 * Declares a static compose method that takes a room human and an effect number and returns a
 * ServerMessage reference.
 */
package net.bradetra.habbo.communication.messages.outgoing.room.engine;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomHuman;

public class RoomUserCarryMessageComposer {

    public static final ServerMessage compose(RoomHuman human, int effectToDisplay) {

        return null;
    }
}
