/*
 * On room entry, reapplies the remembered worn effect to the new room avatar.
 */
package mod_effects;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

public class RoomEnterHook implements EventListener {
    @Override
    public boolean handle(Object subject, Object args) {
        Session session = (Session) subject;
        EffectInventory effects = (EffectInventory) session.get("effects");
        
        // The > 0 test skips both 0 (none set) and -1 (the worn effect expired).
        if (effects != null && effects.getCurrentEffect() > 0) {
            session.getRoomUser().setEffect(effects.getCurrentEffect(), true);
        }
        return true;
    }
}
