package solvelin;

import net.bradetra.habbo.core.Logger;

/**
 * The furniture marketplace. This build keeps no offers, so there is nothing to load.
 */
public final class Marketplace {

    private static final Marketplace instance = new Marketplace();

    public static Marketplace getInstance() {
        return instance;
    }

    public void reload() {
        Logger.getInstance().info("Marketplace", "Marketplace ready (no offers are kept in this build).");
    }
}
