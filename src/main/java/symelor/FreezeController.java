package symelor;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

/**
 * The Freeze timer. It cycles through preset countdown times and can be used
 * to start or stop the countdown.
 */
public class FreezeController extends Item {

    /**
     * Instruction 2 cycles the preset time and stops a running countdown.
     * Instruction 1 starts the countdown, or stops it if it is running.
     */
    @Override
    public boolean onToggle(RoomUser user, int instruction) {
        // Only users with room rights may operate the timer.
        if (user != null && !user.hasRoomRights) {
            // A null user skips the rights check and may operate the timer.
            return false;
        }

        // The item state holds the remaining countdown seconds.
        int timeLeft = GameUtil.parseInt(state);

        // Cycle between 0, 30, 60, 120, 180, 240, 300 and 600 seconds.
        if (instruction == 2) {
            if (timeLeft == 0) {
                timeLeft = 30;
            }
            else if (timeLeft == 30) {
                timeLeft = 60;
            }
            else if (timeLeft == 60) {
                timeLeft = 120;
            }
            else if (timeLeft == 120) {
                timeLeft = 180;
            }
            else if (timeLeft == 180) {
                timeLeft = 240;
            }
            else if (timeLeft == 240) {
                timeLeft = 300;
            }
            else if (timeLeft == 300) {
                timeLeft = 600;
            }
            else {
                // Any value outside the cycle wraps to 0, as 600 does; a countdown stopped at 45
                // goes to 0.
                timeLeft = 0;
            }
            setState(Integer.toString(timeLeft));
            // Changing the preset also cancels a pending tick, so the new value is not decremented
            // straight away.
            clearTimeout();
        }

        // Start or stop the countdown.
        if (instruction == 1) {
            if (hasTimeout()) {
                clearTimeout();
            }
            else {
                // Schedules only the first one-second tick; onTimeout reschedules the rest.
                setTimeout(GameUtil.secondsToRoomPulses(1));
            }
        }

        return true;
    }

    /**
     * Each tick lowers the state by one and schedules the next; at 0 nothing is rescheduled, so 30
     * ends after 30 ticks.
     */
    @Override
    public void onTimeout() {
        int timeLeft = GameUtil.parseInt(state);
        if (timeLeft > 0) {
            setState(Integer.toString(timeLeft - 1));
            setTimeout(GameUtil.secondsToRoomPulses(1));
        }
    }

}
