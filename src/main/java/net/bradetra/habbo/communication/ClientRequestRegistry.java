/*
 * Builds a static table that maps integer client request ids to the RequestHandler objects that
 * serve them, and exposes it through get(). The table is filled in a static initializer, which
 * Java runs once when the class is first initialized, so by the time get() returns, every
 * registration below has already been made. Ids are only keys here and follow no numeric order;
 * the entries are grouped loosely by area, from handshake and user data through navigator, rooms
 * and items to catalog and achievements. Nothing in this class removes or replaces an entry after
 * that block has run.
 */
package net.bradetra.habbo.communication;

import net.bradetra.habbo.communication.messages.incoming.avatar.UpdateMottoHandler;
import net.bradetra.habbo.communication.messages.incoming.avatar.UpdateOutfitHandler;
import net.bradetra.habbo.communication.messages.incoming.catalog.GetCatalogIndexHandler;
import net.bradetra.habbo.communication.messages.incoming.catalog.GetCatalogPageHandler;
import net.bradetra.habbo.communication.messages.incoming.catalog.GetSpecialCataPages2Handler;
import net.bradetra.habbo.communication.messages.incoming.catalog.GetSpecialCataPagesHandler;
import net.bradetra.habbo.communication.messages.incoming.catalog.PurchaseFromCatalogHandler;
import net.bradetra.habbo.communication.messages.incoming.handshake.GetSessionParametersHandler;
import net.bradetra.habbo.communication.messages.incoming.handshake.GetUserInfoHandler;
import net.bradetra.habbo.communication.messages.incoming.handshake.HeartbeatHandler;
import net.bradetra.habbo.communication.messages.incoming.handshake.SSOTicketHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.achievements.GetAchievementsHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.items.GetInventoryHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.purse.GetBalanceHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.CanCreateRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.CreateGuestRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetGuestRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetHomeRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetNavigatorFrontpageHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetOwnRoomsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetPopularRoomTagsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetPopularRoomsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetPublicRoomFiles;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetTopRatedRoomsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetUserFlatCatsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GuestRoomSearchHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.PerformRoomSearchByTagsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.SetHomeRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.TakeAllRightsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.roomsettings.DeleteRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.roomsettings.GetRoomSettingsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.roomsettings.SaveRoomSettingsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.roomsettings.UpdateRoomIconHandler;
import net.bradetra.habbo.communication.messages.incoming.room.action.AssignRightsHandler;
import net.bradetra.habbo.communication.messages.incoming.room.action.BanUserHandler;
import net.bradetra.habbo.communication.messages.incoming.room.action.KickBotHandler;
import net.bradetra.habbo.communication.messages.incoming.room.action.KickUserHandler;
import net.bradetra.habbo.communication.messages.incoming.room.action.LetUserInHandler;
import net.bradetra.habbo.communication.messages.incoming.room.action.RemoveRightsHandler;
import net.bradetra.habbo.communication.messages.incoming.room.avatar.DanceHandler;
import net.bradetra.habbo.communication.messages.incoming.room.avatar.LookToHandler;
import net.bradetra.habbo.communication.messages.incoming.room.avatar.MoveHandler;
import net.bradetra.habbo.communication.messages.incoming.room.avatar.WaveHandler;
import net.bradetra.habbo.communication.messages.incoming.room.chat.ShoutHandler;
import net.bradetra.habbo.communication.messages.incoming.room.chat.StartTypingHandler;
import net.bradetra.habbo.communication.messages.incoming.room.chat.StopTypingHandler;
import net.bradetra.habbo.communication.messages.incoming.room.chat.TalkHandler;
import net.bradetra.habbo.communication.messages.incoming.room.chat.WhisperHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.GetHeightMapHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.GetRoomContentDataHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.GetSpriteIndexHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.MoveFloorItemHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.MoveWallItemHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.PickupItemHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.PlaceItemHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.UseObjectHandler;
import net.bradetra.habbo.communication.messages.incoming.room.session.GoToRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.room.session.LeaveRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.room.session.OpenGuestRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.room.session.OpenPublicRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.users.IgnoreUserHandler;
import net.bradetra.habbo.communication.messages.incoming.users.RespectUserHandler;
import net.bradetra.habbo.communication.messages.incoming.users.UnignoreUserHandler;
import net.bradetra.habbo.core.Registry;

