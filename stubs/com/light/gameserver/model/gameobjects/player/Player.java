package com.light.gameserver.model.gameobjects.player;

/**
 * Stand-in for the game server's player, which can't be had here: only what this project reads.
 */
public class Player {
	
	private final Integer objectId;
	private final String name;
	private final Race race;
	private final Gender gender;
	
	public Player(int objectId, String name, Race race, Gender gender) {
		this.objectId = objectId;
		this.name = name;
		this.race = race;
		this.gender = gender;
	}
	
	public Integer getObjectId() {
		return objectId;
	}
	
	public String getName() {
		return name;
	}
	
	public Race getRace() {
		return race;
	}
	
	public Gender getGender() {
		return gender;
	}
}
