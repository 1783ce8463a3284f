/*
 * Builds one table, while the class is being initialized, that maps each numeric incoming message
 * id to a handler object, and hands that table out through get(). The static block runs in full
 * before any static method of the class can run, so every registration below has already been made
 * when a caller first gets the table. Each register call builds its own handler with new, so two
 * ids never share a handler object, even when they name the same class. Call order matters only
 * where an id is registered more than once, because the calls run strictly from top to bottom.
 */
package net.bradetra.habbo.communication;

import net.bradetra.habbo.communication.messages.incoming.avatar.ChangeUsernameHandler;
import net.bradetra.habbo.communication.messages.incoming.avatar.CheckUsernameHandler;
import net.bradetra.habbo.communication.messages.incoming.avatar.GetWardrobeHandler;
import net.bradetra.habbo.communication.messages.incoming.avatar.SaveWardrobeOutfitHandler;
import net.bradetra.habbo.communication.messages.incoming.avatar.UpdateMottoHandler;
import net.bradetra.habbo.communication.messages.incoming.avatar.UpdateOutfitHandler;
import net.bradetra.habbo.communication.messages.incoming.catalog.CanGiftHandler;
import net.bradetra.habbo.communication.messages.incoming.catalog.GetCatalogIndexHandler;
import net.bradetra.habbo.communication.messages.incoming.catalog.GetCatalogPageHandler;
import net.bradetra.habbo.communication.messages.incoming.catalog.GetSpecialCataPages2Handler;
import net.bradetra.habbo.communication.messages.incoming.catalog.GetSpecialCataPagesHandler;
import net.bradetra.habbo.communication.messages.incoming.catalog.PurchaseFromCatalogHandler;
import net.bradetra.habbo.communication.messages.incoming.catalog.PurchaseGiftHandler;
import net.bradetra.habbo.communication.messages.incoming.catalog.RedeemVoucherHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.AcceptBuddyHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.DeclineBuddyHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.FollowBuddyHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.FriendsListUpdateHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.GetBuddyRequestsHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.GetFriendsRoomsHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.GetRoomsWithFriendsHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.InitMessengerHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.RemoveBuddyHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.RequestBuddyHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.SearchUserHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.SendInstantMessageHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.SendRoomInviteHandler;
import net.bradetra.habbo.communication.messages.incoming.friendlist.VisitFriendsMeetingRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.handshake.ClientActionHandler;
import net.bradetra.habbo.communication.messages.incoming.handshake.ClientStatsHandler;
import net.bradetra.habbo.communication.messages.incoming.handshake.GetUserInfoHandler;
import net.bradetra.habbo.communication.messages.incoming.handshake.InitCryptoHandler;
import net.bradetra.habbo.communication.messages.incoming.handshake.PongHandler;
import net.bradetra.habbo.communication.messages.incoming.handshake.SSOTicketHandler;
import net.bradetra.habbo.communication.messages.incoming.help.GetHelpCategoriesHandler;
import net.bradetra.habbo.communication.messages.incoming.help.GetTopicsInCategoryHandler;
import net.bradetra.habbo.communication.messages.incoming.help.InitHelpToolHandler;
import net.bradetra.habbo.communication.messages.incoming.help.SearchHelpTopicsHandler;
import net.bradetra.habbo.communication.messages.incoming.help.SummonGuideHandler;
import net.bradetra.habbo.communication.messages.incoming.help.ViewHelpTopicHandler;
import net.bradetra.habbo.communication.messages.incoming.infobus.EnterInfobusHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.achievements.GetAchievementsHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.avatareffect.ApplyEffectHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.avatareffect.EnableEffectHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.badges.GetBadgesHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.badges.SetActivatedBadgesHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.items.ApplyRoomDecorationHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.items.GetInventoryItemsHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.purse.GetBalanceInfoHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.trading.AcceptTradeHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.trading.AddItemToTradeHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.trading.CloseTradeHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.trading.CompleteTradeHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.trading.OpenTradeHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.trading.RemoveItemFromTradeHandler;
import net.bradetra.habbo.communication.messages.incoming.inventory.trading.UnacceptTradeHandler;
import net.bradetra.habbo.communication.messages.incoming.marketplace.MarketplaceCanSellHandler;
import net.bradetra.habbo.communication.messages.incoming.marketplace.MarketplaceClaimCreditsHandler;
import net.bradetra.habbo.communication.messages.incoming.marketplace.MarketplaceGetOffersHandler;
import net.bradetra.habbo.communication.messages.incoming.marketplace.MarketplaceGetOwnOffersHandler;
import net.bradetra.habbo.communication.messages.incoming.marketplace.MarketplacePostItemHandler;
import net.bradetra.habbo.communication.messages.incoming.marketplace.MarketplacePurchaseHandler;
import net.bradetra.habbo.communication.messages.incoming.marketplace.MarketplaceTakeBackHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.DeletePendingTicketHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.ModBanUserHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.ModCloseTicketHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.ModGetRoomChatlogHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.ModGetRoomToolHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.ModGetRoomVisitsHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.ModGetTicketChatlogHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.ModGetUserChatlogHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.ModGetUserInfoHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.ModKickUserHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.ModPerformRoomActionHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.ModPickTicketHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.ModReleaseTicketHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.ModSendRoomAlertHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.ModSendUserCautionHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.ModSendUserMessageHandler;
import net.bradetra.habbo.communication.messages.incoming.moderation.SubmitHelpTicketHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.AddFavoriteRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.CanCreateEventHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.CanCreateRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.CancelEventHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.CreateEventHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.CreateGuestRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.DeleteFavoriteRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.EditEventHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetAdvertisementHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetEventsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetGuestRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetHomeRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetNavigatorFrontpageHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetOwnRoomsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetPopularRoomTagsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetPopularRoomsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetPublicRoomFiles;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetRecentRoomsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetTopRatedRoomsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetUserFlatCatsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GuestRoomSearchHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.PerformRoomSearchByTagsHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.RateGuestRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.SetHomeRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.pets.CheckPetNameHandler;
import net.bradetra.habbo.communication.messages.incoming.pets.GetPetCommandsHandler;
import net.bradetra.habbo.communication.messages.incoming.pets.GetPetInfoHandler;
import net.bradetra.habbo.communication.messages.incoming.pets.GetPetRacesHandler;
import net.bradetra.habbo.communication.messages.incoming.pets.GetPetsInventoryHandler;
import net.bradetra.habbo.communication.messages.incoming.pets.PickUpPetHandler;
import net.bradetra.habbo.communication.messages.incoming.pets.PlacePetHandler;
import net.bradetra.habbo.communication.messages.incoming.pets.RespectPetHandler;
import net.bradetra.habbo.communication.messages.incoming.quests.AcceptQuestHandler;
import net.bradetra.habbo.communication.messages.incoming.quests.FriendRequestQuestCompleteHandler;
import net.bradetra.habbo.communication.messages.incoming.quests.GetQuestsHandler;
import net.bradetra.habbo.communication.messages.incoming.quests.OpenQuestTrackerHandler;
import net.bradetra.habbo.communication.messages.incoming.quests.RejectQuestHandler;
import net.bradetra.habbo.communication.messages.incoming.quests.StartCampaignHandler;
import net.bradetra.habbo.communication.messages.incoming.recycler.GetRecyclerRewardsHandler;
import net.bradetra.habbo.communication.messages.incoming.recycler.RecycleItemsHandler;
import net.bradetra.habbo.communication.messages.incoming.room.action.AssignRightsHandler;
import net.bradetra.habbo.communication.messages.incoming.room.action.BanUserHandler;
import net.bradetra.habbo.communication.messages.incoming.room.action.KickUserHandler;
import net.bradetra.habbo.communication.messages.incoming.room.action.LetUserInHandler;
import net.bradetra.habbo.communication.messages.incoming.room.action.RemoveAllRightsHandler;
import net.bradetra.habbo.communication.messages.incoming.room.action.RemoveRightsHandler;
import net.bradetra.habbo.communication.messages.incoming.room.avatar.DanceHandler;
import net.bradetra.habbo.communication.messages.incoming.room.avatar.LookToHandler;
import net.bradetra.habbo.communication.messages.incoming.room.avatar.MoveHandler;
import net.bradetra.habbo.communication.messages.incoming.room.avatar.WaveHandler;
import net.bradetra.habbo.communication.messages.incoming.room.chat.ChatHandler;
import net.bradetra.habbo.communication.messages.incoming.room.chat.ShoutHandler;
import net.bradetra.habbo.communication.messages.incoming.room.chat.StartTypingHandler;
import net.bradetra.habbo.communication.messages.incoming.room.chat.StopTypingHandler;
import net.bradetra.habbo.communication.messages.incoming.room.chat.WhisperHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.DeletePostItHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.GetCampaignItemsHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.GetHeightMapHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.GetItemsHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.GetObjectsHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.GetRoomDimmerDataHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.GetRoomEntryDataHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.GetStatusUpdateHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.GetUsersHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.MoveFloorItemHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.OpenPostItHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.PickupItemHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.PlaceItemHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.SavePostItHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.SetObjectDataHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.SwitchRoomDimmerStatusHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.UpdateRoomDimmerHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.UseObjectHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.UseWallItemHandler;
import net.bradetra.habbo.communication.messages.incoming.room.items.CloseDiceHandler;
import net.bradetra.habbo.communication.messages.incoming.room.items.EnterOneWayDoorHandler;
import net.bradetra.habbo.communication.messages.incoming.room.items.OpenPresentHandler;
import net.bradetra.habbo.communication.messages.incoming.room.items.RedeemExchangeItemHandler;
import net.bradetra.habbo.communication.messages.incoming.room.items.SetRandomStateHandler;
import net.bradetra.habbo.communication.messages.incoming.room.items.SpinWheelOfFortuneHandler;
import net.bradetra.habbo.communication.messages.incoming.room.items.ThrowDiceHandler;
import net.bradetra.habbo.communication.messages.incoming.room.session.GoToGuestRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.room.session.LeaveRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.room.session.OpenGuestRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.room.session.OpenPublicRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.roomsettings.DeleteRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.roomsettings.GetRoomSettingsHandler;
import net.bradetra.habbo.communication.messages.incoming.roomsettings.SaveRoomSettingsHandler;
import net.bradetra.habbo.communication.messages.incoming.roomsettings.UpdateRoomIconHandler;
import net.bradetra.habbo.communication.messages.incoming.sound.AddJukeboxDiskHandler;
import net.bradetra.habbo.communication.messages.incoming.sound.GetJukeboxPlaylistHandler;
import net.bradetra.habbo.communication.messages.incoming.sound.GetNowPlayingHandler;
import net.bradetra.habbo.communication.messages.incoming.sound.GetSongInfoHandler;
import net.bradetra.habbo.communication.messages.incoming.sound.GetSoundMachinePlaylistHandler;
import net.bradetra.habbo.communication.messages.incoming.sound.GetSoundSettingsHandler;
import net.bradetra.habbo.communication.messages.incoming.sound.GetUserSongDisksHandler;
import net.bradetra.habbo.communication.messages.incoming.sound.RemoveJukeboxDiskHandler;
import net.bradetra.habbo.communication.messages.incoming.sound.SetSoundSettingsHandler;
import net.bradetra.habbo.communication.messages.incoming.userdefinedroomevents.UpdateActionHandler;
import net.bradetra.habbo.communication.messages.incoming.userdefinedroomevents.UpdateConditionHandler;
import net.bradetra.habbo.communication.messages.incoming.userdefinedroomevents.UpdateSnapshotsHandler;
import net.bradetra.habbo.communication.messages.incoming.userdefinedroomevents.UpdateTriggerHandler;
import net.bradetra.habbo.communication.messages.incoming.users.GetGroupBadgesHandler;
import net.bradetra.habbo.communication.messages.incoming.users.GetIgnoredUsersHandler;
import net.bradetra.habbo.communication.messages.incoming.users.GetSubscriptionDataHandler;
import net.bradetra.habbo.communication.messages.incoming.users.GetUserActivatedBadgesHandler;
import net.bradetra.habbo.communication.messages.incoming.users.GetUserTagsHandler;
import net.bradetra.habbo.communication.messages.incoming.users.IgnoreUserHandler;
import net.bradetra.habbo.communication.messages.incoming.users.RespectUserHandler;
import net.bradetra.habbo.communication.messages.incoming.users.UnignoreUserHandler;
import net.bradetra.habbo.core.Registry;

