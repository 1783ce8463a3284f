/*
 * Declares the trading module, which keeps no state of its own. Its constructor creates seven
 * handler classes and binds them to eight incoming message ids through the auto-loader, and adds a
 * room-exit listener. All trade behaviour therefore lives in those handlers and in ExitRoomHook.
 */
package welrevan;

import net.bradetra.habbo.communication.messages.incoming.inventory.trading.AcceptTradeHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.trading.AddItemToTradeHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.trading.CloseTradeHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.trading.CompleteTradeHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.trading.OpenTradeHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.trading.RemoveItemFromTradeHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.trading.UnacceptTradeHandler;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.sessions.Session;

@ModuleInfo(
	name = "welrevan",
	description = "Enables support for item trading between users.",
	author = "Alex Sample",
	url = "http://modules.example/welrevan/",
	version = "1.0.0",
	dependencies = { }
/**
 * Item trading
 */
)
public final class welrevan extends Module {
	
	public welrevan() {
		// Leaving a room ends the trade, which keeps both partners in one room, as create
		// requires.
		this.getAutoLoader().eventListener(Session.onRoomExit, new ExitRoomHook());
		// Ids 68 to 72 form one block; completion and removal sit apart at 402 and 405.
		this.getAutoLoader().msgHandler(68, new UnacceptTradeHandler());
		this.getAutoLoader().msgHandler(69, new AcceptTradeHandler());
		// CloseTradeHandler is registered under both 70 and 403.
		this.getAutoLoader().msgHandler(70, new CloseTradeHandler());
		// Each msgHandler call gets a new handler object, so no instance is shared between ids.
		this.getAutoLoader().msgHandler(71, new OpenTradeHandler());
		this.getAutoLoader().msgHandler(72, new AddItemToTradeHandler());
		this.getAutoLoader().msgHandler(402, new CompleteTradeHandler());
		// This is a second CloseTradeHandler instance, separate from the one at 70, so any state
		// one of them held would not be seen by the other.
		this.getAutoLoader().msgHandler(403, new CloseTradeHandler());
		this.getAutoLoader().msgHandler(405, new RemoveItemFromTradeHandler());
	}

}
