/*
 * Buffers chat lines in memory and writes them to the chatlog table in one batch per call to
 * processQueue. log and processQueue lock the same list, so a caller of log blocks while a flush
 * runs; one private instance holds the queue.
 */
package norsaza;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.storage.DatabaseConnection;

public final class ChatlogService
{
    private final List<ChatlogEntry> queue;
    
    
    private ChatlogService()
    {
        this.queue = new ArrayList<ChatlogEntry>();
    }
    
    
    public void log(ChatlogEntry chatlog)
    {
        synchronized (this.queue)
        { queue.add(chatlog); }
    }
    
    public void processQueue()
    {
        synchronized (this.queue)
        {
            if (queue.isEmpty())
                return;
            
            DatabaseConnection conn = habbod.getInstance().getDb().getConnMgr().getConnection();
            
            // With no connection the method returns before the clear, so the entries stay queued
            // for the next call.
            if (conn == null)
                return;
            
            // The username is not inserted; readers get it back through the users join.
            try (PreparedStatement query = conn.getInnerConnection().prepareStatement(
                    "INSERT INTO chatlog(user_id,room_id,timestamp,text) VALUES (?,?,?,?)"))
            {
                for (ChatlogEntry entry : queue)
                {
                    query.setInt(1, entry.userId);
                    query.setInt(2, entry.roomId);
                    // Converts the java.util.Date to a JDBC Timestamp with the same milliseconds.
                    query.setTimestamp(3, new Timestamp(entry.timestamp.getTime()));
                    query.setString(4, entry.text);
                    query.addBatch();
                }
                
                query.executeBatch();
            }
            catch (SQLException ex)
            { Logger.getInstance().error("ChatlogService", "Error bulk inserting chatlog queue!", ex); }
            finally
            { habbod.getInstance().getDb().getConnMgr().releaseConnection(conn); }
            
            // Runs after the batch whether it succeeded or its SQLException was logged, so each
            // flush starts from an empty list.
            queue.clear();
        }
    }
    
    
    private static final ChatlogService instance = new ChatlogService();
    
    public static final ChatlogService getInstance()
    { return (instance); }
    
}
