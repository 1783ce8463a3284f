/*
 * Wires room decoration support into the module system: the constructor maps the "Decoration" item
 * implementation name to DecorationItem and binds incoming message id 66 to one
 * ApplyRoomDecorationHandler instance. The module keeps no state and adds no callbacks.
 */
package brilevel;

import net.bradetra.habbo.communication.messages.incoming.inventory.items.ApplyRoomDecorationHandler;
import net.bradetra.habbo.items.impl.DecorationItem;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(
    name="brilevel",
    description="Enables support for room decoration items. These can be either wallpaper, floor or room landscapes.",
    author="Example Author",
    url="http://modules.example/brilevel/",
    version="1.0.0",
    dependencies={}
)
public final class brilevel extends Module {
    public brilevel() {
        getAutoLoader().itemImpl("Decoration", DecorationItem.class);
        getAutoLoader().msgHandler(66, new ApplyRoomDecorationHandler());
    }
}
