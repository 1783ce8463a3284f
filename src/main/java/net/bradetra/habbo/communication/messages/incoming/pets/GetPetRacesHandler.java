/*
 * Tells the client, in message 827, how many races a pet product offers. GameUtil.parseInt reads
 * the pet type from the product name after every "a0 pet" substring is removed. The switch then
 * maps that type to a fixed race count.
 */
package net.bradetra.habbo.communication.messages.incoming.pets;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.util.GameUtil;
import net.bradetra.habbo.sessions.Session;

public class GetPetRacesHandler
  implements RequestHandler
{
  public void handle(Session session, ClientMessage request, ServerMessage response)
  {
    String productName = request.readStr();
    int petType = GameUtil.parseInt(productName.replace("a0 pet", ""));
    int raceAmount = 0;
    switch (petType)
    {
    case 0:
      raceAmount = 25;
      break;
    case 1:
      raceAmount = 25;
      break;
    case 2:
      raceAmount = 25;
      break;
    case 3:
      raceAmount = 7;
      break;
    case 4:
      raceAmount = 4;
      break;
    case 5:
      raceAmount = 7;
      break;
    case 6:
      raceAmount = 13;
      break;
    case 7:
      raceAmount = 8;
      break;
    case 8:
      raceAmount = 13;
      break;
    case 9:
      raceAmount = 11;
      break;
    case 10:
      raceAmount = 1;
      break;
    case 11:
      raceAmount = 18;
      break;
    case 12:
      raceAmount = 10;
      break;
    case 13:
    // Type 13 shares the default branch, so it and any unlisted type get an "Unknown pet type!"
    // notification and no reply; type 14, listed after it, still maps to 9.
    default:
      session.sendNotif("Unknown pet type!");
      return;
    case 14:
      raceAmount = 9;
    }

    response.init(827);
    response.appendStr(productName);
    response.appendInt(raceAmount);

    // Each entry repeats the type, gives the race id and adds true then false, so type 4 yields
    // four entries with ids 0 to 3.
    for (int raceId = 0; raceId < raceAmount; ++raceId)
    {
      response.appendInt(petType);
      response.appendInt(raceId);

      response.appendBool(true);
      response.appendBool(false);
    }
    session.send(response);
  }
}
