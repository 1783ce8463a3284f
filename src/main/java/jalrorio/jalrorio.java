/*
 * Registers only GetGroupBadgesHandler, for message id 230. The constructor registers no items,
 * listeners or timers, and the class has no other members.
 */
package jalrorio;

import net.bradetra.habbo.communication.messages.incoming.users.GetGroupBadgesHandler;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(
        name = "jalrorio",
        description = "Adds support for user groups. A group has a name, description, badge, forum, homeroom, etc. A user can be a member of multiple groups.",
        author = "Sam 'Example'",
        url = "http://modules.example/modules/jalrorio/",
        version = "1.0.0",
        dependencies = {})

public final class jalrorio extends Module {

    public jalrorio() {
        getAutoLoader().msgHandler(230, new GetGroupBadgesHandler());
    }

}
