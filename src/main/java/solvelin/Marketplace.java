package solvelin;

import net.bradetra.habbo.core.Logger;

/**
 * The furniture marketplace. It holds no offers, so there is nothing to load.
 */
public final class Marketplace {

    private static final Marketplace instance = new Marketplace();

    public static Marketplace getInstance() {
        return instance;
    }

    public void reload() {
        Logger.getInstance().info("Marketplace", "Marketplace ready (it holds no offers to load).");
    }
}
