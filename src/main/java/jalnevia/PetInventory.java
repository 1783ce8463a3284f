/*
 * Per-session map from pet id to Pet for the pets a user owns that sit in no room. reload fills it
 * from the database, while addPet and removePet change it and also notify the client.
 */
package jalnevia;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.storage.DatabaseResult;

public final class PetInventory {

    private final Session session;
    private final Map<Integer, Pet> pets;


    public PetInventory(Session session) {
        this.session = session;
        pets = new HashMap<Integer, Pet>();
    }

    public void reload() {
        pets.clear();
        // room_id=0 marks a pet placed in no room; RoomPet.syncAndSaveLocationInfo writes the same
        // value when a pet is outside a room.
        DatabaseResult result = habbod.getInstance().getDb().query("SELECT p.*,u.username AS owner FROM pets p"
            + " JOIN users u ON u.id=p.owner_id"
            + " WHERE owner_id=" + session.getUser().id + " AND room_id=0");
        while (result.row()) {
            Pet pet = Pet.parse(result);
            if (pet != null) {
                pets.put(pet.id, pet);
            }
        }
        result.release();
    }

    public boolean containsPet(int petId) {
        return pets.containsKey(petId);
    }

    public Pet getPet(int petId) {
        return pets.get(petId);
    }

    /**
     * Replaces any pet already held under the same id, then sends message 603 carrying the
     * serialized pet.
     */
    public void addPet(Pet pet) {
        //put in map
        pets.put(pet.id, pet);

        //notify client
        ServerMessage msg = new ServerMessage(603);
        msg.appendObject(pet);
        session.send(msg);
    }

    /**
     * Sends message 604 only when a pet was actually removed; an unknown id returns null and sends
     * nothing.
     */
    public Pet removePet(int petId) {
        //remove from map
        Pet pet = pets.remove(petId);
        if (pet != null) {
            //notify client
            ServerMessage msg = new ServerMessage(604);
            msg.appendInt(petId);
            session.send(msg);
        }
        return pet;
    }

    /**
     * A live HashMap view in no set order, so it reflects later adds and removes.
     */
    public final Collection<Pet> getPets() {
        return pets.values();
    }

}
