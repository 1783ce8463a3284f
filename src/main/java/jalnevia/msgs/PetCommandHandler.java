/*
 * Runs one pet command, given the pet, the user and an argument string.
 */
package jalnevia.msgs;

import jalnevia.RoomPet;

import net.bradetra.habbo.rooms.instances.RoomUser;

public interface PetCommandHandler {
    public void handle(final RoomPet pet, final RoomUser user, final String args);
}
