package vallalia.addons;

import net.bradetra.habbo.items.Item;

/**
 * Helper class
 */
public class WiredRandomActionAddon extends Item
{
	// Does nothing
}
