/*
 * Declares a module with no dependencies. Its constructor creates one EnterInfobusHandler and
 * binds it through the auto-loader, so all behaviour lives in that handler.
 */
package velveria;

import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(
        name = "velveria",
        description = "The infobus is a public room hangout in the game where poll questions can be taken.",
        author = "Sam 'Example'",
        url = "http://modules.example/modules/velveria/",
        version = "1.0.0",
        dependencies = {})

public final class velveria extends Module {

    public velveria() {

        // Message 113 is the only one this module handles.
        getAutoLoader().msgHandler(113, new EnterInfobusHandler());

    }

}
