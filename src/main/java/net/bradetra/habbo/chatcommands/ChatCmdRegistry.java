/*
 * Holds one static registry mapping String keys to chat command handlers; get() returns that same
 * shared instance.
 */
package net.bradetra.habbo.chatcommands;

import net.bradetra.habbo.core.Registry;

public final class ChatCmdRegistry {
	
	private static final Registry<String, ChatCommandHandler> registry = new Registry<String, ChatCommandHandler>();
	
	public static final Registry<String, ChatCommandHandler> get() {
		return ChatCmdRegistry.registry;
	}
}
