package net.bradetra.habbo.remote;

/**
 * Handles one remote command. The payload's fields are separated by ARG_DELIMITER (a regex).
 */
public interface RemoteCommandHandler {
	
	public static final String ARG_DELIMITER = "\t";
	
	public void handle(String payload);
}
