/*
 * Adds nothing to Item; every behavior is inherited unchanged.
 */
package symelor;

import net.bradetra.habbo.items.Item;

public class FreezeBox extends Item {
}
