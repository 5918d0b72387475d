package com.light.gameserver.network.aion.serverpackets;

import com.light.gameserver.model.gameobjects.player.Player;

/**
 * Stand-in for the game server's packet that sends a player their info; it carries nothing here.
 */
public class SM_PLAYER_INFO {
	
	public SM_PLAYER_INFO(Player player, boolean value) {
	}
}
