package com.light.gameserver.model.gameobjects.player;

/**
 * Stand-in for the game server's genders.
 */
public enum Gender {
	MALE,
	FEMALE
}
