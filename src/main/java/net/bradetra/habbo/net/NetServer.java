package net.bradetra.habbo.net;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.habbod;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.group.ChannelGroup;
import org.jboss.netty.channel.group.DefaultChannelGroup;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;

/**
 * A TCP Server listening for and accepting incoming communication requests
 * using the Habbo (NIO Base64) protocol or the alternate Web Security
 * Handshake protocol, which responds with a Flash Network Security
 * Policy (crossdomain.xml on Habbo Hotel).
 */
public final class NetServer {

    /**
     * The TCP Service listening to connections accepted by this NetServer.
     */
    private ServerBootstrap server = null;
    /**
     * The TCP channel which listens for incoming requests.
     */
    private Channel listener = null;
    private final ChannelGroup channels = new DefaultChannelGroup();

    public boolean start(final int port) {
        if (server != null) {
            // Returns false if already started; a second bind is never attempted.
            return false;
        }

        final ServerBootstrap server = new ServerBootstrap(
                new NioServerSocketChannelFactory(
                Executors.newCachedThreadPool(),
                Executors.newCachedThreadPool()));

        // One GroupingHandler is shared by every pipeline, so all accepted channels land in the
        // same group.
        final GroupingHandler grouper = new GroupingHandler(channels);

        server.setPipelineFactory(new ChannelPipelineFactory() {

            public ChannelPipeline getPipeline() throws Exception {
                // The grouper runs first so over-limit connections are closed before the handshake
                // reads any byte.
                return Channels.pipeline(grouper, new NetHandshakeHandler());
            }
        });

        try {
            Channel listener = server.bind(new InetSocketAddress(port));
            if (listener.isOpen()) {
                // Fields are set only after a successful bind, so a failed start leaves the server
                // able to start again.
                this.server = server;
                this.listener = listener;

                Logger.getInstance().info("NetServer",
                        String.format("Listening for game connections on TCP port %d.", port));
                return true;
            }
        } catch (Exception ex) {
        }

        // Bind exceptions are swallowed and end up here with the same warning as a closed
        // listener.
        Logger.getInstance().warning("NetServer",
                String.format("Could not start listening on TCP port %d! Port is already taken/security error?", port));
        return false;
    }

    /**
     * Closes the listener so that no more incoming connection requests will
     * be handled.
     */
    public void stop() {
        if (server != null) {
            listener.close();
            listener = null;
            Logger.getInstance().info("NetServer", "Closed listener.");
        }
    }

    public void close() {
        /* Don't handle any executions or messages any longer. */
        channels.close();
        // Open connections are closed before the executors are released, so no handler runs on
        // released threads.
        channels.clear();
        server.releaseExternalResources();
        server = null;
    }

    // Max-Connections-Per-IP Checker:
    public boolean allowChannel(final Channel channel) {
        // A value of 0 or less, the default, turns the limit off.
        int maxPerIp = habbod.getInstance().getProperties().getInt("net.max.per.ip", 0);
        if (maxPerIp > 0) {
            final InetAddress address = ((InetSocketAddress) channel.getRemoteAddress()).getAddress();
            
            int count = 0;
            for (Channel someChannel : channels) {
                if (((InetSocketAddress) someChannel.getRemoteAddress()).getAddress().equals(address)) {
                    count++;
                    // The channel being checked is not yet in the group. With a maximum of 3 and
                    // three open connections from one address, the fourth is denied.
                    if (count == maxPerIp) {
                        Logger.getInstance().info("NetServer", String.format("Denying connection request from %s, because this host already has %d open connections. (max)", address.getHostAddress(), count));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /* Static Instance. */
    private static NetServer instance;

    public static NetServer getInstance() {
        // Returns null until createInstance() has been called.
        return instance;
    }

    public static void createInstance() {
        instance = new NetServer();
    }
}
