/*
 * Runs the console server end to end: it clears two players' weddings, gives one account one coin
 * less than the wedding cost and the other five more, feeds login, marry and logout commands, then
 * checks the printed refusal, both balances and the saved wedding.
 */
package com.light.gameserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;

import light.Settings;
import light.TestSupport;
import light.dao.MySQL5AccountDAO;
import light.wedding.MySQL5WeddingDAO;

import org.junit.jupiter.api.Test;

class GameServerTest {
	
	@Test
	void weddingPriceIsTakenFromDonateMoney() throws Throwable {
		TestSupport.gameServer("DELETE FROM weddings WHERE player_id IN (?, ?)", 9101, 9102);
		TestSupport.loginServer("REPLACE INTO account_data (id, donatemoney) VALUES (?, ?), (?, ?)", 9101, Settings.WEDDING_COST - 1, 9102, Settings.WEDDING_COST + 5);
		// Orpheus asks first and is refused for lack of money, so his balance stays at cost minus
		// 1; Eurydice then pays the cost and keeps 5.
		System.setIn(new ByteArrayInputStream("login 9101 Orpheus elyos male\nlogin 9102 Eurydice elyos female\nmarry Orpheus Eurydice\nmarry Eurydice Orpheus\nlogout Orpheus\nlogout Eurydice\n".getBytes()));
		String out = TestSupport.printed(() -> GameServer.main(new String[0]));
		
		assertTrue(out.contains("[to Orpheus] The wedding costs " + Settings.WEDDING_COST + ", you have " + (Settings.WEDDING_COST - 1) + "."));
		MySQL5AccountDAO accounts = MySQL5AccountDAO.getInstance();
		assertEquals(Settings.WEDDING_COST - 1, accounts.getDonateMoney(9101));
		assertEquals(5, accounts.getDonateMoney(9102));
		// The marriage was started from 9102's side, yet 9101's saved row names 9102 as partner
		// once both have logged out.
		assertEquals(9102, MySQL5WeddingDAO.getInstance().loadWedding(9101).getPartnerId());
	}
}
