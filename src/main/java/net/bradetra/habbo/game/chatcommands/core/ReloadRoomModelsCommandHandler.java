/*
 * Chat command restricted to the "reload_server" right that has the RoomManager singleton reload
 * its room models and then tells the caller how many models it holds.
 */
package net.bradetra.habbo.game.chatcommands.core;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.util.GameError;
import net.bradetra.habbo.sessions.Session;

/**
 * Reloads room models
 */
public class ReloadRoomModelsCommandHandler implements ChatCommandHandler {

	@Override
	public String getDescription() {
		return "Reloads all room models";
	}

	@Override
	public String getRequiredRight() {
		return "reload_server";
	}

	@Override
	public String[] getSyntax() {
		return null;
	}

	@Override
	public void handle(Session sess, String[] args) throws GameError {
		RoomManager.getInstance().reloadModels();
		
		// The size is taken after reloadModels returns, so the reported number is the count of
		// newly loaded models.
		sess.sendNotif(String.format("Reloaded %d room models.",
				RoomManager.getInstance().getAllRoomModels().size()));
	}

}
