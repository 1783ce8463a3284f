/*
 * Declares a module with no state of its own. Its constructor creates a GetTrackHandler and a
 * GetPlaylistHandler and binds each to one incoming message id through the auto-loader.
 */
package zallenex;

import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(
    name="zallenex",
    description="Adds support for soundmachine items.",
    author="Sam 'Sammy'",
    url="http://mods.example/modules/zallenex/",
    version="1.0.0",
    dependencies={}
)
public final class zallenex extends Module {

    
    public zallenex() {
        // Incoming message ids 221 and 249 go to the track and playlist handlers.
        getAutoLoader().msgHandler(221, new GetTrackHandler());
        getAutoLoader().msgHandler(249, new GetPlaylistHandler());
    }

}
