package net.bradetra.habbo.communication.messages.outgoing;

/**
 * An object that writes itself into a server message.
 */
public interface SerializableObject {
	
	public void serialize(ServerMessage msg);
}
