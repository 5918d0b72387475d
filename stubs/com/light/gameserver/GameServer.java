package com.light.gameserver;

import com.light.gameserver.model.gameobjects.player.Gender;
import com.light.gameserver.model.gameobjects.player.Player;
import com.light.gameserver.model.gameobjects.player.Race;
import com.light.gameserver.utils.PacketSendUtility;
import com.light.gameserver.world.World;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import light.Settings;
import light.dao.MySQL5AccountDAO;
import light.wedding.WeddingService;

/**
 * Stand-in for the game server that loads this code, which can't be had here: a console that reads
 * one command a line and calls the project's code as the server would.
 */
public class GameServer {
	
	public static void main(String[] args) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			try {
				execute(line.trim().split("\\s+"));
			} catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
				System.out.println("Can't read: " + line);
			} catch (IllegalStateException e) {
				System.out.println(e.getMessage());
			}
		}
	}
	
	private static void execute(String[] cmd) {
		if (cmd[0].equals("login")) {
			Player player = new Player(Integer.parseInt(cmd[1]), cmd[2], Race.valueOf(cmd[3].toUpperCase()), Gender.valueOf(cmd[4].toUpperCase()));
			WeddingService.init(player);
			World.getInstance().spawn(player);
			System.out.println(player.getName() + " logged in.");
			return;
		}
		if (!cmd[0].matches("marry|divorce|status|logout")) {
			System.out.println("Unknown command: " + cmd[0]);
			return;
		}
		Player player = findPlayer(cmd[1]);
		if (player == null) {
			return;
		}
		switch (cmd[0]) {
			case "marry":
				if (!WeddingService.canMarry(player, cmd[2])) {
					return;
				}
				Player partner = World.getInstance().findPlayer(cmd[2]);
				MySQL5AccountDAO accounts = MySQL5AccountDAO.getInstance();
				int donateMoney = accounts.getDonateMoney(player.getObjectId());
				if (donateMoney < Settings.WEDDING_COST) {
					PacketSendUtility.sendMessage(player, "The wedding costs " + Settings.WEDDING_COST + ", you have " + donateMoney + ".");
					return;
				}
				if (accounts.updateDonatemoney(player.getObjectId(), donateMoney - Settings.WEDDING_COST)) {
					WeddingService.marry(player, partner);
					System.out.println(player.getName() + " married " + partner.getName() + ".");
				}
				break;
			case "divorce":
				if (!WeddingService.isMarried(player)) {
					PacketSendUtility.sendMessage(player, "You're not married!");
				} else {
					WeddingService.unmarry(player);
					System.out.println(player.getName() + " is divorced.");
				}
				break;
			case "status":
				System.out.println(player.getName() + (WeddingService.isMarried(player) ? " is married to " + WeddingService.getWedding(player).getPartnerName() : " is not married") + ".");
				Player other = cmd.length > 2 ? findPlayer(cmd[2]) : null;
				if (other != null) {
					System.out.println(player.getName() + (WeddingService.isMarriedTo(player, other) ? " is" : " is not") + " married to " + other.getName() + ".");
				}
				break;
			case "logout":
				WeddingService.dofinal(player);
				World.getInstance().despawn(player);
				System.out.println(player.getName() + " logged out.");
				break;
		}
	}
	
	private static Player findPlayer(String name) {
		Player player = World.getInstance().findPlayer(name);
		if (player == null) {
			System.out.println(name + " is not in the world.");
		}
		return player;
	}
}
