/*
 * When a guest room instance loads, looks up any event stored for its room id and attaches it to
 * the instance under "event". It also points the event at the freshly loaded room info, so later
 * messages use current data.
 */
package melbevik;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.rooms.instances.RoomInstance;

public class RoomInstanceLoadHook implements EventListener {

    public boolean handle(Object subject, Object args) {
        RoomInstance instance = (RoomInstance)subject;

        if(instance.getInfo().isGuestRoom()) {
            RoomEvent event = RoomEventManager.getInstance().getEventForRoom(instance.getInfo().id);

            if(event != null) {
                event.room = instance.getInfo();

                instance.set("event", event);
            }
        }

        return true;
    }
}