public final class ClientRequestRegistry {

	/**
	 * This field has to stay above the static block: Java runs static field initializers and
	 * static blocks in textual order, so the registry must already be assigned when the first
	 * register call runs, or that call would throw a NullPointerException.
	 */
	private static final Registry<Integer, RequestHandler> registry = new Registry<Integer, RequestHandler>();
	
	static {
		// Each call pairs a request id with a newly constructed handler. Every handler object here
		// is created once, at class initialization, and that one object is stored for its key, so
		// any state a handler keeps in its own fields is shared by every caller that looks it up.
		// The handshake requests come first: session parameters and the SSO ticket.
		ClientRequestRegistry.registry.register(206, new GetSessionParametersHandler());
		ClientRequestRegistry.registry.register(415, new SSOTicketHandler());
		// User-level requests follow: user info, balance, outfit, motto and inventory, each with
		// its own handler class.
		ClientRequestRegistry.registry.register(7, new GetUserInfoHandler());
		ClientRequestRegistry.registry.register(8, new GetBalanceHandler());
		ClientRequestRegistry.registry.register(44, new UpdateOutfitHandler());
		ClientRequestRegistry.registry.register(484, new UpdateMottoHandler());
		ClientRequestRegistry.registry.register(404, new GetInventoryHandler());
		// Room entry and exit. Guest rooms and public rooms are opened under separate ids by
		// separate handlers, and public room files have a request of their own.
		ClientRequestRegistry.registry.register(391, new OpenGuestRoomHandler());
		ClientRequestRegistry.registry.register(388, new GetPublicRoomFiles());
		ClientRequestRegistry.registry.register(2, new OpenPublicRoomHandler());
		ClientRequestRegistry.registry.register(53, new LeaveRoomHandler());
		// Navigator requests: flat categories, home room, front page, single guest room lookup,
		// popular, top-rated and own room listings, popular tags, and the two search variants.
		ClientRequestRegistry.registry.register(151, new GetUserFlatCatsHandler());
		ClientRequestRegistry.registry.register(233, new GetHomeRoomHandler());
		ClientRequestRegistry.registry.register(380, new GetNavigatorFrontpageHandler());
		ClientRequestRegistry.registry.register(385, new GetGuestRoomHandler());
		ClientRequestRegistry.registry.register(430, new GetPopularRoomsHandler());
		ClientRequestRegistry.registry.register(431, new GetTopRatedRoomsHandler());
		ClientRequestRegistry.registry.register(434, new GetOwnRoomsHandler());
		ClientRequestRegistry.registry.register(382, new GetPopularRoomTagsHandler());
		ClientRequestRegistry.registry.register(437, new GuestRoomSearchHandler());
		ClientRequestRegistry.registry.register(438, new PerformRoomSearchByTagsHandler());
		// Room engine data requests for the sprite index, the height map and the room content.
		ClientRequestRegistry.registry.register(215, new GetSpriteIndexHandler());
		ClientRequestRegistry.registry.register(390, new GetHeightMapHandler());
		ClientRequestRegistry.registry.register(126, new GetRoomContentDataHandler());
		// Chat requests, with talk, shout and whisper each under their own id and handler; avatar
		// movement is registered right after them.
		ClientRequestRegistry.registry.register(52, new TalkHandler());
		ClientRequestRegistry.registry.register(55, new ShoutHandler());
		ClientRequestRegistry.registry.register(56, new WhisperHandler());
		ClientRequestRegistry.registry.register(75, new MoveHandler());
		// Room creation and settings: checking whether a room may be created, creating the guest
		// room, reading and saving its settings, and updating its icon.
		ClientRequestRegistry.registry.register(387, new CanCreateRoomHandler());
		ClientRequestRegistry.registry.register(29, new CreateGuestRoomHandler());
		ClientRequestRegistry.registry.register(400, new GetRoomSettingsHandler());
		ClientRequestRegistry.registry.register(386, new UpdateRoomIconHandler());
		ClientRequestRegistry.registry.register(401, new SaveRoomSettingsHandler());
		// Room rights and moderation: assigning, removing and taking all rights, then kicking and
		// banning users.
		ClientRequestRegistry.registry.register(96, new AssignRightsHandler());
		ClientRequestRegistry.registry.register(97, new RemoveRightsHandler());
		ClientRequestRegistry.registry.register(155, new TakeAllRightsHandler());
		ClientRequestRegistry.registry.register(95, new KickUserHandler());
		ClientRequestRegistry.registry.register(320, new BanUserHandler());
		// Setting the home room and deleting a room, the latter handled in the roomsettings
		// package alongside the other settings handlers.
		ClientRequestRegistry.registry.register(384, new SetHomeRoomHandler());
		ClientRequestRegistry.registry.register(23, new DeleteRoomHandler());
		// Avatar and social actions: looking toward a point, typing start and stop, ignoring and
		// unignoring users, waving, dancing and letting a user in.
		ClientRequestRegistry.registry.register(79, new LookToHandler());
		ClientRequestRegistry.registry.register(317, new StartTypingHandler());
		ClientRequestRegistry.registry.register(318, new StopTypingHandler());
		ClientRequestRegistry.registry.register(319, new IgnoreUserHandler());
		ClientRequestRegistry.registry.register(322, new UnignoreUserHandler());
		ClientRequestRegistry.registry.register(94, new WaveHandler());
		ClientRequestRegistry.registry.register(93, new DanceHandler());
		ClientRequestRegistry.registry.register(98, new LetUserInHandler());
		ClientRequestRegistry.registry.register(59, new GoToRoomHandler());
		// Item handling in the room engine: picking up items, moving floor and wall items
		// separately, and placing items.
		ClientRequestRegistry.registry.register(67, new PickupItemHandler());
		ClientRequestRegistry.registry.register(73, new MoveFloorItemHandler());
		ClientRequestRegistry.registry.register(90, new PlaceItemHandler());
		ClientRequestRegistry.registry.register(91, new MoveWallItemHandler());
		// UseObjectHandler is registered here under two ids and again further down under a third,
		// each time as a separate new instance. All three ids run the same handler code, so a
		// change to that class affects every one of them.
		ClientRequestRegistry.registry.register(392, new UseObjectHandler());
		ClientRequestRegistry.registry.register(393, new UseObjectHandler());
		// The respect request is placed between the UseObjectHandler entries; its position in the
		// block has no link to the handlers around it.
		ClientRequestRegistry.registry.register(371, new RespectUserHandler());
		ClientRequestRegistry.registry.register(314, new UseObjectHandler());
		// Bot kicking and the heartbeat request, which sit apart from the room action and
		// handshake groups their packages belong to.
		ClientRequestRegistry.registry.register(441, new KickBotHandler());
		ClientRequestRegistry.registry.register(315, new HeartbeatHandler());
		// Catalog requests: the index, a single page, a purchase, and the two special page
		// requests, each special page request backed by its own handler class.
		ClientRequestRegistry.registry.register(101, new GetCatalogIndexHandler());
		ClientRequestRegistry.registry.register(102, new GetCatalogPageHandler());
		ClientRequestRegistry.registry.register(100, new PurchaseFromCatalogHandler());
		ClientRequestRegistry.registry.register(3011, new GetSpecialCataPagesHandler());
		ClientRequestRegistry.registry.register(473, new GetSpecialCataPages2Handler());
		// Achievements are the final entry; any new request handler is added to this block as one
		// more register call.
		ClientRequestRegistry.registry.register(370, new GetAchievementsHandler());
	}
	
	/**
	 * Returns the shared registry. Callers get the same object on every call, and it already holds
	 * every entry above, since class initialization completes before this static method can run.
	 */
	public static final Registry<Integer, RequestHandler> get() {
		return ClientRequestRegistry.registry;
	}
}
