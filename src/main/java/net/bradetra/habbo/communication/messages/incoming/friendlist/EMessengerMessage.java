/*
 * Message ids that the friend-list handlers pass to response.init, covering the init,
 * request-list, error, invite and search-result replies.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

public interface EMessengerMessage {

    int MessengerInit = 12;
    int FriendListUpdate = 13;
    int NewBuddyRequest = 132;
    int NewInstantMessage = 134;
    int RoomInvite = 135;
    int MessengerError = 260;
    int InstantMessageError = 261;
    int FollowFriendFailed = 349;
    int BuddyRequests = 314;
    int AcceptBuddyResult = 315;
    int RoomInviteError = 262;
    int HabboSearchResult = 435;

}
