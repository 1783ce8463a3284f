/*
 * Replies to a race-list request for a pet product. The type number is taken from the product
 * name, mapped to a fixed race count, and one entry is written per race.
 */
package jalnevia.msgs;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameUtil;

public class GetPetRacesHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        String name = request.readStr();
        // Product name format: "a0 pet<type>"
        int type = GameUtil.parseInt(name.replace("a0 pet", ""));

        int totalRaces = 0;
        // Types with no case, including 13, get a notice and no reply; type 3 gives 7 races.
        switch (type) {
            case 0: totalRaces = 25; break;
            case 1: totalRaces = 25; break;
            case 2: totalRaces = 25; break;
            case 3: totalRaces = 7; break;
            case 4: totalRaces = 4; break;
            case 5: totalRaces = 7; break;
            case 6: totalRaces = 13; break;
            case 7: totalRaces = 8; break;
            case 8: totalRaces = 13; break;
            case 9: totalRaces = 11; break;
            case 10: totalRaces = 1; break;
            case 11: totalRaces = 18; break;
            case 12: totalRaces = 10; break;
            case 14: totalRaces = 9; break;
            default:
                session.sendNotif("Unknown pet type!");
                return;
        }

        response.init(827);
        response.appendStr(name);
        response.appendInt(totalRaces);
        // Each race entry is the type, the race index counting from 0, then true and false, so
        // type 3 writes indexes 0 to 6.
        for (int i = 0; i < totalRaces; i++) {
            response.appendInt(type);
            response.appendInt(i);
            response.appendBool(true);
            response.appendBool(false);
        }

        session.send(response);
    }
}
