package net.bradetra.habbo.net.codec;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.util.Base64Encoding;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.oneone.OneToOneEncoder;

/**
 * Netty Encoder that encodes outgoing ServerMessages, supporting the Habbo
 * protocol which is based on Base64 Variable Number-Encoding.
 */

public class ServerMessageEncoder extends OneToOneEncoder {

    /**
     * Singleton Instance of this Encoder to be shared across all Server and
     * Client handlers.
     */
    private static final ServerMessageEncoder instance = new ServerMessageEncoder();

    /**
     * @return Returns the Static Instance.
     */
    public static ServerMessageEncoder getInstance() {

        return instance;
    }

    private ServerMessageEncoder() {
    }

    public static ChannelBuffer encodeMsg(final ServerMessage msg) {
        // Sized as 2 type bytes, the payload and one closing byte. A 5-byte payload gives an
        // 8-byte buffer.
        final ChannelBuffer buffer = ChannelBuffers.directBuffer(2 + msg.getPayload().length + 1);
        buffer.writeBytes(Base64Encoding.encodeInt(msg.type, 2));
        buffer.writeBytes(msg.getPayload());
        // Every outgoing message ends with byte 1.
        buffer.writeByte(1);
        return buffer;
    }

    protected Object encode(ChannelHandlerContext channelHandlerContext, Channel channel, Object msg) throws Exception {
        if (msg instanceof ServerMessage) {
            return encodeMsg((ServerMessage) msg);
        } else {
            // Other objects pass through unchanged, such as the raw policy buffer and the empty
            // flush buffer written on close.
            return msg;
        }

    }
}
