/*
 * Plugs wired furniture into the server at construction. It binds four update messages, two
 * session event hooks and a table of item implementation names to classes, and does nothing else.
 * The 28 item classes come from four subpackages (actions, conditions, triggers and add-ons). Each
 * is registered under a key spelled exactly like its simple class name. The two hooks are nested
 * classes of the triggers they serve, so room entry and chat reach those triggers through session
 * events.
 */
package vallalia;

import vallalia.actions.WiredGiveGameScoreAction;
import vallalia.actions.WiredMoveRotateItemsAction;
import vallalia.actions.WiredResetTimersAction;
import vallalia.actions.WiredRestoreItemsToSnapshotsAction;
import vallalia.actions.WiredShowMsgAction;
import vallalia.actions.WiredTeleportToItemsAction;
import vallalia.actions.WiredToggleItemsAction;
import vallalia.addons.WiredPressurePad;
import vallalia.addons.WiredPuzzleBox;
import vallalia.addons.WiredRandomActionAddon;
import vallalia.addons.WiredSwitch;
import vallalia.addons.WiredUnusedActionAddon;
import vallalia.conditions.WiredItemsHaveItemsOnTopCondition;
import vallalia.conditions.WiredItemsHaveUserCondition;
import vallalia.conditions.WiredItemsMatchCondition;
import vallalia.conditions.WiredTimerElapsedLessThanCondition;
import vallalia.conditions.WiredTimerElapsedMoreThanCondition;
import vallalia.conditions.WiredTriggeringUserOnItemCondition;
import vallalia.triggers.WiredGameEndsTrigger;
import vallalia.triggers.WiredGameScoreAchievedTrigger;
import vallalia.triggers.WiredGameStartsTrigger;
import vallalia.triggers.WiredRepeatTrigger;
import vallalia.triggers.WiredTimerTrigger;
import vallalia.triggers.WiredUserEntersRoomTrigger;
import vallalia.triggers.WiredUserSaysPhraseTrigger;
import vallalia.triggers.WiredUserStepsOffItemTrigger;
import vallalia.triggers.WiredUserStepsOnItemTrigger;
import vallalia.triggers.WiredUserTogglesItemTrigger;

import net.bradetra.habbo.communication.messages.incoming.userdefinedroomevents.UpdateActionHandler;
import net.bradetra.habbo.communication.messages.incoming.userdefinedroomevents.UpdateConditionHandler;
import net.bradetra.habbo.communication.messages.incoming.userdefinedroomevents.UpdateSnapshotsHandler;
import net.bradetra.habbo.communication.messages.incoming.userdefinedroomevents.UpdateTriggerHandler;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.sessions.Session;

