/*
 * Registers hooks on session login and logout, and binds messages 157, 158 and 159 to
 * GetBadgesHandler, SetActivatedBadgesHandler and GetUserActivatedBadgesHandler respectively. The
 * module has no load step or state of its own.
 */
package solvevex;

import net.bradetra.habbo.communication.messages.incoming.inventory.badges.GetBadgesHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.badges.SetActivatedBadgesHandler;
import net.bradetra.habbo.communication.messages.incoming.users.GetUserActivatedBadgesHandler;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.sessions.Session;

/**
 * Enables support for badges for users, shown next to them in rooms etc.
 */
@ModuleInfo(
    name = "solvevex",
    description = "Enables support for badges for users, shown next to them in rooms etc.",
    author = "Module Author",
    url = "http://modules.example/solvevex/",
    version = "1.0.0",
    dependencies = {}
)
public final class solvevex extends Module
{
    public solvevex()
    {
        getAutoLoader().eventListener(Session.onLogin, new LoginHook());
        // With both the login and the logout hook registered, the module sees each end of every
        // session.
        getAutoLoader().eventListener(Session.onLogout, new LogoutHook());
        // The consecutive ids 157 to 159 each get one handler instance.
        getAutoLoader().msgHandler(157, new GetBadgesHandler());
        getAutoLoader().msgHandler(158, new SetActivatedBadgesHandler());
        getAutoLoader().msgHandler(159, new GetUserActivatedBadgesHandler());
    }
}
