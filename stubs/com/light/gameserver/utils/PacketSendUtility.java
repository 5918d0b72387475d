package com.light.gameserver.utils;

import com.light.gameserver.model.gameobjects.player.Player;

/**
 * Stand-in for the game server's packet sending, which can't be had here: prints what the player
 * would be sent.
 */
public class PacketSendUtility {
	
	public static void sendMessage(Player player, String message) {
		System.out.println("[to " + player.getName() + "] " + message);
	}
	
	public static void sendPacket(Player player, Object packet) {
		System.out.println("[to " + player.getName() + "] " + packet.getClass().getSimpleName());
	}
}
