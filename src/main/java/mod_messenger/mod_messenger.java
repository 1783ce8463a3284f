/*
 * Wires the friend list into the server. The constructor registers four session-event hooks and
 * thirteen client message ids, each bound to one handler instance. The hooks create the session's
 * messenger at login, remove it at logout and flip its in-room flag. Each change is copied into
 * the buddy entries held by online friends and sent to their clients. InstantMessenger holds the
 * per-session lists, and InstantMessengerService holds the stored rows.
 */
package mod_messenger;

import net.bradetra.habbo.communication.messages.incoming.friendlist.AcceptRequestHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.DeclineRequestHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.FollowBuddyHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.FriendsListUpdateHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.GetFriendsRoomsHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.GetRoomsWithFriendsHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.InitMessengerHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.RemoveBuddyHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.RequestBuddyHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.SearchUserHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.SendInstantInviteHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.SendInstantMessageHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.VisitFriendsMeetingRoomHandler;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.sessions.Session;

@ModuleInfo(
	name = "mod_messenger",
	description = "Enables the friend list: buddies, buddy requests, user search, instant messages, room invites and following buddies.",
	author = "Example Author",
	url = "http://modules.example/mod_messenger/",
	version = "1.0.0",
	dependencies = { }
)
public final class mod_messenger extends Module {
	public mod_messenger() {
		// The hooks keep the session's "messenger" and the friends' lists in step with login,
		// logout and room changes.
		getAutoLoader().eventListener(Session.onLogin, new LoginHook());
		// LogoutHook calls goOffline, which clears the messenger in the friends' entries; without
		// it their lists would keep showing the user online until they reload.
		getAutoLoader().eventListener(Session.onLogout, new LogoutHook());
		// Enter and exit set the messenger's in-room flag to true and false; MessengerBuddy.inRoom
		// reads that flag when a friend's entry is serialized.
		getAutoLoader().eventListener(Session.onRoomEnter, new RoomEnterHook());
		getAutoLoader().eventListener(Session.onRoomExit, new RoomExitHook());

		// The numbers are the incoming message ids the handlers are registered under. No id
		// repeats here, and none matches the ids registered by mod_effects or mod_tags.
		getAutoLoader().msgHandler(12, new InitMessengerHandler());
		getAutoLoader().msgHandler(15, new FriendsListUpdateHandler());
		getAutoLoader().msgHandler(33, new SendInstantMessageHandler());
		getAutoLoader().msgHandler(34, new SendInstantInviteHandler());
		getAutoLoader().msgHandler(37, new AcceptRequestHandler());
		getAutoLoader().msgHandler(38, new DeclineRequestHandler());
		getAutoLoader().msgHandler(39, new RequestBuddyHandler());
		getAutoLoader().msgHandler(40, new RemoveBuddyHandler());
		getAutoLoader().msgHandler(41, new SearchUserHandler());
		getAutoLoader().msgHandler(262, new FollowBuddyHandler());
		getAutoLoader().msgHandler(432, new GetFriendsRoomsHandler());
		getAutoLoader().msgHandler(433, new GetRoomsWithFriendsHandler());
		getAutoLoader().msgHandler(490, new VisitFriendsMeetingRoomHandler());
	}
}
