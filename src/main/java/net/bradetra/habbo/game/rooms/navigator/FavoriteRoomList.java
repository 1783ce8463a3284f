/*
 * Keeps one session's favourite room ids in memory and mirrors each change to the
 * user_favoriterooms table and to the client. reload fills the list from the database. addFavorite
 * and removeFavorite update the list first, then send a FavoriteChangedMessageComposer message,
 * then write the row.
 */
package net.bradetra.habbo.game.rooms.navigator;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.navigator.FavoriteChangedMessageComposer;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.storage.DatabaseResult;

public class FavoriteRoomList {

	public static final int MAX_FAVS_PER_USER = 30;
	
	private Session session;
	private List<Integer> favorites;
	
	public FavoriteRoomList(Session session) {
		this.session = session;
		this.favorites = new ArrayList<Integer>();
	}
	
	/**
	 * Clears first, so a repeated reload replaces the list instead of appending duplicates.
	 */
	public void reload() {
		this.favorites.clear();
		DatabaseResult result = habbod.getInstance().getDb().
				query("SELECT room_id FROM user_favoriterooms WHERE user_id=" + this.session.getUser().id);
		
		while (result.row())
			favorites.add(result.getInt("room_id"));
		
		result.release();
	}
	
	public void addFavorite(int roomId) {
		// Rejects a room already listed and rejects any add once the list is full; with 30 ids
		// stored, a 31st add gets the generic error.
		if (favorites.contains(roomId) || favorites.size() >= MAX_FAVS_PER_USER)
		{
			this.session.sendGenericError(-9001);
		}
		else
		{
			favorites.add(roomId);
			session.send(FavoriteChangedMessageComposer.compose(roomId, true));
			habbod.getInstance().getDb().execute("INSERT INTO user_favoriterooms(user_id,room_id) VALUES (" + session.getUser().id + "," + roomId + ")");
		}
	}
	
	/**
	 * Takes Integer so favorites.remove(roomId) removes by value; an int argument would select
	 * List.remove(int) and remove by index instead.
	 */
	public void removeFavorite(Integer roomId) {
		if (favorites.contains(roomId))
		{
			favorites.remove(roomId);
			session.send(FavoriteChangedMessageComposer.compose(roomId, false));
			habbod.getInstance().getDb().execute("DELETE FROM user_favoriterooms WHERE user_id=" + session.getUser().id + " AND room_id=" + roomId);
		}
	}
	
	public List<Integer> getFavorites() {
		return favorites;
	}
}
