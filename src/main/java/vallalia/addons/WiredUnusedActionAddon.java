package vallalia.addons;

import net.bradetra.habbo.items.Item;

/**
 * Helper class
 */
public class WiredUnusedActionAddon extends Item
{
	// Does nothing
}
