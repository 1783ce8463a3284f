/*
 * Maps the "Gate" item implementation name to GateItem. The annotation lists "garneno" as this
 * module's only dependency. No handlers or listeners are registered.
 */
package lanrodor;

import net.bradetra.habbo.items.impl.GateItem;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

/**
 * Declares garneno as a dependency of this module.
 */
@ModuleInfo(
    name = "lanrodor",
    description = "Enables support for gate furniture items that can have a persistent open/closed state.",
    author = "Sample Author",
    url = "http://modules.example/lanrodor/",
    version = "1.0.0",
    dependencies = { "garneno" }
)
public final class lanrodor extends Module {

    public lanrodor() {
        getAutoLoader().itemImpl("Gate", GateItem.class);
    }

}
