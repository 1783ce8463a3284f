package net.bradetra.habbo.util;

/**
 * An error that is reported to the user who caused it.
 */
public class GameError extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	public GameError(String message) {
		super(message);
	}
	
	/**
	 * @return The notification text shown to the user.
	 */
	public String generateNotif() {
		return getMessage();
	}
}
