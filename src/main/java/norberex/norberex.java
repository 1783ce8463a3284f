package norberex;

import net.bradetra.habbo.items.impl.TrophyItem;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

/**
 * Adds support for trophy furniture, items that can be permanently inscribed at purchase.
 * 
 */
@ModuleInfo(
		name = "norberex",
		description = "Enables support for trophy furniture items. These items can be permanently inscribed at " +
				"purchase.",
		author = "Sam Sample",
		url = "http://modules.example/norberex/",
		version = "1.0.0",
		dependencies = { }
)
public final class norberex extends Module {
	
	// Registers TrophyItem as the implementation for items named "Trophy". This module has no
	// dependencies.
	public norberex() {
		getAutoLoader().itemImpl("Trophy",  					TrophyItem.class);
	}

}
