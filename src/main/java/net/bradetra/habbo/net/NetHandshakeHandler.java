package net.bradetra.habbo.net;

import net.bradetra.habbo.net.codec.ClientMessageDecoder;
import net.bradetra.habbo.net.codec.ServerMessageEncoder;
import net.bradetra.habbo.sessions.SessionManager;
import net.bradetra.habbo.util.CrossdomainPolicy;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.handler.codec.frame.FrameDecoder;

/**
 * Dynamically replaces itself in the channel pipeline to set up handlers for
 * the given connection.
 * <p/>
 * This ensures that we only ever handle one packet from each initializing
 * connection, and we can open a Session directly afterwards.
 */
public final class NetHandshakeHandler extends FrameDecoder {

    private static final char MSG_MAGIC_POLICYFILE = '<';
    private static final char MSG_MAGIC_GAME = '@';
    /** One per connection, as a FrameDecoder keeps the connection's unread bytes. */
    public NetHandshakeHandler() {
    }

    protected Object decode(final ChannelHandlerContext ctx, final Channel channel, final ChannelBuffer buffer) throws Exception {
        // Only the first byte decides the protocol; it is rewound below rather than consumed.
        char magic = (char) buffer.readByte();

        if (magic == MSG_MAGIC_GAME) {
            // Game Client

            // Set up game communication handlers.
            channel.getPipeline().addLast("decoder", new ClientMessageDecoder());
            // Added before this handler is removed, so the pipeline always has a decoder once the
            // game path is chosen.
            channel.getPipeline().addLast("encoder", ServerMessageEncoder.getInstance());
            channel.getPipeline().remove(this);

            // Process actual first Client Packet later; any one-time packet exchanges
            // like version or identity checks must go here.

            NetConnectionHandler conn = new NetConnectionHandler(channel);
            // The session is started before conn joins the pipeline, so no message reaches conn
            // before its session exists.
            SessionManager.getInstance().startSession(conn);
            channel.getPipeline().addLast("handler", conn);
        } else if (magic == MSG_MAGIC_POLICYFILE) {
            // Flash Policy Request . send policy file, close on complete

            final byte[] policy = CrossdomainPolicy.getXml().getBytes();
            final ChannelBuffer policyBuffer = ChannelBuffers.buffer(policy.length);
            policyBuffer.writeBytes(policy);

            // The policy reply is the whole exchange; the channel closes once the write completes.
            channel.write(policyBuffer).addListener(ChannelFutureListener.CLOSE);
        } else {
            // Not a Game or Flash Client. No thanks, we have important stuff to do, eh?
            channel.close();
            // Returning null passes nothing on, so unknown clients send no bytes downstream.
            return null;
        }

        //reset... so that all data is passed to the game protocol now
        buffer.resetReaderIndex();

        // After the rewind, the magic '@' is handed on with the rest and read again as the first
        // byte of the 3-byte length by ClientMessageDecoder.
        return buffer.readBytes(buffer.readableBytes());
    }

    public void exceptionCaught(final ChannelHandlerContext ctx, final ExceptionEvent e) {
        ctx.getChannel().close();
    }
}
