package net.bradetra.habbo.net;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.SimpleChannelHandler;
import org.jboss.netty.channel.group.ChannelGroup;

/**
 * A ChannelHandler that registers all accepting connections to a ChannelGroup
 * on init, using the server's per-ip-connection limit.
 */
public final class GroupingHandler extends SimpleChannelHandler {

    private final ChannelGroup group;

    public GroupingHandler(ChannelGroup group) {
        this.group = group;
    }

    @Override
    public void channelOpen(ChannelHandlerContext ctx, ChannelStateEvent e) {
        final Channel channel = ctx.getChannel();

        // The new channel is not yet in the group, so the per-IP count covers only connections
        // that were already open.
        if(NetServer.getInstance().allowChannel(channel)) {
            // Only admitted channels join the group, which NetServer.close() later closes in bulk.
            group.add(channel);
        } else {
            channel.close();
        }
        ctx.sendUpstream(e);
    }

    @Override
    public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) {
        // Automatically removes closed channels.
        group.remove(ctx.getChannel());
        ctx.sendUpstream(e);
    }
}
