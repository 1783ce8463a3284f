/*
 * Binds message 182 to GetAdvertisementHandler at construction and exposes getRandomAdvertisement
 * as a static entry point for picking a RoomAdvertisement.
 */
package pritarex;

import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(
    name = "pritarex",
    description = "A simplistic and easy-to-use in-game interstitial advertisement platform.",
    author = "Module Author",
    url = "http://modules.example/pritarex/",
    version = "1.0.0",
    dependencies = {}
)
public final class pritarex extends Module
{
    public pritarex()
    {
        getAutoLoader().msgHandler(182, new GetAdvertisementHandler());
    }
    
    public static RoomAdvertisement getRandomAdvertisement()
    {
        return null;
    }
}