/**
 * Catalog of all network message handlers, keyed by incoming message id.
 */
public final class RequestRegistry {

    /**
     * The single id-to-handler table behind get(). Because the field is static final, it is
     * assigned exactly once, in the static block, and every caller of get() gets this same
     * reference. Keys are the literal ids in the register calls and values are the handler objects
     * built beside them. Whether its contents can change after initialization depends on Registry,
     * not on this class.
     */
    private static final Registry<Integer, RequestHandler> registry;

    static {
        // This assignment has to come before every register call. Java rejects any read of a blank
        // final static field before it is definitely assigned, so moving this line lower would
        // stop the class from compiling. Each register call that follows dereferences the table
        // created here.
        registry = new Registry<>();

        // Handshake handlers
        registry.register(206, new InitCryptoHandler());
        // The group headers are for readers only and have no effect on lookup. Ids are neither
        // sorted nor contiguous within a group, and ranges from different groups interleave. A new
        // registration therefore has to be checked against the whole block, not just its own
        // group, before a number is picked.
        registry.register(415, new SSOTicketHandler());
        registry.register(196, new PongHandler());
        // The handshake ids (206, 415, 196, 7) are spread far apart. A group header says nothing
        // about which numbers lie near each other or which are free.
        registry.register(7, new GetUserInfoHandler());

        // Friendlist handlers
        registry.register(12, new InitMessengerHandler());
        // Most friendlist ids fall between 12 and 41, with 432, 433 and 490 further out. Nearby
        // numbers such as 19, 20, 23 and 29 belong to the navigator group, so being in the same
        // numeric range does not mean being in the same feature.
        registry.register(15, new FriendsListUpdateHandler());
        registry.register(33, new SendInstantMessageHandler());
        registry.register(37, new AcceptBuddyHandler());
        registry.register(38, new DeclineBuddyHandler());
        registry.register(39, new RequestBuddyHandler());
        registry.register(40, new RemoveBuddyHandler());
        registry.register(41, new SearchUserHandler());
        // Id 233 is registered here for GetBuddyRequestsHandler and twice more in the navigator
        // group, for GetHomeRoomHandler. The static block runs in source order, so this call comes
        // first. The handler that a lookup of 233 returns depends on how Registry.register treats
        // a key it already holds, and moving any of the three calls can change that result.
        registry.register(233, new GetBuddyRequestsHandler());
        registry.register(262, new FollowBuddyHandler());
        // Id 34 is placed after 262 even though it is smaller. Order among distinct ids has no
        // effect, so calls may be reordered freely as long as no key repeats.
        registry.register(34, new SendRoomInviteHandler());
        registry.register(432, new GetFriendsRoomsHandler());
        registry.register(433, new GetRoomsWithFriendsHandler());
        // 490 is the highest friendlist id. The next group starts at 8, which again shows that the
        // groups are not arranged by number.
        registry.register(490, new VisitFriendsMeetingRoomHandler());

        // Inventory handlers
        registry.register(8, new GetBalanceInfoHandler());
        // The inventory group uses handlers from several inventory subpackages (purse, items,
        // avatareffect, badges, achievements and trading) under one header. The import path of a
        // handler is no guide to which group it is registered in.
        registry.register(66, new ApplyRoomDecorationHandler());
        registry.register(404, new GetInventoryItemsHandler());
        registry.register(372, new ApplyEffectHandler());
        registry.register(373, new EnableEffectHandler());
        registry.register(157, new GetBadgesHandler());
        registry.register(158, new SetActivatedBadgesHandler());
        registry.register(370, new GetAchievementsHandler());
        // The trading ids run 68–72 in one block, followed by 402 and 405 further on. Ids 67 and
        // 73 are taken by room engine handlers, so this run cannot grow at either end without a
        // clash.
        registry.register(68, new UnacceptTradeHandler());
        registry.register(69, new AcceptTradeHandler());
        registry.register(70, new CloseTradeHandler());
        registry.register(71, new OpenTradeHandler());
        registry.register(72, new AddItemToTradeHandler());
        registry.register(402, new CompleteTradeHandler());
        registry.register(405, new RemoveItemFromTradeHandler());

        // Navigator handlers
        registry.register(436, new GetRecentRoomsHandler());
        // 20 is registered before 19. As with all distinct keys, the order of these two calls has
        // no effect on the table.
        registry.register(20, new DeleteFavoriteRoomHandler());
        registry.register(19, new AddFavoriteRoomHandler());
        registry.register(151, new GetUserFlatCatsHandler());
        // Second registration of 233, after the friendlist group's call for the same id. A further
        // GetHomeRoomHandler call for 233 follows later in this group. Each of these calls builds
        // its own instance.
        registry.register(233, new GetHomeRoomHandler());
        registry.register(345, new CanCreateEventHandler());
        registry.register(346, new CreateEventHandler());
        registry.register(347, new CancelEventHandler());
        registry.register(348, new EditEventHandler());
        registry.register(439, new GetEventsHandler());
        // The settings handlers for ids 400, 401, 23 and 386 come from the roomsettings package
        // but are registered under the navigator header, another place where import package and
        // group differ.
        registry.register(400, new GetRoomSettingsHandler());
        registry.register(401, new SaveRoomSettingsHandler());
        registry.register(23, new DeleteRoomHandler());
        registry.register(381, new GuestRoomSearchHandler());
        // First registration of 382. The same id is registered again further down in this group
        // with a new GetPopularRoomTagsHandler, so the two calls hand Registry two different
        // objects for one key.
        registry.register(382, new GetPopularRoomTagsHandler());
        registry.register(383, new GetNavigatorFrontpageHandler());
        registry.register(384, new SetHomeRoomHandler());
        // First registration of 385. It is repeated later in this group with a new
        // GetGuestRoomHandler instance, and which of the two ends up bound depends on Registry's
        // handling of an existing key.
        registry.register(385, new GetGuestRoomHandler());
        registry.register(386, new UpdateRoomIconHandler());
        registry.register(387, new CanCreateRoomHandler());
        registry.register(29, new CreateGuestRoomHandler());
        registry.register(261, new RateGuestRoomHandler());
        // Id 2 is the smallest number in the table. Every id in this block is a positive int
        // literal that is boxed to Integer for the Registry key type.
        registry.register(2, new OpenPublicRoomHandler());
        registry.register(391, new OpenGuestRoomHandler());
        registry.register(388, new GetPublicRoomFiles());
        // GetCampaignItemsHandler is imported from the room engine package yet is registered under
        // the navigator header. Its id, 215, sits between the handshake and sound ids numerically.
        registry.register(215, new GetCampaignItemsHandler());
        // Third call for 233, and the second one in this group. Like every register call here, it
        // builds a brand-new GetHomeRoomHandler rather than reusing the object from the earlier
        // call.
        registry.register(233, new GetHomeRoomHandler());
        // 380 and 383 both map to GetNavigatorFrontpageHandler, but each call builds its own
        // object. Any per-instance state in that handler is therefore kept separately for each id,
        // not shared between them.
        registry.register(380, new GetNavigatorFrontpageHandler());
        // Second call for 385 with a fresh GetGuestRoomHandler. It comes after the first one, so
        // any Registry rule based on registration order treats this as the later entry.
        registry.register(385, new GetGuestRoomHandler());
        registry.register(430, new GetPopularRoomsHandler());
        registry.register(431, new GetTopRatedRoomsHandler());
        registry.register(434, new GetOwnRoomsHandler());
        // Second call for 382. It repeats the one made earlier in this group, with a separate
        // instance.
        registry.register(382, new GetPopularRoomTagsHandler());
        // 437 and 381 each get their own GuestRoomSearchHandler, so the same handler class serves
        // two ids through two distinct objects, just as with the frontpage handler.
        registry.register(437, new GuestRoomSearchHandler());
        registry.register(438, new PerformRoomSearchByTagsHandler());

        // Room chat handlers
        registry.register(52, new ChatHandler());
        // The chat ids are 52, 55, 56, 317 and 318. Id 53, which falls in the gap, is
        // LeaveRoomHandler in the room engine group, so the chat ids cannot be treated as one
        // contiguous range.
        registry.register(55, new ShoutHandler());
        registry.register(56, new WhisperHandler());
        registry.register(317, new StartTypingHandler());
        registry.register(318, new StopTypingHandler());

        // Room engine handlers
        registry.register(59, new GoToGuestRoomHandler());
        // The room engine group collects handlers from the room session, engine, avatar, items and
        // action packages, and from the users package. Its ids run from 26 up to 393.
        registry.register(60, new GetHeightMapHandler());
        registry.register(61, new GetUsersHandler());
        registry.register(62, new GetObjectsHandler());
        registry.register(63, new GetItemsHandler());
        registry.register(64, new GetStatusUpdateHandler());
        // Ids 390, 392 and 393 sit right next to the navigator's 391 and 388. A number's
        // neighbours in the table may belong to a different group, so nearness is no guide to
        // whether a number is free.
        registry.register(390, new GetRoomEntryDataHandler());
        registry.register(392, new UseObjectHandler());
        registry.register(67, new PickupItemHandler());
        registry.register(73, new MoveFloorItemHandler());
        registry.register(74, new SetObjectDataHandler());
        // MoveHandler takes id 75, inside the 73–79 run shared with the item moving, dice and
        // look-to handlers. Every number from 66 to 79 is registered somewhere in this block.
        registry.register(75, new MoveHandler());
        registry.register(90, new PlaceItemHandler());
        // The dimmer ids run 341–343, and the next group starts at 345 with the event handlers.
        // 344 is not registered in this table.
        registry.register(341, new GetRoomDimmerDataHandler());
        registry.register(342, new UpdateRoomDimmerHandler());
        registry.register(343, new SwitchRoomDimmerStatusHandler());
        registry.register(393, new UseWallItemHandler());
        // The post-it handlers run 83–85. Ids 93–98 follow after a gap, and ids 86–89 and 91–92
        // have no registration in this block.
        registry.register(83, new OpenPostItHandler());
        registry.register(84, new SavePostItHandler());
        registry.register(85, new DeletePostItHandler());
        registry.register(53, new LeaveRoomHandler());
        registry.register(93, new DanceHandler());
        registry.register(94, new WaveHandler());
        registry.register(79, new LookToHandler());
        // The dice and present ids, 76–78, come just before LookToHandler's 79, which is
        // registered earlier in the file. The file order and the numeric order of these ids
        // differ.
        registry.register(76, new ThrowDiceHandler());
        registry.register(77, new CloseDiceHandler());
        registry.register(78, new OpenPresentHandler());
        registry.register(183, new RedeemExchangeItemHandler());
        registry.register(232, new EnterOneWayDoorHandler());
        registry.register(247, new SpinWheelOfFortuneHandler());
        registry.register(314, new SetRandomStateHandler());
        // The room action handlers use 95–98, 155 and 320. 320 falls in the middle of the user
        // ignore ids, 319, 321 and 322, registered just below.
        registry.register(95, new KickUserHandler());
        registry.register(96, new AssignRightsHandler());
        registry.register(97, new RemoveRightsHandler());
        registry.register(98, new LetUserInHandler());
        registry.register(155, new RemoveAllRightsHandler());
        registry.register(320, new BanUserHandler());
        // The users-package handlers are registered under the room engine header. Their ids, 263,
        // 159, 230, 319, 321, 322, 371 and 26, are spread across the whole range.
        registry.register(263, new GetUserTagsHandler());
        registry.register(159, new GetUserActivatedBadgesHandler());
        registry.register(230, new GetGroupBadgesHandler());
        registry.register(319, new IgnoreUserHandler());
        registry.register(321, new GetIgnoredUsersHandler());
        registry.register(322, new UnignoreUserHandler());
        registry.register(371, new RespectUserHandler());
        // Id 26 ends the room engine group. It is lower than most ids registered before it, which
        // confirms that nothing in this block depends on ascending order.
        registry.register(26, new GetSubscriptionDataHandler());

        // Catalog handlers
        registry.register(100, new PurchaseFromCatalogHandler());
        // 101 and 102 follow 100 in sequence. 3011 and 473 go to two separate special-page handler
        // classes, not two instances of one class.
        registry.register(101, new GetCatalogIndexHandler());
        registry.register(102, new GetCatalogPageHandler());
        registry.register(129, new RedeemVoucherHandler());
        // 3011 falls inside the marketplace's 3010–3019 span, whose handlers below take only 3010,
        // 3012, 3014–3016, 3018 and 3019. A new marketplace id must avoid 3011.
        registry.register(3011, new GetSpecialCataPagesHandler());
        registry.register(473, new GetSpecialCataPages2Handler());

        // Avatar editor handlers
        registry.register(375, new GetWardrobeHandler());
        // The wardrobe ids are 375 and 376, the username ids are 470 and 471, and 44 and 484 are
        // the outfit and motto updates. The nearby 472 and 473 are taken by the gift and catalog
        // groups.
        registry.register(376, new SaveWardrobeOutfitHandler());
        registry.register(470, new ChangeUsernameHandler());
        registry.register(471, new CheckUsernameHandler());
        registry.register(44, new UpdateOutfitHandler());
        registry.register(484, new UpdateMottoHandler());

        // Wired handlers
        registry.register(3050, new UpdateTriggerHandler());
        // The wired ids are 3050, 3051, 3052 and 3054; 3053 is not registered. All four ids are
        // registered again at the end of the pet group with new handler objects.
        registry.register(3051, new UpdateActionHandler());
        registry.register(3052, new UpdateConditionHandler());
        registry.register(3054, new UpdateSnapshotsHandler());

        // Quest handlers
        registry.register(3101, new GetQuestsHandler());
        // The quest ids run 3101, 3102 and 3106–3108, with 3210 apart from the rest. 3103–3105 are
        // not registered in this table.
        registry.register(3102, new AcceptQuestHandler());
        registry.register(3106, new RejectQuestHandler());
        registry.register(3107, new OpenQuestTrackerHandler());
        registry.register(3108, new StartCampaignHandler());
        registry.register(3210, new FriendRequestQuestCompleteHandler());

        // Sound handlers
        registry.register(245, new GetSoundMachinePlaylistHandler());
        // The sound ids lie between 221 and 259 and fit around the numbers taken by other groups,
        // such as 230 and 232 in the room engine group and 238 in the moderator group.
        registry.register(249, new GetNowPlayingHandler());
        registry.register(221, new GetSongInfoHandler());
        registry.register(228, new GetSoundSettingsHandler());
        registry.register(229, new SetSoundSettingsHandler());
        registry.register(255, new AddJukeboxDiskHandler());
        registry.register(256, new RemoveJukeboxDiskHandler());
        registry.register(258, new GetJukeboxPlaylistHandler());
        // 259 is the highest sound id. The next number up, 261, is RateGuestRoomHandler in the
        // navigator group.
        registry.register(259, new GetUserSongDisksHandler());

        // Recycler handlers
        registry.register(412, new GetRecyclerRewardsHandler());
        // The two recycler ids, 412 and 414, leave 413 between them unregistered. 415 is the
        // handshake SSOTicketHandler.
        registry.register(414, new RecycleItemsHandler());

        // Marketplace handlers
        registry.register(3010, new MarketplacePostItemHandler());
        // The marketplace ids are 3010, 3012, 3014, 3015, 3016, 3018 and 3019. The gaps at 3013
        // and 3017 are free, while 3011 is taken by the catalog group.
        registry.register(3012, new MarketplaceCanSellHandler());
        registry.register(3014, new MarketplacePurchaseHandler());
        registry.register(3015, new MarketplaceTakeBackHandler());
        registry.register(3016, new MarketplaceClaimCreditsHandler());
        registry.register(3018, new MarketplaceGetOffersHandler());
        registry.register(3019, new MarketplaceGetOwnOffersHandler());

        // Moderator handlers
        registry.register(453, new SubmitHelpTicketHandler());
        // The moderator ids are mostly 450–464. 453 is SubmitHelpTicketHandler, in the middle of
        // the staff ids, and 238 and 200 lie well outside that run.
        registry.register(238, new DeletePendingTicketHandler());
        registry.register(200, new ModSendRoomAlertHandler());
        registry.register(450, new ModPickTicketHandler());
        registry.register(451, new ModReleaseTicketHandler());
        registry.register(452, new ModCloseTicketHandler());
        registry.register(454, new ModGetUserInfoHandler());
        registry.register(455, new ModGetUserChatlogHandler());
        registry.register(456, new ModGetRoomChatlogHandler());
        registry.register(457, new ModGetTicketChatlogHandler());
        registry.register(458, new ModGetRoomVisitsHandler());
        registry.register(459, new ModGetRoomToolHandler());
        registry.register(460, new ModPerformRoomActionHandler());
        registry.register(461, new ModSendUserCautionHandler());
        registry.register(462, new ModSendUserMessageHandler());
        registry.register(463, new ModKickUserHandler());
        // 464 closes the moderator range. The next ids up, 470–473, belong to the avatar, gift and
        // catalog groups.
        registry.register(464, new ModBanUserHandler());

        // Infobus handlers
        registry.register(113, new EnterInfobusHandler());

        // Help tool handlers
        registry.register(416, new InitHelpToolHandler());
        // The help tool ids run 416–420 in sequence, followed by 440. 440 sits just above the
        // navigator's 439 (GetEventsHandler).
        registry.register(417, new GetHelpCategoriesHandler());
        registry.register(418, new ViewHelpTopicHandler());
        registry.register(419, new SearchHelpTopicsHandler());
        registry.register(420, new GetTopicsInCategoryHandler());
        registry.register(440, new SummonGuideHandler());
        // GetAdvertisementHandler is imported from the navigator package but is registered under
        // the help tool header with id 128, next to the catalog's 129.
        registry.register(128, new GetAdvertisementHandler());

        // Client stats handlers
        registry.register(421, new ClientStatsHandler());
        // 421 and 482 sit between other groups' ids: 421 follows the help tool's 420, and 482 lies
        // between 473 and 484.
        registry.register(482, new ClientActionHandler());

        // Gift handlers
        registry.register(3030, new CanGiftHandler());
        // 3030 stands alone in the 3000s, and 472 is wedged between the avatar ids 470–471 and the
        // catalog's 473.
        registry.register(472, new PurchaseGiftHandler());

        // Pet handlers
        registry.register(42, new CheckPetNameHandler());
        // Pet ids run 3000–3005 and 3007, and 3006 is not registered. CheckPetNameHandler takes
        // 42, right next to the friendlist's 41.
        registry.register(3000, new GetPetsInventoryHandler());
        registry.register(3001, new GetPetInfoHandler());
        registry.register(3002, new PlacePetHandler());
        registry.register(3003, new PickUpPetHandler());
        registry.register(3004, new GetPetCommandsHandler());
        registry.register(3005, new RespectPetHandler());
        // 3007 is the last pet-specific id. The four calls that follow reuse the wired group's ids
        // rather than adding pet ids.
        registry.register(3007, new GetPetRacesHandler());
        // This repeats the wired registration of 3050, and the next three lines repeat 3051, 3052
        // and 3054. Each builds a second, separate handler object and runs after the first calls
        // for those ids, so the handler a lookup returns depends on Registry's rule for a key
        // registered twice.
        registry.register(3050, new UpdateTriggerHandler());
        registry.register(3051, new UpdateActionHandler());
        registry.register(3052, new UpdateConditionHandler());
        registry.register(3054, new UpdateSnapshotsHandler());
    }

    /**
     * Returns the static field as it is, the same reference on every call, so all callers share
     * one table. Calling this static method first triggers class initialization, so the table is
     * fully built before the return runs.
     */
    public static final Registry<Integer, RequestHandler> get() {
        return registry;
    }

}
