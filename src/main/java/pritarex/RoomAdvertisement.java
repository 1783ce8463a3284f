package pritarex;

/**
 * An advertisement shown in rooms: the image and the address it links to.
 */
public final class RoomAdvertisement {
    public String imageUrl;
    public String clickUrl;
}
