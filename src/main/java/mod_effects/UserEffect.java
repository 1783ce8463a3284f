package mod_effects;

import net.bradetra.habbo.habbod;
import net.bradetra.habbo.storage.SQLHelper;

public final class UserEffect {
    public int id;
    public int userId;
    public int effectId;
    public int totalDuration;
    public boolean enabled; // This will be set to true when used for the first time.
    public long enabledAt;

    /**
     * Returns the amount of seconds left before this effect expires.
     * @return   Seconds left before this effect expires. If the effect has not been enabled yet, the method will always return -1.
     */
    public int getTimeLeft() {
        if (enabled) {
            // Whole seconds since enabling. With a duration of 90 and enabling 30500 ms ago, this
            // is 30, so 60 are left.
            int timeSinceEnabling = (int) ((System.currentTimeMillis() - enabledAt) / 1000);
            // Clamped at 0 so hasExpired() can test for equality.
            if (timeSinceEnabling >= totalDuration) {
                return 0;
            }
            else {
                return totalDuration - timeSinceEnabling;
            }
        }
        else {
            return -1;
        }
    }

    /**
     * Returns whether this effect has expired.
     * @return   If this effect has expired. If the effect has not been enabled yet, the method will always return false.
     */
    public boolean hasExpired() {
        // Unused effects return -1 here, so they never count as expired.
        return getTimeLeft() == 0;
    }

    public void enable() {
        enabled = true;
        enabledAt = System.currentTimeMillis();
        
        // Storing the start time lets a later reload continue the countdown instead of restarting
        // it.
        habbod.getInstance().getDb().execute("UPDATE user_effects SET enabled=1,enabled_at='" + SQLHelper.formatDate(enabledAt) + "' WHERE id=?", id);
    }

    public void insert() {
        // The enabled columns are not written, so the row starts unused.
        id = habbod.getInstance().getDb().executeReturnKey("INSERT INTO user_effects(user_id,effect_id,total_duration) VALUES (" + userId + "," + effectId + "," + totalDuration + ")");
    }

    public void delete() {
        // Only this copy's row is removed; other copies of the same effect stay.
        habbod.getInstance().getDb().execute("DELETE FROM user_effects WHERE id=?", id);
    }
}
