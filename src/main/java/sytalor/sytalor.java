/*
 * Adds one-way door support with a single item class and a single use-message handler, both
 * registered at construction.
 */
package sytalor;

import net.bradetra.habbo.communication.messages.incoming.room.engine.UseObjectHandler;
import net.bradetra.habbo.items.impl.OneWayDoorItem;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(
    name = "sytalor",
    description = "Enables support for the One Way Door / One Way Gate furniture item.",
    author = "Sam 'Sammy'",
    url = "http://plugins.example/sytalor/",
    version = "1.0.0",
    dependencies = {}
)
public final class sytalor extends Module {

    public sytalor() {
        // Maps the implementation name "OneWayDoor" to OneWayDoorItem and routes incoming message
        // 232 to UseObjectHandler.
        getAutoLoader().itemImpl("OneWayDoor", OneWayDoorItem.class);
        // The same UseObjectHandler class is also bound to message 247 by quanovio, each module
        // creating its own instance.
        getAutoLoader().msgHandler(232, new UseObjectHandler());
    }

}
