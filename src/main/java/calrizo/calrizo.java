/*
 * Assembles the moderation tools. The constructor hooks ban checks to authentication and a
 * separate hook to login. It routes incoming messages for help tickets, room alerts and the
 * moderator tool to their own handler instances. It also registers four in-game chat commands and
 * four remote commands. onLoad prepares the shared ModerationCenter singleton and then copies two
 * config strings into static fields that other classes can read. The annotation lists three other
 * modules as dependencies.
 */
package calrizo;

import calrizo.chatcmds.RoomAlertCommandHandler;
import calrizo.chatcmds.RoomKickCommandHandler;
import calrizo.chatcmds.UserAlertCommandHandler;
import calrizo.chatcmds.UserKickCommandHandler;
import calrizo.msgs.DeletePendingTicketHandler;
import calrizo.msgs.ModBanUserHandler;
import calrizo.msgs.ModCloseTicketHandler;
import calrizo.msgs.ModGetRoomChatlogHandler;
import calrizo.msgs.ModGetRoomToolHandler;
import calrizo.msgs.ModGetRoomVisitsHandler;
import calrizo.msgs.ModGetTicketChatlogHandler;
import calrizo.msgs.ModGetUserChatlogHandler;
import calrizo.msgs.ModGetUserInfoHandler;
import calrizo.msgs.ModKickUserHandler;
import calrizo.msgs.ModPerformRoomActionHandler;
import calrizo.msgs.ModPickTicketHandler;
import calrizo.msgs.ModReleaseTicketHandler;
import calrizo.msgs.ModSendRoomAlertHandler;
import calrizo.msgs.ModSendUserCautionHandler;
import calrizo.msgs.ModSendUserMessageHandler;
import calrizo.msgs.SubmitHelpTicketHandler;
import calrizo.remotecmds.RoomAlertHandler;
import calrizo.remotecmds.RoomKickHandler;
import calrizo.remotecmds.UserAlertHandler;
import calrizo.remotecmds.UserKickHandler;

import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.sessions.Session;

@ModuleInfo (
        name = "calrizo",
        description = "Enables a range of in-game moderation tools, chatcommands and remotecommands",
        author = "Module Author",
        url = "http://modules.example/calrizo/",
        version = "1.0.0",
        dependencies = {"norsaza", "zenvanix", "melbevik"}
)
public final class calrizo extends Module {
    // Handlers are keyed by message id, one instance per id. Ids 450 to 464 form one contiguous
    // block, and 453 in the middle of it is bound to SubmitHelpTicketHandler instead of a Mod
    // handler.
    public calrizo() {
        // Two different session events get listeners. onAuthenticate gets AuthBanCheckHook and
        // onLogin gets LoginHook.
        getAutoLoader().eventListener(Session.onAuthenticate, new AuthBanCheckHook());
        getAutoLoader().eventListener(Session.onLogin, new LoginHook());

        // incoming messagehandlers
        getAutoLoader().msgHandler(453, new SubmitHelpTicketHandler());
        getAutoLoader().msgHandler(238, new DeletePendingTicketHandler());
        getAutoLoader().msgHandler(200, new ModSendRoomAlertHandler());
        // moderation protocol
        getAutoLoader().msgHandler(450, new ModPickTicketHandler());
        getAutoLoader().msgHandler(451, new ModReleaseTicketHandler());
        getAutoLoader().msgHandler(452, new ModCloseTicketHandler());
        getAutoLoader().msgHandler(454, new ModGetUserInfoHandler());
        getAutoLoader().msgHandler(455, new ModGetUserChatlogHandler());
        getAutoLoader().msgHandler(456, new ModGetRoomChatlogHandler());
        getAutoLoader().msgHandler(457, new ModGetTicketChatlogHandler());
        getAutoLoader().msgHandler(458, new ModGetRoomVisitsHandler());
        getAutoLoader().msgHandler(459, new ModGetRoomToolHandler());
        getAutoLoader().msgHandler(460, new ModPerformRoomActionHandler());
        getAutoLoader().msgHandler(461, new ModSendUserCautionHandler());
        getAutoLoader().msgHandler(462, new ModSendUserMessageHandler());
        getAutoLoader().msgHandler(463, new ModKickUserHandler());
        getAutoLoader().msgHandler(464, new ModBanUserHandler());
        // chatcommands
        getAutoLoader().chatCmd("alert",       new UserAlertCommandHandler());
        getAutoLoader().chatCmd("kick",        new UserKickCommandHandler());
        getAutoLoader().chatCmd("roomalert",   new RoomAlertCommandHandler());
        getAutoLoader().chatCmd("roomkick",    new RoomKickCommandHandler());
        // remote commands
        getAutoLoader().remoteCmd("ALERT",     new UserAlertHandler());
        getAutoLoader().remoteCmd("KICK",      new UserKickHandler());
        getAutoLoader().remoteCmd("ROOMALERT", new RoomAlertHandler());
        getAutoLoader().remoteCmd("ROOMKICK",  new RoomKickHandler());
    }

    // These fields are static and are assigned only in onLoad, so they stay null until the module
    // has loaded.
    public static String inappropriateRoomName;
    public static String inappropriateRoomDescription;

    // Pending tickets are loaded and presets reloaded before the config values are read. The
    // method returns true unconditionally, because nothing here checks whether either config value
    // was found.
    @Override
    public boolean onLoad() {
        ModerationCenter.getInstance().loadPendingTickets();
        ModerationCenter.getInstance().getPresetManager().reload();
        inappropriateRoomName        = getConfigValue("room_inappropriate_name");
        inappropriateRoomDescription = getConfigValue("room_inappropriate_description");
        return true;
    }
}
