/*
 * Helpers for tests: gameServer and loginServer each open a new connection per call, bind the int
 * values to the placeholders in order, run the statement and close everything; printed swaps
 * System.out for an in-memory stream while an action runs and returns what it caught.
 */
package light;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import com.aionemu.commons.database.DatabaseFactory;

import org.junit.jupiter.api.function.Executable;

/**
 * Runs statements with int parameters on the game server's or the login server's database, and
 * catches what is printed.
 */
public class TestSupport {
	
	public static void gameServer(String sql, int... values) throws SQLException {
		execute(DatabaseFactory.getConnection(), sql, values);
	}
	
	public static void loginServer(String sql, int... values) throws SQLException {
		execute(DriverManager.getConnection(Settings.LOGIN_URL, Settings.LOGIN_USER, Settings.LOGIN_PASS), sql, values);
	}
	
	private static void execute(Connection con, String sql, int... values) throws SQLException {
		// Naming the existing con in the resource list closes the connection even when preparing
		// or executing the statement throws.
		try (con; PreparedStatement stmt = con.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				// JDBC placeholders count from 1, so values[0] fills the first question mark.
				stmt.setInt(i + 1, values[i]);
			}
			stmt.execute();
		}
	}
	
	public static String printed(Executable action) throws Throwable {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			action.execute();
		} finally {
			// Restored in finally, so a failing action still puts the console back and its
			// exception still reaches the caller.
			System.setOut(console);
		}
		// The captured bytes are decoded with the platform's default charset.
		return out.toString();
	}
}
