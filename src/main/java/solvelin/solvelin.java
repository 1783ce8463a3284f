/*
 * Binds seven marketplace messages, ids 3010 to 3019, to their handlers at construction. On load
 * it has the shared Marketplace instance reload, which only logs that it is ready.
 */
package solvelin;

import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(
        name = "solvelin",
        description = "Enables support for the in-game furniture marketplace.",
        author = "Sam 'Example'",
        url = "http://modules.example/modules/solvelin/",
        version = "1.0.0",
        dependencies = {})

public final class solvelin extends Module {

    public solvelin() {
        // The ids are not contiguous: 3011, 3013 and 3017 are not bound here.
        getAutoLoader().msgHandler(3010, new MarketplacePostItemHandler());
        getAutoLoader().msgHandler(3012, new MarketplaceCanSellHandler());
        getAutoLoader().msgHandler(3014, new MarketplacePurchaseHandler());
        getAutoLoader().msgHandler(3015, new MarketplaceTakeBackHandler());
        getAutoLoader().msgHandler(3016, new MarketplaceClaimCreditsHandler());
        getAutoLoader().msgHandler(3018, new MarketplaceGetOffersHandler());
        getAutoLoader().msgHandler(3019, new MarketplaceGetOwnOffersHandler());
    }

    @Override
    public boolean onLoad() {
        Marketplace.getInstance().reload();

        // Loading always succeeds, since reload only writes a log line.
        return true;
    }

}
