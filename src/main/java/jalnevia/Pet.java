/*
 * Holds one pet's stored state. parse builds it from a database row and derives the level from
 * experience; save writes the changing stats and location back. serialize and getFigure give the
 * client's views of it.
 */
package jalnevia;

import net.bradetra.habbo.communication.messages.outgoing.SerializableObject;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.util.GameUtil;

public final class Pet implements SerializableObject {


    /**
     * Experience thresholds, one per level: a pet is at level n while its experience is below
     * LEVELS[n-1].
     */
    public static final int[] LEVELS = new int[] {
        100, 200, 400, 600, 1000, 1300, 1800, 2400, 3200, 4300, 7200, 8500, 10100, 13300, 17500, 23000, 51900
    };

    public static final int MAX_LEVEL = 20;

    public static final int MAX_ENERGY = 100;
    public static final int MAX_NUTRITION = 150;

    public int id;
    public String name;
    public int type;
    public int breed;
    public String color;

    public int ownerId;
    public String ownerName;
    public long createdTime;

    public int level;
    public int experience;
    public int energy;
    public int nutrition;
    public int respect;
    public boolean requiresUpdate;

    public int roomId;
    public int x;
    public int y;
    public float z;


    /**
     * Joins type, breed zero-padded to three digits, and color with spaces, so type 12, breed 7
     * and color C give "12 007 C".
     */
    public String getFigure() {
        return type + " " + String.format("%03d", breed) + " " + color;
    }

    public int getAgeInDays() {
        return GameUtil.daysSince(createdTime);
    }

    public void addExperience(int experience) {
        this.experience += experience;
    }

    public int getExperienceGoal() {
        // Indexes with the 1-based level minus one, so level 1 reads LEVELS[0], which is 100. The
        // top level, past every threshold, shows the last goal.
        return LEVELS[Math.min(level, LEVELS.length) - 1];
    }

    /**
     * Takes the first threshold that the experience is still below. With 250, it passes 100 and
     * 200 and stops at 400, giving level 3. Experience at or above 51900 leaves level at
     * LEVELS.length + 1, which is 18.
     */
    public void recalcLevel() {
        level = LEVELS.length + 1;
        for (int tmpLevel = 0; tmpLevel < LEVELS.length; tmpLevel++) {
            if (experience < LEVELS[tmpLevel]) {
                level = (tmpLevel + 1);
                break;
            }
        }
    }

    /**
     * Writes only the mutable stats and the location; name, type, breed, color and owner are not
     * updated here.
     */
    public void save() {
        habbod.getInstance().getDb().execute("UPDATE pets SET "
            + "experience=" + experience + ","
            + "energy=" + energy + ","
            + "nutrition=" + nutrition + ","
            + "respect=" + respect + ","
            + "room_id=" + roomId + ","
            + "x=" + x + ","
            + "y=" + y + ","
            + "z=" + z
        + " WHERE id=" + id);
    }

    @Override
    public void serialize(ServerMessage msg) {
        msg.appendInt(id);
        msg.appendStr(name);
        msg.appendInt(type);
        msg.appendInt(breed);
        msg.appendStr(color);
    }

    /**
     * Type and breed are read as bytes and widened to int. The "owner" column is the username
     * alias that the query in PetInventory.reload supplies.
     */
    public static Pet parse(DatabaseResult row) {
        Pet pet = new Pet();
        pet.id = row.getInt("id");
        pet.name = row.getString("name");
        pet.type = row.getByte("type");
        pet.breed = row.getByte("breed");
        pet.color = row.getString("color");
        pet.experience = row.getInt("experience");
        pet.energy = row.getInt("energy");
        pet.nutrition = row.getInt("nutrition");
        pet.respect = row.getInt("respect");

        pet.ownerId = row.getInt("owner_id");
        pet.ownerName = row.getString("owner");
        pet.createdTime = row.getTime("created_at");

        pet.roomId = row.getInt("room_id");
        pet.x = row.getInt("x");
        pet.y = row.getInt("y");
        pet.z = row.getFloat("z");

        // Level is not a stored column, so it is derived here; without this call it would stay 0.
        pet.recalcLevel();
        return pet;
    }

}
