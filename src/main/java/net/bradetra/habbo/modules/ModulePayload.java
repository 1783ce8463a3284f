/*
 * Collects a module's additions to the engine: event listeners, client message handlers, item
 * implementations, chat commands and remote commands. Each kind is held in its own proxy, and four
 * of these proxies come from the matching global registry through createProxy. inject calls load
 * on all five proxies and eject calls unload on all five, in the same order. Module.load calls
 * inject, and Module.unload or a failed load calls eject.
 */
package net.bradetra.habbo.modules;

import net.bradetra.habbo.chatcommands.ChatCmdRegistry;
import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.communication.ClientRequestRegistry;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.core.RegistryAutoManageProxy;
import net.bradetra.habbo.events.Event;
import net.bradetra.habbo.events.EventAutoManageProxy;
import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.ItemImplRegistry;
import net.bradetra.habbo.remote.RemoteCmdRegistry;
import net.bradetra.habbo.remote.RemoteCommandHandler;

/**
 * Helper class for Module implementations which adds many additional components
 * to the game engine. The idea is that these components can then easily be
 * unloaded as well which makes it possible to disable or reload Modules without
 * restarting the whole application :-)
 */
public final class ModulePayload {
    /**
     * Unlike the other four, this proxy is constructed directly rather than obtained from a
     * registry.
     */
    private final EventAutoManageProxy events = new EventAutoManageProxy();
    private final RegistryAutoManageProxy<String, Class<? extends Item>>
            itemImpls = ItemImplRegistry.get().createProxy();

    private final RegistryAutoManageProxy<Integer, RequestHandler>
            msgHandlers = ClientRequestRegistry.get().createProxy();

    private final RegistryAutoManageProxy<String, ChatCommandHandler>
            chatCommands = ChatCmdRegistry.get().createProxy();

    private final RegistryAutoManageProxy<String, RemoteCommandHandler>
            remoteCommands = RemoteCmdRegistry.get().createProxy();

    public void eventListener(Event event, EventListener listener) {
        // The proxy takes the listener first and the event second, the reverse of this method's
        // parameters.
        this.events.add(listener, event);
    }

    public void msgHandler(int type, RequestHandler handler) {
        // Handlers are keyed by the integer message type.
        this.msgHandlers.add(type, handler);
    }

    public void itemImpl(String name, Class<? extends Item> impl) {
        // Implementations are keyed by name as a class, not an instance.
        this.itemImpls.add(name, impl);
    }

    public void chatCmd(String cmd, ChatCommandHandler handler) {
        this.chatCommands.add(cmd, handler);
    }

    public void remoteCmd(String cmd, RemoteCommandHandler handler) {
        this.remoteCommands.add(cmd, handler);
    }
    
    public void inject() {
        this.events.load();
        this.msgHandlers.load();
        this.itemImpls.load();
        this.chatCommands.load();
        this.remoteCommands.load();
    }

    public void eject() {
        this.events.unload();
        this.msgHandlers.unload();
        this.itemImpls.unload();
        this.chatCommands.unload();
        this.remoteCommands.unload();
    }
}
