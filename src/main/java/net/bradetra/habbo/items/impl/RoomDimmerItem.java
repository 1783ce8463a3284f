/*
 * Holds a room's light settings: an on/off flag, the selected preset, and presets of colour,
 * intensity and a background-only flag. The settings are kept in data as a slash-separated blob
 * and shown through state as a comma-separated summary of the current preset. reloadData reads
 * data when the item is parsed and falls back to defaults on any malformed field. Only one dimmer
 * is allowed per room, tracked under "dimmer" on the room while the item is in it.
 */
package net.bradetra.habbo.items.impl;

import java.util.List;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.sessions.Session;

public final class RoomDimmerItem extends Item {
    private static final int PRESET_AMOUNT = 3;
    
    public boolean enabled;
    public int currentPreset;
    /**
     * The length comes from the data blob when parsed, so it can differ from PRESET_AMOUNT.
     */
    private Preset[] presets;
    
    @Override
    public void onPurchase(List<Item> shipping) {
        // Initialize the defaults
        reset();
        
        super.onPurchase(shipping);
    }
    
    @Override
    protected void onParse() {
        // Parse the data into the data members
        reloadData();
    }
    
    @Override
    protected void onRoomAdd(RoomInstance room) {
        // Register this dimmer with the room
        room.set("dimmer", this);
    }
    
    @Override
    protected void onRoomRemove(RoomInstance room) {
        // Unregister this dimmer from the room
        room.unset("dimmer");
    }
    
    @Override
    public boolean onPlace(Session session, RoomInstance room) {
        // Only one in a room
        if (!room.has("dimmer"))
            return true;
        
        // The room already has a dimmer registered by onRoomAdd, so placement is refused.
        session.sendNotif("You can only place one roomdimmer in a room!");
        return false;
    }
    
    /*
     * Handlers
     */
    
    public void saveSettings() {
        // Generate the data blob
        data = generateData();
        
        // Generate the state blob
        setState(generateState());
    }
    
    public void reset() {
        enabled = false;
        // Preset ids start at 1, so currentPreset 1 selects the first preset.
        currentPreset = 1;
        presets = new Preset[RoomDimmerItem.PRESET_AMOUNT];
        
        for (int x = 0; x < presets.length; x++) {
            Preset preset = new Preset();
            preset.id = x + 1;
            preset.color = Preset.DEFAULT_COLOR;
            // 255 is the top of the range isValidIntensity allows.
            preset.intensity = 255;
            preset.backgroundOnly = false;
            presets[x] = preset;
        }
        
        // The defaults are written into both data and state straight away.
        saveSettings();
    }
    
    public Preset getPreset(int presetId) {
        for (Preset preset : presets) {
            if (preset.id == presetId)
                return preset;
        }
        
        // Gives null for an unknown id; generateState uses the result unchecked, so currentPreset
        // must name an existing preset.
        return null;
    }
    
    /*
     * Getters/setters
     */
    
    public Preset[] getPresets() {
        return this.presets;
    }
    
    /*
     * Helpers
     */
    
    private String generateState() {
        StringBuilder sb = new StringBuilder();
        Preset preset = getPreset(currentPreset);
        
        // The state format is enabled,preset,backgroundOnly,colour,intensity, with 2 for true and
        // 1 for false; e.g. an enabled preset 1 at default settings gives "2,1,1,#000000,255".
        sb.append((enabled) ? '2' : '1');
        sb.append(',');
        sb.append(currentPreset);
        sb.append(',');
        sb.append((preset.backgroundOnly) ? '2' : '1');
        sb.append(',');
        sb.append(preset.color);
        sb.append(',');
        sb.append(preset.intensity);
        
        return sb.toString();
    }
    
    private String generateData() {
        StringBuilder sb = new StringBuilder();
        
        // The data format is enabled/current/count, then id/colour/intensity/background for each
        // preset, with flags as 1 or 0; the defaults give
        // "0/1/3/1/#000000/255/0/2/#000000/255/0/3/#000000/255/0".
        sb.append((enabled) ? '1' : '0');
        sb.append("/");
        sb.append(currentPreset);
        sb.append("/");
        sb.append(presets.length);
        for (Preset preset : presets) {
            sb.append("/");
            sb.append(preset.id);
            sb.append("/");
            sb.append(preset.color);
            sb.append("/");
            sb.append(preset.intensity);
            sb.append("/");
            sb.append(((preset.backgroundOnly) ? '1' : '0'));
        }
        
        return sb.toString();
    }
    
    private void reloadData() {
        String[] bits = data.split("/");
        int n = 0;
        
        try {
            // Fields are read in the order generateData writes them, and n moves forward one field
            // per read.
            enabled = bits[n++].equals("1");
            currentPreset = Integer.parseInt(bits[n++]);
            
            int numPresets = Integer.parseInt(bits[n++]);
            presets = new Preset[numPresets];
            
            for (int x = 0; x < presets.length; x++) {
                Preset preset = new Preset();
                preset.id = Integer.parseInt(bits[n++]);
                preset.color = bits[n++];
                preset.intensity = Integer.parseInt(bits[n++]);
                preset.backgroundOnly = bits[n++].equals("1");
                presets[x] = preset;
            }
            
            // The summary state is rebuilt from the parsed values so data and state agree.
            this.state = generateState();
        } catch (Exception ex) {
            // A short blob, a non-numeric field, or a current preset missing from the list
            // (failing inside generateState) all end here and restore the defaults.
            reset();
        }
    }
    
    /*
     * Preset class
     */
    
    public static final class Preset {
        /**
         * Only these colours pass isValidColor, and the first is the default.
         */
        private static final String[] ALLOWED_COLORS = new String[] { "#000000", "#0053F7", "#EA4532", "#82F349", "#74F5F5", "#E759DE", "#F2F851" };
        
        public static final String DEFAULT_COLOR = ALLOWED_COLORS[0];
        
        public int id;
        public String color;
        public int intensity;
        public boolean backgroundOnly;
        
        public static boolean isValidColor(String color) {
            for (int x = 0; x < ALLOWED_COLORS.length; x++) {
                if (ALLOWED_COLORS[x].equals(color))
                    return true;
            }
            
            return false;
        }
        
        public static boolean isValidIntensity(int intensity) {
            // The range is inclusive, so 255 passes and 256 fails.
            return (intensity >= 0 && intensity <= 255);
        }
    }
}
