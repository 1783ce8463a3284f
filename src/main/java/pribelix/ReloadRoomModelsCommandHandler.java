/*
 * Chat command for holders of reload_server that reloads room models and reports how many are
 * loaded afterwards.
 */
package pribelix;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameError;

public class ReloadRoomModelsCommandHandler implements ChatCommandHandler
{
    @Override
    public String getDescription()
    { return("Reloads all room models"); }
    
    @Override
    public String getRequiredRight()
    { return("reload_server"); }
    
	@Override
    public String[] getSyntax()
    { return(null); }

    @Override
    public void handle(Session session, String[] args) throws GameError
    {
	    RoomManager.getInstance().reloadModels();
	    // Like the other reload commands it uses sendNotif rather than sendSystemNotif; the count
	    // is read after reloadModels finishes.
	    session.sendNotif(String.format("Reloaded %d room models.",
	        RoomManager.getInstance().getAllRoomModels().size()));
    }
}
