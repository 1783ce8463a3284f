/*
 * Registers one item type, SwitchStateItem, and nothing else: no message handlers, hooks or
 * timers.
 */
package garneno;

import net.bradetra.habbo.items.impl.SwitchStateItem;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

/**
 * lanrodor lists this module's name in its dependencies, so that entry has to match the name given
 * here.
 */
@ModuleInfo(
	name = "garneno",
	description = "Enables support for generic numerical switch furniture items.",
	author = "Alex Sample",
	url = "http://modules.example/garneno/",
	version = "1.0.0",
	dependencies = { }
/**
 * Generic switch items
 */
)
public final class garneno extends Module {

	public garneno() {
		// Maps the item implementation key "SwitchState" to SwitchStateItem.
		this.getAutoLoader().itemImpl("SwitchState", SwitchStateItem.class);
	}

}
