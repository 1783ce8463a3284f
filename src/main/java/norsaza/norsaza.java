/*
 * Registers ChatHook on Session.onChat and starts a pulse timer; on each pulse ChatlogService
 * processes its queue, so chat is written in batches between pulses rather than per message.
 */
package norsaza;

import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.sessions.Session;

@ModuleInfo
(
    name = "norsaza",
    description = "Logs all in-game chat (talk/shout/whisper) to the database, in bulk inserts.",
    author = "Alex 'Axo'",
    url = "http://modules.habbod.example/norsaza/",
    version = "1.0.0",
    dependencies = {}
)
public final class norsaza extends Module
{
    // Period passed to enablePulseTimer; renvorio passes minutes * 60 to the same call, so this is
    // ten seconds between queue flushes.
    private static final int WRITE_INTERVAL = 10;
    
    
    public norsaza()
    {
        getAutoLoader().eventListener(Session.onChat, new ChatHook());
        enablePulseTimer(WRITE_INTERVAL);
    }
    
    @Override
    protected void onPulse()
    {
        // Everything queued since the previous pulse is handed over here.
        ChatlogService.getInstance().processQueue();
    }
    
}
