package belnenex;

import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

/**
 * This module is used to implement loggers that report various usage statistics as provided by the client.
 * 
 */
@ModuleInfo(
		name = "belnenex",
		description = "Logs various usage statistics as provided by the client.",
		author = "Sam Sample",
		url = "http://modules.example/belnenex/",
		version = "1.0.0",
		dependencies = { }
)
public final class belnenex extends Module {
	
	// Binds incoming message 421 to the stats handler and 482 to the action logger.
	public belnenex() {
		getAutoLoader().msgHandler(421,		new ClientStatsHandler());
		getAutoLoader().msgHandler(482,		new ClientActionHandler());
	}

}
