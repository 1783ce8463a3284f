/*
 * Enables an owned avatar effect and confirms it with message 462, which carries the effect id.
 * The effect comes from the session's "effects" inventory. A missing inventory, an unknown id or
 * an already enabled effect ends the call silently, so a repeated request gets no second
 * confirmation.
 */
package net.bradetra.habbo.communication.messages.incoming.inventory.avatareffect;

import mod_effects.EffectInventory;
import mod_effects.UserEffect;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class EnableEffectHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        EffectInventory effects = (EffectInventory)session.get("effects");

        if (effects == null) {
            return;
        }

        int effectId = request.readInt();
        UserEffect effect = effects.getEffect(effectId);

        if (effect == null || effect.enabled) {
            return;
        }

        effect.enable();

        // Send response

        response.init(462);
        response.appendInt(effect.effectId);

        session.send(response);
    }
}
