/*
 * Binds four remote command names to handler instances at construction, with no load step or
 * state.
 */
package peltelio;

import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(
    name="peltelio",
    description="Contains the core remotecommands of habbod.",
    author="Example Author",
    url="http://modules.example/peltelio/",
    version="1.0.0",
    dependencies={}
)
public final class peltelio extends Module {
    public peltelio() {
        getAutoLoader().remoteCmd("SERVCAST", new ServcastHandler());
        getAutoLoader().remoteCmd("USERBALANCE", new UserBalanceUpdateHandler());
        getAutoLoader().remoteCmd("INVENTORY", new UserInventoryUpdateHandler());
        // The names SERVCAST, USERBALANCE, INVENTORY and SHUTDOWN are the exact keys a remote
        // caller must send.
        getAutoLoader().remoteCmd("SHUTDOWN", new ShutdownHandler());
    }
}
