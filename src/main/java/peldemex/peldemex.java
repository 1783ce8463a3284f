/*
 * Registers the Exchange item class and binds message 183 to a UseObjectHandler at construction;
 * the module keeps no state of its own.
 */
package peldemex;

import net.bradetra.habbo.communication.messages.incoming.room.engine.UseObjectHandler;
import net.bradetra.habbo.items.impl.ExchangeItem;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(
    name = "peldemex",
    description = "Enables support for Exchange Furni, furniture items that can be redeemed to credits.",
    author = "Sample Author",
    url = "http://modules.example/peldemex/",
    version = "1.0.0"
)
public final class peldemex extends Module {

    public peldemex() {
        getAutoLoader().itemImpl("Exchange", ExchangeItem.class);
        // Message 183 gets its own handler instance, separate from the one quanovio binds to 247.
        getAutoLoader().msgHandler(183, new UseObjectHandler());
    }

}
