/*
 * Maps the "VendingMachine" item implementation name to VendingMachineItem through the auto
 * loader. The module registers no message handlers, listeners or timers.
 */
package jalvefen;

import net.bradetra.habbo.items.impl.VendingMachineItem;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

/**
 * Adds support for vending machine items to habbod.
 * 
 */
@ModuleInfo(
		name = "jalvefen",
		description = "Enables support for vending machine items.",
		author = "Sam Sample",
		url = "http://modules.example/jalvefen/",
		version = "1.0.0",
		dependencies = { }
)
public final class jalvefen extends Module {
	
	public jalvefen() {
		getAutoLoader().itemImpl("VendingMachine",		VendingMachineItem.class);
	}

}
