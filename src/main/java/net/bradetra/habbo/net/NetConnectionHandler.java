/*
 * Links one Netty channel to a CommunicationHandler: decoded ClientMessages go to onNetNewMessage,
 * send writes ServerMessages, and when the channel closes or an exception is caught the channel is
 * flushed and closed and onNetClose is called. The handler is set after construction through
 * setHandler, and messageReceived uses it without a null check, so it must be set before messages
 * arrive.
 */
package net.bradetra.habbo.net;

import java.net.InetSocketAddress;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;

import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;

/**
 * A ChannelHandler for one connection that handles structuring
 * the communication profile between the server and the client.
 * The actual communication (sending/receiving of messages) is
 * to be managed by a CommunicationHandler.
 * 
 */
public final class NetConnectionHandler extends SimpleChannelHandler {

    private final Channel channel;
    private CommunicationHandler handler;
    private final String ipAddress;

    public NetConnectionHandler(final Channel channel) {
        this.channel = channel;
        // Read once here; the cast requires the remote address to be an InetSocketAddress.
        this.ipAddress = ((InetSocketAddress) channel.getRemoteAddress()).getAddress().getHostAddress();
    }

    /**
     * Writing an empty buffer with the CLOSE listener closes the channel only after earlier queued
     * writes complete.
     */
    public void close() {
        if (channel.isOpen()) {
            //Flush.
            channel.write(ChannelBuffers.EMPTY_BUFFER).addListener(ChannelFutureListener.CLOSE);
        }
    }

    private void requestClose(final String reason) {
        close();
        // The handler is notified even when the channel was already closed.
        if (handler != null) {
            handler.onNetClose(reason);
        }
    }

    @Override
    public void channelClosed(final ChannelHandlerContext ctx, final ChannelStateEvent e) {
        requestClose("disconnected by user");
    }

    public void send(final ServerMessage msg) {
        // When isWritable is false the message is dropped, not queued.
        if (channel.isWritable()) {
            channel.write(msg);
        }
    }

    @Override
    public void messageReceived(final ChannelHandlerContext ctx, final MessageEvent e) {
        if (e.getMessage() instanceof ClientMessage) {
            handler.onNetNewMessage((ClientMessage) e.getMessage());
        }
    }

    @Override
    public void exceptionCaught(final ChannelHandlerContext ctx, final ExceptionEvent e) {
        // Exceptions report the same reason as a peer disconnect.
        requestClose("disconnected by user");
    }

    public CommunicationHandler getHandler() {
        return handler;
    }

    public void setHandler(CommunicationHandler handler) {
        this.handler = handler;
    }

    public interface CommunicationHandler {
        /** The NetConnectionHandler was closed either internally or externally. Clean up. */
        void onNetClose(String reason);
        /** A new message was received via the NetConnectionHandler */
        void onNetNewMessage(ClientMessage msg);
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
