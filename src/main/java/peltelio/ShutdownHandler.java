/*
 * Remote command that logs the request, warns every session, then shuts the server down after a
 * delay. The payload is issuer id, delay in seconds and message; the wait runs on its own thread
 * so the handler returns at once.
 */
package peltelio;

import net.bradetra.habbo.access.AccessControl;
import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.remote.RemoteCommandHandler;
import net.bradetra.habbo.sessions.SessionManager;

public class ShutdownHandler implements RemoteCommandHandler {
    @Override
    public void handle(String payload) {
        // All three fields are needed; the message, last, may contain the delimiter.
        String[] args = payload.split(ARG_DELIMITER, 3);
        int issuerId = Integer.parseInt(args[0]);
        int timeoutSeconds = Integer.parseInt(args[1]);
        String message = args[2];
        // The server instance is captured here so the delayed thread uses it.
        final habbod instance = habbod.getInstance();
        AccessControl.getInstance().logUserAction(issuerId, 0, "shutdown", message);
        SessionManager.getInstance().sendNotifToAll(
                String.format("habbod is shutting down!\r\r%s\r\rYou will be disconnected soon....",
                message));

        Thread thread = new Thread() {
            @Override
            public void run() {
                Logger.getInstance().info("ConsoleFrontend",
                        String.format("Entering shutdown sequence in %d seconds...", timeoutSeconds));

                try {
                    // For example, a delay of 30 gives a 30000 ms sleep.
                    Thread.sleep(timeoutSeconds * 1000);
                } catch (InterruptedException e) {
                };

                instance.stop("remote shutdown");
            }
        };

        // Low priority, as the thread mostly sleeps before one call.
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }
}
