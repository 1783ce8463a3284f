/*
 * Switches the avatar effect currently in use, taking the id from the request and the inventory
 * stored under the session key "effects". A positive id is applied only if that effect exists and
 * is enabled. Zero or a negative id clears the current effect, by setting it to 0.
 */
package net.bradetra.habbo.communication.messages.incoming.inventory.avatareffect;

import mod_effects.EffectInventory;
import mod_effects.UserEffect;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class ApplyEffectHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        EffectInventory effects = (EffectInventory)session.get("effects");

        // Sessions without an effect inventory are ignored before the request is even read.
        if (effects == null) {
            return;
        }

        int effectId = request.readInt();

        if (effectId > 0) {
            UserEffect effect = effects.getEffect(effectId);

            if (effect != null && effect.enabled) {
                effects.setCurrentEffect(effectId);
            }
        } else {
            effects.setCurrentEffect(0);
        }
    }
}
