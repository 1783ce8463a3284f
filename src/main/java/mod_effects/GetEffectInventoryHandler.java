/*
 * Answers the client's effect inventory request with message 460: a count, then for each cached
 * effect its id, total duration, a not-yet-activated flag and the seconds left.
 */
package mod_effects;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetEffectInventoryHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        EffectInventory effects = (EffectInventory) session.get("effects");
        
        // Without the login hook's inventory no reply is sent at all.
        if (effects == null) {
            return;
        }
        
        // One copy gives both the count and the entries, as the expiry thread may change the list.
        UserEffect[] list = effects.getEffects().toArray(new UserEffect[0]);
        response.init(460);
        response.appendInt(list.length);
        
        for (UserEffect effect : list) {
            response.appendInt(effect.effectId);
            response.appendInt(effect.totalDuration);
            // The flag is inverted, so true means the effect has never been activated.
            response.appendBool(!effect.enabled);
            // This is -1 for unactivated effects and 0 once the time has run out.
            response.appendInt(effect.getTimeLeft());
        }
        session.send(response);
    }
}
