/*
 * Records users' room visits in the user_roomvisits table and reads them back. The constructor
 * hooks the session's room enter and exit events and registers a handler for message type 436.
 * logRoomEntry inserts a row stamped with the entry time, and logRoomExit stamps the exit time on
 * the newest open row for that user and room. The two query methods join visits to rooms and room
 * owners, newest entry first.
 */
package zenvanix;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.habbod;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLHelper;

@ModuleInfo(name="zenvanix", description="Logs entry and exit of real users in rooms, with entry/exit timestamps.", author="Example Author", url="http://modules.example/zenvanix/", version="1.0.0", dependencies={})
public final class zenvanix extends Module {

    // Caps the visit rows read, not the rooms returned: 50 rows spread over 3 rooms yield 3 rooms.
    private static final int MAX_LIST_SIZE = 50;

    public zenvanix() {
        getAutoLoader().msgHandler(436, new GetRecentRoomsHandler());

        getAutoLoader().eventListener(Session.onRoomEnter, new RoomEnterHook());
        getAutoLoader().eventListener(Session.onRoomExit, new RoomExitHook());
    }

    public static void logRoomEntry(int userId, int roomId) {
        // No exit value is given here, and logRoomExit only matches rows whose exit is NULL.
        habbod.getInstance().getDb().execute("INSERT INTO user_roomvisits(user_id,room_id,entry) VALUES ("+userId+","+roomId+",'"+SQLHelper.getDateTimeStr()+"')");
    }

    public static void logRoomExit(int userId, int roomId) {
        // Matches only open visits. LIMIT 1 closes a single row even when several open visits
        // exist for the same room: the latest one, which the current visit opened.
        habbod.getInstance().getDb().execute("UPDATE user_roomvisits SET `exit` = '"+SQLHelper.getDateTimeStr()+"' WHERE user_id="+userId+" AND room_id="+roomId+" AND `exit` IS NULL ORDER BY entry DESC LIMIT 1");
    }

    // Keeps the first row seen for each room id, so visits to rooms 5, 7, 5 (newest first) yield
    // [5, 7].
    public static List<Room> getRecentGuestRoomsForUser(int userId) {
        List<Room> rooms = new ArrayList<Room>();
        List<Integer> exclude = new ArrayList<Integer>();

        // Inner joins drop visits whose room, or whose room's owner row, is missing.
        DatabaseResult result = habbod.getInstance().getDb().query("SELECT r.*,u.username AS owner,rv.entry FROM user_roomvisits rv JOIN rooms r ON r.id = rv.room_id JOIN users u ON u.id=r.owner_id WHERE rv.user_id="+userId+" ORDER BY rv.entry DESC LIMIT "+MAX_LIST_SIZE);

        while(result.row()) {
            int roomId = result.getInt("id");

            // Each room is listed once, at its most recent visit
            if(!exclude.contains(roomId)) {
                rooms.add(Room.parse(result));

                exclude.add(roomId);
            }
        }

        result.release();

        return rooms;
    }

    // Unlike getRecentGuestRoomsForUser, repeat visits to a room are kept, and the LEFT JOIN on
    // users still returns rooms whose owner row is missing. maxAmount both presizes the list and
    // limits the query.
    public static List<RoomVisit> getLastRoomVisitsForUser(int userId, int maxAmount) {
        List<RoomVisit> visits = new ArrayList<RoomVisit>(maxAmount);

        DatabaseResult result = habbod.getInstance().getDb().query("SELECT r.*,u.username AS owner,rv.entry,rv.exit FROM user_roomvisits rv JOIN rooms r ON r.id = rv.room_id LEFT JOIN users u ON u.id=r.owner_id WHERE rv.user_id="+userId+" ORDER BY rv.entry DESC LIMIT "+maxAmount);

        while(result.row()) {
            RoomVisit visit = new RoomVisit();

            visit.room = Room.parse(result);
            visit.entry = result.getTime("entry");
            visit.exit = result.getTime("exit");

            visits.add(visit);
        }

        result.release();

        return visits;
    }

}
