/*
 * Base class for pluggable server modules, holding a loaded flag, an optional pulse interval, a
 * key/value config cached from the system_moduleconfig table, and a payload of engine
 * registrations. load injects the payload and runs onLoad, and unload ejects it and runs onUnload.
 * pulse is meant to be called repeatedly by an outside loop and forwards to onPulse only once the
 * interval has passed. Config reads hit only the cache, which reloadConfig fills, while
 * setConfigValue and deleteConfigValue also write to the database.
 */
package net.bradetra.habbo.modules;

import java.util.HashMap;
import java.util.Map;

import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLHelper;

public abstract class Module {
    private boolean loaded;
    private long pulseInterval;
    private long lastPulseTime;

    private final Map<String, String> config = new HashMap<String, String>(0);
    private final ModulePayload payload = new ModulePayload();

    public boolean loaded() {
        return this.loaded;
    }

    /**
     * A module that is already loaded returns true without injecting again. The payload is
     * injected before onLoad and ejected again if onLoad returns false or throws.
     */
    public final boolean load() {
        // Guards against injecting the same payload a second time.
        if (this.loaded) {
            return true;
        }

        this.payload.inject();
        try {
            // If onLoad throws, loaded stays false, the finally block ejects the payload and the
            // exception still propagates to the caller.
            this.loaded = this.onLoad();
        } finally {
            if (!this.loaded) {
                this.payload.eject();
            }
        }

        return this.loaded;
    }

    public final void unload() {
        if (this.loaded) {
            // The flag is cleared before anything else, so the module counts as unloaded even if
            // onUnload throws.
            this.loaded = false;

            if (this.hasPulseEnabled()) {
                this.disablePulseTimer();
            }

            // Ejection happens before onUnload is called.
            this.payload.eject();
            this.onUnload();
        }
    }

    public final ModulePayload getAutoLoader() {
        return this.payload;
    }

    protected boolean onLoad() {
        return true;
    }

    protected void onUnload() {

    }

    protected void onPulse() {

    }

    protected void enablePulseTimer(int pulseSeconds) {
        // Stored in milliseconds, so enablePulseTimer(5) gives 5000.
        this.pulseInterval = pulseSeconds * 1000;
    }

    protected void disablePulseTimer() {
        this.pulseInterval = 0;
    }

    public boolean hasPulseEnabled() {
        return pulseInterval > 0;
    }

    public final void pulse() {
        long nowTime = System.currentTimeMillis();
        // lastPulseTime starts at 0, so the first pulse after enabling fires at once; after that,
        // with a 5000 ms interval, a call 5001 ms after the last run fires and a call at exactly
        // 5000 ms does not.
        if (nowTime - this.lastPulseTime > this.pulseInterval) {
            try {
                this.onPulse();
            } catch (Exception ex) {
                Logger.getInstance().error(this, "Error on pulse.", ex);
            } finally {
                // Set even when onPulse throws, so a failing module is retried only after a full
                // interval rather than on every call.
                this.lastPulseTime = nowTime;
            }
        }
    }

    public String getStatusString() {
        return null;
    }

    public final void reloadConfig() {
        this.config.clear();
        DatabaseResult result = habbod.getInstance().getDb().query(
                "SELECT `key`,`value` FROM system_moduleconfig WHERE module='"
                + this.getMetaInfo().name() + "'");
        while (result.row()) {
            this.config.put(result.getString("key"), result.getString("value"));
        }
        result.release();
    }

    public final String getConfigValue(String key) {
        if (this.config.containsKey(key)) {
            return this.config.get(key);
        }
        Logger.getInstance().warning(this, String.format(
                "There is no configuration value for '%s'.", key));

        // After the warning, a missing key yields the key itself rather than null.
        return key;
    }

    public final void setConfigValue(String key, String value) {
        this.deleteConfigValue(key);

        this.config.put(key, value);
        habbod.getInstance().getDb().execute(
                "DELETE FROM system_moduleconfig WHERE module='"
                + this.getMetaInfo().name() + "' AND `key`='"
                + SQLHelper.escape(key) + "'");
        habbod.getInstance().getDb().execute(
                "INSERT INTO system_moduleconfig(module,`key`,`value`) VALUES ('"
                + this.getMetaInfo().name() + "','"
                + SQLHelper.escape(key) + "','"
                + SQLHelper.escape(value) + "')");
    }

    public final void deleteConfigValue(String key) {
        if (this.config.containsKey(key)) {
            this.config.remove(key);

            habbod.getInstance().getDb().execute(
                "DELETE FROM system_moduleconfig WHERE module='"
                + this.getMetaInfo().name() + "' AND `key`='"
                + SQLHelper.escape(key) + "'");
        }
    }

    public final ModuleInfo getMetaInfo() {
        // Reads the annotation from the concrete runtime class, so each subclass needs its own
        // @ModuleInfo; without one this returns null.
        return this.getClass().getAnnotation(ModuleInfo.class);
    }

    @Override
    public final String toString() {
        return this.getMetaInfo().name() + "/" + this.getMetaInfo().version();
    }
}
