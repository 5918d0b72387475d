package com.light.gameserver.model.gameobjects.player;

/**
 * Stand-in for the game server's races.
 */
public enum Race {
	ELYOS,
	ASMODIANS
}
