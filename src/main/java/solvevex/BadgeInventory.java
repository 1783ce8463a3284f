/*
 * Caches one user's badges and their slots in memory, loaded from the user_badges table by reload
 * and written back by save. Two maps mirror each other: badge code to slot, and each nonzero slot
 * to its badge. Callers change slots through clearEquipped and equip, then call requireSave so
 * that a later save writes every badge's slot in one batch.
 */
package solvevex;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.storage.DatabaseConnection;
import net.bradetra.habbo.storage.DatabaseResult;

/**
 * Holds all the badges of a single user.
 */
public final class BadgeInventory
{
    private final int userId;
    private final Map<String, Byte> badges;  // String badgeCode -> byte slot (slot=0: not equipped, slot>0: equipped on slot X)
    private final Map<Byte, String> equipped; // byte slot -> String badgeCode
    private boolean requiresSave;
    
    public BadgeInventory(int userId)
    {
        this.userId = userId;
        badges      = new HashMap<String, Byte>(3);
        equipped    = new HashMap<Byte, String>(3);
        requiresSave = false;
    }
    
    public final void clear()
    {
        badges.clear();
        equipped.clear();
    }
    
    public void reload()
    {
        // Both maps are emptied first, so badges that have left the table since the last load do
        // not linger.
        clear();
        
        DatabaseResult result = habbod.getInstance().getDb().query("SELECT badge,slot FROM user_badges WHERE user_id=" + userId);
        while(result.row())
            badges.put(result.getString("badge"), result.getByte("slot"));
        result.release();
        
        // The equipped index is rebuilt from the loaded slots, and if two badges share a slot, the
        // one iterated last wins.
        for (Map.Entry<String, Byte> badge : badges.entrySet())
            if (badge.getValue() > 0)
                equipped.put(badge.getValue(), badge.getKey());
    }
    
    public void clearEquipped()
    {
        // Uncheck all badges
        for (Map.Entry<String, Byte> badge : badges.entrySet())
            badge.setValue((byte)0);
        
        // Clear equipped map
        equipped.clear();
    }
    
    public void equip(byte slot, String badge)
    {
        // Codes not loaded for this user are ignored, so only owned badges get a slot.
        if (badges.containsKey(badge))
        {
            badges.put(badge, slot);
            equipped.put(slot, badge);
        }
    }
    
    public void requireSave()
    {
        requiresSave = true;
    }
    
    public final boolean requiresSave()
    {
        return requiresSave;
    }
    
    public void save()
    {
        DatabaseConnection conn = habbod.getInstance().getDb().getConnMgr().getConnection();
        if (conn == null)
            return;
        
        // Only slots are updated, so no rows are inserted or deleted, and every loaded badge is
        // rewritten, including unchanged ones.
        try (PreparedStatement query = conn.getInnerConnection().prepareStatement("UPDATE user_badges SET slot=? WHERE user_id=" + userId + " AND badge=?"))
        {
            for (Map.Entry<String, Byte> badge : badges.entrySet())
            {
                query.setByte(1, badge.getValue());
                query.setString(2, badge.getKey());
                query.addBatch();
            }
            query.executeBatch();
        }
        catch (SQLException ex)
        {
            Logger.getInstance().error("User", "Error saving badges.", ex);
        }
        
        // The connection is released and the flag reset even when the batch fails, because the
        // error is only logged.
        habbod.getInstance().getDb().getConnMgr().releaseConnection(conn);
        requiresSave = false;
    }
    
    public final Map<String, Byte> getBadges()
    {
        return badges;
    }
    
    public final Map<Byte, String> getEquipped()
    {
        return equipped;
    }
}
