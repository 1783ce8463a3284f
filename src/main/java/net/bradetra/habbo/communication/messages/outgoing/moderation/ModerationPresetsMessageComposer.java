/*
 * Builds a message with id 530 that carries two preset text lists: a count-prefixed block of
 * user-message strings and a count-prefixed block of room-message strings. Fixed integer fields
 * and fixed strings, which do not depend on the inputs, surround the two lists. compose is static
 * and keeps no state, so each call makes a new ServerMessage, appends every field in one pass and
 * returns it. The append order is the wire layout.
 */
package net.bradetra.habbo.communication.messages.outgoing.moderation;

import java.util.Collection;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;

public class ModerationPresetsMessageComposer {

    /** Server message: 530 **/
    public static final ServerMessage compose(Collection<String> userMessages, Collection<String> roomMessages) {

        // Both collections must be non-null, since size() is called on each of them.
        ServerMessage msg = new ServerMessage(530);
        msg.appendInt(-1);
        // The length prefix is read from size() before the strings are written, so the collection
        // must not change while this runs. An empty collection writes 0 and no strings.
        msg.appendInt(userMessages.size());
        for (String str : userMessages) {
            msg.appendStr(str);
        }
        msg.appendInt(0);
        msg.appendInt(14);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(roomMessages.size()); // message count
        // Strings go out in the collection's iteration order, which is index order for a List and
        // whatever order an unordered Set yields.
        for (String str : roomMessages) {
            msg.appendStr(str);
        }
        // From here to the end the layout is fixed: three runs of 24 ones, each closed by one
        // string.
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendStr("test");
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendStr("test");
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendInt(1);
        msg.appendStr("test");
        return msg;
    }
}
