/*
 * Tests WeddingService against the game server's database and the shared World singleton: the
 * login and logout helpers put init and dofinal around spawn and despawn, and each test uses its
 * own ids within 9001 to 9099, a range that is cleared once before all tests.
 */
package light.wedding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.light.gameserver.model.gameobjects.player.Gender;
import com.light.gameserver.model.gameobjects.player.Player;
import com.light.gameserver.model.gameobjects.player.Race;
import com.light.gameserver.world.World;

import light.TestSupport;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WeddingServiceTest {
	
	@BeforeAll
	static void clearWeddings() throws Exception {
		// The range is cleared only once, and players stay in the World between tests, so tests
		// must not share ids or names.
		TestSupport.gameServer("DELETE FROM weddings WHERE player_id BETWEEN ? AND ?", 9001, 9099);
	}
	
	private static Player login(int id, String name, Race race, Gender gender) {
		Player player = new Player(id, name, race, gender);
		World.getInstance().spawn(player);
		WeddingService.init(player);
		return player;
	}
	
	private static void logout(Player player) {
		WeddingService.dofinal(player);
		World.getInstance().despawn(player);
	}
	
	/**
	 * Catches what canMarry prints while asserting that it refuses, so the callers can check the
	 * message.
	 */
	private static String refusal(Player player, String partnerName) throws Throwable {
		return TestSupport.printed(() -> assertFalse(WeddingService.canMarry(player, partnerName)));
	}
	
	@Test
	void marriageIsSavedAtLogoutAndLoadedAtLogin() throws Exception {
		Player romeo = login(9001, "Romeo", Race.ELYOS, Gender.MALE);
		Player juliet = login(9002, "Juliet", Race.ELYOS, Gender.FEMALE);
		assertFalse(WeddingService.isMarried(romeo));
		
		WeddingService.marry(romeo, juliet);
		logout(romeo);
		logout(juliet);
		romeo = login(9001, "Romeo", Race.ELYOS, Gender.MALE);
		juliet = login(9002, "Juliet", Race.ELYOS, Gender.FEMALE);
		Player tybalt = login(9003, "Tybalt", Race.ELYOS, Gender.MALE);
		// This second object has Juliet's id but is never spawned, and it exists only to make init
		// fail.
		Player failed = new Player(9002, "Juliet", Race.ELYOS, Gender.FEMALE);
		// Port 1 points the game server connection at a database that is not there, and the test
		// expects init to report the failure as IllegalStateException.
		System.setProperty("gameserver.database.url", "jdbc:mariadb://localhost:1/light_gs");
		try {
			assertThrows(IllegalStateException.class, () -> WeddingService.init(failed));
		} finally {
			// The property is cleared in finally, so later database calls use the default URL
			// again even if the assertion fails.
			System.clearProperty("gameserver.database.url");
		}
		
		// Both partner names come back after a fresh login, which shows the marriage outlived the
		// logout.
		assertEquals("Juliet", WeddingService.getWedding(romeo).getPartnerName());
		assertEquals("Romeo", WeddingService.getWedding(juliet).getPartnerName());
		assertTrue(WeddingService.isMarried(juliet));
		assertTrue(WeddingService.isMarriedTo(romeo, juliet));
		assertFalse(WeddingService.isMarriedTo(tybalt, juliet));
	}
	
	@Test
	void canMarryTellsThePlayerTheFirstRefusal() throws Throwable {
		Player adam = login(9011, "Adam", Race.ELYOS, Gender.MALE);
		Player eve = login(9012, "Eve", Race.ELYOS, Gender.FEMALE);
		login(9013, "Lilith", Race.ASMODIANS, Gender.FEMALE);
		Player abel = login(9014, "Abel", Race.ELYOS, Gender.MALE);
		
		// This uses equality rather than contains, so the unknown name must be the only line
		// printed.
		assertEquals("[to Adam] Player Nobody is not online.\n", refusal(adam, "Nobody"));
		assertTrue(refusal(adam, "Lilith").contains("You cannot marry to opposite faction!"));
		assertTrue(refusal(adam, "Abel").contains("Same-sex marriage is not allowed!"));
		// Eve passes every check: she is online, of the same faction, of the other gender and
		// unmarried.
		assertTrue(WeddingService.canMarry(adam, "Eve"));
		
		WeddingService.marry(adam, eve);
		// Lilith is also of the other faction, yet the test looks for the married refusal.
		assertTrue(refusal(adam, "Lilith").contains("You're already married!"));
		assertTrue(refusal(abel, "Eve").contains("Eve is already married!"));
	}
	
	@Test
	void divorceClearsAnOnlineAndAnOfflinePartner() throws Exception {
		Player paris = login(9021, "Paris", Race.ELYOS, Gender.MALE);
		Player helen = login(9022, "Helen", Race.ELYOS, Gender.FEMALE);
		Player oenone = login(9023, "Oenone", Race.ELYOS, Gender.FEMALE);
		
		WeddingService.marry(paris, helen);
		// Divorcing from Helen's side also clears Paris while both are online.
		WeddingService.unmarry(helen);
		assertFalse(WeddingService.isMarried(paris));
		assertFalse(WeddingService.isMarried(helen));
		// The partner name is reset to null as well as the id.
		assertNull(WeddingService.getWedding(paris).getPartnerName());
		
		WeddingService.marry(paris, oenone);
		// Oenone is offline when Paris divorces, so only her stored row can be cleared.
		logout(oenone);
		WeddingService.unmarry(paris);
		assertFalse(WeddingService.isMarried(paris));
		// Her row is read straight from the database to show partner 0 and a null name.
		Wedding saved = MySQL5WeddingDAO.getInstance().loadWedding(9023);
		assertEquals(0, saved.getPartnerId());
		assertNull(saved.getPartnerName());
	}
}
