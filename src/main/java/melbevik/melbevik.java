/*
 * Supports room events. Five message ids route to handlers for checking whether an event can be
 * created, creating, cancelling, editing and listing events. Three listeners tie into logout, room
 * instance load and the step that sends room content to a client. The module keeps no state, and
 * calrizo lists it as a dependency.
 */
package melbevik;

import net.bradetra.habbo.communication.messages.incoming.navigator.CanCreateEventHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.CancelEventHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.CreateEventHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.EditEventHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetEventsHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.GetRoomContentDataHandler;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.sessions.Session;

@ModuleInfo(name="melbevik", description="Enables users to start/edit/stop 'room events', such as games, in their guestrooms. Also includes message handlers for listing ongoing room events in the game.", author="Example Author", url="http://modules.example/melbevik/", version="1.0.0", dependencies={})
public final class melbevik extends Module {

    // Ids 345 to 348 cover the check, create, cancel and edit handlers. The listing handler is
    // bound separately at 439.
    public melbevik() {
        getAutoLoader().msgHandler(345, new CanCreateEventHandler());
        getAutoLoader().msgHandler(346, new CreateEventHandler());
        getAutoLoader().msgHandler(347, new CancelEventHandler());
        getAutoLoader().msgHandler(348, new EditEventHandler());
        getAutoLoader().msgHandler(439, new GetEventsHandler());

        // Each listener is bound to a static event key owned by another class: Session,
        // RoomInstance or GetRoomContentDataHandler.
        getAutoLoader().eventListener(Session.onLogout, new LogoutHook());
        getAutoLoader().eventListener(RoomInstance.onLoad, new RoomInstanceLoadHook());
        getAutoLoader().eventListener(GetRoomContentDataHandler.onSendRoomContent, new SendRoomContentHook());
    }
}
