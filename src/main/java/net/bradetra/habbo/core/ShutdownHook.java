package net.bradetra.habbo.core;

import net.bradetra.habbo.habbod;

/**
 * Stops the server when the JVM shuts down (e.g. on Ctrl+C). habbod.stop does nothing when the
 * server has already stopped.
 */
public final class ShutdownHook extends Thread {
	
	private final habbod instance;
	
	public ShutdownHook(habbod instance) {
		this.instance = instance;
	}
	
	@Override
	public void run() {
		instance.stop("JVM shutdown hook");
	}
}
