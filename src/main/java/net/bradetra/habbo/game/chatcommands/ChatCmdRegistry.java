package net.bradetra.habbo.game.chatcommands;

import net.bradetra.habbo.core.Registry;

/**
 * The chat command registry -- maps command names to their handlers
 */
public final class ChatCmdRegistry {
	
	private static final Registry<String, ChatCommandHandler> registry;
	
	public static final Registry<String, ChatCommandHandler> get() {
		return registry;
	}

	static {
		registry = new Registry<String, ChatCommandHandler>();
	}
	
}
