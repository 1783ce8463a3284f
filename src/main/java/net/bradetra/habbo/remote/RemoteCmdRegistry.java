package net.bradetra.habbo.remote;

import net.bradetra.habbo.core.Registry;

/**
 * One static registry keyed by remote command name.
 */
public final class RemoteCmdRegistry {
	
	private static final Registry<String, RemoteCommandHandler> registry = new Registry<String, RemoteCommandHandler>();
	
	public static final Registry<String, RemoteCommandHandler> get() {
		return RemoteCmdRegistry.registry;
	}
}
