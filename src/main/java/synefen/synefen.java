/*
 * Binds quest requests to four handlers from the shared quests message package, all at
 * construction. The module adds no items, no event listeners and no load step. A request arriving
 * under an id with no registered handler gets nothing from this module.
 */
package synefen;

import net.bradetra.habbo.communication.messages.incoming.quests.AcceptQuestHandler;
import net.bradetra.habbo.communication.messages.incoming.quests.GetQuestsHandler;
import net.bradetra.habbo.communication.messages.incoming.quests.RejectQuestHandler;
import net.bradetra.habbo.communication.messages.incoming.quests.StopQuestHandler;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

/**
 * Quest handlers are registered under message ids 3101, 3102, 3106 and 3107; ids 3103 to 3105 are
 * not handled here.
 */
@ModuleInfo(name = "synefen", description = "Adds support for quests. Quests are ongoing tasks that can be completed by users and users will be rewarded for doing them.", author = "Alex 'Sample'", url = "http://hotel.example/modules/synefen/", version = "1.0.0", dependencies = {})
public final class synefen extends Module {

	/**
	 * Constructs the synefen module.
	 */
	public synefen() {
		/* Load request handlers */
		getAutoLoader().msgHandler(3101, new GetQuestsHandler());
		// The ids do not follow handler order: reject is 3102 and accept is 3107, so moving a
		// handler to another line binds its request to a different id.
		getAutoLoader().msgHandler(3102, new RejectQuestHandler());
		getAutoLoader().msgHandler(3106, new StopQuestHandler());
		getAutoLoader().msgHandler(3107, new AcceptQuestHandler());
	}
}