@ModuleInfo(
    name = "vallalia", description = "Adds support for 'wired furniture' in guestrooms. Wired furniture consists of Effects, Triggers and Conditions, and users can 'wire them together' to make cool stuff happen in rooms.", version = "1.0.0",
    author = "Example Author", url = "http://modules.example/vallalia/", dependencies = {}
)
public final class vallalia extends Module {
    public vallalia() {
        // Java inserts this same call into any constructor that lacks one, so the explicit super()
        // changes nothing. It does ensure the base Module is built before getAutoLoader is used
        // below.
        super();

        // Hook message handlers for updating trigger/action/condition info.
        this.getAutoLoader().msgHandler(3050, new UpdateTriggerHandler());
        // Trigger, action, condition and snapshot updates use ids 3050, 3051, 3052 and 3054. Id
        // 3053 is skipped and gets no handler from this module.
        this.getAutoLoader().msgHandler(3051, new UpdateActionHandler());
        this.getAutoLoader().msgHandler(3052, new UpdateConditionHandler());
        this.getAutoLoader().msgHandler(3054, new UpdateSnapshotsHandler());

        // Hook event handlers.
        this.getAutoLoader().eventListener(Session.onRoomEnter, new WiredUserEntersRoomTrigger.RoomEnterHook());
        // Each hook is a new object created here, and it is the only listener this module adds for
        // its session event.
        this.getAutoLoader().eventListener(Session.onChat, new WiredUserSaysPhraseTrigger.ChatHook());

        // Register item implementations.
        this.getAutoLoader().itemImpl("WiredGiveGameScoreAction", WiredGiveGameScoreAction.class);
        // Every key in this table matches its class's simple name, which keeps the table easy to
        // check by eye. The key, not the class name, is what item definitions must match, so
        // renaming a class does not require changing its key.
        this.getAutoLoader().itemImpl("WiredMoveRotateItemsAction", WiredMoveRotateItemsAction.class);
        this.getAutoLoader().itemImpl("WiredResetTimersAction", WiredResetTimersAction.class);
        this.getAutoLoader().itemImpl("WiredRestoreItemsToSnapshotsAction", WiredRestoreItemsToSnapshotsAction.class);
        this.getAutoLoader().itemImpl("WiredShowMsgAction", WiredShowMsgAction.class);
        this.getAutoLoader().itemImpl("WiredTeleportToItemsAction", WiredTeleportToItemsAction.class);
        this.getAutoLoader().itemImpl("WiredToggleItemsAction", WiredToggleItemsAction.class);

        // Conditions, registered the same way as actions; grouping is only for reading and has no
        // effect on lookup.
        this.getAutoLoader().itemImpl("WiredItemsHaveItemsOnTopCondition", WiredItemsHaveItemsOnTopCondition.class);
        this.getAutoLoader().itemImpl("WiredItemsHaveUserCondition", WiredItemsHaveUserCondition.class);
        this.getAutoLoader().itemImpl("WiredItemsMatchCondition", WiredItemsMatchCondition.class);
        this.getAutoLoader().itemImpl("WiredTimerElapsedLessThanCondition", WiredTimerElapsedLessThanCondition.class);
        this.getAutoLoader().itemImpl("WiredTimerElapsedMoreThanCondition", WiredTimerElapsedMoreThanCondition.class);
        this.getAutoLoader().itemImpl("WiredTriggeringUserOnItemCondition", WiredTriggeringUserOnItemCondition.class);

        // Triggers. Enter-room and say-phrase appear here and in the hooks above; the other
        // triggers get no session hook in this constructor.
        this.getAutoLoader().itemImpl("WiredGameEndsTrigger", WiredGameEndsTrigger.class);
        this.getAutoLoader().itemImpl("WiredGameScoreAchievedTrigger", WiredGameScoreAchievedTrigger.class);
        this.getAutoLoader().itemImpl("WiredGameStartsTrigger", WiredGameStartsTrigger.class);
        // Repeat and timer triggers get no pulse listener in this constructor, unlike selmeto,
        // which hooks RoomInstance.onPulseBegin for its rollers.
        this.getAutoLoader().itemImpl("WiredRepeatTrigger", WiredRepeatTrigger.class);
        this.getAutoLoader().itemImpl("WiredTimerTrigger", WiredTimerTrigger.class);
        this.getAutoLoader().itemImpl("WiredUserEntersRoomTrigger", WiredUserEntersRoomTrigger.class);
        this.getAutoLoader().itemImpl("WiredUserSaysPhraseTrigger", WiredUserSaysPhraseTrigger.class);
        this.getAutoLoader().itemImpl("WiredUserStepsOffItemTrigger", WiredUserStepsOffItemTrigger.class);
        this.getAutoLoader().itemImpl("WiredUserStepsOnItemTrigger", WiredUserStepsOnItemTrigger.class);
        this.getAutoLoader().itemImpl("WiredUserTogglesItemTrigger", WiredUserTogglesItemTrigger.class);

        // Add-on items that are neither actions, conditions nor triggers by class name.
        this.getAutoLoader().itemImpl("WiredPressurePad", WiredPressurePad.class);
        // All five add-ons use the same itemImpl call as the kinds above. Nothing in this
        // constructor tells add-ons apart from actions, conditions or triggers.
        this.getAutoLoader().itemImpl("WiredPuzzleBox", WiredPuzzleBox.class);
        this.getAutoLoader().itemImpl("WiredRandomActionAddon", WiredRandomActionAddon.class);
        this.getAutoLoader().itemImpl("WiredSwitch", WiredSwitch.class);
        // Stacked with actions, this add-on makes a trigger run one action not run before.
        this.getAutoLoader().itemImpl("WiredUnusedActionAddon", WiredUnusedActionAddon.class);
    }
}
