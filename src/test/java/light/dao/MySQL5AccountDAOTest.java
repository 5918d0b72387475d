/*
 * Checks donate money against the login server's database: a stored amount reads back unchanged,
 * and an account with no row reads as 0.
 */
package light.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import light.TestSupport;

import org.junit.jupiter.api.Test;

class MySQL5AccountDAOTest {
	
	private final MySQL5AccountDAO accounts = MySQL5AccountDAO.getInstance();
	
	@Test
	void storedDonateMoneyIsReadBack() throws Exception {
		// REPLACE makes sure the row exists before updateDonatemoney writes to it.
		TestSupport.loginServer("REPLACE INTO account_data (id) VALUES (?)", 9201);
		assertTrue(accounts.updateDonatemoney(9201, 250));
		assertEquals(250, accounts.getDonateMoney(9201));
	}
	
	@Test
	void accountWithoutRowReadsZero() throws Exception {
		TestSupport.loginServer("DELETE FROM account_data WHERE id = ?", 9299);
		assertEquals(0, accounts.getDonateMoney(9299));
	}
}
