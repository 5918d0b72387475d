/*
 * Reads config/properties.ini and exposes the login database URL, user and password, plus the
 * wedding cost, as static fields. The static block loads it on first use of the class. If the file
 * can't be read, the error is logged and the fields keep their earlier values.
 */
package light;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Settings {
	
	private final static Logger log = LoggerFactory.getLogger(Settings.class);
	
	/**
	 * Holds every key from the last file read; each call to load replaces it.
	 */
	private static Properties props;
	
	public static String LOGIN_URL;
	public static String LOGIN_USER;
	public static String LOGIN_PASS;
	public static int WEDDING_COST;

	/**
	 * Each call re-reads the file and overwrites all four fields.
	 */
	public static void load() {
		props = new Properties();
		try (FileInputStream in = new FileInputStream("config/properties.ini")) {
			props.load(in);
			
			LOGIN_URL = props.getProperty("loginserver.database.url");
			LOGIN_USER = props.getProperty("loginserver.database.user");
			LOGIN_PASS = props.getProperty("loginserver.database.pass");
			
			// Integer.parseInt throws NumberFormatException on a missing or non-numeric
			// wedding.cost, and neither catch below handles it.
			WEDDING_COST = Integer.parseInt(props.getProperty("wedding.cost"));
			
		} catch(FileNotFoundException e) {
			log.error("File 'config/properties.ini' not found!", e);
		} catch (IOException e) {
			log.error("Error while load properies", e);
		}	
	}
	
	static {
		load();
	}	
}
