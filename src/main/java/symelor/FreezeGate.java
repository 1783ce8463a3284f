package symelor;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomMap;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class FreezeGate extends Item {

    /**
     * Sets the tile state to 1 and makes this gate the top item of the tile.
     */
    @Override
    public void onGenerateFloorMapTile(RoomMap map, RoomTile tile) {
        // The gate sets tile state 1 and becomes the tile's top item when the floor map is built.
        tile.state = RoomTile.OPEN;
        tile.topItem = this;
    }

    /**
     * Users who step on a gate get the team effect matching the gate's definition data
     * ("r", "g", "b" or "y"); any other data clears the effect.
     */
    @Override
    public void onAvatarStepOn(RoomAvatar avatar) {
        // Effect 0 is the fallback for any data not matched below.
        int effectId = 0;
        // definition.data must not be null, since equals is called on it.
        if (definition.data.equals("r")) {
            effectId = 40;
        }
        else if (definition.data.equals("g")) {
            effectId = 41;
        }
        else if (definition.data.equals("b")) {
            effectId = 42;
        }
        else if (definition.data.equals("y")) {
            effectId = 43;
        }

        // The gate's tile carries the effect too, so RoomTile.stepOn keeps it instead of clearing
        // it. Only RoomUser avatars get an effect; other avatars step on unchanged.
        getTile().effectId = effectId;
        if (avatar instanceof RoomUser)
            ((RoomUser)avatar).setEffect(effectId, false);
    }
}
