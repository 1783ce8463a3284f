/*
 * Holds a user's effect rows in memory: reload() fills them at login, addEffect() inserts new
 * ones, and checkAndStopExpiredEffects(), run by the expiry thread, deletes expired rows and tells
 * the client with message 463. setCurrentEffect() records the worn effect and, when the session is
 * in a room, applies it to the avatar at once; otherwise RoomEnterHook applies it on entry.
 */
package mod_effects;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.storage.DatabaseResult;

/**
 * Per-session cache of the user's user_effects rows, plus the effect currently worn. 0 means none
 * has been set, and -1 means the worn one expired. The list is shared by the user's thread and
 * the expiry thread, so it is copied on each change.
 */
public final class EffectInventory {
    private final Session session;
    private int currentEffect;
    private final List<UserEffect> effects;

    public EffectInventory(Session session) {
        this.session = session;
        this.currentEffect = 0;
        this.effects = new CopyOnWriteArrayList<UserEffect>();
    }

    public void clear() {
        effects.clear();
    }

    public void reload() {
        clear();
        // Needs a logged-in session, since the user id comes from session.getUser().
        DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM user_effects WHERE user_id=" + session.getUser().id);
        
        while (result.row()) {
            UserEffect effect = new UserEffect();
            effect.id = result.getInt("id");
            effect.userId = result.getInt("user_id");
            effect.effectId = result.getInt("effect_id");
            effect.totalDuration = result.getInt("total_duration");
            effect.enabled = result.getBoolean("enabled");
            
            // Rows not yet enabled keep enabledAt at 0, which is harmless because getTimeLeft()
            // returns -1 for them without reading it.
            if (effect.enabled) {
                effect.enabledAt = result.getTime("enabled_at");
            }
            // Expired rows are deleted from the table during loading, so they never reach the
            // cache.
            if (effect.hasExpired()) {
                effect.delete();
            }
            else {
                effects.add(effect);
            }
        }
        // The result is released only after every row has been read.
        result.release();
    }

    public void addEffect(int effectId, int totalDuration) {
        UserEffect effect = new UserEffect();
        effect.userId = session.getUser().id;
        effect.effectId = effectId;
        effect.totalDuration = totalDuration;
        // insert() stores the generated key in effect.id, which delete() and enable() later need;
        // enabled stays false, so the countdown has not started.
        effect.insert();
        effects.add(effect);
        
        // Message 461 tells the client the new effect id and its duration.
        ServerMessage msg = new ServerMessage(461);
        msg.appendInt(effect.effectId);
        msg.appendInt(effect.totalDuration);
        session.send(msg);
    }

    public int getCurrentEffect() {
        return currentEffect;
    }

    public void setCurrentEffect(int effectId) {
        currentEffect = effectId;
        
        // Outside a room only the value is kept; RoomEnterHook applies it later if it is above 0.
        if (session.inRoom()) {
            session.getRoomUser().setEffect(effectId, true);
        }
    }

    public void checkAndStopExpiredEffects() {
        if (effects.isEmpty()) {
            return;
        }
        
        // The loop walks a snapshot, so expired effects are removed from the list itself.
        for (UserEffect effect : this.effects) {
            if (effect.hasExpired()) {
                effect.delete();
                this.effects.remove(effect);
                
                ServerMessage msg = new ServerMessage(463);
                msg.appendInt(effect.effectId);
                session.send(msg);
                
                // An expired worn effect becomes -1, which pushes -1 to the avatar if in a room
                // and makes RoomEnterHook's check skip it.
                if (effect.effectId == currentEffect) {
                    setCurrentEffect(-1);
                }
            }
        }
    }

    /**
     * Returns the first matching entry in list order that has not expired, or null. Entries not
     * yet enabled count as unexpired.
     */
    public UserEffect getEffect(int effectId) {
        for (UserEffect effect : effects) {
            if (effect.effectId == effectId && !effect.hasExpired()) {
                return effect;
            }
        }
        return null;
    }

    public List<UserEffect> getEffects() {
        // Returns the live list rather than a copy; callers iterating it see a snapshot.
        return effects;
    }
}
