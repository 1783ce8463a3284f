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
public final class jalvefen_2 extends Module {
	
	public jalvefen_2() {
		// Registers VendingMachineItem as the implementation for items named "VendingMachine".
		// This module has no dependencies.
		getAutoLoader().itemImpl("VendingMachine",		VendingMachineItem.class);
	}

}
