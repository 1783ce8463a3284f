package elrara;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.ItemManager;
import net.bradetra.habbo.items.impl.TeleporterItem;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(
	name = "elrara",
	description = "Enables support for teleporter furniture items.",
	author = "Alex Sample",
	url = "http://modules.example/elrara/",
	version = "1.0.0",
	dependencies = { }
/**
 * Teleporters
 */
)
public final class elrara extends Module {

	public elrara() {
		this.getAutoLoader().itemImpl("Teleporter", TeleporterItem.class);
	}
	
	/**
	 * Gets the room the specified teleporter item is in
	 * 
	 * @param itemId the teleporter to query
	 * @return the room id, or -1 if not found
	 */
	public static int getTeleporterRoomId(int itemId) {
		// Returns -1 for an item id ItemManager does not know, instead of throwing.
		Item item = ItemManager.getInstance().getItem(itemId);
		if (item == null)
			return -1;
		return item.roomId;
	}

}
