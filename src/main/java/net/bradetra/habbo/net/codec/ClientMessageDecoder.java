package net.bradetra.habbo.net.codec;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.util.Base64Encoding;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.replay.ReplayingDecoder;

/**
 * Netty Decoder that decodes incoming ClientMessages, supporting the Habbo
 * protocol which is based on Base64 Variable Number-Encoding. Messages may have
 * a length of up to 1024 bytes (2 header bytes plus payload), however most
 * messages/any unknown messages will be substantially shorter.
 */
public final class ClientMessageDecoder extends ReplayingDecoder<ClientMessageDecoder.DecodingState> {

    public ClientMessageDecoder() {
        reset();
    }

    @Override
    protected Object decode(final ChannelHandlerContext ctx, final Channel channel, final ChannelBuffer buffer, final DecodingState state) throws Exception {
        // A closed channel aborts decoding with the shared exception.
        if (!channel.isOpen()) {
            throw invalidLengthException;
        }

        // Cases fall through on purpose. When bytes run short, ReplayingDecoder runs decode again
        // from the last checkpoint, so finished steps are not repeated.
        switch (state) {
            case LENGTH:
                //Incoming Message Length is always a 3-byte Base64-Int
                final byte[] msgLen = new byte[3];
                buffer.readBytes(msgLen);

                //Extract the msg length. Validate that it holds the type and is not too large.
                final int len = Base64Encoding.decodeInt(msgLen);
                // The length counts the 2 type bytes plus the payload. A length of 10 gives 2 type
                // bytes and an 8-byte payload.
                if (len < ClientMessage.TYPE_LENGTH || len > 1024) {
                    throw invalidLengthException;
                }

                //Init the payload
                msg.setPayload(new byte[len - ClientMessage.TYPE_LENGTH]);
                checkpoint(DecodingState.TYPE);

            case TYPE:
                //Message Type is always a 2-byte Base64-Int
                final byte[] header = new byte[ClientMessage.TYPE_LENGTH];
                buffer.readBytes(header);

                //set the type, it's the first 2 bytes after the length
                msg.setType(Base64Encoding.decodeInt(header));
                checkpoint(DecodingState.PAYLOAD);

            case PAYLOAD:
                buffer.readBytes(msg.getPayload());

                try {
                    return msg;
                } finally {
                    // Runs after the return value is taken, so the returned message is kept and a
                    // fresh one is prepared for the next frame.
                    reset();
                }
        }

        throw invalidLengthException;
    }

    /**
     * Prepares a new ClientMessage to be decoded.
     */
    private void reset() {
        this.checkpoint(DecodingState.LENGTH);
        this.msg = new ClientMessage();
    }
    private ClientMessage msg;
    private static final Exception invalidLengthException = new Exception("invalid length");

    protected enum DecodingState {

        LENGTH, TYPE, PAYLOAD
    }
}
