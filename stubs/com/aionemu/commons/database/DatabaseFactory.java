package com.aionemu.commons.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the game server's database commons library, which can't be had here. Opens a plain
 * JDBC connection to the game server's database, set by the system properties
 * gameserver.database.url, gameserver.database.user and gameserver.database.pass.
 */
public class DatabaseFactory {
	
	private final static Logger log = LoggerFactory.getLogger(DatabaseFactory.class);
	
	public static Connection getConnection() throws SQLException {
		return DriverManager.getConnection(System.getProperty("gameserver.database.url", "jdbc:mariadb://localhost:3306/light_gs"),
			System.getProperty("gameserver.database.user", "root"),
			System.getProperty("gameserver.database.pass", ""));
	}
	
	public static void close(Connection con) {
		if (con == null) {
			return;
		}
		try {
			con.close();
		} catch (SQLException e) {
			log.error("Can't close connection", e);
		}
	}
}
