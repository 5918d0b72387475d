/*
 * Keeps an in-memory Wedding for each online player: init loads it, and dofinal writes it back and
 * drops it. Changes made by marry and unmarry therefore reach the database only at dofinal, except
 * for an offline partner in unmarry, whose row is written at once. Most methods assume init has
 * already run for every Player passed in. Otherwise getWedding returns null and the calls that
 * dereference it throw NullPointerException. After each change, both affected players are
 * respawned.
 */
package light.wedding;

import com.light.gameserver.model.gameobjects.player.Player;
import com.light.gameserver.network.aion.serverpackets.SM_PLAYER_INFO;
import com.light.gameserver.utils.PacketSendUtility;
import com.light.gameserver.world.World;

import java.util.HashMap;
import java.util.Map;

public class WeddingService {
	
	/**
	 * Shared static map from Player to Wedding; entries exist only between init and dofinal.
	 */
	private static Map<Player, Wedding> weddings = new HashMap<Player, Wedding>();
	
	public static void init(Player player) {
		weddings.put(player, MySQL5WeddingDAO.getInstance().loadWedding(player));
	}

	public static void dofinal(Player player) {
		// Saves before removing, so the last in-memory state is what gets stored. Without a prior
		// init, the null Wedding makes the save throw.
		MySQL5WeddingDAO.getInstance().updateWedding(getWedding(player));
		weddings.remove(player);
	}
	
	public static Wedding getWedding(Player player) {
		return weddings.get(player);
	}
	
	public static boolean isMarried(Player player) {
		// partner_id 0 is the unmarried value, as written by storeWedding and unmarry.
		return weddings.get(player).getPartnerId() != 0;
	}

	/**
	 * Performs no checks itself; canMarry is the gate. Both Weddings change only in memory until
	 * each player's dofinal.
	 */
	public static void marry(Player player, Player partner) {
		getWedding(player).setPartnerId(partner.getObjectId());
		getWedding(player).setPartnerName(partner.getName());
		getWedding(partner).setPartnerId(player.getObjectId());
		getWedding(partner).setPartnerName(player.getName());
		
		respawn(player);
		respawn(partner);
	}
	
	/**
	 * Sends the player its own SM_PLAYER_INFO, then despawns it and spawns it again in the World.
	 */
	private static void respawn(Player player) {
		PacketSendUtility.sendPacket(player, new SM_PLAYER_INFO(player, false));
		
		World.getInstance().despawn(player);
		World.getInstance().spawn(player);
	}
	
	public static void unmarry(Player player) {
		int partnerId = getWedding(player).getPartnerId();
		// Looks the partner up by id among players in the World; null means no one with that id
		// was found.
		Player partner = World.getInstance().findPlayer(partnerId);
		if (partner == null) { // Partner is offline
			// This Wedding only carries the partner's id for the update, which rewrites that row
			// with partner_id 0 and partner_name null.
			Wedding wedding = new Wedding(partnerId, 0, null);
			MySQL5WeddingDAO.getInstance().updateWedding(wedding);
		} else {
			// An online partner changes only in memory; it is saved at the partner's own dofinal.
			getWedding(partner).setPartnerId(0);
			getWedding(partner).setPartnerName(null);
			respawn(partner);
		}
		
		getWedding(player).setPartnerId(0);
		getWedding(player).setPartnerName(null);
		respawn(player);
	}
	
	/**
	 * Runs the checks in order and stops at the first failure, telling the player why. For
	 * example, an offline partner fails before either marriage check, so isMarried is then only
	 * called on players already found online.
	 */
	public static boolean canMarry(Player player, String partnerName) {
		Player partner = World.getInstance().findPlayer(partnerName);
		
		if (partner == null) {
			PacketSendUtility.sendMessage(player, "Player " + partnerName + " is not online.");
			return false;
		}
		if (isMarried(player)) {
			PacketSendUtility.sendMessage(player, "You're already married!");
			return false;
		}
		if (isMarried(partner)) {
			PacketSendUtility.sendMessage(player, partnerName + " is already married!");
			return false;
		}
		// Both must share a race and differ in gender to pass.
		if (player.getRace() != partner.getRace())  {
			PacketSendUtility.sendMessage(player, "You cannot marry to opposite faction!");
			return false;
		}
		if (player.getGender() == partner.getGender()) {
			PacketSendUtility.sendMessage(player, "Same-sex marriage is not allowed!");
			return false;
		}
		
		return true;
	}
	
	public static boolean isMarriedTo(Player player, Player partner) {
		// Compares with intValue, so the numbers are compared rather than two Integer objects.
		return getWedding(player).getPartnerId() == partner.getObjectId().intValue();
	}
}
