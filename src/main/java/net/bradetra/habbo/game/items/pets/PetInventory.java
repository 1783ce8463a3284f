/*
 * Caches the pets of one session's user that are not placed in a room, keyed by pet id. reload
 * rebuilds the map from the database, while addPet and removePet change it and send message 603 or
 * 604 to the session so the client list follows.
 */
package net.bradetra.habbo.game.items.pets;

import jalnevia.Pet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.storage.DatabaseResult;

public final class PetInventory
{
    private final Session session;

    private final Map<Integer, Pet> pets;

    public PetInventory(Session session)
    {
        this.session = session;

        this.pets = new HashMap<Integer, Pet>();
    }

    public void reload()
    {
        // Clearing first drops pets that have been placed in a room since the last load; rows that
        // Pet.parse returns as null are skipped.
        this.pets.clear();

        DatabaseResult result = habbod.getInstance().getDb().query("SELECT p.*,u.username AS owner FROM pets p JOIN users u ON u.id=p.owner_id WHERE owner_id=" + this.session.getUser().id + " AND room_id=0");

        while (result.row())
        {
            Pet pet = Pet.parse(result);
            if (pet != null)
                this.pets.put(pet.id, pet);
        }

        result.release();
    }

    public boolean containsPet(int petId)
    {
        return this.pets.containsKey(petId);
    }

    public Pet getPet(int petId)
    {
        return this.pets.get(petId);
    }

    public void addPet(Pet pet)
    {
        this.pets.put(pet.id, pet);

        ServerMessage msg = new ServerMessage(603);
        msg.appendObject(pet);
        this.session.send(msg);
    }

    public Pet removePet(int petId)
    {
        // A message is sent only when the id was present; an unknown id returns null without
        // notifying the client.
        Pet pet = this.pets.remove(petId);

        if (pet != null)
        {
            ServerMessage msg = new ServerMessage(604);
            msg.appendInt(petId);
            this.session.send(msg);
        }

        return pet;
    }

    public final Collection<Pet> getPets()
    {
        // Returns the map's live values view, which reflects later additions and removals.
        return this.pets.values();
    }
}
