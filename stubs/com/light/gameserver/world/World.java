package com.light.gameserver.world;

import com.light.gameserver.model.gameobjects.player.Player;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game server's world, which can't be had here: the players in it, by object id.
 */
public class World {
	
	private static final World instance = new World();
	
	private final Map<Integer, Player> players = new HashMap<Integer, Player>();
	
	public static World getInstance() {
		return instance;
	}
	
	public void spawn(Player player) {
		players.put(player.getObjectId(), player);
	}
	
	public void despawn(Player player) {
		players.remove(player.getObjectId());
	}
	
	public Player findPlayer(int objectId) {
		return players.get(objectId);
	}
	
	public Player findPlayer(String name) {
		for (Player player : players.values()) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		return null;
	}
}
