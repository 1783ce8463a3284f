/*
 * Adds avatar effects. The "Effect" item maps to EffectItem, and the module registers login and
 * room-enter listeners and three message handlers. onLoad starts an EffectExpirationChecker
 * background thread, and onUnload interrupts it. The field ties the thread to one load/unload
 * cycle.
 */
package mod_effects;

import net.bradetra.habbo.communication.messages.incoming.inventory.avatareffect.ApplyEffectHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.avatareffect.EnableEffectHandler;
import net.bradetra.habbo.items.impl.EffectItem;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.sessions.Session;

@ModuleInfo(
    name="mod_effects",
    description="Enables support for avatar effects.",
    author="Example Author",
    url="http://modules.example/mod_effects/",
    version="1.0.0",
    dependencies={}
)
public final class mod_effects extends Module {
    // Holds the running checker thread between onLoad and onUnload. It is null before the first
    // load and after unload.
    private EffectExpirationChecker checker;

    public mod_effects() {
        getAutoLoader().itemImpl("Effect", EffectItem.class);
        getAutoLoader().eventListener(Session.onLogin, new LoginHook());
        getAutoLoader().eventListener(Session.onRoomEnter, new RoomEnterHook());
        getAutoLoader().msgHandler(228, new GetEffectInventoryHandler());
        getAutoLoader().msgHandler(372, new ApplyEffectHandler());
        getAutoLoader().msgHandler(373, new EnableEffectHandler());
    }

    @Override
    public boolean onLoad() {
        // A new thread is built on every load because a Java Thread cannot be started twice.
        checker = new EffectExpirationChecker();
        checker.setName("EffectExpirationChecker");
        // The checker runs at the lowest Java thread priority.
        checker.setPriority(Thread.MIN_PRIORITY);
        checker.start();
        return true;
    }

    @Override
    public void onUnload() {
        if (checker != null) {
            // interrupt only signals the thread, so when it stops depends on how the checker
            // reacts to interruption. Clearing the field makes a second unload do nothing.
            checker.interrupt();
            checker = null;
        }
    }
}
