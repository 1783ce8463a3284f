/*
 * Registers the five Freeze item classes with the module's auto loader, all at construction. No
 * message handlers, event listeners or load step are added by this module.
 */
package symelor;

import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(
    name = "symelor",
    description = "Adds support for Freeze in guestrooms. Freeze is a game blabla.",
    author = "Sample Author",
    url = "http://modules.example/symelor/",
    version = "1.0.0"
)
public final class symelor extends Module {

    /**
     * Registers each Freeze implementation name with its class; names must match the item
     * definitions exactly.
     */
    public symelor() {
        // The Freeze classes are used without imports, so they must live in the symelor package
        // itself.
        getAutoLoader().itemImpl("FreezeController", FreezeController.class);
        getAutoLoader().itemImpl("FreezeScoreboard", FreezeScoreboard.class);
        getAutoLoader().itemImpl("FreezeGate", FreezeGate.class);
        getAutoLoader().itemImpl("FreezeBox", FreezeBox.class);
        getAutoLoader().itemImpl("FreezeTile", FreezeTile.class);
    }
}
