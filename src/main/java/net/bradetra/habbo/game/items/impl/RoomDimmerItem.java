/*
 * Room dimmer holding an on/off flag, the selected preset id and a set of presets, each with id,
 * colour, intensity and a background-only flag. The settings live in the item's data as a
 * slash-separated string and are mirrored into a comma-separated state. saveSettings writes both,
 * and reloadData reads the data back on parse, falling back to reset on any error. While placed,
 * the dimmer registers itself under the room's "dimmer" key, which onPlace checks to refuse a
 * second one.
 */
package net.bradetra.habbo.game.items.impl;

import java.util.List;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.sessions.Session;

public final class RoomDimmerItem extends Item {
	
	public boolean enabled;
	public int currentPreset;
	private Preset[] presets;
	
	private static final int PRESET_AMOUNT = 3;
	
	public RoomDimmerItem() {}
	
	@Override
	public void onPurchase(final List<Item> shipping) {
		// A new dimmer starts from defaults before the base purchase handling runs.
		reset();
		super.onPurchase(shipping);
	}
	
	@Override
	protected void onParse() {
		// Stored items fill the fields from their data.
		reloadData();
	}
	
	@Override
	protected void onRoomAdd(final RoomInstance room) {
		room.set("dimmer", this);
	}
	
	@Override
	protected void onRoomRemove(final RoomInstance room) {
		room.unset("dimmer");
	}
	
	@Override
	public boolean onPlace(final Session session, final RoomInstance room) {
		// Only one dimmer per room is allowed, detected through the room's "dimmer" value.
		if(room.has("dimmer")) {
			session.sendNotif("You can only place one roomdimmer in a room!");
			return false;
		}
		return true;
	}
	
	public void saveSettings() {
		this.data = generateData();
		this.setState(generateState());
	}
	
	/**
	 * Defaults: disabled, preset 1 selected, three presets with ids 1 to 3, the first allowed
	 * colour and intensity 255. The result is then written to data and state.
	 */
	public void reset() {
		this.enabled = false;
		this.currentPreset = 1;
		
		this.presets = new Preset[PRESET_AMOUNT];
		
		for(int x = 0; x < presets.length; x++) {
			final Preset preset = new Preset();
			preset.id = x + 1;
			preset.color = Preset.DEFAULT_COLOR;
			preset.intensity = 255;
			preset.backgroundOnly = false;
			presets[x] = preset;
		}
		
		this.saveSettings();
	}
	
	/**
	 * Linear search by preset id, not by array index; null when no preset has that id.
	 */
	public Preset getPreset(final int presetId) {
		for(Preset preset : presets)
			if(preset.id == presetId)
				return preset;
		return null;
	}
	
	public Preset[] getPresets() {
		return presets;
	}
	
	/**
	 * State layout is enabled (2 on, 1 off), the current preset, background-only (2 yes, 1 no),
	 * colour and intensity. The defaults give "1,1,1,#000000,255", taken from the preset whose id
	 * equals currentPreset.
	 */
	private String generateState() {
		final StringBuilder sb = new StringBuilder();
		final Preset preset = getPreset(currentPreset);
		sb.append(this.enabled ? '2' : '1').append(',');
		sb.append(this.currentPreset).append(',');
		sb.append(preset.backgroundOnly ? '2' : '1').append(',');
		sb.append(preset.color).append(',');
		sb.append(preset.intensity);
		return sb.toString();
	}
	
	/**
	 * Data layout is enabled (1 or 0), the current preset and the preset count, then id, colour,
	 * intensity and background-only (1 or 0) per preset. The defaults give
	 * "0/1/3/1/#000000/255/0/2/#000000/255/0/3/#000000/255/0".
	 */
	private String generateData() {
		final StringBuilder sb = new StringBuilder();
		sb.append(this.enabled ? '1' : '0').append('/');
		sb.append(this.currentPreset).append('/');
		sb.append(this.presets.length);
		for(Preset preset : presets) {
			sb.append('/');
			sb.append(preset.id).append('/');
			sb.append(preset.color).append('/');
			sb.append(preset.intensity).append('/');
			sb.append(preset.backgroundOnly ? '1' : '0');
		}
		return sb.toString();
	}
	
	private void reloadData() {
		final String[] bits = data.split("/");
		int n = 0;
		try {
			this.enabled = bits[n++].equals("1");
			this.currentPreset = Integer.parseInt(bits[n++]);
			// The count field sizes the array and sets how many four-field groups are read next.
			this.presets = new Preset[Integer.parseInt(bits[n++])];
			
			for(int x = 0; x < presets.length; x++) {
				final Preset preset = new Preset();
				preset.id = Integer.parseInt(bits[n++]);
				preset.color = bits[n++];
				preset.intensity = Integer.parseInt(bits[n++]);
				preset.backgroundOnly = (bits[n++].equals("1"));
				presets[x] = preset;
			}
			
			// State is rebuilt from the parsed values by assigning the field directly.
			state = this.generateState();
		} catch(Exception ex) {
			// Missing fields, unparsable numbers, or a current preset id that matches no preset
			// (which makes generateState fail) all end here and replace everything with defaults.
			this.reset();
		}
	}
	
	public static final class Preset {
		
		/**
		 * Seven allowed colour codes; isValidColor compares exactly, so letter case matters.
		 */
		private static final String[] ALLOWED_COLORS = new String[] {"#000000", "#0053F7", "#EA4532", "#82F349", "#74F5F5", "#E759DE", "#F2F851"};
		
		public static final String DEFAULT_COLOR = ALLOWED_COLORS[0];
		
		public int id;
		public String color;
		public int intensity;
		public boolean backgroundOnly;
		
		public static boolean isValidColor(final String color) {
			for(int x = 0; x < ALLOWED_COLORS.length; x++) {
				if(ALLOWED_COLORS[x].equals(color)) {
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Accepts 0 through 255 inclusive.
		 */
		public static boolean isValidIntensity(final int intensity) {
			return intensity >= 0 && intensity <= 255;
		}
		
	}

}
