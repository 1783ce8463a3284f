/*
 * Contract for code that reacts to a command string a room user gives a room pet.
 */
package net.bradetra.habbo.communication.messages.incoming.pets;

import net.bradetra.habbo.game.items.pets.RoomPet;
import net.bradetra.habbo.rooms.instances.RoomUser;

public abstract interface PetCommandHandler
{
  public abstract void handle(RoomPet pet, RoomUser user, String command);
}
