/*
 * Declares a module that is only metadata: the empty constructor registers no handlers, hooks,
 * item types or timers, and no load, unload or pulse methods are overridden.
 */
package garroria;

import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(name = "garroria", description = "Enables a range of premium features for players. This module was developed for Sample Hotel.", author = "Alex 'Sample'", url = "", version = "1.0.0", dependencies = {})
public final class garroria extends Module {

	/**
	 * Constructs the garroria module
	 */
	public garroria() { }

}
