/*
 * Singleton for pet database access: lookup by id, creation and per-room listing, each query
 * joining the owner's username as owner for Pet.parse. createPet inserts the row, then, if the
 * owner has a session, adds the new pet to the inventory stored in that session under "pets".
 */
package net.bradetra.habbo.game.items.pets;

import jalnevia.Pet;
import jalnevia.PetInventory;
import java.util.ArrayList;
import java.util.List;

import jalnevia.jalnevia;

import net.bradetra.habbo.habbod;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLHelper;

public final class PetManager
{
    public Pet getPetById(int petId)
    {
        DatabaseResult result = habbod.getInstance().getDb().query("SELECT p.*,u.username AS owner FROM pets p JOIN users u ON u.id=p.owner_id WHERE p.id=" + petId);
        // An id with no row yields null, and the result is released in both cases.
        Pet pet = result.row() ? Pet.parse(result) : null;
        result.release();
        return pet;
    }

    public void createPet(int userId, String name, int type, int breed, String color)
    {
        // A new pet starts with energy 100 and experience, nutrition and respect at 0.
        int experience = 0;
        int energy     = 100;
        int nutrition  = 0;
        int respect    = 0;

        int petId = habbod.getInstance().getDb().executeReturnKey("INSERT INTO pets(name,type,breed,color,experience,energy,nutrition,respect,owner_id,created_at) VALUES ('" + SQLHelper.escape(name) + "'," + type + "," + breed + ",'" + SQLHelper.escape(color) + "'," + experience + "," + energy + "," + nutrition + "," + respect + "," + userId + ",'" + SQLHelper.getDateTimeStr() + "')");

        Session session = SessionManager.getInstance().getSessionByUserId(userId);

        // The new pet is pushed only to an owner who is online; an owner without a session gets no
        // message here.
        if (session != null)
            ((PetInventory) session.get("pets")).addPet(jalnevia.getPetById(petId));
    }

    public List<Pet> getPetsForRoom(int roomId)
    {
    	// Returns an empty list, not null, when the room has no pets.
    	List<Pet> pets = new ArrayList<Pet>(0);

        DatabaseResult result = habbod.getInstance().getDb().query("SELECT p.*,u.username AS owner FROM pets p JOIN users u ON u.id=p.owner_id WHERE p.room_id=" + roomId);

        while (result.row())
        	pets.add(Pet.parse(result));

        result.release();
        return pets;
    }

    /** PetManager is a singleton. */
    private static final PetManager instance = new PetManager();
    public static final PetManager getInstance() { return PetManager.instance; }
}
