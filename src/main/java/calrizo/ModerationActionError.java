/*
 * Error for a refused moderation action: a message such as "room not loaded" becomes the notice
 * "Moderation action failed, reason: room not loaded.".
 */
package calrizo;

import net.bradetra.habbo.util.GameError;

public final class ModerationActionError extends GameError {
	
	private static final long serialVersionUID = 1L;
	
	public ModerationActionError(String message) {
		super(message);
	}
	
	@Override
	public String generateNotif() {
		return String.format("Moderation action failed, reason: %s.", this.getMessage());
	}
	
}
