package net.bradetra.habbo.modules;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.habbod;

/**
 * The purpose of the ModuleManager is to modularize components of the Habbo
 * game engine.
 *
 * Modules can for example register new item implementations, chat commands,
 * events or other components. The point is that it allows for components to be
 * removed and registered quite easily as it contains all those bits and bytes.
 */
public final class ModuleManager implements Runnable {
    private static final String JAR_DIR = "/modules";

    /**
     * Jar modules live in "modules" under the working directory.
     */
    private File jarDirectory =
        new File((new File("")).getAbsolutePath() + JAR_DIR);

    private Map<String, Module> modules = new HashMap<String, Module>();
    private Thread thread;
    private boolean alive;

    public void start() {
        this.thread = new Thread(this, "ModuleManager");
        this.alive = true;
        this.thread.start();
    }

    public void stop() {
        this.alive = false;
        // The interrupt cuts the 10 ms sleep short so the loop can see that alive is false.
        this.thread.interrupt();
    }

    /**
     * Normally modules do not need a Thread. For modules that do need a Thread,
     * there is the option to enable a pulse timer.
     *
     * The pulse timer executes the onPulse() method on the interval set by the
     * parent Module.
     */
    @Override
    public void run() {
        // Polls every 10 ms, and each module's own interval decides whether it actually pulses.
        // The map lock is held during onPulse, so a slow pulse delays loading and unloading.
        while (this.alive) {
            synchronized (this.modules) {
                for (Module module : this.modules.values()) {
                    if (module.hasPulseEnabled()) {
                        module.pulse();
                    }
                }
            }

            try {
                Thread.sleep(10); // no need for real fast pulses.
            } catch (InterruptedException ie) {}
        }
    }

    /**
     * Reloads modules. All running modules are unloaded first, then every
     * module that is found is loaded.
     */
    public void reloadModules() {
        // Everything is unloaded first, so a module still loaded keeps its name and cannot block
        // its own reload.
        this.unloadModules();

        Logger.getInstance().info("ModuleMgr", "Loading modules...");
        int loaded = this.loadModulesFromDirs();
        loaded += this.loadModulesFromJars();
        Logger.getInstance().info("ModuleMgr", String.format("Loaded %d modules.", loaded));
    }

    /**
     * Loads modules for the directories named mod_* in the working directory.
     *
     * @return Amount of successfully loaded modules.
     */
    private int loadModulesFromDirs() {
        int loaded = 0;

        // Only the directory name is used. loadModule still reads the class from
        // modules/<name>.jar.
        for (File file : (new File("")).getAbsoluteFile().listFiles()) {
            if (file.isDirectory() && file.getName().startsWith("mod_") &&
                    this.loadModule(file.getName())) {
                loaded++;
            }
        }

        return loaded;
    }

    private int loadModulesFromJars() {
        int loaded = 0;

        // Creates the directory when it is absent. If that fails, no jar modules are loaded.
        if (jarDirectory.exists() || jarDirectory.mkdir()) {
            for (String file : jarDirectory.list()) {
                if (file.endsWith(".jar")) {
                    // Keeps the text before the first dot, e.g. "mod_chat.jar" gives "mod_chat".
                    file = file.split("\\.", 2)[0];
                    if (this.loadModule(file)) {
                        loaded++;
                    }
                }
            }
        } else {
            Logger.getInstance().warning("ModuleMgr", String.format(
                    "Directory does not exist, no .jar modules loaded.", JAR_DIR));
        }

        return loaded;
    }

    @SuppressWarnings("unchecked")
    private boolean loadModule(String name) {
        // A name that is already loaded counts as not loaded. Because directories are scanned
        // first, a module found both ways loads once.
        if (this.modules.containsKey(name)) {
            return false;
        }

        String skipList =
                habbod.getInstance().getProperties().get("modules.ignorelist", "");
        // This is a substring test against the whole ignorelist string.
        if (skipList.contains(name)) {
            Logger.getInstance().debug("ModuleMgr", String.format(
                "Skipping %s, module is on ignorelist.", name));
            return false;
        }

        try {
            File file = new File(jarDirectory + "/" + name + ".jar");

            URLClassLoader loader = new URLClassLoader(
                    new URL[]{file.toURI().toURL()});

            // The class must be named after its own package, e.g. mod_chat.mod_chat.
            Class<? extends Module> moduleClass = (Class<? extends Module>) loader.loadClass(
                    name + "." + name);

            ModuleInfo meta = moduleClass.getAnnotation(ModuleInfo.class);

            if (meta != null &&
                    meta.name().equals(moduleClass.getPackage().getName()) &&
                    meta.name().toLowerCase().equals(meta.name())) {
                // Needs an accessible no-argument constructor. A failure here lands in the catch
                // below.
                Module module = moduleClass.newInstance();
                return this.loadModule(module);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached on an exception or a rejected meta check. A module that fails in load() returns
        // earlier, without this warning.
        Logger.getInstance().warning("ModuleMgr", String.format(
            "%s is an invalid module: not a subclass of Module and/or invalid/missing meta info?",
            name));
        return false;
    }

    private boolean loadModule(Module module) {
        boolean loaded = false;

        try {
            // The config is read before load so that onLoad can use getConfigValue.
            module.reloadConfig();
            loaded = module.load();
        } catch (Exception e) {
            Logger.getInstance().error("ModuleMgr",
                    String.format("Error loading %s.",
                        module.getMetaInfo().name()), e);
        }

        if (!loaded) {
            Logger.getInstance().info("ModuleMgr", String.format(
                    "%s was not loaded, please consult error log for possible errors.",
                    module.getMetaInfo().name()));
        } else {
            // Only successful loads are registered, so the pulse loop never sees a failed module.
            synchronized (this.modules) {
                this.modules.put(module.getMetaInfo().name(), module);
            }
        }

        return loaded;
    }

    public void unloadModules() {
        int unloaded = 0;

        synchronized (this.modules) {
            // Runs under the lock, and unloadModule catches errors, so one failing module does not
            // stop the rest before the map is cleared.
            for (Module module : this.modules.values()) {
                this.unloadModule(module);
                unloaded++;
            }

            this.modules.clear();
        }

        if (unloaded > 0) {
            Logger.getInstance().info("ModuleMgr",
                    String.format("Unloaded %d modules.", unloaded));
        }
    }

    private void unloadModule(Module module) {
        try {
            module.unload();
        } catch (Exception e) {
            Logger.getInstance().error("ModuleMgr",
                    String.format("Error unloading %s.",
                        module.getMetaInfo().name()), e);
        } finally {
            // Logged even when unload threw.
            Logger.getInstance().debug("ModuleMgr",
                    String.format("Unloaded %s.", module.getMetaInfo().name()));
        }
    }

    /**
     * Keyed by annotation. The status string is null unless a module overrides getStatusString.
     */
    public Map<ModuleInfo, String> getLoadedModules() {
        Map<ModuleInfo, String> loaded = new HashMap<ModuleInfo, String>();

        synchronized (this.modules) {
            for (Module module : this.modules.values()) {
                loaded.put(module.getMetaInfo(), module.getStatusString());
            }
        }

        return loaded;
    }

    public int count() {
        return this.modules.size();
    }
}
