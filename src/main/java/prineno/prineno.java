/*
 * Keeps the instance built by its constructor in a static field so other code can reach it through
 * get(), and registers a login hook and the motd chat command. getStatusString reads the message
 * config value through that same instance.
 */
package prineno;

import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.sessions.Session;

@ModuleInfo(
    name="prineno",
    description="Enables a Message Of The Day (MOTD) feature, "
                + "which is a configured text message that shows to users "
                + "upon login.",
    author="Sam 'Sammy'",
    url="http://mods.example/modules/prineno/",
    version="1.0.0",
    dependencies={}
)
public final class prineno extends Module {
    

    // Null until the constructor runs; afterwards it holds the most recently constructed instance.
    private static prineno instance;
    
    
    public prineno() {
        // Assigned before the registrations, so get() already works while they run.
        instance = this;

        getAutoLoader().eventListener(Session.onLogin, new LoginHook());
        getAutoLoader().chatCmd("motd", new SetMotdCommandHandler());
    }
    
    @Override public String getStatusString() {
        return (!get().getConfigValue("message").equals("message") ? "MOTD set" : "no MOTD set");
    }
    
    public static prineno get() {
        return instance;
    }

}
