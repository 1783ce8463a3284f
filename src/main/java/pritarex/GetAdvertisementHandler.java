/*
 * Answers an advertisement request by sending message 258 with the image URL and click URL of a
 * randomly picked ad back on the same session.
 */
package pritarex;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetAdvertisementHandler implements RequestHandler
{
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response)
    {
        RoomAdvertisement ad = pritarex.getRandomAdvertisement();
        response.init(258);
        
        // When no ad is returned, both string fields are still appended, so the reply keeps its
        // two-field shape.
        if (ad == null)
        {
            response.appendStr("");
            response.appendStr("");
        }
        else
        {
            response.appendStr(ad.imageUrl);
            response.appendStr(ad.clickUrl);
        }
        
        session.send(response);
    }
}
