/*
 * When a guest room instance loads, spawns a RoomPet for each pet that jalnevia.getPetsForRoom
 * returns for that room. Each one goes on the tile at the pet's stored x and y. Other rooms are
 * left alone, and both branches return true.
 */
package jalnevia;

import java.util.List;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomTile;

public class RoomInstanceLoadHook implements EventListener {

 @Override
 public boolean handle(Object subject, Object args) {
  RoomInstance instance = (RoomInstance)subject;

  if (instance.getInfo().isGuestRoom()) {
   List<Pet> pets = jalnevia.getPetsForRoom(instance.getInfo().id);
   for (Pet pet : pets) {
    RoomPet avatar = new RoomPet(pet);
    RoomTile tile = instance.getMap().getTile(pet.x, pet.y);
    instance.spawnAvatar(avatar, tile);
   }

   return true;
  }

  return true;
 }

}
