/*
 * Room avatar for a Pet that obeys its owner's chat. onChatFromAvatar sets statuses, a walk goal,
 * or the "follow" and "tv" flags; pulse reads those flags to finish a walk to a TV or to keep
 * trailing a followed avatar. syncAndSaveLocationInfo writes the position back.
 */
package jalnevia;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public final class RoomPet extends RoomAvatar {
 
 
 private Pet pet;
 
 public RoomPet(Pet pet) {
  this.pet = pet;
  
  // Pets walk only on open tiles; types 9 and 14 also get water tiles ORed into the flag set.
  pathfindingAllowedOn = RoomTile.OPEN;
  if (this.pet.type == 9 || this.pet.type == 14)
   pathfindingAllowedOn |= RoomTile.WATER;
 }
 
 
 public Pet getInfo() {
  return pet;
 }
 
 
 /**
  * Outside a room, position and room id are zeroed, and room 0 is what PetInventory.reload
  * selects.
  */
 public void syncAndSaveLocationInfo() {
  if (getRoom() != null) {
   pet.roomId = getRoom().getInfo().id;
   pet.x = tile.x;
   pet.y = tile.y;
   pet.z = tile.height;
  } else {
   pet.roomId = 0;
   pet.x = 0;
   pet.y = 0;
   pet.z = 0;
  }
  pet.save();
 }
 
 @Override
 protected void onChatFromAvatar(RoomAvatar from, String text, boolean isShout) {
  if (!(from instanceof RoomUser))
   return;
  
  RoomUser user = (RoomUser)from;
  
  if (user.getInfo().id != getInfo().ownerId)
   return;

  text = text.toLowerCase();

  // Only the owner's chat is handled, and it counts as a command only when it starts with the
  // pet's name, compared in lower case.
  boolean isCommand = text.startsWith(getInfo().name.toLowerCase());

  if (!isCommand) {
   lookTo(from.getTile(), true);
  } else {
   lookTo(from.getTile(), false);
   PetUtil.handlePetCommand(this, user, text);
   
   // The registry handler runs first; statuses are then cleared before the built-in keywords
   // apply.
   statuses.clear();
   
   // Keywords match as substrings of the whole lowered text, including the pet's name. The first
   // matching branch wins, so "rex ga zit" moves rather than sits.
   if (text.contains("ga")) { //Move
                int x = GameUtil.getRandomInt(0, getRoom().getModel().getMaxX());
                int y = GameUtil.getRandomInt(0, getRoom().getModel().getMaxY());
                setGoal(getRoom().getMap().getTile(x, y));
            } else if (text.contains("zit")) { //Sit
     addStatus("sit", Float.toString(0));
            } else if (text.contains("lig")) { //Lay
                addStatus("lay", Float.toString(0));
            } else if (text.contains("spring")) { //Jump
                addStatus("jmp");
            } else if (text.contains("rol")) { //Roll
                addStatus("rll");
            } else if (text.contains("zwaai")) { //Wave
                addStatus("wav");
            } else if (text.contains("staan")) { //Stand
                addStatus("stn");
            } else if (text.contains("hier")) { //Go to player
                // Aims one step ahead of the speaker for rotations 0, 2, 4 and 6: a user at (5,5)
                // facing 2 gives (6,5). Other rotations keep the speaker's own tile.
                int x = from.tile.x;
                int y = from.tile.y;

                if (from.bodyRotation == 0)
                    y--;
                else if (from.bodyRotation == 2)
                    x++;
                else if (from.bodyRotation == 4)
                    y++;
                else if (from.bodyRotation == 6)
                    x--;

                setGoal(getRoom().getMap().getTile(x, y));
            } else if (text.contains("smeek")) { //Beg command
    
            } else if (text.contains("dood")) { //Dead
                // The height comes from the Pet record as syncAndSaveLocationInfo last set it, not
                // from the current tile.
                addStatus("ded", Float.toString(pet.z));
            } else if (text.contains("blijf")) { //Stay command
    
            } else if (text.contains("volg")) { //Follow player
                if (text.contains("stop")) { //Argument for stopping
                    unset("follow");
                } else { 
                    set("follow", from);
                }
            } else if (text.contains("tv")) { //Go to tv
    Item tv = null;
    // Takes the first floor item whose sprite contains "tv".
    for (Item item : getRoom().getItems(EItemFlags.FLOORITEM)) {
     if (item.definition.sprite.contains("tv")) {
      tv = item;
      break;
     }
    }
    // With no TV found, the pet says so and returns, with its statuses already cleared.
    if (tv == null) {
     chat("Er is geen tv...", false);
     return;
    }
                set("tv", tv);
                setGoal(tv.getTileInFront());
            } else if (text.contains("dans")) { //Dance
    addStatus("dnc");
            }
  }
 }
 
 @Override
 public void pulse() {
  // A TV walk finishes only when the path is empty and the pet stands in front of the TV; stopping
  // elsewhere leaves "tv" set.
  if (path.isEmpty() && has("tv")) {
   Item dest = (Item)get("tv");
   if (at(dest.getTileInFront())) {
    lookTo(dest.getTile(), false);
    chat("*kijkt porno*", false);
    unset("tv");
   }
  }
  
  if (has("follow")) {
   RoomAvatar follow = (RoomAvatar)get("follow");

   // Recomputes the goal on every pulse, aiming one step behind the followed avatar: at (4,4)
   // facing 2 that is (3,4). Rotation values outside 0 to 7 target its own tile.
   int x = follow.tile.x;
   int y = follow.tile.y;
            
            //Step to the tile behind the followed avatar
            if (follow.bodyRotation == 0) {
                y++;
            } else if (follow.bodyRotation == 1) {
                y++;
                                x--;
            } else if (follow.bodyRotation == 2) {
                x--;
            } else if (follow.bodyRotation == 3) {
                x--;
                                y--;
            } else if (follow.bodyRotation == 4) {
                y--;
            } else if (follow.bodyRotation == 5) {
                y--;
                                x++;
            } else if (follow.bodyRotation == 6) {
                x++;
            } else if (follow.bodyRotation == 7) {
                x++;
                                y++;
            }

   setGoal(getRoom().getMap().getTile(x, y));
  }
 }
  
 @Override
 public void serialize(ServerMessage msg) {
  // The append order is the message layout; the three trailing ints are the same constants for
  // every pet.
  msg.appendInt(pet.id);
  msg.appendStr(pet.name);
  msg.appendStr("");
  msg.appendStr(pet.getFigure());
  msg.appendInt(avatarId);
  msg.appendInt(tile.x);
  msg.appendInt(tile.y);
  msg.appendStr(tile.height);
  msg.appendInt(4);
  msg.appendInt(2);
  msg.appendInt(0);
 }
 
 @Override
 public String getAvatarKey() {
  // Prefixes the pet id with "p", so pet 42 has the key "p42".
  return "p" + pet.id;
 }

}
