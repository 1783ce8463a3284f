/*
 * Registers the Dice, SpinningBottle and WheelOfFortune item classes and three message handlers at
 * construction: ThrowDiceHandler on 76, CloseDiceHandler on 77 and UseObjectHandler on 247.
 */
package quanovio;

import net.bradetra.habbo.communication.messages.incoming.room.engine.UseObjectHandler;
import net.bradetra.habbo.communication.messages.incoming.room.items.CloseDiceHandler;
import net.bradetra.habbo.communication.messages.incoming.room.items.ThrowDiceHandler;
import net.bradetra.habbo.items.impl.DiceItem;
import net.bradetra.habbo.items.impl.SpinningBottleItem;
import net.bradetra.habbo.items.impl.WheelOfFortuneItem;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(
    name="quanovio",
    description="Enables support for dice furniture items, including the spinning bottle.",
    author="Example Author",
    url="http://modules.example/quanovio/",
    version="1.0.0",
    dependencies={}
)
public final class quanovio extends Module {
    public quanovio() {
        getAutoLoader().itemImpl("Dice", DiceItem.class);
        getAutoLoader().itemImpl("SpinningBottle", SpinningBottleItem.class);
        getAutoLoader().itemImpl("WheelOfFortune", WheelOfFortuneItem.class);
        // Throw and close use the adjacent ids 76 and 77; each id maps to one new handler instance
        // here.
        getAutoLoader().msgHandler(76, new ThrowDiceHandler());
        getAutoLoader().msgHandler(77, new CloseDiceHandler());
        // 247 gets its own UseObjectHandler instance, separate from the one peldemex binds to 183.
        getAutoLoader().msgHandler(247, new UseObjectHandler());
    }
}
