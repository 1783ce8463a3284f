/*
 * Loads stored chat lines for one room, joined with users to get each speaker's name, either as
 * the newest few lines or as those inside a time window. Each method runs its query, parses every
 * row into a ChatlogEntry, releases the result and returns the list.
 */
package norsaza;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.habbod;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLHelper;

public final class ChatlogManager
{
    public List<ChatlogEntry> getChatlogsForRoom(int roomId, int maxAmount)
    {
        List<ChatlogEntry> entries = new ArrayList<ChatlogEntry>();
        
        // Rows come newest first by id; with maxAmount 50 the query ends in LIMIT 50, so at most
        // 50 entries come back.
        DatabaseResult result = habbod.getInstance().getDb().query(
            "SELECT c.*,u.username FROM chatlog c JOIN users u ON u.id=c.user_id WHERE c.room_id=" + roomId + " ORDER BY id DESC LIMIT " + maxAmount);
        
        while (result.row())
            entries.add(ChatlogEntry.parse(result));
        
        result.release();
        return (entries);
    }
    
    public List<ChatlogEntry> getChatlogsForRoom(int roomId, long timeFrom, long timeTo)
    {
        List<ChatlogEntry> entries = new ArrayList<ChatlogEntry>();
        
		// Both time bounds are inclusive and there is no row limit; rows come newest timestamp
		// first.
		DatabaseResult result = habbod.getInstance().getDb().query(
            "SELECT c.*,u.username FROM chatlog c"
			+ " JOIN users u ON u.id=c.user_id"
			+ " WHERE c.room_id=" + roomId
			+ " AND c.timestamp >= '" + SQLHelper.formatDate(timeFrom) + "'"
			+ " AND c.timestamp <= '" + SQLHelper.formatDate(timeTo) + "'"
			+ " ORDER BY c.timestamp DESC");
        
        while (result.row())
            entries.add(ChatlogEntry.parse(result));
        
        result.release();
        return (entries);
    }
    
    
    private static final ChatlogManager instance = new ChatlogManager();
    
    public static final ChatlogManager getInstance()
    { return (instance); }
    
}
