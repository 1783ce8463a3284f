/*
 * Single chat command that reloads one server component named by its first argument: "roles",
 * "models", "itemdefinitions" or "catalog". Each branch calls that component singleton's reload
 * and then sends the caller the resulting count. These are the same calls and messages used by the
 * separate per-component reload commands.
 */
package net.bradetra.habbo.game.chatcommands.core;

import net.bradetra.habbo.access.AccessControl;
import net.bradetra.habbo.catalog.Catalog;
import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.items.ItemManager;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.util.GameError;
import net.bradetra.habbo.sessions.Session;

public class ReloadCommand implements ChatCommandHandler {

	@Override
	public String getDescription() {
		return "Reloads server components";
	}

	@Override
	public String getRequiredRight() {
		return "reload_server";
	}

	@Override
	public String[] getSyntax() {
		return new String[] { "component" };
	}

	@Override
	public void handle(Session session, String[] args) throws GameError {
		// At least one argument is required, because an empty args array makes args[0] throw
		// ArrayIndexOutOfBoundsException.
		String component = args[0];
		
		// Matching is exact and case-sensitive, so a name such as "Roles" or "rooms" matches no
		// branch and the caller gets no reply.
		if (component.equals("roles")) {
			AccessControl ac = AccessControl.getInstance();
			ac.reloadUserRoles();
			
			session.sendNotif(String.format("Reloaded %d user roles.", ac.getAllUserRoles().size()));
			
		} else if (component.equals("models")) {
			RoomManager rm = RoomManager.getInstance();
			rm.reloadModels();
			
			session.sendNotif(String.format("Reloaded %d room models.", rm.getAllRoomModels().size()));
			
		} else if (component.equals("itemdefinitions")) {
			ItemManager im = ItemManager.getInstance();
			im.reloadDefinitions();
			
			session.sendNotif(String.format("Reloaded %d item definitions.", im.getAllDefinitions().size()));
			
		} else if (component.equals("catalog")) {
			Catalog c = Catalog.getInstance();
			c.reload();
			
			session.sendNotif(String.format("Reloaded %d pages and %d products.", c.getAllPages().size(),
					c.getAllProducts().size()));
		}
	}

}
