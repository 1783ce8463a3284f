/*
 * Registers the PostIt item implementation and handlers for message types 3254, 83, 84 and 85 at
 * construction. It also holds a fixed array of colour codes shared through static helpers, one
 * giving the default and one checking a candidate against the array.
 */
package welrifen;

import net.bradetra.habbo.communication.messages.incoming.room.engine.DeletePostItHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.OpenPostItHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.PlacePostItHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.SavePostItHandler;
import net.bradetra.habbo.items.impl.PostItItem;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(name = "welrifen", description = "Enables support for post.it / sticky note furniture items.", author = "Alex 'Sample'", url = "http://modules.example/welrifen/", version = "1.0.0", dependencies = {})
public final class welrifen extends Module {

	// Six-digit uppercase hex codes with no leading '#'. Order matters, because index 0 is the
	// default.
	private static final String[] ALLOWED_COLORS = {
		"FFFF33", // yellow
		"FF9CFF", // purple
		"9CCEFF", // blue
		"9CFF9C",  // green
    };

	/**
	 * Constructs the welrifen module.
	 */
	public welrifen() {
		/* Tell the AutoLoader to load PostIt items */
		getAutoLoader().itemImpl("PostIt", PostItItem.class);

		getAutoLoader().msgHandler(3254, new PlacePostItHandler());
		getAutoLoader().msgHandler(83, new OpenPostItHandler());
		getAutoLoader().msgHandler(84, new SavePostItHandler());
		getAutoLoader().msgHandler(85, new DeletePostItHandler());
	}
	
	// Editing the array's first entry changes the default.
	public static String getDefaultColor() {
		return ALLOWED_COLORS[0];
	}
	
	// Uses exact, case-sensitive equals against each entry: "ffff33" or "#FFFF33" return false,
	// and null returns false.
	public static boolean colorIsValid(String color) {
		for (int x = 0; x < ALLOWED_COLORS.length; x++) {
			if (ALLOWED_COLORS[x].equals(color)) {
				return true;
			}
		}
		return false;
	}
}
