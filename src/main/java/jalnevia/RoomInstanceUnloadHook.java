/*
 * When a guest room instance unloads, each pet avatar still in it copies its room and tile into
 * its Pet and saves. Other avatars are skipped, and both branches return true.
 */
package jalnevia;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomInstance;

public class RoomInstanceUnloadHook implements EventListener {

    @Override
    public boolean handle(Object subject, Object args) throws Exception {
        RoomInstance instance = (RoomInstance)subject;
        
        if (instance.getInfo().isGuestRoom()) {
            for (RoomAvatar avatar : instance.getAllAvatars()) {
                if (avatar instanceof RoomPet) {
                    ((RoomPet)avatar).syncAndSaveLocationInfo();
                }
            }
            
            return true;
        }
        
        return true;
    }

}
