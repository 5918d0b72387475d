/*
 * Reads and writes the donatemoney column of account_data, keyed by account id. Each call opens
 * its own JDBC connection from the login-server settings in Settings and closes it in finally. No
 * state is shared between calls, and getInstance hands out a new stateless object each time. SQL
 * errors are logged rather than thrown, so the reader then yields 0 and the writer yields false.
 */
package light.dao;

import com.aionemu.commons.database.DatabaseFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import light.Settings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MySQL5AccountDAO {
	
	private final static Logger log = LoggerFactory.getLogger(MySQL5AccountDAO.class);

	private static final String SELECT_QUERY = "SELECT * FROM account_data WHERE id = ?";
	private static final String UPDATE_DONATE = "UPDATE account_data SET donatemoney = ? WHERE id = ?";
		
	/**
	 * Returns 0 both when no row matches playerId and when the query fails, so a caller can't tell
	 * a missing account from a zero balance.
	 */
	public  int getDonateMoney(int playerId) {
		Connection con = null;
		int donateMoney = 0;
		try {
			con = getConnection();

			PreparedStatement stmt  = con.prepareStatement(SELECT_QUERY);
			
			stmt.setInt(1, playerId);
			
			ResultSet rset = stmt.executeQuery();
			
			// Only the first matching row is read; id is expected to identify one account.
			if (rset.next()) {
				donateMoney = rset.getInt("donatemoney");
			}
			
			stmt.close();
		} catch (SQLException e) {
			log.error("Can't get donatemoney for " + playerId, e);
		} finally {
			DatabaseFactory.close(con);
		}
		return donateMoney;
	}
	
	/**
	 * Returns true whenever no SQLException occurs, even if no row matched, because the update
	 * count is not read. It returns false only on an SQL error.
	 */
	public  boolean updateDonatemoney(int playerId, int donateMoney) {
		Connection con = null;
		try {
			con = getConnection();

			PreparedStatement stmt = con.prepareStatement(UPDATE_DONATE);
			
			stmt.setInt(1, donateMoney);
			stmt.setInt(2, playerId);
			
			stmt.execute();
			
			stmt.close();
			return true;
		} catch (SQLException e) {
			log.error("Can't update donatemoney for " + playerId, e);
			return false;
		} finally {
			DatabaseFactory.close(con);
		}
	}
	
	public static MySQL5AccountDAO getInstance() {
		return new MySQL5AccountDAO();
	}

	/**
	 * Reading these fields first initializes Settings, which runs its load before the values are
	 * used.
	 */
	private static Connection getConnection() throws SQLException {
		return DriverManager.getConnection(Settings.LOGIN_URL, Settings.LOGIN_USER, Settings.LOGIN_PASS);
	}
}
