package net.bradetra.habbo.items;

/**
 * Contains properties for item definition flags, which can be used in various
 * parts of the codebase to determine how items behave.
 * Most implementations require that you pass in a specific flag to determine
 * an items type, therefore an assumption can be made that every type has an
 * uppercase flag associated to it.
 */
public interface EItemFlags {
    /** Item is placed in the room */
    public static final char FLOORITEM = 'S';
    /** Item is placed on a wall in the room */
    public static final char WALLITEM = 'I';
    /** Item is neither on the floor nor on the wall */
    public static final char PASSIVEOBJECT = 'P';

    /** Avatars can sit on this item */
    public static final char CAN_SIT_ON_TOP = 'C';
    /** Avatars can lay on this item */
    public static final char CAN_LAY_ON_TOP = 'B';

    /** Avatars can stand on this item */
    public static final char CAN_STAND_ON_TOP = 'O';

    /** Items can be placed on this item */
    public static final char CAN_STACK_ON_TOP = '^';
    /** Stacking of items on this item is restricted to only a 1x1 area */
    public static final char ALLOW_1X1_STACK_ONLY = 'X';

    /** Tile effect to apply when standing on item */
    public static final char SET_TILE_EFFECT = '*';

    /** Can item be sent as gift */
    public static final char NOT_GIFTABLE = '_';
    /** Can item be traded between users */
    public static final char ALLOW_TRADE = 'T';
    /** Can item be recycled using the recycler in user space */
    public static final char ALLOW_RECYCLE = 'R';
    /** Can item be stacked when in inventory */
    public static final char ALLOW_INVENTORYSTACK = 'Z';
    /** Can item be sold on the marketplace */
    public static final char ALLOW_MARKETPLACE = 'M';
}
