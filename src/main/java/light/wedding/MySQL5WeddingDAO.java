/*
 * Stores one wedding row per player in the weddings table, where partner_id 0 means unmarried.
 * Loading a player who has no row inserts one, so later saves have a row to change; these saves
 * only run an UPDATE by player_id. Connections come from DatabaseFactory and are closed in finally
 * on every call, and instances keep no state. A failed load throws IllegalStateException. Failed
 * inserts and updates are logged and reported as false.
 */
package light.wedding;

import com.aionemu.commons.database.DatabaseFactory;
import com.light.gameserver.model.gameobjects.player.Player;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MySQL5WeddingDAO {
	
	private final static Logger log = LoggerFactory.getLogger(MySQL5WeddingDAO.class);

	private static final String SELECT_QUERY = "SELECT * FROM weddings WHERE player_id = ?";
	private static final String INSERT_QUERY = "INSERT INTO weddings (player_id, partner_id) VALUES (?, ?)";
	private static final String UPDATE_QUERY = "UPDATE weddings SET partner_id = ?, partner_name = ? WHERE player_id = ?";
		
	public  Wedding loadWedding(Player player) {
		// Uses the player's object id as the player_id key.
		return loadWedding(player.getObjectId().intValue());
	}
	
	/**
	 * Never returns null. When there is no row, it inserts a row with partner_id 0 and returns an
	 * unmarried Wedding; when the query fails, it throws.
	 */
	public  Wedding loadWedding(int playerId) {
		Connection con = null;
		// Stays null when the query finds no row, which selects the insert branch below.
		Wedding wedding = null;
		try {
			con = DatabaseFactory.getConnection();

			PreparedStatement stmt  = con.prepareStatement(SELECT_QUERY);
			
			stmt.setInt(1, playerId);
			
			ResultSet rset = stmt.executeQuery();
			
			if (rset.next()) {
				int partnerId = rset.getInt("partner_id");
				// May be null if the row has no partner name, for example a row created by
				// storeWedding.
				String partnerName = rset.getString("partner_name");
				wedding = new Wedding(playerId, partnerId, partnerName);
			}
			
			stmt.close();
		} catch (SQLException e) {
			// Unlike the other methods here, a load failure is rethrown, so the caller never gets
			// a Wedding built from a failed query.
			throw new IllegalStateException("Can't load Wedding for " + playerId, e);
		} finally {
			DatabaseFactory.close(con);
		}
		// If the insert fails, that is only logged, and the caller still gets an unmarried Wedding.
		if (wedding == null) {
			// Runs after the query's connection is closed, using a connection of its own. Its
			// boolean result is ignored.
			storeWedding(playerId);
			return new Wedding(playerId);
		} else {
			return wedding;
		}
	}
	

	/**
	 * Inserts only player_id and partner_id 0; partner_name is not set by this statement.
	 */
	private boolean storeWedding(int playerId) {
		Connection con = null;
		try {
			con = DatabaseFactory.getConnection();
			
			PreparedStatement stmt = con.prepareStatement(INSERT_QUERY);
			
			stmt.setInt(1, playerId);
			stmt.setInt(2, 0);
			
			stmt.execute();
			
			stmt.close();
			return true;
		} catch (SQLException e) {
			log.error("Can't store new Wedding for " + playerId, e);
			return false;
		} finally {
			DatabaseFactory.close(con);
		}
	}
	
	/**
	 * Writes the Wedding's current partner id and name over the row for its player id.
	 */
	public boolean updateWedding(Wedding wedding) {
		return updateWedding(wedding.getPlayerId(),
		                     wedding.getPartnerId(),
		                     wedding.getPartnerName());
	}
	
	/**
	 * Returns true whenever no SQLException occurs, even when no row has that player_id; only the
	 * update count would show that.
	 */
	public  boolean updateWedding(int playerId, int partnerId, String partnerName) {
		Connection con = null;
		try {
			con = DatabaseFactory.getConnection();

			PreparedStatement stmt = con.prepareStatement(UPDATE_QUERY);
			
			stmt.setInt(1, partnerId);
			stmt.setString(2, partnerName);
			stmt.setInt(3, playerId);
			
			stmt.execute();
			
			stmt.close();
			return true;
		} catch (SQLException e) {
			log.error("Can't update Wedding for " + playerId, e);
			return false;
		} finally {
			DatabaseFactory.close(con);
		}
	}
	
	public static MySQL5WeddingDAO getInstance() {
		return new MySQL5WeddingDAO();
	}
}
