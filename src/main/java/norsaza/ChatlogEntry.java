/*
 * Holds one chat line in public fields: the speaker's id and name, the room id, the time and the
 * text.
 */
package norsaza;

import java.util.Date;

import net.bradetra.habbo.storage.DatabaseResult;

public final class ChatlogEntry
{
    public int userId;
    public String username;
    public int roomId;
    public Date timestamp;
    public String text;
    
    
    /**
     * Reads the current row by column name; username comes from the users join in the read
     * queries, since the insert never stores it.
     */
    public static final ChatlogEntry parse(DatabaseResult result)
    {
        ChatlogEntry entry = new ChatlogEntry();
        entry.userId = result.getInt("user_id");
        entry.username = result.getString("username");
        entry.roomId = result.getInt("room_id");
        entry.timestamp = result.getTimestamp("timestamp");
        entry.text = result.getString("text");
    
        return (entry);
    }
    
}
