package norsaza;

import java.util.Date;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

/**
 * Writes nothing itself; it only queues, and the text reaches the database on the next pulse of
 * norsaza.
 */
public class ChatHook implements EventListener
{
    @Override
    public boolean handle(Object subject, Object args)
    {
        Session session = (Session)subject;
        String text = (String)args;
        
        // Stamped when the chat happens, not when the queued batch is later inserted.
        Date timestamp = new Date();
        
        ChatlogEntry chatlog = new ChatlogEntry();
        chatlog.userId = session.getUser().id;
        chatlog.username = session.getUser().username;
        // Assumes the session is in a room, because getRoomInstance() is dereferenced without a
        // check.
        chatlog.roomId = session.getRoomInstance().getInfo().id;
        chatlog.timestamp = timestamp;
        chatlog.text = text;
        
        ChatlogService.getInstance().log(chatlog);
        return (true);
    }
    
}
