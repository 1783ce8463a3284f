/*
 * Builds message 257 with a fixed parameter list. A count of 9 is followed by nine id-value pairs,
 * and each value is an int, a string or a boolean.
 */
package net.bradetra.habbo.communication.messages.outgoing.handshake;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;

public class SessionParamsMessageComposer {

    public static final ServerMessage compose() {
        ServerMessage msg = new ServerMessage(257);
        
        msg.appendInt(9); // Count.
        
        // The ids are not in ascending order (3 comes before 2), and id 6 is absent. The count
        // written above must equal the number of pairs appended.
        msg.appendInt(0);
        msg.appendInt(0);
        
        msg.appendInt(1);
        msg.appendInt(1);
        
        msg.appendInt(3);
        msg.appendInt(0);
        
        msg.appendInt(2);
        msg.appendInt(1);
        
        msg.appendInt(4);
        msg.appendInt(0); 
        
        // Date format?
        msg.appendInt(5);
        msg.appendStr("dd-MM-yyyy"); 
        
        msg.appendInt(7);
        msg.appendBool(false); 
        
        // Base url?
        msg.appendInt(8);
        msg.appendStr("/client");
        
        msg.appendInt(9);
        msg.appendBool(false);
        
        return msg;
    }
}
