/*
 * Keeps each user's favorite rooms in the user_favoriterooms table. The constructor adds a login
 * hook and routes message ids 19, 20 and 435 to the add, delete and list handlers. The static
 * helpers read, insert and delete rows keyed by user id and room id. They build the SQL by
 * concatenating the integer ids.
 */
package calmevel;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.communication.messages.incoming.navigator.AddFavoriteRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.DeleteFavoriteRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.navigator.GetFavoriteRoomsHandler;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.storage.DatabaseResult;

@ModuleInfo(
    name = "calmevel",
    description = "Enables users to keep a list of favorite guestrooms.",
    author = "Sample Author",
    url = "http://modules.example/calmevel/",
    version = "1.0.0"
)
public final class calmevel extends Module {

    public static final int MAX_FAVS_PER_USER = 30;


    public calmevel() {
        getAutoLoader().eventListener(Session.onLogin, new LoginHook());
        getAutoLoader().msgHandler(19, new AddFavoriteRoomHandler());
        getAutoLoader().msgHandler(20, new DeleteFavoriteRoomHandler());
        getAutoLoader().msgHandler(435, new GetFavoriteRoomsHandler());
    }

    /**
     * Collects every room_id row for the user in the order the database returns them. The list is
     * empty when the user has no favorites. The result is released only after the loop has read
     * all rows. The capacity of 3 is only an initial size hint.
     */
    public static List<Integer> getFavoriteRoomsForUser(int userId) {
        List<Integer> favorites = new ArrayList<>(3);

        final DatabaseResult result = habbod.getInstance().getDb().query("SELECT room_id FROM user_favoriterooms WHERE user_id=" + userId);
        while (result.row()) {
            favorites.add(result.getInt("room_id"));
        }
        result.release();

        return favorites;
    }

    /**
     * Writes one row for the pair of ids. This method does not check for an existing row or for
     * the per-user limit, so callers that need those checks must make them first.
     */
    public static void addFavoriteRoomForUser(int userId, int roomId) {
        habbod.getInstance().getDb().execute("INSERT INTO user_favoriterooms(user_id,room_id) VALUES (" + userId + "," + roomId + ")");
    }

    /**
     * Deletes every row that matches both ids. It does nothing when no such row exists.
     */
    public static void removeFavoriteRoomForUser(int userId, int roomId) {
        habbod.getInstance().getDb().execute("DELETE FROM user_favoriterooms WHERE user_id=" + userId + " AND room_id=" + roomId);
    }

}
