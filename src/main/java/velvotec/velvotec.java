/*
 * Registers handlers for incoming message types 412 and 414 with the module's auto loader at
 * construction. It keeps no state and overrides no load step.
 */
package velvotec;

import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(name = "velvotec", description = "Enables support for the furniture recycler / 'Ecotron', allowing users to recycle their furniture items into rewards.", author = "Alex 'Sample'", url = "http://hotel.example/modules/velvotec/", version = "1.0.0", dependencies = {})
public final class velvotec extends Module {

	/**
	 * Constructs the velvotec module.
	 */
	public velvotec() {
		getAutoLoader().msgHandler(412, new GetRecyclerRewardsHandler());
		getAutoLoader().msgHandler(414, new RecycleItemsHandler());
	}
}
