/*
 * Adds pet support. It registers the "Pet" item as PetItem, a "createpet" chat command, listeners
 * for login and room instance load and unload, and eight message handlers. The static helpers read
 * pets from the pets table joined to users, so each parsed Pet also gets the owner's username as
 * "owner". createPet inserts a row and then pushes the reloaded pet into the owner's in-memory
 * PetInventory when the owner is online and has one stored under the "pets" session key.
 */
package jalnevia;

import java.util.ArrayList;
import java.util.List;

import jalnevia.msgs.CheckPetNameHandler;
import jalnevia.msgs.GetPetCommandsHandler;
import jalnevia.msgs.GetPetInfoHandler;
import jalnevia.msgs.GetPetRacesHandler;
import jalnevia.msgs.GetPetsInventoryHandler;
import jalnevia.msgs.PickUpPetHandler;
import jalnevia.msgs.PlacePetHandler;
import jalnevia.msgs.RespectPetHandler;

import net.bradetra.habbo.habbod;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLHelper;

@ModuleInfo(name = "jalnevia", description = "Enables support for pet 'furniture items', including advanced AI logic etc.", author = "Pet Module Author", url = "http://modules.example/jalnevia/", version = "1.0.0", dependencies = {})
public final class jalnevia extends Module {

    public jalnevia() {
        getAutoLoader().itemImpl("Pet", PetItem.class);

        getAutoLoader().chatCmd("createpet", new CreatePetCommandHandler());

        getAutoLoader().eventListener(Session.onLogin, new LoginHook());
        getAutoLoader().eventListener(RoomInstance.onLoad, new RoomInstanceLoadHook());
        getAutoLoader().eventListener(RoomInstance.onUnload, new RoomInstanceUnloadHook());

        // Message id 42 and ids 3000 to 3007 are bound here, except 3006, which has no handler in
        // this module.
        getAutoLoader().msgHandler(42, new CheckPetNameHandler());
        getAutoLoader().msgHandler(3000, new GetPetsInventoryHandler());
        getAutoLoader().msgHandler(3001, new GetPetInfoHandler());
        getAutoLoader().msgHandler(3002, new PlacePetHandler());
        getAutoLoader().msgHandler(3003, new PickUpPetHandler());
        getAutoLoader().msgHandler(3004, new GetPetCommandsHandler());
        getAutoLoader().msgHandler(3005, new RespectPetHandler());
        getAutoLoader().msgHandler(3007, new GetPetRacesHandler());
    }

    // Returns null when no pet has this id. Because of the inner JOIN, a pet whose owner_id
    // matches no user also returns null.
    public static Pet getPetById(int id) {
        DatabaseResult result = habbod.getInstance().getDb().query("SELECT p.*,u.username AS owner FROM pets p JOIN users u ON u.id=p.owner_id WHERE p.id=" + id);
        Pet pet;
        if (result.row()) {
            pet = Pet.parse(result);
        } else {
            pet = null;
        }
        result.release();
        return pet;
    }

    public static void createPet(int ownerId, String name, int type, int breed, String color) {
        // Every new pet starts with energy 100 and with nutrition, experience and respect at 0.
        int energy = 100;
        int nutrition = 0;
        int experience = 0;
        int respect = 0;
        // The name and color are escaped, and the numbers are concatenated directly.
        // executeReturnKey returns the generated id, which is then used to reload the full row.
        int id = habbod.getInstance().getDb().executeReturnKey("INSERT INTO pets(name,type,breed,color,experience,energy,nutrition,respect,owner_id,created_at) VALUES ('" + SQLHelper.escape(name) + "'," + type + "," + breed + ",'" + SQLHelper.escape(color) + "'," + experience + "," + energy + "," + nutrition + "," + respect + "," + ownerId + ",'" + SQLHelper.getDateTimeStr() + "')");
        // For an offline owner, or a session with no "pets" inventory, only the database row is
        // written.
        Session session = SessionManager.getInstance().getSessionByUserId(ownerId);
        if (session != null) {
            PetInventory inv = (PetInventory) session.get("pets");
            if (inv != null) {
                // Reloading through getPetById gives the inventory the same fields as pets read
                // from the database, including the owner name.
                inv.addPet(getPetById(id));
            }
        }
    }

    // Returns every pet whose room_id matches, in database order, or an empty list when there are
    // none. Pets with no matching owner row are excluded by the join.
    public static List<Pet> getPetsForRoom(int roomId) {
        List<Pet> pets = new ArrayList<Pet>(0);
        DatabaseResult result = habbod.getInstance().getDb().query("SELECT p.*,u.username AS owner FROM pets p JOIN users u ON u.id=p.owner_id WHERE p.room_id=" + roomId);
        while (result.row()) {
            pets.add(Pet.parse(result));
        }
        result.release();
        return pets;
    }
}
