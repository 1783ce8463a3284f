package norterio;

import net.bradetra.habbo.items.impl.TriggerEffectItem;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

/**
 * Adds support for furniture items for room users to step on.
 * An avatar effect is is enabled on the user as long as the user remains on the item.
 * 
 */
@ModuleInfo(
		name = "norterio",
		description = "Support for furniture items for room users to step on. An avatar effect is is enabled on the " +
				"user aslong as the user remains on the item.",
		author = "Sam Sample",
		url = "http://modules.example/norterio/",
		version = "1.0.0",
		dependencies = { "mod_effects" }
)
public final class norterio extends Module {
	
	// Registers TriggerEffectItem as the implementation for items named "TriggerEffect". The
	// annotation lists mod_effects as a dependency because the item enables avatar effects.
	public norterio() {
		getAutoLoader().itemImpl("TriggerEffect",  				TriggerEffectItem.class);
	}

}
