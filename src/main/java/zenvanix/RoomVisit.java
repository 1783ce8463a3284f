/*
 * Pairs a visited Room with two long values, entry and exit.
 */
package zenvanix;

import net.bradetra.habbo.rooms.Room;

public final class RoomVisit {

    public Room room;
    public long entry;
    public long exit;
}
