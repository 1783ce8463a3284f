/*
 * Declares no members, so it behaves exactly as a plain Item.
 */
package symelor;

import net.bradetra.habbo.items.Item;

public class FreezeScoreboard extends Item {


}
